/*
 * Base class for actions triggered from a component's event config. The constructor copies the
 * type, name and params out of the config, and it reads a target id when the params contain a
 * decoded key. Subclasses implement execute. The default complete calls sendEvent, which acts only
 * when a target id is set: it builds a fresh action config and runs it as a DispatchEvent on the
 * same host. Factory looks up a creator in ActionRegistry by action name and falls back to
 * DefaultAction.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.event.ActionCreator;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;
import com.bytedance.adsdk.ugeno.event.EventConfig;
import com.strings.runtime.cipher.StringCipher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import strings.runtime.text.encoded.decoder.StringDecoder;

public abstract class BaseAction {

    public static final HashSet<String> NAMES = new HashSet<>(Arrays.asList(new String[]{}));

    // 该事件持有者
    public BaseComponentView host;

    public EventConfig.ActionConfig config;

    public String actionType;

    public String actionName;

    public Map<String, String> params;

    public String nodeId;

    public String targetId;

    public BaseAction(BaseComponentView host, String nodeId, EventConfig.ActionConfig adEvent) {
        this.host = host;
        this.config = adEvent;
        this.nodeId = nodeId;
        // Parsing runs inside the base constructor, so subclass execute code can rely on these
        // fields. A null config leaves type, name, params and target id all null.
        parseConfig();
    }

    private void parseConfig() {
        if (config == null) {
            return;
        }
        actionType = config.getType();
        actionName = config.getName();
        params = config.getParams();
        // targetId stays null unless params is non-empty and contains this key. In that case
        // hasTarget is false and sendEvent does nothing.
        if (params != null && !params.isEmpty() && params.containsKey(StringDecoder.decode(new byte[]{}, 133))) {
            targetId = params.get(StringCipher.decrypt(new byte[]{}, 161));
        }
    }

    public abstract void execute();

    public void complete() {
        sendEvent();
    }

    public void sendEvent() {
        if (hasTarget()) {
            // 向目标分发一个事件
            EventConfig.ActionConfig adEvent = new EventConfig.ActionConfig();
            adEvent.setType(StringDecoder.decode(new byte[]{}, 150));
            adEvent.setName(StringDecoder.decode(new byte[]{}, 119));
            HashMap<String, String> params = new HashMap<>();
            params.put(StringCipher.decrypt(new byte[]{}, 33), targetId);
            adEvent.setParams(params);
            // The built config carries targetId in a new params map. DispatchEvent.execute reads
            // its broadcast name from that map.
            new DispatchEvent(host, actionName, adEvent).execute();
        }
    }

    public boolean hasTarget() {
        return !TextUtils.isEmpty(targetId);
    }

    public static class Factory {

        /**
         * Returns null only when the config is null. Otherwise the result is never null, because a
         * missing creator or a null creation both yield a DefaultAction.
         */
        public static BaseAction create(BaseComponentView ugView, String id, EventConfig.ActionConfig adEvent) {
            if (adEvent == null) {
                return null;
            }
            String actionName = adEvent.getName();
            ActionCreator actionCreator = ActionRegistry.getCreator(actionName);
            if (actionCreator == null) {
                return new DefaultAction(ugView, id, adEvent);
            }
            BaseAction action = actionCreator.create(ugView, id, adEvent);
            if (action == null) {
                return new DefaultAction(ugView, id, adEvent);
            }
            return action;
        }
    }
}
