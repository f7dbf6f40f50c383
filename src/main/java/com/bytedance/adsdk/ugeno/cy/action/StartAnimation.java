/*
 * Action that starts a named animation. It finds the component whose name matches a param under
 * the host's root container, fetches that component's AnimationPlayer by the same name, and starts
 * it. The follow-up event is sent from the animation-end callback rather than from complete.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.animation.AnimationListener;
import com.bytedance.adsdk.ugeno.animation.AnimationPlayer;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.event.EventConfig;

import strings.runtime.text.encoded.decoder.StringDecoder;

public class StartAnimation extends BaseAction {

    public StartAnimation(BaseComponentView view, String nodeId, EventConfig.ActionConfig adEvent) {
        super(view, nodeId, adEvent);
    }

    @Override
    public void execute() {
        if (params == null || params.size() <= 0) {
            return;
        }
        // Empty params, an empty name, no root, no matching component or no player each end
        // execute silently, and in those cases no event is ever sent.
        String name = params.get(StringDecoder.decode(new byte[]{}, 125));
        if (TextUtils.isEmpty(name)) {
            return;
        }
        BaseComponentView parent = host.findRootContainer(host);
        if (parent == null) {
            return;
        }

        BaseComponentView comp = parent.findChildByName(name);
        if (comp == null) {
            return;
        }
        AnimationPlayer animation = comp.getShapeHelperByTag(name);
        if (animation != null) {
            animation.start();
            animation.setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    sendEvent();
                }

                @Override
                public void onAnimationStart() {

                }
            });
        }
    }

    /**
     * Left empty so the base sendEvent does not fire before the animation ends.
     */
    @Override
    public void complete() {
        // 事件在动画回调中分发
    }
}
