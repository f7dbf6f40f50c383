/*
 * Logs an ad-response JSON, builds a report map from some of its fields, and holds that map in the
 * static reportMap. emSong must run first. tjEvent then adds the request's key, type, an extra
 * string and a zero to that map, files it in common_maps under the request key, and sends it when
 * remote config enables reporting. tjShowEvent later looks up that key and forwards the stored
 * map. Calling tjShowEvent for a key that tjEvent never stored forwards null.
 */
package com.baidu.mobads.sdk.internal;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adapter.baidu.BaiduAdAdapter;
import com.codec.text.util.StringDecoder;
import com.brinerix.config.NativeBridge;

import java.util.HashMap;

import app.report.AdManager;
import app.cache2.Logger2;
import app.cache2.ResourceForwarder;
import app.sdk.core.common.download.AppDownloadManager;
import ad.manager.AdRequest;
import app.util.text.helper.MiscHelper;
import core.text.codec.impl.strings.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {

    /**
     * Last map accepted by emSong, or null. tjEvent reads it and adds to it.
     */
    public static HashMap reportMap;
    /**
     * Report maps keyed by the ad request key, written by tjEvent and read by tjShowEvent.
     */
    private static HashMap<Integer, HashMap> common_maps= new HashMap<>();

    public static void emSong(JSONObject json) {
        String logText = StringDecoder.decode(new byte[]{}, 88) + json;
        String logTag = TextDecoder.decode(new byte[]{}, 76);
        //日志过长时分段输出
        if (logText.length() > 4000) {
            int i = 0;
            while (i < logText.length()) {
                int end = i + 4000;
                String tag;
                String part;
                if (end < logText.length()) {
                    StringBuilder builder = MiscHelper.newBuilder(logTag);
                    tag = MiscHelper.appendDecodedIntText(new byte[]{}, 255, builder, i);
                    part = logText.substring(i, end);
                } else {
                    StringBuilder builder = MiscHelper.newBuilder(logTag);
                    tag = MiscHelper.appendDecodedIntText(new byte[]{}, 76, builder, i);
                    part = logText.substring(i, logText.length());
                }
                Log.i(tag, part);
                i = end;
            }
        } else {
            Log.i(TextDecoder.decode(new byte[]{}, 83), logText);
        }
        String storedValue = json.optString(StringDecoder.decode(new byte[]{}, 93));
        String mappedValue = json.optString(TextDecoder.decode(new byte[]{}, 150));
        String requiredValue = json.optString(StringDecoder.decode(new byte[]{}, 134));
        json.optString(TextDecoder.decode(new byte[]{}, 64));
        String alternateValue = json.optString(StringDecoder.decode(new byte[]{}, 216));
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, 148), mappedValue);
        hashMap.put(StringDecoder.decode(new byte[]{}, 101), requiredValue);
        hashMap.put(TextDecoder.decode(new byte[]{}, 232), storedValue);
        // Cleared first, so a rejected JSON leaves no stale map from an earlier call.
        reportMap = null;
        // The map is kept only when at least one of the two fields is non-empty. Otherwise it is
        // only logged and reportMap stays null.
        if (TextUtils.isEmpty(requiredValue) && TextUtils.isEmpty(alternateValue)) {
            Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 214) + hashMap);
        } else {
            reportMap = hashMap;
        }
    }


    /**
     * Returns true only when the config string from NativeBridge parses as JSON, has the flag key,
     * and its int value equals 1. An empty string, a missing key, any other value, or a
     * JSONException all give false.
     */
    private static boolean isReportData() {
        String resolve = NativeBridge.resolve(TextDecoder.decode(new byte[]{}, 210));
        boolean reportEnabled = false;
        if (!TextUtils.isEmpty(resolve)) {
            try {
                JSONObject config = new JSONObject(resolve);
                if (config.has(TextDecoder.decode(new byte[]{}, 69))) {
                    int i = config.getInt(StringDecoder.decode(new byte[]{}, 28));
                    Logger2.debugWithStack(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 170) + i);
                    if (i == 1) {
                        return true;
                    }
                    return false;
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Logger2.debugWithStack(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 114));
            return reportEnabled;
        }
    }

    public static void tjEvent(AdRequest adInfo, String extra) {
        // Does nothing unless emSong has stored a map. The same map object is then both filed in
        // common_maps and sent.
        HashMap hashMap = reportMap;
        if (hashMap != null) {
            hashMap.put(StringDecoder.decode(new byte[]{}, 186), adInfo.getKey());
            reportMap.put(StringDecoder.decode(new byte[]{}, 91), adInfo.getType());
            reportMap.put(StringDecoder.decode(new byte[]{}, 23), extra);
            reportMap.put(StringDecoder.decode(new byte[]{}, 77), 0);
            common_maps.put(adInfo.getKey(), reportMap);
            // Sending needs both the config flag and a non-null reportSender. The map is stored in
            // common_maps either way.
            if (isReportData() && AppDownloadManager.reportSender != null) {
                AppDownloadManager.reportSender.report(AdManager.getManager().getApplication(), TextDecoder.decode(new byte[]{}, 169), reportMap);
            }
        }

    }

    public static void tjShowEvent(AdRequest adInfo) {
        // Passes null to the forwarder if tjEvent stored nothing under this key.
        HashMap hashMap = common_maps.get(adInfo.getKey());
        ResourceForwarder.forward(AdManager.getManager().getApplication(), TextDecoder.decode(new byte[]{}, 54), hashMap);

    }
}
