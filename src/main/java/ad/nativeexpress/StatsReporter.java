/*
 * Collects ad records and reports them in two ways. addRecord runs on a new thread. It builds a
 * key-value map and an AdInfo2 record from the request, the description and, when a URL is given,
 * an app name and host parsed from it. It appends the record to the shared list and sends the map
 * through AppDownloadManager.reportSender when isEnabled finds a switch value of 1 in a JSON
 * config. flushRecords later runs on the main thread, forwards each stored record whose ad type
 * matches a request, and trims the list once it holds more than 500 entries.
 */
package ad.nativeexpress;

import android.text.TextUtils;

import ad.manager.AdRequest;
import app.ads.nativerender.AdInfo2;
import app.cache2.LogUtil;
import app.cache2.ResourceForwarder;
import app.cache2.UiThreadPoster;
import app.sdk.core.common.download.AppDownloadManager;
import app.download.config.ConfigStore;
import app.http.client.HttpClientManager;
import app.report.AdManager;
import app.util.text.codec.TextDecoder;

import com.codec.text.util.StringDecoder;
import com.brinerix.config.NativeBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报
 */
public class StatsReporter {

    /**
     * Filled by addRecord with each non-empty-URL app name mapped to itself.
     */
    public static Map<String, String> sentKeys = Collections.synchronizedMap(new HashMap<>());

    /**
     * Shared by the addRecord threads and the main-thread flush; each single add, get or remove is
     * synchronized on its own.
     */
    private static List<AdInfo2> records = Collections.synchronizedList(new ArrayList<>());

