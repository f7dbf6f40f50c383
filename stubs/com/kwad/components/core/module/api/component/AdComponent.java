// Stand-in for the ad component type of the Kuaishou ad SDK (com.kwad), which is not served: an
// optional component looked up in the component registry. The tree calls none of its members.
package com.kwad.components.core.module.api.component;

public interface AdComponent {
}
