/*
 * Runs a delayed cleanup of a shared-preferences map whose keys are strings and whose values are
 * integers, using a filter chosen by Android version to decide which entries to drop.
 * scheduleDexOpt saves a report record. When the background flag is off and a version check
 * passes, it continues only in the main process, where it saves a second record and hands work to
 * a background thread. That thread sleeps for the configured delay and then calls
 * removeFilteredEntries. removeFilteredEntries deletes each entry the filter accepts and records
 * it as a result through DexOptRecorder.
 */
package com.bytedance.pangle.dexopt;

import android.os.SystemClock;

import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.ProcessUtils;
import com.bytedance.pangle.nativelib.ThreadUtils;
import com.bytedance.pangle.util.DexOptRecorder;
import com.bytedance.pangle.util.VersionUtils;
import com.guard.strings.runtime.StringCodec;

import java.util.Map;

import obfuscation.text.runtime.decode.impl.StringDecoder;

public class DexOptimizer {
    /**
     * The checks run from newest to oldest, so the first match wins: a device that passes the O
     * check gets that filter even if it would also pass the N and L checks. When no check passes,
     * the fallback filter returns true, so every entry is removed.
     */
    public static EntryFilter createFilter() {
        if (VersionUtils.isAndroidOOrAbove()) {
            return new PackageDexOptimizer();
        } else if (VersionUtils.isAndroidNOrAbove()) {
            return new PluginFileInstaller();
        } else if (VersionUtils.isAndroidLOrAbove()) {
            return new DexLoader();
        }

        return new EntryFilter() {
            @Override
            public boolean shouldRemove(String key, int value) {
                return true;
            }
        };
    }

    /**
     * Synchronized on the class, so two cleanups never interleave their reads and removals. Each
     * value is cast to Integer, so a stored value of another type throws ClassCastException. A
     * fresh filter is built for every entry, and each removal is written with apply(), which does
     * not wait for the write to finish.
     */
    public static synchronized void removeFilteredEntries() {
        Map<String, ?> map = PluginInstallPaths.getSharedPrefs(Zeus.getAppApplication()).getAll();
        if (map.size() > 0) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                ZeusLogger.i(StringCodec.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 103) + entry.getKey());
                if (createFilter().shouldRemove(entry.getKey(), (Integer) entry.getValue())) {
                    PluginInstallPaths.getSharedPrefs(Zeus.getAppApplication()).edit().remove(entry.getKey()).apply();
                    ZeusLogger.i(StringDecoder.decode(new byte[]{}, 170), StringCodec.decode(new byte[]{}, 250) + entry.getKey());
                    DexOptRecorder.getInstance().recordResult(entry.getKey(), (Integer) entry.getValue(), true);
                    ZeusLogger.i(StringCodec.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 134) + entry.getKey());
                } else {
                    ZeusLogger.i(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 254) + entry.getKey());
                }
            }
        }
    }

    public static void scheduleDexOpt() {
        GlobalParam.getInstance().getReporter().saveRecord(StringCodec.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 140));
        // The cleanup runs only when the background-dex2oat close flag is off and at least one of
        // the version checks passes.
        if (!GlobalParam.getInstance().isCloseBgDex2oat() && (VersionUtils.isAndroidNOrAbove() || VersionUtils.isAndroidOOrAbove() || VersionUtils.isAndroidLOrAbove())) {
            // Non-main processes return here, so the shared preferences are cleaned by one process
            // only.
            if (!ProcessUtils.isMainProcess(Zeus.getAppApplication())) {
                return;
            }
            GlobalParam.getInstance().getReporter().saveRecord(StringCodec.decode(new byte[]{}, 86), StringCodec.decode(new byte[]{}, 157));
            ThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    GlobalParam.getInstance().getReporter().saveRecord(StringDecoder.decode(new byte[]{}, 50), StringCodec.decode(new byte[]{}, 2));
                    // The sleep blocks the worker thread, not the caller, so scheduleDexOpt
                    // returns at once.
                    SystemClock.sleep(GlobalParam.getInstance().getDexOptDelayTime());
                    removeFilteredEntries();
                }
            });
        }
    }

    public interface EntryFilter {
        boolean shouldRemove(String key, int value);
    }
}
