/*
 * Keeps three in-memory lists of JSON records, each picked by an interval string and persisted in
 * SharedPreferences as one delimited string under that same string. The singleton loads all three
 * lists at construction and caps list length at the report interval divided by the sample
 * interval. recordEvent and recordNetworkState each build one record per clock hour, merging it
 * with the last record when both fall in the same hour, then pass it to addRecord, which trims by
 * count and by age and saves. getRecords hands out the live lists, which NetworkStats and
 * getRecordsSince read.
 */
package com.bytedance.sdk.component.panglearmor.stats;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.sdk.component.panglearmor.SoftDecTool;

import java.util.Iterator;
import java.util.LinkedList;

import strings.codec.secondary.decode.SecondaryStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 循环数组
 * 1. 按 key 保存事件记录，并持久化到 SharedPreferences
 */
public class RecordStore {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static RecordStore instance;

    private SharedPreferences prefs = null;

    private LinkedList<JSONObject> hourlyRecords = null;
    private LinkedList<JSONObject> dailyRecords = null;
    private LinkedList<JSONObject> sessionRecords = null;

    /**
     * Integer division truncates, e.g. a report interval of 3,600,000 ms and a sample interval of
     * 60,000 ms give 60.
     */
    private long maxRecords = 0;

    public RecordStore() {
        // If prefs is null, loadRecords returns empty lists and saveRecords does nothing, so
        // records live only in memory.
        prefs = SoftDecTool.getSharedPreferences(SecondaryStringDecoder.decode(new byte[]{}, 140));


        hourlyRecords = loadRecords(SecondaryStringDecoder.decode(new byte[]{}, 78));
        dailyRecords = loadRecords(StringDecoder.decode(new byte[]{}, 79));
        sessionRecords = loadRecords(StringDecoder.decode(new byte[]{}, 36));

        // Lists loaded above are not trimmed to this cap at load time.
        maxRecords = SensorConfig.getInstance().getReportIntervalMs()/SensorConfig.getInstance().getSampleIntervalMs();
    }

