// Stand-in for the ad SDK's template engine (ugeno, not served): one decoration component drawn over a component view. The engine's drawing is not rebuilt: the item
// keeps its model and size.
package com.bytedance.adsdk.ugeno.component;

import android.content.Context;
import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.animation.AnimationListener;
import com.bytedance.adsdk.ugeno.animation.AnimationPlayer;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class ComponentItem implements AnimationPlayer {
    private final BaseComponentView owner;
    private final ComponentModel model;
    private int width;
    private int height;
    private AnimationListener listener;

    public ComponentItem(Context context, BaseComponentView owner, ComponentModel model) {
        this.owner = owner;
        this.model = model;
    }

    public String getName() {
        return null;
    }

    public void bind() {
    }

    @Override
    public void start() {
    }

    @Override
    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void stop() {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw(Canvas canvas) {
    }
}
