/*
 * Lets each mark on a key produce at most one report. markReported adds the key to a shared static
 * set, and the next reportKey for that key removes it and submits an asynchronous report that
 * carries the key. reportKey for a key that is not marked does nothing.
 */
package com.bytedance.sdk.openadsdk.core.exposure;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;

import java.util.HashSet;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

/**
 * 已标记的 key 只上报一次事件，上报后移除标记
 */
public class ReportOnceGuard {

    public static HashSet<String> reportedKeys = new HashSet<>();

    public static void reportKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The key is removed before the report is submitted, so a second call before the key is
        // marked again submits nothing. Both methods ignore null or empty keys.
        if (reportedKeys.contains(key)) {
            reportedKeys.remove(key);

            EventReporter.getInstance().submitNamed(new TaskCallable() {
                @Override
                public TaskResult call() throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(OO.oo0oOoOO(new byte[]{}, 28), key);
                    return AdReportData.create().setType(oo0oOoOO.oo0oOoOO(new byte[]{}, 32)).setAuthor(jsonObject.toString());
                }
            }, OO.oo0oOoOO(new byte[]{}, 196));
        }
    }

    public static void markReported(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        reportedKeys.add(key);
    }
}
