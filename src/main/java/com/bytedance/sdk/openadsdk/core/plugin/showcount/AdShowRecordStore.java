/*
 * Keeps ad-show counts and capped histories of show entries in a named shared-preferences store,
 * as a lazily created singleton. getCount reads an integer count and returns it as text, with a
 * fixed reply for four keys whose count is zero. saveRecord acts for either of two key pairs, each
 * tied to its own history set and counters. When a history holds 100 or more entries, it is
 * trimmed by dropping leading entries to get below 100 plus following ones older than seven days,
 * and the matching counter is lowered for each. A counter is then raised and the new entry
 * appended, so a history stays at most 100 entries.
 */
package com.bytedance.sdk.openadsdk.core.plugin.showcount;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.core.plugin.RecordStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class AdShowRecordStore implements RecordStore {

    /**
     * Volatile so the unsynchronized null check in getInstance sees a fully constructed store.
     */
    private static volatile AdShowRecordStore instance;

    public static AdShowRecordStore getInstance() {
        if (instance == null) {
            synchronized (AdShowRecordStore.class) {
                if (instance == null) {
                    instance = new AdShowRecordStore();
                }
            }
        }
        return instance;
    }

    @Override
    public String getStoreName() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 150);
    }

    @Override
    public String getCount(String key) {
        // Missing keys read as 0; counts can go below 0 because trimming in saveRecord subtracts
        // one from a default of 0.
        int i = SharedPrefsUtils.getStore(getStoreName())
                .getInt(key, 0);
        // Only a zero count for one of these four keys is replaced by the fixed text; any other
        // value, including a negative one, falls through to its decimal form.
        if (i == 0 && (
                key.equals(oo0oOoOO.oo0oOoOO(new byte[]{},
                        126)) || key.equals(
                        OO.oo0oOoOO(new byte[]{},
                                82))
                        || key.equals(
                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                212))
                        ||
                        key.equals(
                                oo0oOoOO.oo0oOoOO(new byte[]{},
                                        159)))) {
            // 这些键计数为0时返回固定值
            return OO.oo0oOoOO(new byte[]{}, 241);
        }
        return String.valueOf(i);
    }

    @Override
    public void saveRecord(String key, String msg) {
        AdCache adCache = SharedPrefsUtils.getStore(getStoreName());
        // Serializes saves that get the same AdCache instance, so the read-modify-write of a
        // history set and its counts does not interleave between threads.
        synchronized (adCache) {
            // First history group, run for either of two keys; the second group below repeats the
            // same steps on its own set and counters.
            if (key.equals(OO.oo0oOoOO(new byte[]{},
                    175)) || key.equals(
                    oo0oOoOO.oo0oOoOO(new byte[]{},
                            117))) {
                // 最多保留100条记录
                Set<String> history = new LinkedHashSet<>(
                        adCache.getStringSet(
                                OO.oo0oOoOO(new byte[]{},
                                        88), new HashSet<String>()));
                // Trimming starts only at 100 or more entries; smaller sets go straight to the
                // counter update and the add.
                if (history.size() >= 100) {
                    for (Iterator<String> iterator = history.iterator(); iterator.hasNext(); ) {
                        //移除七天以前的记录
                        String next = iterator.next();
                        // Empty or null entries are dropped without touching any counter.
                        if (TextUtils.isEmpty(next)) {
                            iterator.remove();
                            continue;
                        }
                        // Each entry is read as epoch milliseconds followed by one kind character;
                        // if the text before the last character is not a number,
                        // NumberFormatException leaves saveRecord after any counter changes
                        // already made in this loop but before the history is saved.
                        long aLong = Long.parseLong(
                                next.substring(0, next.length() - 1));
                        // Age in hours as a double; an entry saved 200 hours ago gives 200.0, past
                        // the 168-hour limit of seven days.
                        double hour =
                                (double) (System.currentTimeMillis() - aLong) / (60 * 60 * 1000);
                        // While the set holds 100 or more, each entry is removed even if fresh;
                        // once it holds 99, later entries go only if older than seven days.
                        // Example: 100 entries with the second one fresh: the first is removed,
                        // the loop breaks at the second, and adding msg brings the set back to
                        // 100.
                        if (hour > 7 * 24 || history.size() >= 100) {
                            iterator.remove();
                            //更新总次数数据
                            if (next.endsWith(
                                    oo0oOoOO.oo0oOoOO(new byte[]{},
                                            237))) {
                                int count = adCache.getInt(
                                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                                42), 0);
                                adCache.put(
                                        OO.oo0oOoOO(new byte[]{},
                                                131), count - 1);
                            } else if (next.endsWith(
                                    oo0oOoOO.oo0oOoOO(new byte[]{},
                                            108))) {
                                int count = adCache.getInt(
                                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                                208), 0);
                                adCache.put(
                                        OO.oo0oOoOO(new byte[]{},
                                                56), count - 1);
                            }
                            continue;
                        }
                        // Stops at the first entry that is neither stale nor needed to get below
                        // 100, so entries after it are not checked.
                        break;
                    }
                }
                //更新总次数数据
                if (key.equals(OO.oo0oOoOO(new byte[]{},
                        40))) {
                    int count = adCache.getInt(
                            OO.oo0oOoOO(new byte[]{},
                                    97), 0);
                    adCache.put(
                            OO.oo0oOoOO(new byte[]{},
                                    32),
                            count + 1);
                } else {
                    int count = adCache.getInt(
                            OO.oo0oOoOO(new byte[]{},
                                    50), 0);
                    adCache.put(
                            oo0oOoOO.oo0oOoOO(new byte[]{},
                                    199),
                            count + 1);
                }
                history.add(msg);
                List<String> backup = new ArrayList<>(history);
                // Stores a fresh HashSet built from the working set, so the saved value is a new
                // object and does not keep the working order.
                adCache.put(
                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                190),
                        (Set<String>) new HashSet<>(backup));
            }
            // Second history group, with the same trimming, counting and saving steps as the first
            // on a separate set and its own counters.
            if (key.equals(
                    oo0oOoOO.oo0oOoOO(new byte[]{},
                            221)) || key.equals(
                    oo0oOoOO.oo0oOoOO(new byte[]{},
                            137))) {
                // 最多保留100条记录
                Set<String> history = new LinkedHashSet<>(
                        adCache.getStringSet(
                                oo0oOoOO.oo0oOoOO(new byte[]{},
                                        178), new HashSet<String>()));
                if (history.size() >= 100) {
                    for (Iterator<String> iterator = history.iterator(); iterator.hasNext(); ) {
                        //移除七天以前的记录
                        String next = iterator.next();
                        if (TextUtils.isEmpty(next)) {
                            iterator.remove();
                            continue;
                        }
                        // Same timestamp-plus-kind-character format as the first group; a
                        // malformed entry throws the same way.
                        long aLong = Long.parseLong(
                                next.substring(0, next.length() - 1));
                        double hour =
                                (double) (System.currentTimeMillis() - aLong) / (60 * 60 * 1000);
                        if (hour > 7 * 24 || history.size() >= 100) {
                            iterator.remove();
                            //更新总次数数据
                            if (next.endsWith(OO.oo0oOoOO(new byte[]{},
                                    34))) {
                                int count = adCache.getInt(
                                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                                182), 0);
                                adCache.put(
                                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                                199), count - 1);
                            } else if (next.endsWith(
                                    OO.oo0oOoOO(new byte[]{},
                                            6))) {
                                int count = adCache.getInt(
                                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                                163), 0);
                                adCache.put(
                                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                                241), count - 1);
                            }
                            continue;
                        }
                        break;
                    }
                }
                //更新总次数数据
                if (key.equals(
                        OO.oo0oOoOO(new byte[]{},
                                145))) {
                    int count = adCache.getInt(
                            oo0oOoOO.oo0oOoOO(new byte[]{},
                                    228), 0);
                    adCache.put(
                            oo0oOoOO.oo0oOoOO(new byte[]{},
                                    171),
                            count + 1);
                } else {
                    int count = adCache.getInt(
                            oo0oOoOO.oo0oOoOO(new byte[]{},
                                    130), 0);
                    adCache.put(
                            OO.oo0oOoOO(new byte[]{},
                                    198),
                            count + 1);
                }
                history.add(msg);
                List<String> backup = new ArrayList<>(history);
                adCache.put(
                        oo0oOoOO.oo0oOoOO(new byte[]{},
                                196),
                        (Set<String>) new HashSet<>(backup));
            }
        }
    }
}
