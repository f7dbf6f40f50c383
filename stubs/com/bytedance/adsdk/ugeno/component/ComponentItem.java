// Stand-in for the ad SDK's template engine (ugeno, not served): one decoration component drawn over a component view. The engine's drawing is not rebuilt: the item
// keeps its model, size, animation listener and observers.
package com.bytedance.adsdk.ugeno.component;

import android.content.Context;
import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.animation.AnimationListener;
import com.bytedance.adsdk.ugeno.animation.AnimationPlayer;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.observer.TargetObserver;
import com.bytedance.adsdk.ugeno.observer.TargetSubject;

import java.util.ArrayList;
import java.util.List;

public class ComponentItem implements AnimationPlayer, TargetSubject {
    private final BaseComponentView owner;
    private final ComponentModel model;
    private int width;
    private int height;
    private AnimationListener listener;
    private final List<TargetObserver> observers = new ArrayList<>();

    public ComponentItem(Context context, BaseComponentView owner, ComponentModel model) {
        this.owner = owner;
        this.model = model;
    }

    public String getName() {
        return null;
    }

    @Override
    public void addObserver(TargetObserver observer) {
        observers.add(observer);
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
