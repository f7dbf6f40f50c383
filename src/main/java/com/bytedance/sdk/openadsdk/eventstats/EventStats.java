/*
 * Counts ad events in memory, keyed by ad type, by a group string read from the ad model, and by a
 * counter name chosen from the event name, then exports the tallies as nested JSON. report
 * resolves the event to one of eleven counter helpers, each of which feeds incrementCounter, and
 * toJson walks the shared static map to build a snapshot. Counting runs only while the toggle
 * service is absent or reports loaded. Nothing in this class clears the map, so each toJson call
 * sees every count made since the class loaded.
 */
package com.bytedance.sdk.openadsdk.eventstats;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.plugin.AdToggleConfig;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class EventStats {

    /**
     * Three levels: ad type key, then group key, then counter name mapped to a running count;
     * incrementCounter creates inner maps on first use.
     */
    private static Map<String, Map<String, Map<String, Integer>>> counters = new HashMap<>();

    /**
     * Each countKey helper bumps one counter named by the string returned for the number in the
     * helper's name, so adding an event means adding a helper plus a case in both switches of
     * report.
     */
    private static void countKey129(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 129));
    }

    private static void countKey161(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 161));
    }

    private static void countKey172(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, OO.oo0oOoOO(new byte[]{}, 172));
    }

    private static void countKey219(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 219));
    }

    private static void countKey127(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 127));
    }

    private static void countKey123(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 123));
    }

    private static void countKey227(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 227));
    }

    private static void countKey200(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 200));
    }

    private static void countKey95(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, OO.oo0oOoOO(new byte[]{}, 95));
    }

    /**
     * Ignores empty or null event names; otherwise it resolves typeKey and groupKey from the ad
     * model and increments the counter mapped to the event, doing nothing for unknown names.
     */
    public static void report(String event, AdModel adModel) {
        String typeKey;
        int index;
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // When the service lookup returns no config the event is still counted; only a config that
        // exists but reports not loaded drops it silently.
        AdToggleConfig adToggleConfig = AutoService.get(AdToggleConfig.class);
        if (adToggleConfig == null || adToggleConfig.isLoaded()) {
            try {
                // typeKey is the String.valueOf form of the resolved ad type value and becomes the
                // top-level key of the exported JSON.
                typeKey = String.valueOf(AppUtils.resolveAdTypeValue(adModel));
                // groupKey, read from the ad model, becomes the second-level key in the counters
                // map.
                String groupKey = AppUtils.getExtraStringOrDefault(adModel, oo0oOoOO.oo0oOoOO(new byte[]{}, 140));
                // Resolve the event name to a counter; unknown names are ignored
                switch (event.hashCode()) {
                    // The hash selects a case and equals confirms the exact name, so another
                    // string sharing that hash gets index -1 and is not counted.
                    case -2093321865:
                        if (event.equals(OO.oo0oOoOO(new byte[]{}, 146))) {
                            index = 1;
                            break;
                        }
                        index = -1;
                        break;
                    case -1643912491:
                        if (event.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 51))) {
                            index = 8;
                            break;
                        }
                        index = -1;
                        break;
                    case -1643892427:
                        if (event.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 7))) {
                            index = 5;
                            break;
                        }
                        index = -1;
                        break;
                    case 3529469:
                        if (event.equals(OO.oo0oOoOO(new byte[]{}, 243))) {
                            index = 10;
                            break;
                        }
                        index = -1;
                        break;
                    case 211925867:
                        if (event.equals(OO.oo0oOoOO(new byte[]{}, 254))) {
                            index = 3;
                            break;
                        }
                        index = -1;
                        break;
                    case 224898501:
                        if (event.equals(OO.oo0oOoOO(new byte[]{}, 105))) {
                            index = 0;
                            break;
                        }
                        index = -1;
                        break;
                    case 566194974:
                        if (event.equals(OO.oo0oOoOO(new byte[]{}, 209))) {
                            index = 6;
                            break;
                        }
                        index = -1;
                        break;
                    case 578633749:
                        if (event.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 168))) {
                            index = 7;
                            break;
                        }
                        index = -1;
                        break;
                    case 1409113254:
                        if (event.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 89))) {
                            index = 2;
                            break;
                        }
                        index = -1;
                        break;
                    case 1912965437:
                        if (event.equals(OO.oo0oOoOO(new byte[]{}, 191))) {
                            index = 9;
                            break;
                        }
                        index = -1;
                        break;
                    case 1925938071:
                        if (event.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 71))) {
                            index = 4;
                            break;
                        }
                        index = -1;
                        break;
                    // Names whose hash matches none of the eleven cases also get -1, which the
                    // second switch ignores.
                    default:
                        index = -1;
                        break;
                }
                // Maps each index to its helper; for example an event equal to the string for id
                // 105 hashes to 224898501, gets index 0 and increments the counter named by id 172
                // through countKey172. Indices 6 and 10 go to countKey50 and countKey1, declared
                // below this method.
                switch (index) {
                    case 0:
                        countKey172(typeKey, groupKey);
                        return;
                    case 1:
                        countKey219(typeKey, groupKey);
                        return;
                    case 2:
                        countKey95(typeKey, groupKey);
                        return;
                    case 3:
                        countKey129(typeKey, groupKey);
                        return;
                    case 4:
                        countKey227(typeKey, groupKey);
                        return;
                    case 5:
                        countKey127(typeKey, groupKey);
                        return;
                    case 6:
                        countKey50(typeKey, groupKey);
                        return;
                    case 7:
                        countKey161(typeKey, groupKey);
                        return;
                    case 8:
                        countKey123(typeKey, groupKey);
                        return;
                    case 9:
                        countKey200(typeKey, groupKey);
                        return;
                    case 10:
                        countKey1(typeKey, groupKey);
                        return;
                    // Index -1 lands here, so unrecognized events leave the counters untouched.
                    default:
                        return;
                }
            } catch (Throwable e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    private static void countKey50(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, oo0oOoOO.oo0oOoOO(new byte[]{}, 50));
    }

    private static void countKey1(String typeKey, String groupKey) {
        incrementCounter(typeKey, groupKey, OO.oo0oOoOO(new byte[]{}, 1));
    }

    /**
     * Walks or builds the three map levels, then adds one to the named counter; e.g. a first call
     * with ("1", "g", "k") leaves {"1":{"g":{"k":1}}} and a second identical call raises k to 2.
     */
    private static void incrementCounter(String typeKey, String groupKey, String counterKey) {
        Map<String, Map<String, Integer>> map = counters.get(typeKey);
        if (map == null) {
            map = new HashMap<>();
            counters.put(typeKey, map);
        }
        Map<String, Integer> map2 = map.get(groupKey);
        if (map2 == null) {
            map2 = new HashMap<>();
            map.put(groupKey, map2);
        }
        // A missing counter starts at 1; an existing one is incremented with int arithmetic, so a
        // count at Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
        Integer num = map2.get(counterKey);
        if (num == null) {
            map2.put(counterKey, 1);
        } else {
            map2.put(counterKey, Integer.valueOf(num.intValue() + 1));
        }
    }

    /**
     * Copies the counters into a fresh JSONObject of the same three-level shape without clearing
     * them; an empty map yields {}, and a null inner map becomes an empty object rather than being
     * skipped.
     */
    public static JSONObject toJson() {
        JSONObject result = new JSONObject();
        Map<String, Map<String, Map<String, Integer>>> map = counters;
        if (map.isEmpty()) {
            return result;
        }
        // A failing put is logged and the partly filled result is returned instead of an
        // exception.
        try {
            for (Map.Entry<String, Map<String, Map<String, Integer>>> entry : map.entrySet()) {
                String key = entry.getKey();
                Map<String, Map<String, Integer>> value = entry.getValue();
                JSONObject typeJson = new JSONObject();
                if (value != null) {
                    for (Map.Entry<String, Map<String, Integer>> entry2 : value.entrySet()) {
                        String key2 = entry2.getKey();
                        Map<String, Integer> value2 = entry2.getValue();
                        JSONObject groupJson = new JSONObject();
                        if (value2 != null) {
                            for (Map.Entry<String, Integer> entry3 : value2.entrySet()) {
                                groupJson.put(entry3.getKey(), entry3.getValue());
                            }
                        }
                        typeJson.put(key2, groupJson);
                    }
                }
                result.put(key, typeJson);
            }
            return result;
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            return result;
        }
    }
}
