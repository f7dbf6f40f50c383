// Stand-in for the GDT ad SDK's unified native ad API (the SDK is an ad service, not rebuilt):
// only the members that the app calls.
package com.qq.e.ads.nativ;

import android.view.View;

/** An event listener that is told which view was clicked. */
public abstract class NativeADEventListenerWithClickInfo implements NativeADEventListener {
    public abstract void onADClicked(View view);

    @Override
    public void onADClicked() {
        onADClicked(null);
    }
}
