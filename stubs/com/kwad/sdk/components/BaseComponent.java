// Stand-in for the optional component base of the Kuaishou ad SDK (com.kwad), which is not served:
// the type a component registers under, its start and its order among the components.
package com.kwad.sdk.components;

import android.content.Context;

public abstract class BaseComponent {
    public abstract Class getComponentsType();

    public abstract void init(Context context);

    public int priority() {
        return 0;
    }
}
