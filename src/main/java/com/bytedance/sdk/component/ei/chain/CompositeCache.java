/*
 * Combines an in-memory rule chain with a chain of persistent stores behind one CacheStrategy. The
 * pendingKeys queue holds the ids that query has handed out, so those events are not returned
 * twice before they are evicted. Every non-null event is written to the store chain, while the
 * memory chain gets an event only when it is not eligible or the dispatcher is unavailable. query
 * reads memory first and then merges in or falls back to the stores; evict releases ids and
 * deletes from both chains; replace tries memory before the stores. All four operations
 * synchronize on the instance.
 */
package com.bytedance.sdk.component.ei.chain;

import android.text.TextUtils;

import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.task.dispatch.BatchMessageDispatcher;
import com.encrypted.strings.alt.AltStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import encrypted.strings.runtime.codec.primary.StringDecoder;

public class CompositeCache implements CacheStrategy {
    private ContextSource config;
    private final CacheStrategy memoryChain;
    private final LoaderChain diskChain;
    /**
     * Ids of events returned by query and not yet evicted; the same queue object is handed to
     * QueueChain, and snapshots of it filter store results.
     */
    private final Queue<String> pendingKeys = new ConcurrentLinkedQueue<>();
    private BatchMessageDispatcher policy;


    public CompositeCache(ContextSource config, BatchMessageDispatcher policy) {
        this.config = config;
        this.policy = policy;
        this.memoryChain = new QueueChain(pendingKeys, config);
        this.diskChain = new LoaderChain(config);
    }

    @Override
    public synchronized void store(Event event) {
        // The memory chain receives the event when either check fails; the null check below guards
        // only the store chain.
        if (!ReportHelper.isEligible(event, this.config) || !policy.isAvailable()) {
            memoryChain.store(event);
        }
        if (event != null) {
            diskChain.store(event);
        }

    }

    @Override
    public synchronized ChainResult evict(int reportBatchSize, List<Event> events, int dynamicLimit) {
        ChainResult result;
        try {
            // 主动清除pendingKeys数据
            for (Event event : events) {
                // Releasing the ids lets those events be returned by a later query;
                // ConcurrentLinkedQueue.remove drops one matching entry per call.
                pendingKeys.remove(event.getId());
            }
        } catch (Throwable th) {
            result = new ChainResult();
            result.setSuccess(false);
            result.setMessage(StringDecoder.decode(new byte[]{},39)+th.getMessage());
            Logger2.logError(th.getMessage(), this.config);
        }

        // A failure here is logged and written to result but does not stop the store-chain
        // eviction that follows.
        try {
            memoryChain.evict(reportBatchSize, events, dynamicLimit);
        } catch (Throwable e) {
            result = new ChainResult();
            result.setSuccess(false);
            result.setMessage(StringDecoder.decode(new byte[]{},101) + e.getMessage());
            Logger2.logError(e.getMessage(), this.config);
        }

        // Only the store chain's outcome is returned: its own result on success, or a newly built
        // failure that replaces any earlier one.
        try {
            return diskChain.evict(reportBatchSize, events, dynamicLimit);
        } catch (Exception e) {
            result = new ChainResult();
            result.setSuccess(false);
            result.setMessage(StringDecoder.decode(new byte[]{},249) + e.getMessage());
            Logger2.logError(e.getMessage(), this.config);
        }
        return result;
    }

    @Override
    public synchronized List<Event> query(int networkMask, Event event, boolean immediate, String path) {
        //1、memoryChain
        List<Event> events=memoryChain.queryWithKeys(networkMask,event,immediate,null);
        // A non-empty memory batch is merged with store events only for retry codes; an empty
        // memory batch lets the store chain supply the whole result.
        if(events!=null && events.size()!=0){
            int memorySize = events.size();
            // 2、diskChain数据与memoryChain数据取并集
            if (ReportHelper.isRetryCode(networkMask)) {
                List<Event> diskEvents = diskChain.queryFirst(events.get(0),memorySize, networkMask, immediate);
                if (diskEvents != null && diskEvents.size()!=0) {
                    // Example: memory returns A and B, the stores return B, C and D, and D is
                    // pending; the map holds B, C, D, drops D, then takes A and the memory copy of
                    // B, so the result is A, B, C in HashMap order.
                    HashMap<String,Event> eventHashMap = new HashMap<>();
                    for (Event item : diskEvents) {
                        eventHashMap.put(item.getId(),item);
                    }
                    ArrayList<String> caches = new ArrayList<>(pendingKeys);
                    for (Event diskEvent : diskEvents) {
                        boolean contains=false;
                        for (String item : caches) {
                            if (TextUtils.equals(diskEvent.getId(),item)){
                                contains=true;
                                break;
                            }
                        }
                        if (contains) {
                            eventHashMap.remove(diskEvent.getId());
                        }
                    }
                    for (Event item : events) {
                        eventHashMap.put(item.getId(),item);
                    }
                    // events is rebuilt in place, so the list that memoryChain returned is itself
                    // modified.
                    events.clear();
                    Set<String> keys = eventHashMap.keySet();
                    for (String key: keys) {
                        Event event1 = eventHashMap.get(key);
                        events.add(event1);
                    }
                    diskEvents.clear();
                }
            }

        }else{
            // 3、diskChain
            ArrayList<String> caches = new ArrayList<>(pendingKeys);
            int existCacheSize = caches.size();
            List<Event> diskEvents = diskChain.queryWithKeys(networkMask, event, immediate, caches);
            // events and diskEvents are the same list, so clearing diskEvents and refilling it
            // from the map rewrites the result in place.
            events=diskEvents;
            if (diskEvents != null && diskEvents.size()!=0) {
                HashMap<String,Event> eventHashMap = new HashMap<>();
                for (Event item : diskEvents) {
                    eventHashMap.put(item.getId(),item);
                }
                if (existCacheSize!=0) {
                    for (String item : caches) {
                        if (eventHashMap.get(item)!=null) {
                            eventHashMap.remove(item);
                        }
                    }
                }

                diskEvents.clear();
                Set<String> keys = eventHashMap.keySet();
                for (String key: keys) {
                    Event value = eventHashMap.get(key);
                    events.add(value);
                }
            }

        }

        // An empty list, not null, is returned when nothing is found.
        if (events==null || events.isEmpty()){
            events=new ArrayList<>();
        }

        // Every returned id stays pending until evict releases it; an id already in the queue is
        // appended again.
        for (Event item : events) {
            pendingKeys.offer(item.getId());
        }

        return events;
    }

    @Override
    public synchronized boolean replace(int networkScore, String eventId, Event newEvent) {
        // A memory match ends the call; the stores are tried only when memory has no match and
        // networkScore is a retry code.
        boolean success = memoryChain.replace(networkScore, eventId, newEvent);
        if (success) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{},67), AltStringDecoder.decode(new byte[]{},243).concat(String.valueOf(eventId)),this.config);
            return true;
        }

        if (ReportHelper.isRetryCode(networkScore) && diskChain.replace(networkScore, eventId, newEvent)) {
            Logger2.logInfo(StringDecoder.decode(new byte[]{},18), StringDecoder.decode(new byte[]{},162).concat(String.valueOf(eventId)),this.config);
            return true;
        }

        return false;
    }

    @Override
    public List<Event> queryWithKeys(int networkMask, Event event, boolean immediate, List<String> path) {
        return null;
    }
}
