// Stand-in for the ad SDK's template engine (ugeno, not served): the host's player that a component's timed event runs on.
package com.bytedance.adsdk.ugeno.animation.touch;

import android.content.Context;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface Marquee {
    Controller create(Context context, BaseComponentView view);

    interface Controller {
        void start();

        void stop();

        void setTextSize(float size);

        void setListener(Listener listener);
    }

    interface Listener {
        void onStateChanged(int state);
    }
}
