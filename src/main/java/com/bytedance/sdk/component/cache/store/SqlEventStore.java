/*
 * Concrete event store with a fixed flag of 0 and priority of 1, taking its table name from the
 * database provider's AppInfo and caching only events that ReportHelper reports as being in their
 * initial state. Its two static helpers append the argument to a decoded prefix and complete the
 * string through DecodingAppender.
 */
package com.bytedance.sdk.component.cache.store;

import android.content.Context;

import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.guard.text.codec.StringDecoder;

import guard.strings.builder.codec.DecodingAppender;

public class SqlEventStore extends CacheStore {
    public SqlEventStore(Context context, RetryPolicy retryPolicy, ContextSource contextSource) {
        super(context, retryPolicy, contextSource);
    }

    /**
     * The decoder index and byte array select the prefix, and the appender call adds the closing
     * part.
     */
    public static String buildKey(String str) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 30)).append(str);
        return DecodingAppender.completeString(new byte[]{}, 221, builder);
    }

    public static String buildName(String str) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 0)).append(str);
        return DecodingAppender.finishString(new byte[]{}, 170, builder);
    }

    @Override
    public byte storeFlag() {
        return 0;
    }

    @Override
    public byte storePriority() {
        return 1;
    }

    @Override
    public String getTableName() {
        // Without a provider AppInfo the table name is null, and that null reaches every storage
        // call using it.
        AppInfo appInfo = host.getDatabaseProvider();
        if (appInfo != null) {
            return appInfo.getTableName();
        }
        return null;
    }

    @Override
    public boolean shouldCache(Event event) {
        // This filter gates queuing, result building and retry queries in the base store.
        return ReportHelper.isInitialState(event);
    }
}
