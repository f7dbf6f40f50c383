/*
 * Turns an event into one send task per target URL, runs each task on the executor from the host's
 * configuration, and keeps a stored copy of each entry in the DAO until it is sent or runs out of
 * retries. report() builds new entries, reportPending() reloads stored ones, and both lead into
 * SendTask.run. That method inserts, updates or deletes the entry and then passes a result JSON to
 * the configuration's onResult callback. The configuration is read from the host on each call
 * rather than kept in a field.
 */
package com.bytedance.sdk.component.ei.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.stats.api.net.HttpClient;
import com.bytedance.sdk.component.stats.api.net.HttpResponse;
import com.bytedance.sdk.component.ei.s.task.PriorityTask;
import com.bytedance.sdk.component.utils.LogUtils;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements EventSink {
    private final Context context;
    private final EventDao dao;
    /**
     * Supplies the configuration and the fallback context; every entry point reads its config
     * through it again, so a config that becomes null or disabled stops later work.
     */
    private ContextSource host;

    public EventReporter(EventDao dao, ContextSource context) {
        this.context = context.getContext();
        this.dao = dao;
        this.host = context;
    }

    public Context getContext() {
        // Uses the context captured at construction and falls back to asking the host only if that
        // was null.
        return context != null ? context : host.getContext();
    }

    @Override
    public void report(String eventName, List<String> eventAlias, boolean abOpen, Map<String, String> headers, JSONObject jsonObject) {
        Cipher2 config = host.getConfig();
        // Any missing piece drops the event silently; nothing is stored, so nothing is retried
        // later.
        if (config == null || host.getContext() == null || config.getExecutor() == null) return;
        if (!config.isEnabled()) return;
        if (eventAlias == null || eventAlias.size() == 0) return;

        for (String url : eventAlias) {
            // The id joins a random UUID and the current time, so entries for the same URL never
            // collide. The 5 is the number that run() compares with getRetryCount() to spot a new
            // entry, and that buildResultJson subtracts from.
            CacheEntry cacheEntry = new CacheEntry(UUID.randomUUID().toString() + oo0oOoOO.oo0oOoOO(new byte[] {}, 231) + System.currentTimeMillis(), url, abOpen, 5, jsonObject, 1);
            // The event name goes into the task's token slot, so it later fills the token markers
            // of the URL; the caller's headers become the task's extras.
            SendTask sendRunnable = new SendTask(cacheEntry, eventName, headers);
            config.getExecutor().execute(sendRunnable);
        }
    }

    @Override
    public void reportPending(String eventName) {
        Cipher2 config = host.getConfig();
        if (config == null || host.getContext() == null) return;
        if (!config.isEnabled()) return;
        // Loading the stored entries happens inside the task, so the database read runs on the
        // executor and not on the caller's thread.
        PriorityTask task = new PriorityTask(oo0oOoOO.oo0oOoOO(new byte[] {}, 160)) {
            @Override
            public void run() {
                List<CacheEntry> records = dao.loadAll();
                dispatchRecords(records, eventName);
            }
        };
        task.setPriority(1);
        if (config.getExecutor() != null) {
            config.getExecutor().execute(task);
        }
    }

    /**
     * Re-sends stored entries without extra headers; each entry's stored retry count decides
     * whether it is sent or deleted.
     */
    private void dispatchRecords(List<CacheEntry> cacheEntrys, String eventName) {
        if (cacheEntrys == null || cacheEntrys.size() == 0) return;
        Cipher2 config = host.getConfig();
        for (CacheEntry cacheEntry : cacheEntrys) {
            if (config != null && config.getExecutor() != null) {
                SendTask sendRunnable = new SendTask(cacheEntry, eventName, null);
                config.getExecutor().execute(sendRunnable);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SendTask extends PriorityTask {
        private final String token;
        private final CacheEntry entry;
        private final Map<String, String> extras;

        /**
         * Requires a non-empty URL with one of two fixed prefixes; any other URL is reported as a
         * failure and never stored.
         */
        public boolean isSupportedUrl(String url) {
            return !TextUtils.isEmpty(url) && (url.startsWith(oo0oOoOO.oo0oOoOO(new byte[] {}, 179)) || url.startsWith(oo0oOoOO.oo0oOoOO(new byte[] {}, 117)));
        }

        /**
         * Replaces one marker with a random long, which may be negative, and another with the
         * current milliseconds. If an exception occurs partway, the input is returned with only
         * the replacements done so far.
         */
        public String replaceNonce(String input) {
            if (!TextUtils.isEmpty(input)) {
                try {
                    Random rand = createRandom();
                    String num = String.valueOf(rand.nextLong());
                    input =  input.replace(OO.oo0oOoOO(new byte[]{}, 141), num);
                    String time = String.valueOf(System.currentTimeMillis());
                    input = input.replace(OO.oo0oOoOO(new byte[]{}, 150), time);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }

            return input;
        }

        // Substitutes the current time and the token into the URL.
        private String fillPlaceholders(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(oo0oOoOO.oo0oOoOO(new byte[]{}, 238)) || url.contains(OO.oo0oOoOO(new byte[]{}, 253))) {
                    long ts = System.currentTimeMillis();
                    url = url.replace(OO.oo0oOoOO(new byte[]{}, 149), String.valueOf(ts));
                    url = url.replace(OO.oo0oOoOO(new byte[]{},228), String.valueOf(ts));
                }

                // Token markers are left in place when the token is empty, so the URL is sent with
                // them unfilled.
                if ((url.contains(OO.oo0oOoOO(new byte[]{}, 88)) || url.contains(OO.oo0oOoOO(new byte[]{}, 241)))) {
                    if (!TextUtils.isEmpty(token)) {
                        url = url.replace(OO.oo0oOoOO(new byte[]{}, 0), token);
                        url = url.replace(OO.oo0oOoOO(new byte[]{},158), token);
                    }
                }
            }
            return url;
        }

        private SendTask(final CacheEntry entry, final String token, Map<String, String> extras) {
            super(oo0oOoOO.oo0oOoOO(new byte[] {}, 44));
            this.entry = entry;
            this.token = token;
            this.extras = extras;
        }

        @Override
        public void run() {
            Cipher2 config = host.getConfig();
            if (config == null || host.getContext() == null) return;
            if (!config.isEnabled()) return;
            // This check comes before the DAO is touched, so an unsupported URL leaves no stored
            // row.
            if (!isSupportedUrl(entry.getUrl())) {
                reportResult(null, config, entry, entry.getUrl(), OO.oo0oOoOO(new byte[] {}, 216));
                return;
            }
            // An entry whose retries are spent is removed without a request, for example a stored
            // entry reloaded by reportPending after a final failure.
            if (entry.getRetryCount() == 0) {
                dao.delete(entry);
                reportResult(null, config, entry, entry.getUrl(), OO.oo0oOoOO(new byte[] {}, 168));
                return;
            }
            try {
                // Only a new entry still holds the starting count of 5, so it is stored once here
                // before the request. A crash or a missing network after this point leaves it
                // stored for reportPending.
                if (entry.getRetryCount() == 5) {
                    dao.insert(entry);
                }
                // Without a network the entry keeps its count and stays stored; this attempt does
                // not use up a retry.
                if (!config.isNetworkAvailable(EventReporter.this.getContext())) {
                    reportResult(null, config, entry, entry.getUrl(), oo0oOoOO.oo0oOoOO(new byte[] {}, 212));
                    return;
                }

                System.currentTimeMillis();
                String realUrl = entry.getUrl();
                // Markers in the URL are filled only in report mode 0; in any other mode the
                // stored URL is sent as is.
                if (config.getReportMode() == 0) {
                    realUrl = fillPlaceholders(entry.getUrl());
                    if (entry.isRandomized()) {
                        realUrl = replaceNonce(realUrl);
                    }
                }

                HttpClient client = config.getHttpClient();
                if (client == null) {
                    buildResultJson(null, entry, realUrl, oo0oOoOO.oo0oOoOO(new byte[] {}, 37));
                    return;
                }
                client.addHeader(oo0oOoOO.oo0oOoOO(new byte[] {}, 2), config.getClientHeader());
                client.addHeader(OO.oo0oOoOO(new byte[] {}, 138), OO.oo0oOoOO(new byte[] {}, 80));
                // The extras are sent as a single header whose value is their JSON object form.
                if (extras != null) {
                    JSONObject extra = new JSONObject();
                    for (Map.Entry<String, String> entry : extras.entrySet()) {
                        extra.put(entry.getKey(), entry.getValue());
                    }
                    client.addHeader(OO.oo0oOoOO(new byte[] {}, 5), extra.toString());
                }
                client.setUrl(realUrl);

                HttpResponse response = null;
                // A thrown error leaves response null, and the code below handles that as a failed
                // attempt.
                try {
                    response = client.execute();

                } catch (Throwable e) {

                }
                if (response != null && response.isSuccess()) {
                    dao.delete(entry);
                    System.currentTimeMillis();
                } else {

                    // Code 8848 is not retried.
                    if (response != null && response.getCode() == 8848) {
                        response.getMessage();
                        dao.delete(entry);
                    }

                    // Each failed attempt lowers the count by one. A new entry starting at 5 is
                    // stored again with 4, 3, 2 and 1 and is deleted after its fifth failure, when
                    // the count reaches 0.
                    entry.setRetryCount(entry.getRetryCount() - 1);
                    if (entry.getRetryCount() == 0) {
                        dao.delete(entry);
                    } else {
                        dao.update(entry);
                    }
                    if (response != null) {
                        response.getMessage();
                        System.currentTimeMillis();
                    } else {
                        System.currentTimeMillis();
                    }
                }
                // A result is reported after both success and failure; it carries no error text,
                // so the receiver tells them apart by the code and success fields.
                reportResult(response, config, entry, realUrl, null);
            } catch (Throwable ignore) {}
        }

        private void reportResult(HttpResponse response, Cipher2 config, CacheEntry entry, String urlOriginal, String errorMsg) {
            try {
                JSONObject result = buildResultJson(response, entry, urlOriginal, errorMsg);
                // The callback gets the task's own event JSON together with the result; any
                // exception is logged and not passed on.
                config.onResult(this.entry.getJson(), result);
            } catch (Exception e) {
                LogUtils.logException(e);

            }
        }

        // Builds the result record of a send attempt.
        private JSONObject buildResultJson(HttpResponse response, CacheEntry entry, String urlOriginal, String err) {
            JSONObject result = new JSONObject();
            if (entry == null) {
                return result;
            }
            try {
                // This value is 5 minus the current count, so it equals the number of failed
                // attempts so far. A first-try success gives 0, and a result after two failures,
                // with the count at 3, gives 2.
                result.put(OO.oo0oOoOO(new byte[] {  16,  117,   3,  124,  13, 108,  29,-39,-116,-114,-56  }, 17), 5 - entry.getRetryCount());
                JSONObject ev = entry.getJson();
                if (ev != null) {
                    String eventToken = ev.optString(OO.oo0oOoOO(new byte[] {}, 52), "");
                    result.put(OO.oo0oOoOO(new byte[] {}, 223), eventToken);
                }
                result.put(OO.oo0oOoOO(new byte[] {}, 103), urlOriginal);
                result.put(OO.oo0oOoOO(new byte[] {}, 173), System.currentTimeMillis());
                result.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 119), err);
                if (response != null) {
                    result.put(OO.oo0oOoOO(new byte[] {}, 139), response.getCode());
                    String body = response.getBody();
                    if (!TextUtils.isEmpty(body)) {
                        // Bodies are cut to their first 5000 characters, so a large response
                        // cannot make the result record arbitrarily large.
                        if (body.length() > 5000) { // then we will truncate the msg
                            body = body.substring(0, 5000);
                        }
                        result.put(OO.oo0oOoOO(new byte[] {}, 135), body);
                    }
                    // Stored as 1 or 0 instead of a boolean.
                    result.put(oo0oOoOO.oo0oOoOO(new byte[] {}, 141), response.isSuccess() ? 1 : 0);
                }

            } catch (JSONException ignore) {}
            return result;
        }
    }


    /**
     * From API level 26 a fresh instance is created on each call, using the strong algorithm if
     * the platform provides one and a default SecureRandom otherwise.
     */
    private static Random createRandom() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable ignored) {
                // Falls back when no strong algorithm is available.
                return new SecureRandom();
            }
        } else {
            return new SecureRandom();
        }
    }
}
