/*
 * Decides confirmation by combining strict, ready and level, which AdClickHandler.shouldShow
 * pushes in, with a retry-count setting. A one-shot DialogState.forceCheck flag can reset that
 * setting to 0. Every branch ends in either needsConfirm or true.
 */
package com.bytedance.sdk.openadsdk.core.fc.interaction.guard;

import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;

public class ConditionalPolicy extends ActionPolicy {
    private boolean ready = false;
    private int level = 0;
    private boolean strict = false;

    public void setStrict(boolean force) {
        this.strict = force;
    }

    public void setReady(boolean skipDialog) {
        ready = skipDialog;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean canShow() {
        state = 1;
        boolean force = DialogState.forceCheck;
        int config = SdkConfig.getRetryCountOf(adInfo);

        // 强制检查只生效一次
        if (force) {
            DialogState.forceCheck = false;
            config = 0;
        }

        if (strict) {
            return needsConfirm();
        }

        // Example: with ready false and a setting of 2, the result is true without any network
        // check; with ready true, level 1 and a setting of 2, the result comes from needsConfirm.
        if (!ready) {
            if (config == 0) return needsConfirm();
            return true;
        }

        if (level == 2) {
            return needsConfirm();
        } else if (level == 1 && config == 2) {
            return needsConfirm();
        }

        if (config == 0) return needsConfirm();
        return true;
    }
}
