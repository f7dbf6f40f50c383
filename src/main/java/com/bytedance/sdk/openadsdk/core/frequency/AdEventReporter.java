/*
 * Schedules delayed ad interaction events for the host app's listener, gated by a feature switch
 * and a persistent sliding-window frequency limit. scheduleImageEvent checks the switch and
 * requires a registered listener. It then asks isWithinFrequency about a one-day window sized by
 * the configured retry count, and only then posts a delayed task. isWithinFrequency keeps recent
 * report timestamps as one separator-joined string in the shared store, read and written through
 * loadRecord and saveRecord. The posted task builds the event map, adds an encrypted JSON payload
 * and reports code 101 or 102.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.text.TextUtils;

import com.obfuscation.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.download.DownloadBridge;

import java.util.HashMap;

import obfuscation.strings.runtime.codec.text.TextDecoder;

import org.json.JSONObject;

/**
 * 延迟上报广告事件，并按时间窗口限制上报次数。
 */
public class AdEventReporter implements AdEventSink {

    /**
     * Source of the feature switch, the delay in seconds and the per-window report limit.
     */
    private ConfigReader config;

    public AdEventReporter(ConfigReader config) {
        this.config = config;
    }


    @Override
    public boolean triggerImageEvent(String tag, String label, String reqId, String extra, int adType, String hint, String targetUrl) {
        // Does nothing and always reports that no event was triggered.
        return false;
    }

    /**
     * 当满足上报要求时，延迟上报广告事件
     *
     * @return 事件已安排上报
     */
    @Override
    public boolean scheduleImageEvent(final String tag, final String label, final String reqId, final int adType, final String hint, final String targetUrl, final int eventTag, final String reqType, final String reqExtra) {
        // With the feature off nothing is scheduled and the frequency record is left untouched.
        if (!config.isFeatureEnabled()) {
            return false;
        }

        final long delaySecs = config.getCacheExpireSeconds();
        TTAdInteractionListener listener = DownloadBridge.getInteractionListener();
        // The frequency check runs only when a listener exists, so calls without one do not
        // consume quota.
        if (listener != null) {
            // 检查广告上报频控
            if (!isWithinFrequency(24 * 60, config.getRetryCount())) {
                return false;
            }
            // The delay is in seconds, so a value of 5 posts the task 5000 ms later on the shared
            // handler; true is returned as soon as it is posted, before the event is sent.
            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> eventMap = new HashMap<>();
                    eventMap.put(StringDecoder.decode(new byte[]{
                    }, 88), tag);
                    eventMap.put(TextDecoder.decode(new byte[]{
                    }, 8), label);
                    eventMap.put(StringDecoder.decode(new byte[]{
                    }, 49), adType);
                    eventMap.put(TextDecoder.decode(new byte[]{
                    }, 227), reqId);
                    JSONObject jsonObject = new JSONObject();
                    // putOpt skips reqType when it is null; any JSON exception is swallowed and
                    // the payload goes out with whatever fields were already set.
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{
                        }, 28), reqExtra);
                        jsonObject.put(TextDecoder.decode(new byte[]{
                        }, 123), hint);
                        jsonObject.putOpt(TextDecoder.decode(new byte[]{
                        }, 151), reqType);
                    } catch (Exception e) {
                    }
                    // reqId is the identifier given to the installed-app check, which selects the
                    // event code below.
                    boolean appInstalled = AppUtils.isAppInstalled(AppContextHolder.getContext(), reqId);
                    // Only the encrypted form of the JSON payload goes into the event map.
                    String refer = CryptoUtils.encrypt(jsonObject.toString());
                    eventMap.put(StringDecoder.decode(new byte[]{
                    }, 87), refer);
                    int eventCode = appInstalled ? 102 : 101;
                    listener.onAdEvent(eventCode, eventMap);
                }
            }, delaySecs * 1000);
            return true;
        }
        return false;
    }


    /**
     * 检查广告上报是否在频率内（可上报）
     *
     * @param minutes     频率时间
     * @param actualCount 时间窗口内允许的最多上报次数
     * @return true 表广告可上报
     */
    public boolean isWithinFrequency(long minutes, int actualCount) {
        try {
            Long refreshRate = -1L;
            // Minutes to milliseconds: 1440 minutes become 86,400,000 ms.
            long frequencyMillis = minutes * 60 * 1000;
            try {
                refreshRate = frequencyMillis;
            } catch (Exception e) {
                LogUtils.error(StringDecoder.decode(new byte[]{
                }, 128), TextDecoder.decode(new byte[]{
                }, 219), e.getMessage());
                actualCount = -1;
            }
            // A zero or negative window or limit refuses every report, so a limit of 0 disables
            // reporting.
            if (refreshRate < 0 || actualCount < 0 || refreshRate == 0 || actualCount == 0) {
                return false;
            }
            String tmpRecord = loadRecord();
            StringBuilder newRecord = new StringBuilder();
            long now = System.currentTimeMillis();
            // First report: the record starts with just the current time.
            if (TextUtils.isEmpty(tmpRecord)) {
                newRecord.append(now);
                saveRecord(newRecord.toString());
                return true;
            }
            String[] timeArr = tmpRecord.split(StringDecoder.decode(new byte[]{
            }, 130));
            int timeArrLen = timeArr.length;
            // Fewer stored timestamps than the limit: the report is allowed and now is appended to
            // the full list.
            if (timeArrLen < actualCount) {
                // A last entry that is not a number throws here, and the outer catch turns that
                // into false without rewriting the record.
                Long.parseLong(timeArr[timeArrLen - 1]);
                for (int i = 0; i < timeArrLen; i++) {
                    newRecord.append(timeArr[i]);
                    newRecord.append(TextDecoder.decode(new byte[]{
                    }, 98));
                }
                newRecord.append(now);
                saveRecord(newRecord.toString());
                return true;
            } else {
                // Full window: timeArr[k] is the oldest of the last actualCount reports. With
                // limit 3 and record a,b,c, k is 0, and the report is allowed only if more than
                // the window has passed since a.
                int k = timeArrLen - actualCount;
                Long s = Long.valueOf(timeArr[k]);
                boolean refreshWindow = now - s > refreshRate;
                // The rebuilt record drops entry k and everything before it, keeps the rest and
                // adds now, so it holds at most actualCount entries. It is saved even when the
                // report is refused, so refused attempts also take slots.
                for (int i = (k); i < timeArrLen; i++) {
                    String val = timeArr[i];
                    if (i != (k) && !TextUtils.isEmpty(val)) {
                        newRecord.append(val);
                        newRecord.append(StringDecoder.decode(new byte[]{
                        }, 233));
                    }
                }
                newRecord.append(now);
                saveRecord(newRecord.toString());
                return refreshWindow;
            }
        } catch (Exception e) {
            // Any exception is logged and treated as over the limit.
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * Empty string when nothing has been stored yet, which isWithinFrequency treats as a first
     * report.
     */
    public static String loadRecord() {
        return LogHelper.getStore().getString(TextDecoder.decode(new byte[]{
        }, 243), "");
    }

    /**
     * Overwrites the whole record with the given string.
     */
    public static void saveRecord(String val) {
        LogHelper.getStore().put(StringDecoder.decode(new byte[]{
        }, 156), val);
    }
}
