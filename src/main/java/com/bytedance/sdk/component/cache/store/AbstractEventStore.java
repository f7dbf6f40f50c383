/*
 * Buffers events in memory and writes them to a database table in batches, then answers count,
 * quota and query questions about that table. addEvent queues an event and posts flushTask on a
 * handler after the manager's timeout. The scheduled flag keeps at most one post pending at a
 * time. flushTask copies and clears the queue under this object's lock, then persists the copy
 * outside it. Subclasses supply the table name, the handler parameters and the shouldCache filter.
 */
package com.bytedance.sdk.component.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.chain.BaseDbHelper;
import com.bytedance.sdk.component.ei.chain.ChainResult;
import com.bytedance.sdk.component.ei.s.vf.storage.StorageFacade;
import com.bytedance.sdk.component.ei.handler.HandlerManager;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.guard.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import guard.strings.builder.codec.DecodingAppender;
import guard.strings.runtime.codec.table.KeyedStringDecoder;

public abstract class AbstractEventStore extends BaseDbHelper implements EventQueryable {
    private final Context context;
    /**
     * Count limits; when null, queryEvents returns null and both quota checks return false.
     */
    private RetryPolicy limits;
    private ContextSource params;
    /**
     * Events waiting for the next flush; addEvent and flushTask change it under this object's
     * monitor.
     */
    public final List<Event> events = new ArrayList<>();
    /**
     * True while a flushTask post is pending, so a burst of addEvent calls produces a single
     * delayed flush.
     */
    private boolean scheduled = false;
    // Takes the queued events as one batch and writes them to the database
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            List<Event> arrayList;
            // Copying and clearing under the lock that addEvent holds puts an event added during a
            // flush into the next batch.
            synchronized (AbstractEventStore.this) {
                if (AbstractEventStore.this.events.isEmpty()) {
                    // Clearing the flag on the empty path lets the next addEvent post a fresh
                    // flush.
                    AbstractEventStore.setScheduled(AbstractEventStore.this, false);
                    return;
                }
                arrayList = new ArrayList<>(AbstractEventStore.this.events);
                AbstractEventStore.this.events.clear();
                AbstractEventStore.setScheduled(AbstractEventStore.this, false);
            }
            // The insert runs outside the lock, so addEvent does not wait on the database write.
            AbstractEventStore.this.persistEvents(arrayList);
        }
    };

    /**
     * Static setter used by flushTask; it returns the value it was given.
     */
    public static boolean setScheduled(AbstractEventStore abstractEventStore, boolean z) {
        abstractEventStore.scheduled = z;
        return z;
    }

    public AbstractEventStore(Context context, ContextSource contextSource, RetryPolicy retryPolicy) {
        this.context = context;
        this.params = contextSource;
        this.limits = retryPolicy;
    }

    /**
     * Only addEvent calls this, while holding the monitor, so checking and setting scheduled
     * cannot interleave with flushTask.
     */
    private void scheduleFlush() {
        if (!this.scheduled) {
            HandlerManager handlerManager = HandlerManager.getInstance(getParams());
            handlerManager.getHandler().postDelayed(this.flushTask, handlerManager.getTimeout());
            this.scheduled = true;
        }
    }

    /**
     * Reads the first column of the first row as the count; a null cursor or a thrown query yields
     * 0, and errors on close are ignored.
     */
    public int count() {
        int i = 0;
        Cursor cursor = null;
        try {
            cursor = StorageFacade.query(getContext(), getTableName(), new String[]{}, null, null, null, null, null, this.params);
            if (cursor != null) {
                cursor.moveToFirst();
                i = cursor.getInt(0);
            }
        } catch (Exception unused) {
            // A failed query counts as no rows
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception unused2) {
                }
            }
        }
        return i;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Rows come back only with limits set, a non-null event, a retry code and an event that passes
     * shouldCache. The amount is maxCount minus i2, so maxCount 50 and i2 20 asks for 30. When i2
     * is at least maxCount, null is returned.
     */
    public List<Event> queryEvents(int i, int i2, Event event, boolean z) {
        if (this.limits != null && event != null && ReportHelper.isRetryCode(i) && shouldCache(event)) {
            int maxCount = this.limits.getMaxCount();
            if (maxCount > i2) {
                return query(maxCount - i2, KeyedStringDecoder.decode(new byte[]{}, 123), i, z);
            }
            return null;
        }
        return null;
    }

    /**
     * Events with no JSON or an empty id are dropped without notice.
     */
    public synchronized void addEvent(Event event) {
        if (shouldCache(event) && event.getJson() != null && !TextUtils.isEmpty(event.getId())) {
            this.events.add(event);
            scheduleFlush();
        }
    }

    /**
     * Success depends only on the list's first element being non-null and passing shouldCache.
     * Codes 200, -1 and -3 delete the list's rows and record the delete result. Any other code,
     * such as 500, keeps the rows and sets a message ending in that code.
     */
    public ChainResult buildResult(int i, List<Event> list) {
        ChainResult storeResult = new ChainResult();
        if (list != null && list.size() != 0 && list.get(0) != null && shouldCache(list.get(0))) {
            if (i != 200 && i != -1 && i != -3) {
                storeResult.setMessage(StringDecoder.decode(new byte[]{}, 113).concat(String.valueOf(i)));
            } else {
                storeResult.setDeleteResult(delete(list));
            }
            storeResult.setSuccess(true);
            return storeResult;
        }
        storeResult.setSuccess(false);
        return storeResult;
    }

    /**
     * Inserts the whole batch in one call, then reports each event through
     * ReportHelper.evaluateRecord.
     */
    public void persistEvents(List<Event> list) {
        ContextSource contextSource = this.params;
        StorageFacade.insert(getContext(), getTableName(), list, contextSource);
        for (Event event : list) {
            ReportHelper.evaluateRecord(event, this.params, KeyedStringDecoder.decode(new byte[]{}, 141));
        }
    }

    @Override
    public List<Event> loadEvents(int i, Event event, boolean z, List<String> list, String str) {
        // Rows from queryByName lose any whose id is in list; if nothing remains, null is
        // returned.
        List<Event> loaded = queryByName(KeyedStringDecoder.decode(new byte[]{}, 59), i, z);
        if (removeMatching(loaded, list)) {
            getTableName();
            loaded.size();
            return loaded;
        }
        return null;
    }

    /**
     * Affects only queued events not yet flushed; null entries and events with empty ids stay, and
     * a thrown error is logged rather than rethrown.
     */
    public void removeEvents(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            Iterator<Event> it = this.events.iterator();
            while (it.hasNext()) {
                Event next = it.next();
                if (next != null) {
                    String eventId = next.getId();
                    if (!TextUtils.isEmpty(eventId) && list.contains(eventId)) {
                        it.remove();
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.logDebug(KeyedStringDecoder.decode(new byte[]{}, 53), getTableName() + StringDecoder.decode(new byte[]{}, 231) + th.getMessage(), this.params.getKey());
        }
    }

    /**
     * True when the table's row count has reached minCount, e.g. 10 rows with minCount 10 returns
     * true; the counts and the code's name are logged first.
     */
    @Override
    public boolean checkQuota(int i, String str, Event event) {
        if (this.limits == null) {
            return false;
        }
        int count = count();
        int minCount = this.limits.getMinCount();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 111));
        sb.append(getTableName());
        DecodingAppender.appendLabeledInt(new byte[]{}, 218, sb, count);
        DecodingAppender.appendLabeledInt(new byte[]{}, 34, sb, minCount);
        Logger2.logDebug(sb.append(KeyedStringDecoder.decode(new byte[]{}, 145)).append(ReportHelper.codeToName(i)).toString(), this.params);
        return count >= minCount;
    }

    /**
     * True when the table holds any rows at all.
     */
    @Override
    public boolean exceedsQuota(String str) {
        if (this.limits == null) {
            return false;
        }
        int count = count();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 58)).append(getTableName());
        Logger2.logDebug(DecodingAppender.appendLabeledIntAndBuild(new byte[]{}, 43, sb, count), this.params);
        return count > 0;
    }

    /**
     * Reports whether anything is left, so a non-empty list with a null or empty id list returns
     * true with nothing removed, and a null list returns false.
     */
    private boolean removeMatching(List<Event> list, List<String> list2) {
        if (list != null && !list.isEmpty() && list2 != null && !list2.isEmpty()) {
            try {
                Iterator<Event> it = list.iterator();
                while (it.hasNext()) {
                    Event next = it.next();
                    if (next != null) {
                        String eventId = next.getId();
                        if (!TextUtils.isEmpty(eventId) && list2.contains(eventId)) {
                            it.remove();
                        }
                    }
                }
            } catch (Throwable th) {
                Logger2.logDebug(KeyedStringDecoder.decode(new byte[]{}, 122), KeyedStringDecoder.decode(new byte[]{}, 253) + th.getMessage(), this.params);
            }
        }
        return list != null && !list.isEmpty();
    }

    /**
     * Selects the HandlerManager whose handler and timeout schedule each flush.
     */
    public abstract ContextSource getParams();

    /**
     * Names the table used by every query, insert, delete and log line here.
     */
    public abstract String getTableName();
}
