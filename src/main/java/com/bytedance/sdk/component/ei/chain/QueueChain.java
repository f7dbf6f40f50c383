/*
 * Builds an ordered list of in-memory rules over one shared queue of pending event ids and applies
 * each operation to it. store reaches every rule, while evict, queryWithKeys and replace stop at
 * the first rule that succeeds or returns events. Rules are added in the order network, process,
 * device, locale, session, time, each only when its configuration flag is on.
 */
package com.bytedance.sdk.component.ei.chain;

import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.ei.s.vf.rule.DeviceRule;
import com.bytedance.sdk.component.ei.s.vf.rule.LocaleRule;
import com.bytedance.sdk.component.ei.s.vf.rule.NetworkRule;
import com.bytedance.sdk.component.ei.s.vf.rule.ProcessRule;
import com.bytedance.sdk.component.ei.s.vf.rule.RuleBase;
import com.bytedance.sdk.component.ei.s.vf.rule.SessionRule;
import com.bytedance.sdk.component.ei.s.vf.rule.TimeRule;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.ei.s.scheduler.BatchSizeCalculator;
import com.encrypted.strings.alt.AltStringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Handler-Rule chain for current event queue.
 */
public class QueueChain implements CacheStrategy {
    private List<RuleBase> chain;

    /**
     * Every rule receives the same currentEventQueue instance, which CompositeCache also reads and
     * writes as its pendingKeys.
     */
    public QueueChain(Queue<String> currentEventQueue, ContextSource config) {
        chain = new ArrayList<>();

        if (BatchSizeCalculator.hasNetwork(config)) {
            chain.add(new NetworkRule(config.getNetworkPolicy(), currentEventQueue, config));
        }

        if (BatchSizeCalculator.hasProcess(config)) {
            // As in LoaderChain, the process rule falls back to the default policy when the config
            // has no process policy.
            RetryPolicy networkSource = null;
            if (config.getProcessPolicy() != null) {
                networkSource = config.getProcessPolicy();
            } else {
                networkSource = config.getDefaultPolicy();
            }
            chain.add(new ProcessRule(networkSource, currentEventQueue, config));
        }
        if (BatchSizeCalculator.hasDevice(config)) {
            chain.add(new DeviceRule(config.getDefaultPolicy(), currentEventQueue, config));
        }
        if (BatchSizeCalculator.hasLocale(config)) {
            chain.add(new LocaleRule(config.getDefaultPolicy(), currentEventQueue, config));
        }
        if (BatchSizeCalculator.hasSession(config)) {
            chain.add(new SessionRule(config.getSessionPolicy(), currentEventQueue, config));
        }
        if (BatchSizeCalculator.hasTime(config)) {
            chain.add(new TimeRule(config.getTimePolicy(), currentEventQueue, config));
        }
    }

    @Override
    public void store(Event event) {
        // Each enabled rule gets the event; there is no null check at this level.
        for (RuleBase rule : chain) {
            rule.addEvent(event);
        }
    }

    @Override
    public ChainResult evict(int reportBatchSize, List<Event> events, int dynamicLimit) {
        ChainResult result = null;
        // Returns the first successful rule result, the last failure when none succeeds, or null
        // when the chain is empty.
        for (RuleBase rule : chain) {
            result = rule.evict(reportBatchSize, events, dynamicLimit);
            if (result.isSuccess()) {
                break;
            }
        }
        return result;
    }

    @Override
    public List<Event> queryWithKeys(int reportBatchSize, Event event, boolean immediate, List<String> caches) {
        for (RuleBase rule : chain) {
            // The first rule returning a non-empty list supplies the batch; null means every rule
            // had nothing.
            List<Event> events = rule.query(reportBatchSize, event, immediate, caches, AltStringDecoder.decode(new byte[]{},202));
            if (events != null && events.size() != 0) {
                return events;
            }
        }
        return null;
    }
    @Override
    public List<Event> query(int reportBatchSize, Event event, boolean immediate, String eventId) {
        return null;
    }

    @Override
    public boolean replace(int networkScore, String eventId, Event newEvent) {
        // A replacement stops at the first rule that accepts it.
        for (RuleBase rule : chain) {
            if (rule.replace(networkScore, eventId, newEvent)) {
                return true;
            }
        }
        return false;
    }
}
