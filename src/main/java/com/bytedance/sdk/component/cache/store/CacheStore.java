/*
 * Reads batches of cached events from a database table, turns each row into a ResponseInfo event,
 * and runs SQL over the ids of rows it reads or is given. query() clamps the batch size and reads
 * rows. It decrypts rows whose status column is 1 and collects the ids of rows with empty data in
 * pendingKeys. Its finally block deletes those ids and, for retry codes, calls saveWithLimit.
 * Statements that target many ids get their id conditions from buildInClause, which splits the
 * list into batches of at most 1000. Subclasses change the table, flag, priority and caching rule
 * by overriding getTableName, storeFlag, storePriority and shouldCache.
 */
package com.bytedance.sdk.component.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.events.impl.report.CounterUtils;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.s.scheduler.BatchSizeCalculator;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.ei.s.vf.storage.StorageFacade;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.text.helper.oo0oOoOO;

import org.json.JSONObject;

/**
 * 事件缓存存储。数据库表以 getTableName() 区分，
 * 负责从表中批量读出事件，以及删除无效数据和过期处理。
 */
public class CacheStore extends AbstractEventStore {
    /**
     * Never null after construction: a null argument is replaced with RetryPolicy.createDefault(),
     * the same fallback handed to the superclass.
     */
    private RetryPolicy queryConfig;
    public ContextSource host;
    /**
     * Holds ids of rows with empty data found during one query call; it is cleared before reading
     * and again after those ids are deleted.
     */
    public List<String> pendingKeys = new ArrayList<>();

    public CacheStore(Context context, RetryPolicy queryConfig, ContextSource host) {
        super(context, host, queryConfig == null ? RetryPolicy.createDefault() : queryConfig);
        this.queryConfig = queryConfig;
        this.host = host;
        if (queryConfig == null) {
            this.queryConfig = RetryPolicy.createDefault();
        }
    }

    @Override
    public String getTableName() {
        // Every statement in this class reads the table name through this method, so an override
        // redirects all reads, deletes and expiry on that store.
        return host.getDatabaseProvider().getLogTableName();
    }

