/*
 * Implements a SharedPreferences-style key-value store over a file, serving reads and writes from
 * memory and persisting changes in the background. The constructor picks the data file and the
 * loader and writer to use, then queues a load on a shared thread pool. Loading fills `committed`
 * under `lock`, sets `loaded`, wakes blocked readers and runs tasks queued in `waitingTasks`.
 * Writes only go into `pending` and bump `writeVersion`. `flush` then merges `pending` onto a copy
 * of `committed` and passes the result to `writer` on the pool.
 */
package com.bytedance.sdk.component.uv.cache;

import android.content.SharedPreferences;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.services.ErrorReporter;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.storage.CacheStore;
import com.bytedance.sdk.component.storage.FileCache;
import com.bytedance.sdk.component.x.pool.NamedThreadFactory;
import com.bytedance.sdk.component.threadpool.compat.FallbackThreadPool;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.text.helper.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads check `pending` before `committed`, so an unflushed write is visible at once through the
 * getters.
 */
public class SpStore implements AdCache {
    /**
     * Used as both core and maximum size of the shared pool.
     */
    private static int poolSize = 3;
    /**
     * Static, so every instance shares one pool built lazily by getExecutor.
     */
    private static ThreadPoolExecutor executor;

    /**
     * Monitor for the load handshake: loadFromDisk notifies on it and awaitLoaded waits on it.
     */
    private final Object lock = new Object();
    /**
     * Values read from the file. ConcurrentHashMap rejects null keys and values, which is why
     * loading skips null values and maps a null key to "".
     */
    private final Map<String, Object> committed = new ConcurrentHashMap<>();
    /**
     * Unflushed writes, where a null value marks a removal. Not final because takePendingChanges
     * swaps in a new map on each flush.
     */
    private Map<String, Object> pending = new HashMap<>();
    private final File file;
    private final File backupFile;
    /**
     * Volatile because flush, clear and fetchAll read it without holding `lock`.
     */
    private volatile boolean loaded = false;
    /**
     * Work deferred until loading ends; guarded by its own monitor and drained on the loader
     * thread.
     */
    private final List<Runnable> waitingTasks = new ArrayList<>();
    /**
     * 同步计数
     */
    private long syncedVersion;
    /**
     * 写入计数
     */
    private long writeVersion;

    /**
     * 正在异步刷盘中
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);

    private final FileCache writer;
    /**
     * When true, the getters wait for loading to finish before reading; otherwise they read
     * whatever is already in memory.
     */
    private final boolean multiProcess;

    /**
     * Returns before the file is read. Callers that need loaded data go through awaitLoaded,
     * runWhenLoaded or the multi-process getters.
     */
    public SpStore(File file, CacheStore cacheStore, FileCache writer, boolean multiProcess) {
        this.multiProcess = multiProcess;
        // Builds a sibling path from the file name. If that file exists and is non-empty, it
        // becomes the data file and is read with a fresh DispatchingCache instead of the given
        // store.
        File backup = new File(file.getParent(), oo0oOoOO.oOOo00o(new byte[]{}, 96, new StringBuilder().append(file.getName())));
        if (backup.exists() && backup.length() > 0) {
            file = backup;
            cacheStore = new DispatchingCache(null);
        }
        this.file = file;
        // Derived from the chosen file's path. loadFromDisk gives this file priority by renaming
        // it over `file`.
        this.backupFile = new File(oo0oOoOO.oOOo00o(new byte[]{}, 167, new StringBuilder().append(file.getPath())));
        loaded = false;

        // Null loader or writer falls back to a DispatchingCache, so later calls never see null.
        if (cacheStore == null) {
            cacheStore = new DispatchingCache(null);
        }
        if (writer == null) {
            this.writer = new DispatchingCache(null);
        } else {
            this.writer = writer;
        }
        // 后台线程开始加载
        startLoad(cacheStore);
    }


