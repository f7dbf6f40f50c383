/*
 * Counts creations of configured activities. registerActivityCallbacks adds one lifecycle
 * listener, and only when the config has rules; each activity creation then runs
 * applyActivityRules on that activity. A rule matches by exact class name, which becomes the key,
 * or by class-name prefix plus a field name, where the runtime class of that field's value becomes
 * the key. Each key gets a stored integer, read with default 0, raised by one, written through
 * DeviceInfoUtils.putInt and logged.
 */
package com.kwad.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.lifecycle.ActivityCallbackListener;
import com.kwad.sdk.core.lifecycle.ActivityCallbackRegistry;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.ReflectUtils;

import java.util.Iterator;
import java.util.List;

import app.logging2.Logs;
import support.text.codec.core.TextDecoder;

public final class ActivityRuleHelper {
    public static final String TAG = StringDecoder.decode(new byte[]{}, 225) + ReflectCollector.class.getSimpleName();

    public static void registerActivityCallbacks(@NonNull final ActivityRuleConfig config) {
        final List<ActivityRuleConfig.ActivityRule> rules = config.activityRules;
        // A null or empty rule list registers no listener, so no activity is ever checked.
        if (rules == null || rules.isEmpty()) {
            return;
        }
        ActivityCallbackRegistry.getInstance();
        ActivityCallbackRegistry.addListener(new ActivityCallbackListener() {
            @Override
            public final void handleActivityCreated(Object object, Bundle savedInstanceState) {
                // Forwards the untyped callback to the typed one, assuming the object is an
                // Activity.
                onActivityCreated((Activity) object, savedInstanceState);
            }

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                try {
                    applyActivityRules(activity, rules);
                } catch (Throwable t) {
                    Logger2.e(ActivityRuleHelper.TAG, Logs.stackTraceToString(t));
                }
            }
        });
    }

    private static String getFieldClassName(Object object, String fieldName) {
        Object field;
        // An empty name or a null field value yields an empty string, which means nothing is
        // counted.
        if (!TextUtils.isEmpty(fieldName) && (field = ReflectUtils.getField(object, fieldName)) != null) {
            return field.getClass().getName();
        }
        return "";
    }

    public static void applyActivityRules(Activity activity, @NonNull List<ActivityRuleConfig.ActivityRule> rules) {
        // One exception from any rule ends the loop, so later rules are skipped for this activity.
        try {
            Iterator<ActivityRuleConfig.ActivityRule> iterator = rules.iterator();
            String fieldClassName;
            while (iterator.hasNext()) {
                ActivityRuleConfig.ActivityRule next = iterator.next();
                if (next == null) {
                    continue;
                }

                if (TextUtils.equals(activity.getClass().getName(), next.activityName)) {
                    fieldClassName = next.activityName;
                } else if (!TextUtils.isEmpty(next.ruleValue) && activity.getClass().getName().startsWith(next.activityName)) {
                    fieldClassName = getFieldClassName(activity, next.ruleValue);
                } else {
                    fieldClassName = "";
                }
                if (!TextUtils.isEmpty(fieldClassName)) {
                    // Increment the stored count for the matched class name
                    int count = DeviceInfoUtils.getInt(StringDecoder.decode(new byte[]{}, 223), fieldClassName, 0);
                    // A missing key reads as 0, so the first match writes 1, and a stored 4
                    // becomes 5.
                    int newCount = count + 1;

                    DeviceInfoUtils.putInt(StringDecoder.decode(new byte[]{}, 26), fieldClassName, newCount);

                    Logger2.d(TAG, StringDecoder.decode(new byte[]{}, 35) + fieldClassName + TextDecoder.decode(new byte[]{}, 187) + newCount);
                }
            }
        } catch (Throwable t) {
            Logger2.e(TAG, TextDecoder.decode(new byte[]{}, 132) + Logs.stackTraceToString(t));
        }
    }
}
