/*
 * Reuses all of CacheStore's reading, deletion and expiry logic against the host's event table
 * instead of the log table, with its own caching rule and flag 3. The two static helpers each
 * append the argument to a fixed prefix and turn the builder into the returned string.
 */
package com.bytedance.sdk.component.cache.store;

import android.content.Context;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 使用另一张缓存表的事件存储，表名由 getTableName() 决定，
 * 是否缓存的判断规则与 CacheStore 不同。
 */
public class SecondaryCacheStore extends CacheStore {

    public SecondaryCacheStore(Context context, RetryPolicy queryConfig, ContextSource host) {
        super(context, queryConfig, host);
    }

    public static String wrapSql(String statement) {
        StringBuilder builder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 129)).append(statement);
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(new byte[]{}, 216, builder);
    }

    public static String wrapValue(String value) {
        StringBuilder builder = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 25)).append(value);
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(new byte[]{}, 143, builder);
    }

    @Override
    public boolean shouldCache(Event event) {
        // Only events passing this pending-state check are cached here, while the parent uses its
        // start-state check.
        return ReportHelper.isPendingState(event);
    }

    @Override
    public String getTableName() {
        // Overriding this moves every query, delete and expiry statement inherited from CacheStore
        // onto the event table.
        return host.getDatabaseProvider().getEventTableName();
    }

    @Override
    public byte storeFlag() {
        // Events read by this store carry flag 3 instead of the parent's 2; priority stays 1.
        return 3;
    }

    @Override
    public byte storePriority() {
        return 1;
    }
}
