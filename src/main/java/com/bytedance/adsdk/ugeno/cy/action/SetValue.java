/*
 * Action that writes its params onto a component as attributes. execute targets the host when the
 * decoded target key is empty or missing. Otherwise it targets the child with that id under the
 * host's root container. applyParams sets each param as a typed attribute, reports which of two
 * decoded size keys are present, then applies everything.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.event.EventConfig;
import com.strings.runtime.cipher.StringCipher;

import strings.runtime.text.encoded.decoder.StringDecoder;

/**
 * 表示更新某个组件行为
 */
public class SetValue extends BaseAction {

    public SetValue(BaseComponentView view, String nodeId, EventConfig.ActionConfig adEvent) {
        super(view, nodeId, adEvent);
    }

    @Override
    public void execute() {
        if (params == null || params.size() <= 0) {
            return;
        }
        String targetId = params.get(StringDecoder.decode(new byte[]{}, 117));
        if (TextUtils.isEmpty(targetId)) {
            // 为空就按照当前的组件处理
            applyParams(host);
            return;
        }
        BaseComponentView parent = host.findRootContainer(host);
        if (parent == null) {
            return;
        }
        BaseComponentView comp = parent.findChildById(targetId);
        applyParams(comp);
    }

    // 更新某个组件能做的 Action （拥有某个属性）
    private void applyParams(BaseComponentView target) {
        if (target == null) {
            return;
        }
        for (String key : params.keySet()) {
            // Skips empty keys and one reserved decoded key, so neither reaches
            // applyTypedAttribute.
            if (TextUtils.isEmpty(key) || TextUtils.equals(key, StringCipher.decrypt(new byte[]{}, 153))) {
                continue;
            }
            target.applyTypedAttribute(key, params.get(key));
        }
        target.applySize(params.containsKey(StringDecoder.decode(new byte[]{}, 93)), params.containsKey(StringCipher.decrypt(new byte[]{}, 39)));
        // applyAll comes last so it sees every attribute and size flag set above.
        target.applyAll();
    }
}
