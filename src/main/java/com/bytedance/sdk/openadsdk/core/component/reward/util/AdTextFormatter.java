/*
 * Debug-only helper that tags text with a configured key whenever the text contains one of the
 * configured keywords. The keyword list and key are read again from the SDK config JSON on each
 * call.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.util;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.settings.StringListConfig;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class AdTextFormatter {

    /**
     * 添加查看日志所显示的关键数据
     * @param text 字符串文本
     * @return 返回添加数据后的文本
     */
    public static String appendKeywords(String text) {
        // With debug logging off, the text is returned untouched and no config is read.
        if (!LogUtils.isDebugEnabled()) {
            return text;
        }

        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringListConfig tipsConfig = new StringListConfig(AdSdkManager.getInstance().getConfigJson());
        StringBuilder originalText = new StringBuilder(text);

        // Each matching keyword adds the key once, so two matches append it twice; checks run on
        // the growing builder, so appended text can cause later keywords to match.
        for (String keyword : tipsConfig.getValues()) {
            if (originalText.toString().contains(keyword)) {
                // The separator depends on whether the current builder already contains a
                // particular string, and this can change after an earlier append.
                if (originalText.toString().contains(OO.oo0oOoOO(new byte[]{-67}, 65))) {
                    originalText
                            .append(OO.oo0oOoOO(new byte[]{-90}, 148))
                            .append(tipsConfig.getKey());
                } else {
                    originalText
                            .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 137))
                            .append(tipsConfig.getKey());
                }
            }
        }
        return originalText.toString();
    }

}
