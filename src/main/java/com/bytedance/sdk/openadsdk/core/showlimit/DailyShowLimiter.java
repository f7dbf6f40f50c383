/*
 * Counts ad shows per slot id per day in a key-value store, and reports whether a slot has reached
 * the daily limit taken from AppContextHolder. Each slot's stored value is a JSON object keyed by
 * the current date string. recordShow increments it, and reachedDailyLimit compares it with the
 * limit. Read and parse failures are swallowed, so errors never block a show.
 */
package com.bytedance.sdk.openadsdk.core.showlimit;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.kv.KvStore;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.KvStoreFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import stringcrypt.runtime.internal.codec.decoder.StringDecoder;

import org.json.JSONObject;

public class DailyShowLimiter {

    public static void recordShow(String slotId) {
        incrementCount(slotId);
    }

    public static boolean reachedDailyLimit(String slotId) {
        if (TextUtils.isEmpty(slotId))
        {return false;}
        try {
            KvStore sp = KvStoreFactory.getStore(StringDecoder.decode(new byte[]{}, 156));
            // 读取当前按天存储的展示次数
            String json = sp.getString(slotId, "");
            // No stored record means no shows have been counted, so the limit cannot have been
            // reached.
            if (TextUtils.isEmpty(json))
            {return false;}
            int limit = AppContextHolder.get().getDailyShowLimit();
            // A limit of zero or less means there is no limit.
            if (limit <= 0)
            {
                return false;
            }
            final JSONObject obj = new JSONObject(json);
            String today = currentDateKey();
            // A record from an earlier day has no key for today and counts as 0. With a limit of 3
            // and today's count at 3, the method returns true.
            int currentCount = obj.optInt(today, 0);
            return currentCount >= limit;
        } catch (Exception e) {
            // 读取异常时不阻止展示
        }
        return false;
    }


    @SuppressLint("SimpleDateFormat")
    private static String currentDateKey() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 132));
            return sdf.format(new Date(System.currentTimeMillis()));
        } catch (Exception ignore) {}
        // With a null key, the lookup in reachedDailyLimit yields 0 and the put in incrementCount
        // throws, so that show goes uncounted.
        return null;
    }
    private static void incrementCount(String slotId) {
        if (TextUtils.isEmpty(slotId))
        {return;}
        KvStore sp = KvStoreFactory.getStore(StringDecoder.decode(new byte[]{}, 11));
        try {
            // 读取当前按天存储的展示次数
            String json = sp.getString(slotId, "");
            JSONObject obj = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
            String today = currentDateKey();
            int count = obj.optInt(today, 0);
            // 构建最近一次的 JSON，仅保留当天键值
            JSONObject newObj = new JSONObject();
            // Only today's key is written, so older days are dropped: a stored {"D1": 4} read when
            // today is D2 becomes {"D2": 1}.
            newObj.put(today, count + 1);
            sp.putString(slotId, newObj.toString());
        } catch (Exception e) {
            // 异常时不进行计数
        }
    }
}