    /**
     * Cuts the string from HttpClientManager from a start marker to the next end marker and
     * returns what follows the first separator in that span. A missing start or end marker makes
     * indexOf return -1, substring throws, and the caught exception leaves the result empty. A
     * missing separator gives -1 + 1 = 0 and returns the whole span.
     */
    public static String parseHost(String url) {
        String str = HttpClientManager.getInstance().getString(url).toString();
        String host = "";
        try {
            str = str.substring(str.indexOf(StringDecoder.decode(new byte[]{}, 109)));
            str = str.substring(0, str.indexOf(TextDecoder.decode(new byte[]{}, 252)));
            host = str.substring(str.indexOf(StringDecoder.decode(new byte[]{}, 205)) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * Returns the live list, not a copy, as a raw List, so callers cast elements to AdInfo2.
     */
    public static List getRecords() {
        return records;
    }

    public static void flushRecords(final AdRequest request) {
        // Runs 100 ms later on the main thread. One try wraps the whole pass, so an exception on
        // any record also skips the trim.
        UiThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap map = new HashMap();
                    String str;
                    // Size is re-read on every pass, so records appended meanwhile by addRecord
                    // can be included.
                    for (int i = 0; i < getRecords().size(); i++) {
                        // The map is reused across records, so each forward sees the previous
                        // record's values replaced key by key. The else branch logs whatever the
                        // last match left in it.
                        if (getRecords().get(i) != null && request.getAdType() == ((AdInfo2) getRecords().get(i)).adType) {
                            map.put(TextDecoder.decode(new byte[]{}, 174), ((AdInfo2) getRecords().get(i)).adName);
                            map.put(TextDecoder.decode(new byte[]{}, 210), ((AdInfo2) getRecords().get(i)).adSource);
                            map.put(TextDecoder.decode(new byte[]{}, 176), ((AdInfo2) getRecords().get(i)).adId);
                            map.put(TextDecoder.decode(new byte[]{}, 18), ((AdInfo2) getRecords().get(i)).adUrl);
                            map.put(TextDecoder.decode(new byte[]{}, 0), ((AdInfo2) getRecords().get(i)).adTitle);
                            map.put(StringDecoder.decode(new byte[]{}, 46), ((AdInfo2) getRecords().get(i)).adDesc);
                            str = TextDecoder.decode(new byte[]{}, 203);
                            LogUtil.debugMessage(str, StringDecoder.decode(new byte[]{}, 148) + map);
                            ResourceForwarder.forward(AdManager.getManager().getApplication(), TextDecoder.decode(new byte[]{}, 59), map);
                        } else {
                            str = TextDecoder.decode(new byte[]{}, 172);
                            LogUtil.debugMessage(str, StringDecoder.decode(new byte[]{}, 166) + map);
                        }
                    }
                    str = StringDecoder.decode(new byte[]{}, 20);
                    LogUtil.debugMessage(str, TextDecoder.decode(new byte[]{}, 117) + getRecords().size());
                    // The bound is re-evaluated as the list shrinks and later entries shift down.
                    // With 501 records this removes 125 entries, leaving 376.
                    if (getRecords().size() > 500) {
                        for (int i = 0; i < getRecords().size() / 3; i++) {
                            getRecords().remove(i);
                        }
                        str = StringDecoder.decode(new byte[]{}, 216);
                        LogUtil.debugMessage(str, TextDecoder.decode(new byte[]{}, 228) + getRecords().size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    public static void addRecord(final AdRequest request, final String url, final String desc) {
        // A new thread per call lets the caller return at once, so records arrive in no fixed
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str;
                HashMap map = new HashMap();
                AdInfo2 adInfo = new AdInfo2();
                // With a URL, the app name and host come from it, and parseHost runs twice: once
                // for the map and once for the record. Without one, both are empty strings.
                if (!TextUtils.isEmpty(url)) {
                    String appName = parseAppName(url);
                    map.put(StringDecoder.decode(new byte[]{}, 202), appName);
                    str = parseHost(url);
                    map.put(StringDecoder.decode(new byte[]{}, 116), str);
                    str = request.getType();
                    map.put(TextDecoder.decode(new byte[]{}, 210), str);
                    map.put(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 39));
                    str = request.getTitle();
                    map.put(TextDecoder.decode(new byte[]{}, 120), str);
                    str = desc;
                    map.put(TextDecoder.decode(new byte[]{}, 108), str);
                    adInfo.adName = appName;
                    adInfo.adSource = parseHost(url);
                    adInfo.adId = request.getType();
                    adInfo.adUrl = TextDecoder.decode(new byte[]{}, 40);
                    adInfo.adTitle = request.getTitle();
                    adInfo.adDesc = desc;
                    adInfo.adType = request.getAdType();
                    // put with the same key and value would leave the map unchanged anyway, so the
                    // check only skips a redundant write.
                    if (!sentKeys.containsKey(appName)) {
                        sentKeys.put(appName, appName);
                    }
                } else {
                    map.put(StringDecoder.decode(new byte[]{}, 104), "");
                    map.put(StringDecoder.decode(new byte[]{}, 217), "");
                    str = request.getType();
                    map.put(TextDecoder.decode(new byte[]{}, 53), str);
                    map.put(TextDecoder.decode(new byte[]{}, 45), TextDecoder.decode(new byte[]{}, 28));
                    str = request.getTitle();
                    map.put(TextDecoder.decode(new byte[]{}, 190), str);
                    str = desc;
                    map.put(TextDecoder.decode(new byte[]{}, 19), str);
                    adInfo.adName = "";
                    adInfo.adSource = "";
                    adInfo.adId = request.getType();
                    adInfo.adUrl = StringDecoder.decode(new byte[]{}, 29);
                    adInfo.adTitle = request.getTitle();
                    adInfo.adDesc = desc;
                    adInfo.adType = request.getAdType();
                }
                // The record is stored whether or not reporting is enabled, so flushRecords can
                // still forward it.
                getRecords().add(adInfo);
                if (isEnabled()) {
                    ConfigStore reportSender = AppDownloadManager.reportSender;
                    // If reportSender was never set, the map is dropped without logging.
                    if (reportSender != null) {
                        reportSender.report(AdManager.getManager().getApplication(),
                                TextDecoder.decode(new byte[]{}, 190), map);
                    }
                }
            }
        }).start();
    }

    /**
     * Empty input logs and returns empty. Otherwise the text is cut from a start marker. If a
     * marker is present, it is also cut at an end marker and one separator is chosen, else
     * another. The text after the separator's first occurrence is returned. A missing start or end
     * marker throws, and the caught exception leaves the result empty. A missing separator returns
     * the whole cut part.
     */
    public static String parseAppName(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 75), TextDecoder.decode(new byte[]{}, 49));
            return "";
        }
        String appName = "";
        try {
            String part = url.substring(url.indexOf(StringDecoder.decode(new byte[]{}, 209)));
            String str;
            if (part.contains(TextDecoder.decode(new byte[]{}, 240))) {
                part = part.substring(0, part.indexOf(TextDecoder.decode(new byte[]{}, 98)));
                str = TextDecoder.decode(new byte[]{}, 209);
            } else {
                str = TextDecoder.decode(new byte[]{}, 41);
            }
            appName = part.substring(part.indexOf(str) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Returns true only when the config string from NativeBridge parses as JSON and its switch
     * field reads as the int 1. An empty config, an absent presence key, or a JSONException from
     * parsing or from getInt all give false.
     */
    public static boolean isEnabled() {
        String str = NativeBridge.resolve(StringDecoder.decode(new byte[]{}, 201));
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (!jSONObject.has(StringDecoder.decode(new byte[]{}, 21))) {
                    return false;
                }
                int adSwitchStatus = jSONObject.getInt(StringDecoder.decode(new byte[]{}, 174));
                LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 11), TextDecoder.decode(new byte[]{}, 60) + adSwitchStatus);
                return adSwitchStatus == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 239), TextDecoder.decode(new byte[]{}, 199));
        }
        return false;
    }
}
