// Stand-in for the empty animator listener of the Kuaishou ad SDK (com.kwad), which is not served:
// Android's AnimatorListenerAdapter does its work.
package com.kwad.components.ad.widget.tailframe.appbar;

import android.animation.AnimatorListenerAdapter;

public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
