/*
 * Holds built log records in a map keyed by each record's log id and uploads them in batches. add
 * builds a record from a TrackEvent2 and stores it unless more than 200 are already held, then
 * calls flush. flush sends a snapshot of every cached record when the cache is non-empty and the
 * RuleManager interval has passed since the last send. A successful upload removes exactly the
 * records in that snapshot from the map.
 */
package com.kwad.sdk.upload;

import androidx.annotation.WorkerThread;

import com.strings.core.codec.StringDecoder;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.LogEntry;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.runtime.core.codec.text.TextDecoder;

/**
 * 元数据缓存内存池
 */
public final class ActionCache {
    /**
     * Time of the last upload attempt in epoch milliseconds; starting at 0 lets the first
     * non-empty flush send at once.
     */
    private static long lastOnTime = 0;

    /**
     * Keyed by log id, so a record with a duplicate id replaces the earlier entry instead of
     * adding a second one.
     */
    private static final Map<String, ActionParams> actionCache = new ConcurrentHashMap<>();

    public static void onUploaded(List<ActionParams> actionList) {
        removeFromCache(actionList);
    }

    /**
     * 距上次上报超过间隔时间时，上传缓存的规则数据
     */
    public static void flush() {
        // Example: with an interval of 60000 ms and a last send at 1000000, a call at 1050000
        // sends nothing, and a call at 1060001 sends.
        boolean isShouldAdd = System.currentTimeMillis() - lastOnTime > RuleManager.getInstance().getIntervalTime();
        if (actionCache.size() > 0 && isShouldAdd) {
            // The time is stamped before the upload. A failed upload therefore still blocks the
            // next attempt until the interval passes again, and its records stay cached to be
            // resent then.
            lastOnTime = System.currentTimeMillis();
            final List<ActionParams> actionList = getActionList();
            new StringBuilder(TextDecoder.decode(new byte[]{}, 110)).append(actionList.size());
            RuleUtils.onTrace();
            ActionUploader.upload(actionList, new ActionUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    RuleUtils.onTrace();
                    // Only the records in this snapshot are removed, so records added while the
                    // upload ran stay for the next flush.
                    ActionCache.onUploaded(actionList);
                }
            });
        }
    }

    /**
     * 缓存规则数据，并立刻尝试上报
     *
     * @param te2         规则数据
     * @param isHighFrequency 是否是高频规则数据
     */
    @WorkerThread
    public static synchronized void add(TrackEvent2 te2, boolean isHighFrequency) {
        // Because the test is size > 200, the cache can reach 201 records before new events are
        // dropped with an error log.
        if (actionCache.size() > 200) {
            RuleUtils.logError(TextDecoder.decode(new byte[]{}, 215), TextDecoder.decode(new byte[]{}, 213));
        } else {
            ActionParams action = buildRecord(te2, isHighFrequency);
            actionCache.put(action.actionId, action);
        }
        flush();
    }

    private static ActionParams buildRecord(TrackEvent2 event, boolean isHighFrequency) {
        // High-frequency events use a different builder; all other events go through the normal
        // one.
        LogEntry.Builder commonType = isHighFrequency ? LogEntry.Builder.newHighFrequency() : LogEntry.Builder.newNormal();
        LogEntry pc = commonType.setBusinessType(BusinessType.OTHER)
                .setSubBusinessType(SubBusinessType.OTHER)
                .setTag(StringDecoder.decode(new byte[]{}, 54))
                .setEventName(event.eventName)
                .setMessage(event.toJson())
                .build();
        // The log id becomes the cache key and is the identity removeFromCache uses.
        String md5Id = pc.getLogId();
        String json = pc.toString();
        return new ActionParams(md5Id, json, event);
    }

    private static synchronized List<ActionParams> getActionList() {
        // Values are copied into a new list, so the upload works on a fixed snapshot while the map
        // keeps changing.
        List<ActionParams> actionNodes = new ArrayList<>(actionCache.size());
        for (Map.Entry<String, ActionParams> entry : actionCache.entrySet()) {
            actionNodes.add(entry.getValue());
        }
        return actionNodes;
    }

    private static synchronized void removeFromCache(List<ActionParams> actionList) {
        if (actionList != null) {
            for (ActionParams params : actionList) {
                actionCache.remove(params.actionId);
            }
        }
    }
}
