/*
 * Ties the listener to enter and exit notifications of another component. handle reads a target id
 * name and a target id from params, finds the root container, looks up the named component and
 * registers this object as an observer on its TargetSubject. onEnter and onExit each fire the
 * listener when targetId equals their own constant or is empty, so an empty targetId fires on
 * both.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.observer.TargetObserver;
import com.bytedance.adsdk.ugeno.observer.TargetSubject;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 组件
 */
public class TargetInteraction extends Interaction implements TargetObserver {

    private String targetId;

    public TargetInteraction(Context context) {
        super(context);
    }

    @Override
    public boolean handle(Object... args) {
        // No observer is registered when params are missing or empty or no target name is given;
        // handle returns false on every path.
        if (params == null || params.size() <= 0) {
            return false;
        }
        String targetIdName = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 160));
        targetId = params.get(OO.oo0oOoOO(new byte[]{}, 129));
        if (TextUtils.isEmpty(targetIdName)) {
            return false;
        }
        // The search starts from the renderer's root, so the target can be anywhere under the same
        // root container.
        BaseComponentView rootView = renderer.findRootContainer(renderer);
        if (rootView == null) {
            return false;
        }
        TargetSubject subject = rootView.findByContentDescription(targetIdName).getShapeHelperByTag(targetIdName);
        if (subject != null) {
            subject.addObserver(this);
        }
        return false;
    }

    @Override
    public void onEnter() {
        // Calling equals on the constant keeps a null targetId from throwing; null then counts as
        // empty.
        if (oo0oOoOO.oo0oOoOO(new byte[]{}, 18).equals(targetId) || TextUtils.isEmpty(targetId)) {
            if (listener != null) {
                listener.onAction(renderer, sourceId, config.getExtra());
            }
        }
    }

    @Override
    public void onExit() {
        if (OO.oo0oOoOO(new byte[]{}, 186).equals(targetId) || TextUtils.isEmpty(targetId)) {
            if (listener != null) {
                listener.onAction(renderer, sourceId, config.getExtra());
            }
        }
    }
}
