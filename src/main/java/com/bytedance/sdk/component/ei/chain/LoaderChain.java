/*
 * Builds an ordered list of persistent event stores from configuration flags and runs each
 * operation over it. Writes go to every store, while evict, queryFirst, queryWithKeys and replace
 * stop at the first store that succeeds or returns events. The constructor fixes the order as
 * network, process, device, locale, session, then time, each present only when its flag is on, so
 * earlier stores take priority.
 */
package com.bytedance.sdk.component.ei.chain;

import android.content.Context;

import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.cache.store.AbstractEventStore;
import com.bytedance.sdk.component.cache.store.CacheStore;
import com.bytedance.sdk.component.cache.store.EventCache;
import com.bytedance.sdk.component.event.core.chain.store.impl.ProcessEventStore;
import com.bytedance.sdk.component.cache.store.SecondaryCacheStore;
import com.bytedance.sdk.component.cache.store.SqlEventStore;
import com.bytedance.sdk.component.event.core.chain.store.impl.TimeEventStore;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.events.impl.report.CounterUtils;
import com.bytedance.sdk.component.ei.s.scheduler.BatchSizeCalculator;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import encrypted.strings.runtime.codec.primary.StringDecoder;

/**
 * Chain of event stores.
 */
public class LoaderChain implements CacheStrategy {
    /**
     * Stores in priority order; when no flag is set the list is empty, queries return null and
     * evict returns null.
     */
    private List<AbstractEventStore> handlers = new ArrayList<>();

    private ContextSource config;
    private CacheStore uvLoader;
    private SqlEventStore diskLoader;
    private EventCache fileLoader;
    private ProcessEventStore cacheLoader;
    private SecondaryCacheStore fallbackLoader;
    private TimeEventStore extraLoader;

    /**
     * Retry policies picked for each store in the constructor; each stays null when its store is
     * not created.
     */
    private RetryPolicy memoryLoader, networkSource, fallbackSource, sourceLoader, extraSource, assetLoader;

    public LoaderChain(ContextSource config) {
        this.config = config;
        Context context = config.getContext();

        if (BatchSizeCalculator.hasNetwork(config)) {
            memoryLoader = this.config.getNetworkPolicy();
            diskLoader = new SqlEventStore(context, memoryLoader, this.config);
            handlers.add(diskLoader);
        }
        if (BatchSizeCalculator.hasProcess(config)) {
            // The process store uses the process policy when the config supplies one and falls
            // back to the default policy otherwise.
            if (this.config.getProcessPolicy() != null) {
                networkSource = this.config.getProcessPolicy();
            } else {
                networkSource = this.config.getDefaultPolicy();
            }

            cacheLoader = new ProcessEventStore(context, networkSource, this.config);
            handlers.add(cacheLoader);
        }
        if (BatchSizeCalculator.hasDevice(config)) {
            assetLoader = this.config.getDefaultPolicy();
            fileLoader = new EventCache(context, assetLoader, this.config);
            handlers.add(fileLoader);
        }
        if (BatchSizeCalculator.hasLocale(config)) {
            sourceLoader = this.config.getDefaultPolicy();
            uvLoader = new CacheStore(context, sourceLoader, this.config);
            handlers.add(uvLoader);
        }
        if (BatchSizeCalculator.hasSession(config)) {
            fallbackSource = this.config.getSessionPolicy();
            fallbackLoader = new SecondaryCacheStore(context, fallbackSource, this.config);
            handlers.add(fallbackLoader);
        }
        if (BatchSizeCalculator.hasTime(config)) {
            extraSource = this.config.getTimePolicy();
            extraLoader = new TimeEventStore(context, extraSource, this.config);
            handlers.add(extraLoader);
        }
    }

    @Override
    public void store(Event event) {
        if (event == null) {
            return;
        }
        try {
            // The timestamp is overwritten with the current time before any store sees it, so
            // every store records the same value.
            event.setTimestamp(System.currentTimeMillis());
            // Stores are fed in order; if one throws, later stores do not receive the event, the
            // error is logged and a counter is incremented.
            for (AbstractEventStore handler : handlers) {
                handler.addEvent(event);
            }
        } catch (Throwable e) {
            LogUtils.logError(e);
            CounterUtils.increment(TaskScheduler.ConfigProvider.get(), 1, config);
        }
    }

    @Override
    public ChainResult evict(int networkCode, List<Event> expired, int dynamicExpiredLimit) {
        ChainResult result = null;
        // The first successful store result stops the loop; otherwise the last store's failure is
        // returned.
        for (AbstractEventStore handler : handlers) {
            result = handler.buildResult(networkCode, expired);
            if (result.isSuccess()) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first non-empty batch in store order, or null when every store returns null or
     * an empty list.
     */
    public List<Event> queryFirst(Event currentEvent, int counts, int networkCode, boolean expiredTime) {
        for (AbstractEventStore handler : handlers) {
            List<Event> events = handler.queryEvents(networkCode, counts, currentEvent, expiredTime);
            if (events != null && events.size() != 0) {
                return events;
            }
        }

        return null;
    }
    @Override
    public List<Event> queryWithKeys(int counts, Event currentEvent, boolean expiredTime, List<String> caches) {
        for (AbstractEventStore handler : handlers) {
            // The caches list of pending ids is passed to each store along with a fixed tag
            // string; the first non-empty result wins.
            List<Event> events = handler.loadEvents(counts, currentEvent, expiredTime, caches,StringDecoder.decode(new byte[]{},220));
            if (events != null && events.size() != 0) {
                return events;
            }
        }

        return null;
    }

    @Override
    public boolean replace(int code, String matchId, Event newEvent) {

        for (AbstractEventStore handler : handlers) {
            // The first store whose checkQuota accepts the replacement ends the search.
            if (handler.checkQuota(code, matchId, newEvent)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<Event> query(int networkMask, Event event, boolean immediate, String path) {
        return null;
    }
}
