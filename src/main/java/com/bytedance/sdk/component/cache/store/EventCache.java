/*
 * Keeps events in a database table whose name comes from the context source's database provider,
 * and reads, purges and ages those rows out. The read path is query: it fetches a batch of rows
 * and decrypts payloads marked as encrypted. It turns each row into a ResponseInfo with a fixed
 * flag and priority, and collects ids with empty payloads in m_5 so they are purged once the
 * cursor closes. delete, m(List) and the abandoned-event path all build their statements with
 * vf(String, List, int, boolean), which splits id lists into groups of at most 1000. The retry
 * policy and context source are set in the constructor and read by the other methods.
 */
package com.bytedance.sdk.component.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.ei.s.scheduler.BatchSizeCalculator;
import com.bytedance.sdk.component.ei.s.scheduler.TaskScheduler;
import com.bytedance.sdk.component.ei.s.vf.storage.StorageFacade;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.events.impl.report.CounterUtils;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.text.codec.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.util.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class EventCache extends AbstractEventStore {
    private final Context qv;
    private RetryPolicy cy;
    /**
     * Ids of rows whose payload was empty after optional decryption; it is cleared at the start of
     * each query and flushed through m(List) in that query's finally block.
     */
    public List<String> m_5 = new ArrayList<>();
    public ContextSource s_4;

    public EventCache(final Context context, final RetryPolicy retryPolicy, final ContextSource iparams) {
        super(context, iparams, retryPolicy == null ? RetryPolicy.createDefault() : retryPolicy);
        qv = context;
        cy = retryPolicy;
        s_4 = iparams;
        // After this, cy is never null, and it matches the default policy handed to the superclass
        // when the argument was null.
        if (retryPolicy == null) {
            cy = RetryPolicy.createDefault();
        }
    }

    /**
     * Flag value stamped on every event that query builds.
     */
    public byte m() {
        return 0;
    }

    /**
     * Priority stamped on every event that query builds.
     */
    public byte s() {
        return 2;
    }

    @Override
    public List<Event> queryByName(final String table, final int count, final boolean priority) {
        // The policy's maximum count becomes query's batch hint, while count and priority pass
        // through as query's code and exporting arguments.
        final RetryPolicy cfg = cy;
        if (cfg == null) {
            return new ArrayList<Event>();
        }
        return query(cfg.getMaxCount(), table, count, priority);
    }

    @Override
    public String delete(final List<Event> list) {
        // A null or empty list runs no statement and returns a fixed decoded string instead of a
        // database result.
        if (list == null || list.size() == 0) {
            return StringDecoder.decode(new byte[]{}, 151);
        }
        final LinkedList<String> idsl = new LinkedList<>();
        for (final Event event : list) {
            idsl.add(event.getId());
        }
        // The summary is reported before the rows are removed, while the events are still at hand.
        ReportHelper.reportSummary(list, s_4, getTableName());
        final String sql = TextDecoder.decode(new byte[]{}, 100)
                + getTableName() + StringDecoder.decode(new byte[]{}, 186)
                + vf(TextDecoder.decode(new byte[]{}, 66), idsl, 1000, true);
        final String ret = StorageFacade.executeSql(getContext(), sql, s_4);
        // The same ids are then dropped from the in-memory store.
        removeEvents(idsl);
        return ret;
    }


    @Override
    public boolean shouldCache(Event iEvent) {
        return ReportHelper.isTerminalState(iEvent);
    }

    /**
     * Purges rows by id, counts them through CounterUtils and removes them from memory; query
     * calls it with m_5 for rows whose payload was empty.
     */
    public String m(List<String> ids) {
        getTableName();
        ids.size();
        final String sql = TextDecoder.decode(new byte[]{}, 200)
                + getTableName() + StringDecoder.decode(new byte[]{}, 53)
                + vf(StringDecoder.decode(new byte[]{}, 104), ids, 1000, true);
        String ret = StorageFacade.executeSql(getContext(), sql, s_4);
        CounterUtils.increment(TaskScheduler.ConfigProvider.get(), ids.size(), s_4);
        removeEvents(ids);
        return ret;
    }

    @Override
    public ContextSource getParams() {
        return s_4;
    }


    /**
     * Runs a statement over the given events' ids, without the counting or in-memory removal that
     * delete and m(List) do.
     */
    private void qv(List<Event> list) {
        LinkedList<String> ids = new LinkedList<>();
        for (final Event event : list) {
            ids.add(event.getId());
        }
        String sql = TextDecoder.decode(new byte[]{}, 140)
                + getTableName() + StringDecoder.decode(new byte[]{}, 253)
                + vf(StringDecoder.decode(new byte[]{}, 215), ids, 1000, true);
        StorageFacade.executeSql(getContext(), sql, s_4);
    }

    @Override
    public String getTableName() {
        // Returns null when the context source has no database provider.
        AppInfo appInfo = s_4.getDatabaseProvider();
        if (appInfo != null) {
            return appInfo.getCacheTableName();
        }
        return null;
    }

    @Override
    public List<Event> query(final int priority, final String table, final int code, final boolean exporting) {
        // The computed batch size is logged and then clamped to 1..100, so 0 becomes 1 and 250
        // becomes 100; the clamped value is appended to the order string used as the sort order.
        long passBatch = BatchSizeCalculator.calculate(priority, getContext(), s_4);
        StringBuilder debugRoute = new StringBuilder();
        debugRoute.append(getTableName());
        MiscHelper.appendDecodedLongVoid(new byte[]{}, 158, debugRoute, passBatch);
        Logger2.logDebug(MiscHelper.appendDecodedIntResult(new byte[]{}, 35, debugRoute, priority), s_4);
        if (passBatch <= 0) {
            passBatch = 1L;
        } else if (passBatch > 100L) {
            passBatch = 100L;
        }
        final StringBuilder orderBy = MiscHelper.newBuilder(table);
        final String sortOrder = MiscHelper.appendDecodedLongResult(new byte[]{}, 199, orderBy, passBatch);
        List<Event> validEvents = new ArrayList<>();
        // Reset here so ids left over from an earlier query are not purged again.
        m_5.clear();
        Cursor cursor = null;
        try {
            cursor = StorageFacade.query(
                    getContext(),
                    getTableName(),
                    new String[]{},
                    null,
                    null,
                    null,
                    null,
                    sortOrder,
                    s_4
            );
            if (cursor != null) {
                Cipher2 cipher = s_4.getConfig();
                while (cursor.moveToNext()) {
                    try {
                        String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 196)));
                        String jsonStr = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 72)));
                        int crypt_mod = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 168)));
                        int sequenceNo = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 71)));
                        // A mode of 1 means the stored payload is decrypted with the context
                        // source's cipher; any other value is parsed as stored.
                        if (crypt_mod == 1) {
                            jsonStr = cipher.decrypt(jsonStr);
                        }
                        // Rows whose payload is empty are queued for deletion rather than
                        // returned.
                        if (TextUtils.isEmpty(jsonStr)) {
                            m_5.add(id);
                            continue;
                        }
                        // The check runs before adding, so up to 101 events can be returned
                        // however many rows the cursor holds.
                        if (validEvents.size() > 100) {
                            break;
                        }
                        JSONObject json = new JSONObject(jsonStr);
                        // When the payload carries a nested flags string, the row's sequence
                        // number and the current time are written into it and the string is stored
                        // back into the payload.
                        String strFlags = json.optString(StringDecoder.decode(new byte[]{87, 122, 57, 105, 67, 110, 111, 119, 85, 74, 114, 108, 55, 98, 53, 84, 101, 103, 61, 61, 10}, 229));
                        if (!TextUtils.isEmpty(strFlags)) {
                            JSONObject jsonFlags = new JSONObject(strFlags);
                            jsonFlags.put(StringDecoder.decode(new byte[]{56, 112, 102, 104, 110, 117, 43, 79, 47, 122, 116, 117, 98, 67, 111, 61, 10}, 4), sequenceNo);
                            jsonFlags.put(TextDecoder.decode(new byte[]{}, 142), System.currentTimeMillis());
                            json.put(StringDecoder.decode(new byte[]{107, 102, 87, 111, 119, 76, 68, 54, 109, 108, 65, 118, 74, 51, 83, 90, 115, 65, 61, 61, 10}, 62), jsonFlags.toString());
                        }
                        ResponseInfo event = new ResponseInfo(id, json);
                        event.setFlag(m());
                        event.setPriority(s());
                        ReportHelper.maybeLog(json, event,
                                s_4,
                                sequenceNo);
                        validEvents.add(event);
                    } catch (Throwable t) {
                        // A bad row is logged and skipped, and the loop moves on to the next row.
                        Logger2.logError(t.getMessage(), s_4);
                    }
                }
            }
        } finally {
            try {
                // Closing, the empty-row purge and the aging step share one try, so an exception
                // in any of them skips the later steps and is swallowed.
                cursor.close();
                if (!m_5.isEmpty()) {
                    m(m_5);
                    m_5.clear();
                }
                // For a retry code outside export, the returned events go to vf with flag 5 and a
                // window of 604800000 ms, which is 7 × 24 × 3600 × 1000, or 7 days.
                if (ReportHelper.isRetryCode(code) && !exporting) {
                    vf(validEvents, 5, 604800000L);
                }
            } catch (Exception e) {

            }
        }
        Logger2.logDebug(getTableName() + StringDecoder.decode(new byte[]{}, 170) + validEvents.size(),
                s_4);
        return validEvents;
    }

    /**
     * Builds a decoded prefix, then the key, then a decoded suffix; qv(String) follows the same
     * pattern with different decoded parts.
     */
    public static String buildWhereClause(String key) {
        final StringBuilder tk = new StringBuilder(StringDecoder.decode(new byte[]{}, 96)).append(key);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 43, tk);
    }

    public static String qv(String key) {
        final StringBuilder wh = new StringBuilder(StringDecoder.decode(new byte[]{}, 206)).append(key);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 83, wh);
    }

    /**
     * The delete binds two arguments: the cutoff, which is the current time minus howLongAgo, and
     * the flag.
     */
    private void vf(int flag, long howLongAgo) {
        long deleteAgoTime = System.currentTimeMillis() - howLongAgo;
        StorageFacade.delete(getContext(),
                getTableName(),
                StringDecoder.decode(new byte[]{}, 213),
                new String[]{"" + deleteAgoTime, "" + flag + ""},
                s_4);
    }

    /**
     * Does nothing for a null or empty list; otherwise it runs the id statement and then the
     * time-based delete, swallowing any exception.
     */
    public void vf(List<Event> abandoned, int flag, long howLongAgo) {
        if (abandoned == null || abandoned.size() == 0) {
            return;
        }
        try {
            qv(abandoned);
            vf(flag, howLongAgo);
        } catch (final Exception ignore) {

        }
    }

    /**
     * Builds one group per chunk of ids, each made of the column name, a suffix and the joined
     * ids, with a separator between groups; buildPer picks the decoded suffix and separator, and
     * every call in this class passes true.
     */
    private static String vf(String columnName, List<?> ids, int chunk, boolean buildPer) {
        final String columnSuffix;
        if (buildPer) {
            columnSuffix = StringDecoder.decode(new byte[]{}, 159);
        } else {
            columnSuffix = TextDecoder.decode(new byte[]{}, 74);
        }
        final String chunkSeparator;
        if (buildPer) {
            chunkSeparator = StringDecoder.decode(new byte[]{}, 220);
        } else {
            chunkSeparator = TextDecoder.decode(new byte[]{}, 123);
        }
        // The chunk is capped at 1000 and round is the ceiling of total over chunk, so 2500 ids
        // give 3 groups covering 0–999, 1000–1999 and 2000–2499.
        chunk = Math.min(chunk, 1000);
        final int total = ids.size();
        final int round;
        if (total % chunk == 0) {
            round = total / chunk;
        } else {
            round = (total / chunk) + 1;
        }
        final StringBuilder clause = new StringBuilder();
        for (int i = 0; i < round; i++) {
            final int fromIndex = i * chunk;
            final int toIndex = Math.min(fromIndex + chunk, total);
            final String idsPart = vf(TextUtils.join(StringDecoder.decode(new byte[]{}, 152), ids.subList(fromIndex, toIndex)), "");
            if (i != 0) {
                clause.append(chunkSeparator);
            }
            clause.append(columnName);
            clause.append(columnSuffix);
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 197, clause, idsPart);
            clause.append(TextDecoder.decode(new byte[]{}, 17));
        }
        // With no ids no group is built, so a fallback made from the column name, the suffix and a
        // decoded part is returned instead of an empty clause.
        final String result = vf(clause.toString(), MiscHelper.appendDecodedOnlyResult(new byte[]{}, 51, MiscHelper.buildTwoStrings(columnName, columnSuffix)));
        return result;
    }

    /**
     * Returns the first string unless it is null or empty, otherwise the second.
     */
    private static String vf(String one, String two) {
        if (!TextUtils.isEmpty(one)) {
            return one;
        }
        return two;
    }
}
