// Stand-in for the page frame holder of the Kuaishou ad SDK (com.kwad), which is not served: the
// full-screen page hands it to its presenter, which keeps it.
package com.kwad.components.core.page;

public class PageFrameHolder {
}
