/*
 * Process-wide registry that passes events on to listeners. getInstance creates the single
 * instance on first use with double-checked locking on the volatile field. addListener and
 * notifyListeners both lock the shared listeners list, so a notification runs over a stable list
 * and adds from other threads wait until it finishes. The class also holds public static string
 * keys and a nested table of integer error codes.
 */
package com.bytedance.pangle.listener;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.encoded.strings.table.StringTable;

import java.util.ArrayList;
import java.util.List;

import strdata.decode.pool.table.core.StringPool;

import org.json.JSONObject;

public class ListenerRegistry {
    /**
     * Volatile so that a thread seeing a non-null value outside the lock also sees the fully built
     * object.
     */
    private static volatile ListenerRegistry instance;
    /**
     * These keys are mutable statics filled from decoded strings when the class loads; assigning
     * one changes it for every reader.
     */
    public static String keyVersion = StringPool.decode(new byte[]{}, 95);
    public static String keyName = StringTable.decode(new byte[]{}, 48);
    public static String keyMeta = StringTable.decode(new byte[]{}, 118);
    public static String keyPath = StringPool.decode(new byte[]{}, 2);
    public static String keyFile = StringTable.decode(new byte[]{}, 161);
    public static String keyConfig = StringPool.decode(new byte[]{}, 77);
    public static String keyHash = StringPool.decode(new byte[]{}, 211);
    public static String keyEnabled = StringTable.decode(new byte[]{}, 41);
    public static String keyValue = StringTable.decode(new byte[]{}, 132);
    public static String keyBundle = StringTable.decode(new byte[]{}, 36);

    private ListenerRegistry() {

    }

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Guarded by its own monitor rather than the class lock; listeners are kept and called in the
     * order they were added.
     */
    private final List<EventListener> listeners = new ArrayList<>();

    /**
     * Duplicates are not filtered, so adding the same listener twice makes it receive each event
     * twice.
     */
    public void addListener(@NonNull EventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Calls each listener in turn with the same four arguments while holding the list lock; a
     * Throwable from one listener is reported through ErrorReporter and the loop continues with
     * the next.
     */
    public void notifyListeners(String log, JSONObject info, JSONObject apk, JSONObject plugin) {
        synchronized (listeners) {
            for (EventListener listener : listeners) {
                try {
                    listener.onEvent(log, info, apk, plugin);
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable);
                }
            }
        }
    }

    /**
     * Each constant's value equals the number in its name; the fields are not final, so code can
     * reassign them at run time.
     */
    public static class ErrorCode {

        public static int ERROR_MINUS_1 = -1;
        public static int ERROR_MINUS_2 = -2;
        public static int ERROR_1 = 1;
        public static int ERROR_2 = 2;

        public static int ERROR_12000 = 12000;
        public static int ERROR_12001 = 12001;
        public static int ERROR_12002 = 12002;
        public static int ERROR_12003 = 12003;
        public static int ERROR_12004 = 12004;
        public static int ERROR_20000 = 20000;
        public static int ERROR_21000 = 21000;
        public static int ERROR_21001 = 21001;
        public static int ERROR_21002 = 21002;
        public static int ERROR_22000 = 22000;
        public static int ERROR_22001 = 22001;
        public static int ERROR_22002 = 22002;
        public static int ERROR_22999 = 22999;
        public static int ERROR_30000 = 30000;
        public static int ERROR_31000 = 31000;
        public static int ERROR_32000 = 32000;
        public static int ERROR_32001 = 32001;
        public static int ERROR_32002 = 32002;
        public static int ERROR_32003 = 32003;
        public static int ERROR_32004 = 32004;
        public static int ERROR_32005 = 32005;
        public static int ERROR_32006 = 32006;
        public static int ERROR_32007 = 32007;
        public static int ERROR_32008 = 32008;
        public static int ERROR_32999 = 32999;
        public static int ERROR_40000 = 40000;
        public static int ERROR_41000 = 41000;
        public static int ERROR_42000 = 42000;
        public static int ERROR_50000 = 50000;
        public static int ERROR_50004 = 50004;
    }
}
