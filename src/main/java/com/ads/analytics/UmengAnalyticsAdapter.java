/*
 * Bridges the app's analytics adapter to the MobclickAgent and UMGameAgent libraries. init starts
 * AnalyticsReporter, and the event overload taking a detail map is the only event method that
 * reports anything; the other event overloads and the Activity lifecycle hooks are empty. That
 * method derives a type from eventId, copies and cleans the details, appends DeviceInfo fields,
 * logs the result, converts it through AnalyticsReporter.buildEventParams and sends one, two or
 * three named events. The pay overloads forward their arguments unchanged to UMGameAgent.
 */
package com.ads.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.codec.text.core.TextDecoder;
import com.welbetra.DeviceInfo;
import com.dranotec.analytics.AnalyticsReporter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import app.analytics2.AnalyticsAdapter;
import app.cache2.LogUtil;
import sdk.base.builder.codec.impl.DecodedTextAppender;
import sdk.base.text.codec.impl.StringDecoder;

/**
 * 友盟统计适配器
 *
 */
public class UmengAnalyticsAdapter extends AnalyticsAdapter {
    private static final String TAG = TextDecoder.decode(new byte[] {}, 117);

    @Override
    public boolean init(Context appContext) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 61), StringDecoder.decode(new byte[] {}, 179));
        // Returns true whatever AnalyticsReporter.init does, so callers cannot detect a failed
        // start from this value.
        AnalyticsReporter.init(appContext);
        return true;
    }

    @Override
    public void event(final Context context, final String eventId) {
    }

    @Override
    public void event(final Context context, String eventId, String label) {
    }

    @Override
    public void event(final Context context, final String eventId, HashMap<String, String> eventDetailMap) {
        // 根据eventId确定type
        String type = "";
        // Exact-match chain choosing the type; an eventId that matches none leaves type empty,
        // which later sends the event under its raw id. eventId must be non-null or equals throws.
        if (eventId.equals(TextDecoder.decode(new byte[] {}, 207))) {
            type = TextDecoder.decode(new byte[] {}, 91);
        } else if (eventId.equals(TextDecoder.decode(new byte[] {}, 147))) {
            type = StringDecoder.decode(new byte[] {}, 21);
        } else if (eventId.equals(StringDecoder.decode(new byte[] {}, 212))) {
            type = TextDecoder.decode(new byte[] {}, 70);
        } else if (eventId.equals(TextDecoder.decode(new byte[] {}, 212))) {
            type = TextDecoder.decode(new byte[] {}, 146);
        } else if (eventId.equals(TextDecoder.decode(new byte[] {}, 21))) {
            type = StringDecoder.decode(new byte[] {}, 14);
        } else if (eventId.equals(StringDecoder.decode(new byte[] {}, 216))) {
            type = TextDecoder.decode(new byte[] {}, 49);
        }

        // Values are typed Object so numeric-looking strings can be stored as Integer;
        // eventDetailMap must be non-null or the loop throws.
        HashMap<String, Object> clearedEventDetailMap = new HashMap<>();
        for (String key : eventDetailMap.keySet()) {
            if (StringDecoder.decode(new byte[] {}, 39).equals(key)) {
                continue;
            }
            final String value = eventDetailMap.get(key);
            // Only non-empty values under keys containing the decoded substring are parsed, for
            // example "12" is stored as Integer 12 while "12.5" throws NumberFormatException and
            // the catch keeps the string.
            if (key.contains(TextDecoder.decode(new byte[] {}, 214)) && !TextUtils.isEmpty(value)) {
                try {
                    // 转数字失败则用原来的字符串
                    clearedEventDetailMap.put(key, Integer.valueOf(value));
                } catch (Exception e) {
                    clearedEventDetailMap.put(key, value);
                }
            } else {
                clearedEventDetailMap.put(key, value);
            }
        }

        // Device fields are put after the copy, so they overwrite any caller entry that uses the
        // same key.
        clearedEventDetailMap.put(TextDecoder.decode(new byte[] {}, 84), DeviceInfo.getSystemProperty());

        clearedEventDetailMap.put(StringDecoder.decode(new byte[] {}, 90), DeviceInfo.getDeviceInfo());
        clearedEventDetailMap.put(StringDecoder.decode(new byte[] {}, 0), DeviceInfo.getHashedDeviceId());

        // The stored id and stored value are added only when non-empty, so when absent their keys
        // are left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(DeviceInfo.getStoredId())) {
            clearedEventDetailMap.put(TextDecoder.decode(new byte[] {}, 123), DeviceInfo.getStoredId());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getStoredValue())) {
            clearedEventDetailMap.put(StringDecoder.decode(new byte[] {}, 113),
                    DeviceInfo.getStoredValue());
        }

        String logTag = TextDecoder.decode(new byte[] {}, 179);
        StringBuilder logBuilder = new StringBuilder();
        DecodedTextAppender.appendDecoded(new byte[] {}, 168, logBuilder, eventId);
        DecodedTextAppender.appendDecoded(new byte[] {}, 189, logBuilder, type);
        LogUtil.debugMessage(logTag,
                logBuilder.append(TextDecoder.decode(new byte[] {}, 23)).append(clearedEventDetailMap).toString());

        // Every MobclickAgent call below sends this converted map, not the caller's original
        // eventDetailMap.
        HashMap map = AnalyticsReporter.buildEventParams(clearedEventDetailMap);

        if (type.length() > 0) {
            // Three specific eventIds also get an extra event whose name embeds a raw detail-map
            // value; a missing key is appended by StringBuilder as the text null.
            if (eventId.equals(StringDecoder.decode(new byte[] {}, 204))
                    || eventId.equals(TextDecoder.decode(new byte[] {}, 113))
                    || eventId.equals(StringDecoder.decode(new byte[] {}, 60))) {
                MobclickAgent.onEventObject(context, new StringBuilder()
                        .append(TextDecoder.decode(new byte[] {}, 1)).append(eventDetailMap.get(TextDecoder.decode(new byte[] {}, 148))).append(TextDecoder.decode(new byte[] {}, 166))
                        .append(type)
                        .toString(), map);
            }

            // amount is read from the caller's original map and replaced by a fixed decoded value
            // whenever type contains a given substring.
            String amount = eventDetailMap.get(StringDecoder.decode(new byte[] {}, 111));
            if (type.contains(StringDecoder.decode(new byte[] {}, 188))) {
                amount = TextDecoder.decode(new byte[] {}, 240);
            }

            // Every typed event is sent under this composite name of a prefix, a detail value, the
            // amount and the type, in addition to the raw-id path being skipped.
            StringBuilder eventName = new StringBuilder();
            eventName.append(TextDecoder.decode(new byte[] {}, 134));
            eventName.append(eventDetailMap.get(StringDecoder.decode(new byte[] {}, 64)));
            DecodedTextAppender.appendDecodedValue(new byte[] {}, 204, eventName, amount);
            MobclickAgent.onEventObject(context,
                    eventName.append(StringDecoder.decode(new byte[] {}, 178)).append(type).toString(),
                    map);
        } else {
            // Untyped events are reported under the raw eventId with the converted parameters.
            MobclickAgent.onEventObject(context, eventId, map);
        }
    }

    @Override
    public void pay(double cash, double coin, int channel) {
        UMGameAgent.pay(cash, coin, channel);
    }

    @Override
    public void pay(double currencyAmount, String currency, int channel, double virtualCurrencyAmount, int item) {
        UMGameAgent.pay(currencyAmount, currency, channel, virtualCurrencyAmount, item);
    }

    @Override
    public void onCreate(Activity context) {
    }

    @Override
    public void onResume(Activity context) {
    }

    @Override
    public void onPause(Activity context) {
    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }
}