    // 从缓存数据库中批量读出，转化为 ResponseInfo 类型对象
    @Override
    public List<Event> query(int limit, String sqlName, int queryType, boolean byName) {
        // The requested limit is adjusted by the calculator and then clamped to 1..100; for
        // example 0 or a negative value becomes 1, and 250 becomes 100.
        long count = BatchSizeCalculator.calculate(limit, getContext(), host);
        long finalCount;
        if (count <= 0) {
            finalCount = 1;
        } else if (count > 100) {
            finalCount = 100;
        } else {
            finalCount = count;
        }
        StringBuilder limitBuilder = oo0oOoOO.o000Oo0(sqlName);
        String sortOrLimit = oo0oOoOO.o0O0000o(new byte[]{}, 247, limitBuilder, finalCount);

        List<Event> events = new ArrayList<>();
        pendingKeys.clear();
        Cursor cursor = StorageFacade.query(
                getContext(),
                getTableName(),
                new String[] {},
                null,
                null,
                null,
                null,
                sortOrLimit,
                host
        );
        try {
            // 从查询的数据中转化为 ResponseInfo
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        String topicHash = cursor.getString(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 216)));
                        String data = cursor.getString(cursor.getColumnIndex(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 184)));
                        int status = cursor.getInt(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 226)));
                        // Decryption happens before the empty check, so a row that decrypts to an
                        // empty string is also treated as invalid.
                        if (status == 1) {
                            data = host.getConfig().decrypt(data);
                        }
                        // 如果数据为空，记录无效的 id
                        if (TextUtils.isEmpty(data)) {
                            // The id is deleted later in the finally block, and the row produces
                            // no event.
                            pendingKeys.add(topicHash);
                            continue;
                        }

                        // Checked before adding, so at most 101 events are collected; the loop
                        // stops at the first non-empty row after that point.
                        if (events.size() > 100) {
                            break;
                        }
                        //把日志内容封装成事件，并设置对应存储库类型加入列表
                        JSONObject obj = new JSONObject(data);
                        ResponseInfo event = new ResponseInfo(topicHash, obj);
                        event.setFlag(storeFlag());
                        event.setPriority(storePriority());
                        events.add(event);
                    } catch (Throwable throwable) {
                        // ignore.
                    }
                }
            }

        } finally {
            // Runs whether or not reading finished; any exception during cleanup is swallowed so
            // it cannot replace the result.
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (!pendingKeys.isEmpty()) {
                    deleteKeys(pendingKeys);
                    pendingKeys.clear();
                }
                // For retry query types, unless byName is set, the returned events go to
                // saveWithLimit with ttlDays 5 and 604800000 ms (7 × 24 × 3600 × 1000, seven
                // days).
                if (ReportHelper.isRetryCode(queryType) && !byName) {
                    saveWithLimit(events, 5, 604800000L);
                }
            } catch (Exception ignored) {
            }
        }

        return events;
    }

    @Override
    public List<Event> queryByName(String sqlName, int queryType, boolean filterInvalidId) {
        // queryConfig is always set by the constructor, so this passes its max count as the limit;
        // filterInvalidId is forwarded as byName, so true skips saveWithLimit.
        if (queryConfig == null) {
            return new ArrayList<>();
        }
        return query(queryConfig.getMaxCount(), sqlName, queryType, filterInvalidId);
    }

    @Override
    public String delete(List<Event> events) {
        // Null or empty input returns a fixed string without touching the database.
        if (events == null || events.size() == 0) {
            return oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 129);
        }
        List<String> datas = new LinkedList<>();
        for (Event event : events) {
            datas.add(event.getId());
        }

        // The summary is reported before the statement runs; afterwards the same ids are passed to
        // the inherited removeEvents.
        ReportHelper.reportSummary(events, host, getTableName());
        String sql = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 193) + getTableName() + oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 230) + buildInClause(OO.oo0oOoOO(new byte[]{}, 31), datas, 1000, true);
        String result = StorageFacade.executeSql(getContext(), sql, host);
        removeEvents(datas);
        return result;
    }

    private void deleteExpired(int ttlDays, long baseTimeMs) {
        // The threshold is the current time minus baseTimeMs, which is seven days ago for the
        // value query passes; it and ttlDays are bound as the two selection arguments.
        long threshold = System.currentTimeMillis() - baseTimeMs;
        StorageFacade.delete(getContext(), getTableName(), OO.oo0oOoOO(new byte[]{}, 64),
                new String[] {threshold + "", ttlDays + ""}, host);
    }

    private static String buildInClause(String columnName, List<?> ids, int batchSize, boolean quoteItems) {
        String itemPrefix = quoteItems ? oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 112) : oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 191);
        String batchSeparator = quoteItems ? OO.oo0oOoOO(new byte[]{}, 56) : oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 134);
        // Batch size is capped at 1000 whatever the caller asks.
        int size = Math.min(batchSize, 1000);
        int totalSize = ids.size();
        // Ceiling division: 2500 ids with size 1000 give 3 batches of 1000, 1000 and 500.
        int batchCount = (totalSize % size == 0) ? (totalSize / size) : (totalSize / size + 1);

        StringBuilder inClause = new StringBuilder();
        for (int batch = 0; batch < batchCount; batch++) {
            int start = batch * size;
            int end = Math.min(start + size, totalSize);
            List<?> subIdList = ids.subList(start, end);
            String ids2 = firstNonEmpty(TextUtils.join(OO.oo0oOoOO(new byte[]{}, 38), subIdList), "");
            // Batches after the first are preceded by the separator, so each batch forms its own
            // condition on the column.
            if (batch != 0) {
                inClause.append(batchSeparator);
            }
            inClause.append(columnName).append(itemPrefix);
            oo0oOoOO.ooOoo0o0(new byte[]{}, 106, inClause, ids2);
            inClause.append(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 110));
        }
        String result = inClause.toString();
        StringBuilder fallback = oo0oOoOO.oo0ooO00(columnName, itemPrefix);
        // For an empty id list no batch runs and result is empty, so the string built from the
        // column name and prefix is returned instead.
        return firstNonEmpty(result, oo0oOoOO.oOOo00o(new byte[]{}, 158, fallback));
    }

    public static String wrapCondition(String statement) {
        StringBuilder builder = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 193)).append(statement);
        return oo0oOoOO.oOOo00o(new byte[]{}, 54, builder);
    }

    private static String firstNonEmpty(String primary, String fallback) {
        return TextUtils.isEmpty(primary) ? fallback : primary;
    }

    public static String tableName(String baseName) {
        StringBuilder builder = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 190)).append(baseName);
        return oo0oOoOO.o0oOoO0o(new byte[]{}, 232, builder);
    }

    private void markSynced(List<Event> events) {
        // Collects the ids of the given events and runs one statement on the table, limited to
        // those ids by buildInClause.
        List<String> ids = new LinkedList<>();
        for (Event event : events) {
            ids.add(event.getId());
        }
        String sql = OO.oo0oOoOO(new byte[]{}, 151) + getTableName() + oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 16) + buildInClause(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 65), ids, 1000, true);
        StorageFacade.executeSql(getContext(), sql, host);
    }

    public void deleteKeys(List<String> ids) {
        getTableName();
        ids.size();
        // Runs one statement for all ids, then increments a counter by the number of ids and
        // removes them through removeEvents; query calls this only with a non-empty list.
        String sql = OO.oo0oOoOO(new byte[]{}, 250) + getTableName() + OO.oo0oOoOO(new byte[]{}, 69) + buildInClause(OO.oo0oOoOO(new byte[]{}, 156), ids, 1000, true);
        StorageFacade.executeSql(getContext(), sql, host);
        CounterUtils.increment(TaskScheduler.ConfigProvider.get(), ids.size(), host);
        removeEvents(ids);
    }

    @Override
    public boolean shouldCache(Event event) {
        // This rule decides which events this store caches; the subclass uses a different state
        // check.
        return ReportHelper.isStartState(event);
    }

    @Override
    public ContextSource getParams() {
        return host;
    }

    /**
     * This flag and storePriority are stamped on every event built by query.
     */
    public byte storeFlag() {
        return 2;
    }

    public byte storePriority() {
        return 1;
    }

    public void saveWithLimit(List<Event> events, int ttlDays, long baseTimeMs) {
        // Null or empty lists are ignored; the statement over event ids runs before expired rows
        // are deleted, and a failure in either step is swallowed.
        if (events != null && events.size() != 0) {
            try {
                markSynced(events);
                deleteExpired(ttlDays, baseTimeMs);
            } catch (Exception ignore) {
                // ignore
            }
        }
    }
}
