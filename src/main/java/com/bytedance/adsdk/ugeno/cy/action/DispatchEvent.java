/*
 * Action that forwards a broadcast. execute reads a name from params under a decoded key, gets the
 * host's BroadcastRegistry through getStrokeStyle, and calls the listener registered for that name
 * with the name itself. Null or empty params, a missing registry or an unregistered name end the
 * call with no effect.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.event.EventConfig;
import com.bytedance.adsdk.ugeno.event.broadcast.BroadcastCallback;
import com.bytedance.adsdk.ugeno.event.broadcast.BroadcastListener;
import com.bytedance.adsdk.ugeno.event.broadcast.BroadcastRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import strings.runtime.text.encoded.decoder.StringDecoder;

/**
 * 表示分发一个事件
 */
public class DispatchEvent extends BaseAction {
    private List<BroadcastCallback> callbacks = new CopyOnWriteArrayList<>();

    public DispatchEvent(BaseComponentView view, String nodeId, EventConfig.ActionConfig adEvent) {
        super(view, nodeId, adEvent);
    }

    @Override
    public void execute() {
        // 分发一个广播事件给其他组件
        if (params == null || params.size() <= 0) {
            return;
        }
        // name is null when the key is absent, and it is passed on to getListener as is.
        String name = params.get(StringDecoder.decode(new byte[]{}, 112));
        BroadcastRegistry touch = host.getStrokeStyle();
        if (touch != null) {
            BroadcastListener listener = touch.getListener(name);
            if (listener != null) {
                listener.onBroadcastEvent(name);
            }
        }
    }
}