    private LinkedList<JSONObject> loadRecords(String key) {
        LinkedList<JSONObject> records = new LinkedList<>();
        if (null==prefs) return records;
        // A missing key reads as an empty string and yields an empty list.
        String recordsStr = prefs.getString(key,"");
        if (!TextUtils.isEmpty(recordsStr)) {
            String splitChar = SecondaryStringDecoder.decode(new byte[]{}, 205);
            // Each piece is parsed on its own, so an empty or unparsable piece is skipped without
            // losing the others.
            for (String str : recordsStr.split(splitChar)) {
                try {
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject obj = new JSONObject(str);
                        records.add(obj);
                    }
                } catch (Exception e) {
                }
            }
        }
        return records;
    }

    public static RecordStore getInstance() {
        if (null == instance) {
            synchronized (RecordStore.class) {
                if (null == instance) {
                    instance = new RecordStore();
                }
            }
        }
        return instance;
    }

    /**
     * Only this method and recordNetworkState are synchronized, so these two never interleave
     * their read-merge-write on the lists.
     */
    public synchronized void recordEvent(String eventName) {
        long timeMs = System.currentTimeMillis();
        // 只记录指定的事件
        if (!StringDecoder.decode(new byte[]{}, 138).equals(eventName)) {
            return;
        }
        LinkedList<JSONObject> records = getRecords(StringDecoder.decode(new byte[]{}, 245));
        int count = 1;
        if (null != records && records.size() > 0) {
            JSONObject last = records.getLast();
            //判断是否跟后写的时间是同一小时 ，是的话 次数累加
            String tsKey = SecondaryStringDecoder.decode(new byte[]{}, 166);
            // Same-hour test by integer division, e.g. timestamps 7,200,500 and 10,799,999 are
            // both hour 2, so the count becomes the previous count plus 1; 10,800,000 is hour 3
            // and starts again at 1.
            if (last.optLong(tsKey, 0) / 3600000L == timeMs / 3600000L) {
                count = last.optInt(SecondaryStringDecoder.decode(new byte[]{}, 82), 0) + 1;
                // Dropping the last record before adding the merged one keeps a single record per
                // hour.
                records.removeLast();
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 222), timeMs);
            obj.put(StringDecoder.decode(new byte[]{}, 155), count);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so it reaches the caller and nothing is
            // stored.
            throw new RuntimeException(e);
        }
        addRecord(obj, SecondaryStringDecoder.decode(new byte[]{}, 60));
    }

    public LinkedList<JSONObject> getRecords(String interval) {
        // Returns the live list, not a copy; an unknown interval gives null, which addRecord and
        // saveRecords treat as nothing to do.
        if (StringDecoder.decode(new byte[]{}, 114).equals(interval)) {
            return hourlyRecords;
        } else if (StringDecoder.decode(new byte[]{}, 240).equals(interval)) {
            return dailyRecords;
        } else if (StringDecoder.decode(new byte[]{}, 207).equals(interval)) {
            return sessionRecords;
        } else {
            return null;
        }
    }

    public void addRecord(JSONObject obj, String interval) {
        LinkedList<JSONObject> records = getRecords(interval);
        if (null == records)
            return;
        records.add(obj);
        // Removes at most one record per call, so a list that already holds more than maxRecords,
        // for example after loading, keeps its length here.
        if (records.size() > maxRecords) {
            records.removeFirst();
        }

        long now = System.currentTimeMillis();
        JSONObject boundaryRecord = null; // 边界记录（最后一条过期的记录）
        // e.g. now 10,000,000 and a report interval of 3,600,000 give a cutoff of 6,400,000; a
        // record without a timestamp reads 0 and counts as expired.
        long cutoffTime = now - SensorConfig.getInstance().getReportIntervalMs(); // 过期时间阈值

        Iterator<JSONObject> iterator = records.iterator();
        while (iterator.hasNext()) {
            JSONObject item = iterator.next();
            long recordTime = item.optLong(StringDecoder.decode(new byte[]{}, 226), 0);

            // 如果记录过期
            if (recordTime < cutoffTime) {
                // 删除记录
                iterator.remove();

                // 记录这个边界记录
                boundaryRecord = item;
            }
            // 如果记录超过当前时间，直接删除
            else if (recordTime > now) {
                iterator.remove();
            }
        }

        // 如果删除后剩余记录少于2条，将边界记录插入头部
        if (boundaryRecord != null && records.size() < 2) {
            records.addFirst(boundaryRecord);
        }
        // Overwrites the stored string for this interval on each call, even when nothing was
        // removed.
        saveRecords(interval, records);
    }

    public synchronized void recordNetworkState(int networkType) {
        long timeMs = System.currentTimeMillis();
        /*
         * 网络状态按位记录：4 记为 1，其余正值记为 2，否则为 0；
         * 同一小时内的状态按位或合并
         */
        int netState = 0;
        // Maps 4 to bit 1, any other positive code to bit 2, and zero or negatives to 0.
        if (networkType == 4) {
            netState = 1;
        } else if (networkType > 0) {
            netState = 2;
        }
        LinkedList<JSONObject> records = getRecords(StringDecoder.decode(new byte[]{}, 64));
        if (null != records && records.size() > 0) {
            JSONObject last = records.getLast();
            //判断是否跟后写的时间是同一小时 ，是的话 状态合并
            String tsKey = SecondaryStringDecoder.decode(new byte[]{}, 140);
            if (last.optLong(tsKey, 0) / 3600000L == timeMs / 3600000L) {
                // Bitwise OR accumulates every state seen in the hour, e.g. a stored 1 merged with
                // a new 2 gives 3.
                netState = netState | last.optInt(SecondaryStringDecoder.decode(new byte[]{}, 179), 0);
                records.removeLast();
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(SecondaryStringDecoder.decode(new byte[]{}, 160), timeMs);
            obj.put(StringDecoder.decode(new byte[]{}, 190), netState);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        addRecord(obj, SecondaryStringDecoder.decode(new byte[]{}, 109));
    }

    public void saveRecords(String interval, LinkedList<JSONObject> records) {
        if (null == records || null==prefs)
            return;
        StringBuilder recordsStr = new StringBuilder();
        for (JSONObject obj : records) {
            // A delimiter follows each record, including the last; loadRecords skips the resulting
            // empty pieces.
            recordsStr.append(obj.toString()).append(SecondaryStringDecoder.decode(new byte[]{}, 90));
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(interval, recordsStr.toString());
        // apply persists asynchronously, while the in-memory list is already updated.
        edit.apply();
    }

    public LinkedList<JSONObject> getRecordsSince(long ms) {
        // Zero returns the live hourly list itself rather than a filtered copy.
        if (ms == 0) return hourlyRecords;

        LinkedList<JSONObject> result = new LinkedList<>();
        long current = System.currentTimeMillis();
        JSONObject preTimeJsonObj = null;
        for (JSONObject object : hourlyRecords) {
            long recordTimeMs = object.optLong(StringDecoder.decode(new byte[]{}, 103), 0);
            // Strictly younger than ms, e.g. with ms 3,600,000 a record exactly 3,600,000 ms old
            // is excluded.
            if (current - recordTimeMs < ms) {
                result.add(object);
            } else {
                // Ends as the last older record in list order, re-added at the head when fewer
                // than two newer records are found.
                preTimeJsonObj = object;
            }
        }
        if (null != preTimeJsonObj && result.size() < 2) {
            result.addFirst(preTimeJsonObj); // 记录不足2条时，把最后一条较早的记录加到头部
        }
        return result;
    }
}
