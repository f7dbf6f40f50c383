package com.bytedance.sdk.component.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.ei.chain.LoaderChain;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.ei.s.qv.retry.RetryPolicy;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {

    @SuppressWarnings("unchecked")
    private static <T> T host(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (answers.containsKey(method.getName())) {
                return answers.get(method.getName());
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return false;
            }
            return result == int.class ? (Object) 0 : result == long.class ? (Object) 0L : null;
        });
    }

    @Test
    public void eventInTheCacheTableReadsBackThroughTheSessionsChain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The log's SQL and column names are hidden strings, which read as "" here: the table has that one column.
        db.execSQL("CREATE TABLE cache_events (\"\" TEXT)");
        db.execSQL("INSERT INTO cache_events VALUES ('{\"ad\":\"x\"}')");
        AppInfo tables = new AppInfo() {
            @Override
            public String getCacheTableName() {
                return "cache_events";
            }

            @Override
            public SQLiteDatabase getDatabase(Context ignored) {
                return db;
            }
        };
        ContextSource session = host(ContextSource.class, Map.of("getKey", "test", "getContext", context,
                "getDatabaseProvider", tables, "getDefaultPolicy", RetryPolicy.create(1, 1),
                "getConfig", host(Cipher2.class, Map.of())));

        List<Event> read = new LoaderChain(session).queryWithKeys(1, null, false, Collections.singletonList("sent"));

        assertEquals(1, read.size());
        Event event = read.get(0);
        assertEquals("x", event.getJson().getString("ad"));
        EventCache cache = new EventCache(context, null, session);
        assertTrue(cache.shouldCache(event));
        ResponseInfo other = new ResponseInfo("e2", new JSONObject());
        other.setPriority((byte) 1);
        assertFalse(cache.shouldCache(other));
    }
}
