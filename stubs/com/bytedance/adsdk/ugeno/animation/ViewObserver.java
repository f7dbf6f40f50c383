// Stand-in for the ad SDK's template engine (ugeno, not served): told of a component's events; a component is both the source and the target of its own events.
package com.bytedance.adsdk.ugeno.animation;

import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.render.Renderer;

public interface ViewObserver {
    void load(AnimationNode event, Source source, Target target);

    /** The same call as load, under the name the touch handlers use. */
    default void onAction(AnimationNode event, BaseComponentView source, BaseComponentView target) {
        load(event, source, target);
    }

    void deliver(BaseComponentView view, String json, Renderer.Callback callback);

    interface Source {
    }

    interface Target {
    }

    interface Layout extends Source {
        int[] onMeasure(int widthSpec, int heightSpec);

        void onLayout(int left, int top, int right, int bottom);
    }

    interface Draw extends Target {
        void onDraw(Canvas canvas);

        void onDrawRipple(Canvas canvas, DrawState state);
    }
}