    /**
     * Must be called while holding `lock`, since Object.wait throws IllegalMonitorStateException
     * otherwise. The wait releases `lock`, so the loader can enter it to set `loaded`.
     */
    private void awaitLoaded() {
        // The loop rechecks the flag after each wakeup. An interrupt is swallowed and the thread
        // waits again.
        while (!loaded) {
            try {
                lock.wait();
            } catch (InterruptedException e) {

            }
        }
    }


    /**
     * Double-checked creation: the first check avoids locking once the pool exists, and the second
     * stops two threads from both building it.
     */
    private static ThreadPoolExecutor getExecutor() {
        if (executor != null) {
            return executor;
        }
        synchronized (SpStore.class) {
            if (executor != null) {
                return executor;
            }
            // Core and maximum are both poolSize with an unbounded queue, so extra tasks queue
            // rather than add threads.
            executor = new FallbackThreadPool(
                    poolSize, poolSize,
                    1000, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory(OO.oo0oOoOO(new byte[]{}, 248)));
            return executor;
        }
    }


    /**
     * Clears the flag under `lock` before submitting, so readers block until the background task
     * sets it again.
     */
    private void startLoad(final CacheStore cacheStore) {
        synchronized (lock) {
            loaded = false;
        }
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadInBackground(cacheStore);
            }
        });
    }

    public void loadInBackground(CacheStore cacheStore) {
        loadFromDisk(cacheStore);
    }

    // 阻塞同步 将数据加载
    private void loadFromDisk(CacheStore cacheStore) {
        Map<String, Object> map = null;
        synchronized (lock) {
            if (loaded) {
                return;
            }
            // When the backup file exists, it replaces `file` before the read, so the read sees
            // the backup's contents.
            if (backupFile.exists()) {
                //sp最新数据在备份文件，原始文件直接删除
                file.delete();
                backupFile.renameTo(file);
            }
        }
        //读取文件，异常时上报
        try {
            // Read happens outside `lock`. A failure is reported and leaves `map` null, so the
            // store starts empty.
            map = cacheStore.load(file);
        } catch (Throwable e) {
            logError(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 70), e);
        }
        synchronized (lock) {
            // Set even when the read failed, so threads in awaitLoaded never wait forever.
            loaded = true;
            if (map != null) {
                try {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        Object v = entry.getValue();
                        if (v == null) {
                            continue;
                        }
                        // Null keys are stored as "", matching the getters' normalisation of a
                        // null key.
                        String k = (entry.getKey() == null) ? "" : entry.getKey();
                        committed.put(k, v);
                    }
                } finally {
                    lock.notifyAll(); //可以解除阻塞，使调用get()的线程获取到内部的map数据
                }
            } else {
                lock.notifyAll();
            }
        }

        //异步线程执行完成
        //执行等待的所有操作
        synchronized (waitingTasks) {
            // Runs on the loader thread after `loaded` is true. A task calling runWhenLoaded from
            // here runs immediately.
            for (Runnable task : waitingTasks) {
                task.run();
            }
            waitingTasks.clear();
        }
    }

    /**
     * The check and the enqueue share the `waitingTasks` monitor with the drain in loadFromDisk,
     * so a task either runs now or is queued before the drain runs it.
     */
    private void runWhenLoaded(Runnable task) {
        synchronized (waitingTasks) {
            if (loaded) {
                task.run();
                return;
            }
            waitingTasks.add(task);
        }
    }

    @Override
    public boolean contains(String k) {
        if (k == null) {
            k = "";
        }
        synchronized (lock) {
            awaitLoaded();
            return committed.containsKey(k);
        }
    }

    @Override
    public SharedPreferences.Editor edit() {
        return newEditor();
    }

    /**
     * pending entries overwrite committed ones in the copy, null removal markers included.
     */
    @Override
    public Map<String, ?> getAll() {
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getAllValues();
            }
        } else {
            return getAllValues();
        }
    }

    @Override
    public boolean getBoolean(String k, boolean defValue) {
        if (k == null) {
            k = "";
        }
        // Without multiProcess the read can happen before loading ends and return defValue for a
        // key that is on disk.
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getBooleanValue(k, defValue);
            }
        } else {
            return getBooleanValue(k, defValue);
        }
    }

    @Override
    public float getFloat(String k, float defValue) {
        if (k == null) {
            k = "";
        }
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getFloatValue(k, defValue);
            }
        } else {
            return getFloatValue(k, defValue);
        }
    }

    @Override
    public int getInt(String k, int defValue) {
        if (k == null) {
            k = "";
        }
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getIntValue(k, defValue);
            }
        } else {
            return getIntValue(k, defValue);
        }
    }

    @Override
    public long getLong(String k, long defValue) {
        if (k == null) {
            k = "";
        }
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getLongValue(k, defValue);
            }
        } else {
            return getLongValue(k, defValue);
        }
    }

    @Override
    public String getString(String k, String defValue) {
        if (k == null) {
            k = "";
        }
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getStringValue(k, defValue);
            }
        } else {
            return getStringValue(k, defValue);
        }
    }

    @Override
    public Set<String> getStringSet(String k, Set<String> defValue) {
        if (k == null) {
            k = "";
        }
        if (multiProcess) {
            synchronized (lock) {
                awaitLoaded();
                return getStringSetValue(k, defValue);
            }
        } else {
            return getStringSetValue(k, defValue);
        }
    }

    /**
     * Blocks the caller until loading completes. The editor itself holds no state and writes
     * straight into this store.
     */
    public EditorImpl newEditor() {
        synchronized (lock) {
            awaitLoaded();
        }
        return new EditorImpl();
    }

    public final class EditorImpl implements Editor {
        @Override
        public Editor clear() {
            try {
                // Clears only `pending`; values already in `committed` remain.
                nextVersion();
                getPendingValues().clear();
            } catch (Exception e) {

            }
            return this;
        }

        /**
         * Changes stay in `pending` until apply or another flush writes them.
         */
        @Override
        public boolean commit() {
            // 不做同步写入，直接返回成功
            return true;
        }

        @Override
        public void apply() {
            SpStore.this.flush();
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            putValue(key, value);
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            putValue(key, value);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            putValue(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            putValue(key, value);
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            putValue(key, value);
            return this;
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            putValue(key, values);
            return this;
        }

        /**
         * Delegates to the store, which records a null removal marker in `pending`.
         */
        @Override
        public Editor remove(String k) {
            SpStore.this.remove(k);
            return this;
        }
    }

    /**
     * Listeners are accepted but never stored or called.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {

    }

    private Map<String, ?> getAllValues() {
        Map<String, Object> res = new HashMap<>(committed);
        res.putAll(pending);
        return res;
    }

    /**
     * String.valueOf accepts any stored type, e.g. an Integer 7 comes back as "7".
     */
    private String getStringValue(String k, String defValue) {
        try {
            Object v = pending.get(k);
            if (v == null) {
                v = committed.get(k);
            }
            if (v == null) {
                return defValue;
            }
            return String.valueOf(v);
        } catch (Exception e) {
            logError(OO.oo0oOoOO(new byte[]{}, 172) + k, e);
            return defValue;
        }
    }

    /**
     * Float values are truncated, e.g. 3.9f gives 3.
     */
    private int getIntValue(String k, int defValue) {
        try {
            Object v = pending.get(k);
            if (v == null) {
                v = committed.get(k);
            }
            if (v instanceof Integer) {
                return (int) v;
            }
            if (v instanceof Float) {
                return ((Float) v).intValue();
            }
            if (v == null) {
                return defValue;
            }
            // Any other non-null type makes this cast throw ClassCastException, e.g. a Long. The
            // catch reports it and returns defValue.
            return (int) v;
        } catch (Exception e) {
            logError(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 7) + k, e);
            return defValue;
        }
    }

    /**
     * Only an exact Long is returned. An Integer stored under the key fails the cast and falls
     * through to defValue via the catch.
     */
    private long getLongValue(String k, long defValue) {
        try {
            Long v = (Long) pending.get(k);
            if (v == null) {
                v = (Long) committed.get(k);
            }
            if (v == null) {
                return defValue;
            }
            return v;
        } catch (Exception e) {
            logError(OO.oo0oOoOO(new byte[]{}, 185) + k, e);
            return defValue;
        }
    }

    private float getFloatValue(String k, float defValue) {
        try {

            Object v = pending.get(k);
            if (v == null) {
                v = committed.get(k);
            }
            // An Integer widens to float, e.g. 5 gives 5.0f.
            if (v instanceof Integer) {
                return (float) (int) v;
            }
            if (v instanceof Float) {
                return (float) v;
            }
            if (v == null) {
                return defValue;
            }
            return (float) v;
        } catch (Exception e) {
            logError(OO.oo0oOoOO(new byte[]{}, 11) + k, e);
            return defValue;
        }
    }

    /**
     * A non-Boolean value fails the cast; the catch reports it and returns defValue.
     */
    private boolean getBooleanValue(String k, boolean defValue) {
        try {
            Boolean v = (Boolean) pending.get(k);
            if (v == null) {
                v = (Boolean) committed.get(k);
            }
            if (v == null) {
                return defValue;
            }
            return (boolean) v;
        } catch (Exception e) {
            logError(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 61) + k, e);
            return defValue;
        }
    }

    private Set<String> getStringSetValue(String k, Set<String> defValue) {
        try {
            Set<String> v = (Set<String>) pending.get(k);
            if (v == null) {
                v = (Set<String>) committed.get(k);
            }
            if (v == null) {
                return defValue;
            }
            return v;
        } catch (Exception e) {
            logError(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 160) + k, e);
            return defValue;
        }
    }

    /**
     * Each write bumps writeVersion, which flush compares with syncedVersion to decide whether
     * there is anything to write.
     */
    private <T extends Object> void putPending(String k, T value) {
        if (k == null) {
            k = "";
        }
        // Write and counter bump happen together inside the synchronized block on the value of
        // that call.
        synchronized (oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 157)) {
            pending.put(k, value);
            writeVersion++;
        }
    }

    private void putValue(String k, Object value) {
        putPending(k, value);
    }

    @Override
    public void put(String k, int v) {
        putValue(k, v);
    }

    @Override
    public void put(String k, long v) {
        putValue(k, v);
    }

    @Override
    public void put(String k, float v) {
        putValue(k, v);
    }

    @Override
    public void put(String k, boolean v) {
        putValue(k, v);
    }

    @Override
    public int get(String k, int defValue) {
        return getInt(k, defValue);
    }

    @Override
    public void put(String k, String value) {
        putValue(k, value);
    }

    @Override
    public long get(String k, long defValue) {
        return getLong(k, defValue);
    }

    @Override
    public void put(String k, Set<String> value) {
        putValue(k, value);
    }

    @Override
    public float get(String k, float defValue) {
        return getFloat(k, defValue);
    }

    @Override
    public void remove(String k) {
        //使用null代表移除
        synchronized (oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 120)) {
            // k is used as given; a null key becomes a null HashMap key, not "".
            pending.put(k, null);
            writeVersion++;
        }
    }

    @Override
    public boolean get(String k, boolean defValue) {
        return getBoolean(k, defValue);
    }

    @Override
    public String get(String k, String defValue) {
        return getString(k, defValue);
    }

    @Override
    public Set<String> get(String k, Set<String> defValue) {
        return getStringSet(k, defValue);
    }

    /**
     * Does not block. Writing happens on the shared pool, and the `syncing` flag allows at most
     * one scheduled write at a time.
     */
    @Override
    public void flush() {
        // Before loading ends, one retry is queued via runWhenLoaded. The retry clears `syncing`
        // and calls flush again once `committed` holds the file's data.
        if (!loaded) {
            if (syncing.compareAndSet(false, true)) {
                runWhenLoaded(new Runnable() {
                    @Override
                    public void run() {
                        syncing.set(false);
                        flush();
                    }
                });
            }
            return;
        }

        // Skips the write when no write was counted since the last sync.
        if (syncedVersion == writeVersion) {
            return;
        }

        // A flush that finds `syncing` already set returns without scheduling. `syncing` is
        // cleared only after a successful store call.
        if (syncing.compareAndSet(false, true)) {
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, Object> map = takePendingChanges();
                        if (map != null) {
                            // A null map means the merge changed nothing, so the write is skipped.
                            writer.store(map, file);
                        }
                        syncing.set(false);
                    } catch (Exception e) {
                        reportError(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 214), e);
                    }
                }
            });
        }
    }

    /**
     * Takes `pending` by swapping in a fresh map, then applies it to a copy of `committed`. For
     * example, with committed {a=1}, pending {a=2, b=null} gives {a=2}, while pending {a=1} alone
     * gives null.
     */
    private Map<String, Object> takePendingChanges() {
        Map<String, Object> changes;
        synchronized (OO.oo0oOoOO(new byte[]{}, 62)) {
            changes = new HashMap<>(pending);
            pending = new HashMap<>();
        }
        Map<String, Object> updated = new HashMap<>(committed);
        // When both maps are empty, the empty copy is returned rather than null, so flush still
        // stores an empty map.
        if (changes.isEmpty() && updated.isEmpty()) {
            return updated;
        }

        boolean result = false;
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            Object oldValue = updated.get(k);
            // A null marker removes the key only if it has a value; removing an absent key does
            // not count as a change.
            if (v == null) {
                if (oldValue != null) {
                    updated.remove(k);
                    result = true;
                }
                continue;
            }
            if (v.equals(oldValue)) {
                continue;
            }
            result = true;
            updated.put(k, v);
        }

        if (result) {
            return updated;
        }
        // Null tells flush that nothing differs from `committed`, so no write is needed.
        return null;
    }

    /**
     * Once loaded, both maps are cleared immediately. Before that, the clear is deferred until
     * after loading, so it also discards what loading brought in.
     */
    @Override
    public void clear() {
        if (loaded) {
            committed.clear();
            synchronized (OO.oo0oOoOO(new byte[]{}, 167)) {
                pending.clear();
                writeVersion++;
            }
            return;
        }
        runWhenLoaded(new Runnable() {
            @Override
            public void run() {
                getCommittedValues().clear();
                synchronized (oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 195)) {
                    getPendingValues().clear();
                    nextVersion();
                }
            }
        });
    }

    /**
     * Hands over the committed map itself rather than a copy, and does not include `pending`.
     * Before loading ends, the callback runs later on the loader thread.
     */
    @Override
    public void fetchAll(Callback2<Map<String, ?>> callback) {
        if (loaded) {
            callback.onResult(committed);
            return;
        }
        runWhenLoaded(new Runnable() {
            @Override
            public void run() {
                callback.onResult(getCommittedValues());
            }
        });
    }

    private Map<String, Object> getPendingValues() {
        return pending;
    }

    private Map<String, Object> getCommittedValues() {
        return committed;
    }

    /**
     * Post-increment: returns the value before the bump.
     */
    private long nextVersion() {
        return writeVersion++;
    }

    private void reportError(String info, Throwable throwable) {
        logError(info, throwable);
    }

    /**
     * Reports only when AutoService supplies an ErrorReporter; otherwise the error is dropped. A
     * JSONException while building the details is ignored, and the report is still sent.
     */
    private void logError(String reason, Throwable throwable) {
        ErrorReporter tracker = AutoService.get(ErrorReporter.class);
        if (tracker != null) {
            JSONObject extra = new JSONObject();
            try {
                extra.put(OO.oo0oOoOO(new byte[]{}, 146), file.getAbsolutePath());
                extra.put(OO.oo0oOoOO(new byte[]{}, 102), reason);
                extra.put(OO.oo0oOoOO(new byte[]{}, 213), OO.oo0oOoOO(new byte[]{}, 57));
            } catch (JSONException ignore) {
            }
            tracker.report(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 205), extra, throwable);
        }
    }
}
