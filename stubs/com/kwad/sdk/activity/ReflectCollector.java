// Stand-in for the reflection collector of the Kuaishou ad SDK (com.kwad), which is not served:
// the activity rules name their log tag after it.
package com.kwad.sdk.activity;

public final class ReflectCollector {
    private ReflectCollector() {
    }
}
