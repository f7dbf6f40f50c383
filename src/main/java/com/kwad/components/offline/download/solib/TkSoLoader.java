/*
 * Downloads and loads a native-library plugin through Solder, sends download progress to
 * TkLoggerReporter and passes the outcome to the caller's SoLoadListener. loadSo picks a
 * descriptor path, plugin id, public key and checksum map based on whether the device is arm64 and
 * whether the lite variant is in use. It fills a PluginInfo from these values and hands it to
 * Solder.loadPlugin together with an anonymous listener. That listener stores the download start
 * time in shared static state and later subtracts it to get the elapsed download time. A static
 * AtomicBoolean stops later calls from starting another load, and useTkLite caches its first
 * answer.
 */
package com.kwad.components.offline.download.solib;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.Solder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.Listener;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.library.solder.lib.task.PluginUpdateTask;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.SdkConfigRegistry;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.StringFormatUtils;
import com.strings.codec.runtime.StringDecoder;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuscator.strings.codec.runtime.ByteStringDecoder;

public final class TkSoLoader {
    /**
     * Set to true before any plugin work and never cleared in the shown code, so every later
     * loadSo call returns at once, whatever the first load's outcome was.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Holds zero until reportDownloadStart stores an elapsedRealtime value, which
     * reportDownloadDone then subtracts from the current time.
     */
    private static long downloadStartTime = 0;

    public static void loadSo(Context context, @NonNull final SoLoadListener listener) {
        // Loading is only started once per process
        if (loading.get()) {
            return;
        }
        loading.set(true);
        String jsonPath;
        HashMap<String, String> extraParams = new HashMap<>();
        // Read once so that the path, key, version and checksum choices below all agree on the
        // same variant.
        boolean isTkLite = useTkLite();
        String publicKey;
        String pluginKey;
        // The ABI check selects a whole set of values: the descriptor path, plugin id, public key
        // and the five checksum entries.
        if (AbiUtil.isArm64(context)) {
            jsonPath = HostProvider.getArm64JsonPath();
            // A path supplied by HostProvider takes priority; the built-in path for the chosen
            // variant is used only when that value is null or empty.
            if (TextUtils.isEmpty(jsonPath)) {
                jsonPath = isTkLite
                        ? ByteStringDecoder.decode(new byte[]{}, 140)
                        : ByteStringDecoder.decode(new byte[]{}, 56);
            }
            pluginKey = isTkLite ? ByteStringDecoder.decode(new byte[]{}, 142) : ByteStringDecoder.decode(new byte[]{}, 30);
            publicKey = isTkLite
                    ? StringDecoder.decode(new byte[]{}, 31)
                    : ByteStringDecoder.decode(new byte[]{}, 27);
            // Lite and non-lite builds store their first two checksums under different keys, while
            // the third to fifth keys are the same for both variants.
            if (isTkLite) {
                extraParams.put(keyLiteFirst, StringDecoder.decode(new byte[]{}, 33));
                extraParams.put(keyLiteSecond, StringDecoder.decode(new byte[]{}, 133));
            } else {
                extraParams.put(keyNonLiteFirst, StringDecoder.decode(new byte[]{}, 69));
                extraParams.put(keyNonLiteSecond, StringDecoder.decode(new byte[]{}, 227));
            }
            extraParams.put(keyThird, ByteStringDecoder.decode(new byte[]{}, 192));
            extraParams.put(keyFourth, StringDecoder.decode(new byte[]{}, 132));
            extraParams.put(keyFifth, StringDecoder.decode(new byte[]{}, 182));
        } else {
            // Any ABI that is not arm64 takes this branch, which mirrors the arm64 one but uses
            // its own path, id, key and checksum values.
            jsonPath = HostProvider.getArm32JsonPath();
            if (TextUtils.isEmpty(jsonPath)) {
                jsonPath = isTkLite
                        ? StringDecoder.decode(new byte[]{}, 9)
                        : StringDecoder.decode(new byte[]{}, 126);
            }
            pluginKey = isTkLite ? ByteStringDecoder.decode(new byte[]{}, 120) : StringDecoder.decode(new byte[]{}, 48);
            publicKey = isTkLite
                    ? ByteStringDecoder.decode(new byte[]{65, 122, 111, 65, 80, 119, 90, 99, 75, 76, 67, 112, 47, 80, 52,
                            71, 76, 81, 90, 83, 111, 48, 68, 113, 75, 121, 114, 85, 111, 71, 102, 71, 48, 87, 82, 86, 69,
                            102, 104, 114, 122, 89, 81, 61, 10}, 139) :
                    ByteStringDecoder.decode(new byte[]{113, 53, 50, 115, 107, 113, 47, 51, 104, 66, 53, 98, 86, 86, 67,
                            116, 49, 75, 102, 119, 88, 43, 107, 81, 104, 73, 77, 117, 68, 112, 48, 47, 75, 74, 106, 57,
                            117, 119, 118, 76, 80, 72, 69, 61, 10}, 245);
            if (isTkLite) {
                extraParams.put(keyLiteFirst, StringDecoder.decode(new byte[]{}, 124));
                extraParams.put(keyLiteSecond, StringDecoder.decode(new byte[]{}, 51));
            } else {
                extraParams.put(keyNonLiteFirst, StringDecoder.decode(new byte[]{}, 138));
                extraParams.put(keyNonLiteSecond, StringDecoder.decode(new byte[]{}, 52));
            }
            extraParams.put(keyThird, StringDecoder.decode(new byte[]{}, 225));
            extraParams.put(keyFourth, ByteStringDecoder.decode(new byte[]{}, 96));
            extraParams.put(keyFifth, ByteStringDecoder.decode(new byte[]{}, 192));
        }
        final PluginInfo pluginInfo = new PluginInfo();
        // The path goes through IdcManager.resolveUrl before it becomes the download URL.
        pluginInfo.downloadUrl = IdcManager.getInstance().resolveUrl(jsonPath);
        pluginInfo.enable = true;
        pluginInfo.pluginId = pluginKey;
        // The version is chosen only by variant, so arm64 and other ABIs report the same version
        // for the same variant.
        pluginInfo.version = isTkLite
                ? StringDecoder.decode(new byte[]{}, 33)
                : StringDecoder.decode(new byte[]{}, 125);
        pluginInfo.preload = false;
        pluginInfo.publicKey = publicKey;
        // The map built above becomes the plugin's checksums, keyed by the static fields at the
        // end of the class.
        pluginInfo.checksums = extraParams;
        // Looks up an existing plugin under a fixed name. The instanceof check also fails for
        // null, so the class loader is reused only when a PluginLoader is found.
        PluginLoader pluginLoader = Solder.getPlugin(context, ByteStringDecoder.decode(new byte[]{}, 166));
        Logger2.d(ByteStringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 195) + pluginLoader);
        if (pluginLoader instanceof PluginLoader) {
            pluginInfo.classLoader = pluginLoader.getPluginClassLoader();
        }
        // Caller-visible events: a download start triggers onPreUpdate, a successful load triggers
        // onLoaded, and every failure triggers onFailed. Finish and cancel events only call the
        // base handlers and send reports.
        Solder.loadPlugin(context, pluginInfo, new Listener<PluginTask, Plugin2>() {
            @Override
            public final void onUpdateFinish(PluginTask task) {
                reportDownloadDone((PluginUpdateTask) task);
            }

            @Override
            public final void onUpdateStart(PluginTask task) {
                reportDownloadStart((PluginUpdateTask) task);
            }

            @Override
            public final void onLoadSuccess(PluginTask task, Plugin2 plugin) {
                notifyLoaded();
            }

            @Override
            public final void onFail(PluginTask task, PluginError error) {
                reportDownloadFailed((PluginUpdateTask) task, error);
            }

            @Override
            public final void onCanceled(PluginTask task) {
                forwardDownloadEvent((PluginUpdateTask) task);
            }

            // Runs the base handler first and reports a finished download with state 1 only when
            // the task state equals 4. The elapsed time is now minus the stored start, so a start
            // of 10000 and a finish of 12500 gives 2500 ms.
            private void reportDownloadDone(PluginUpdateTask task) {
                super.onUpdateFinish(task);
                if (task.getState() == 4) {
                    TkLoggerReporter.get().reportTKSODownload(StringDecoder.decode(new byte[]{}, 10), new TKDownloadMsg().setRetryCount(task.getRetryCount()).setDownloadTime(SystemClock.elapsedRealtime() - getDownloadStartTime()).setDownloadState(1)
                            .setThreadPoolCoreSize(
                                    task.getStorage().getConfig().getCorePoolSize())
                            .toJson());
                }
            }

            // Calls the base handler, then the caller's onPreUpdate, and stores the start time
            // before sending the state-0 report, so the finish time is measured from this point.
            private void reportDownloadStart(PluginUpdateTask task) {
                super.onUpdateStart(task);
                listener.onPreUpdate();
                setDownloadStartTime(SystemClock.elapsedRealtime());
                TkLoggerReporter.get().reportTKSODownload(StringDecoder.decode(new byte[]{}, 176), new TKDownloadMsg().setDownloadState(0).setRetryCount(task.getRetryCount()).setThreadPoolCoreSize(task
                        .getStorage()
                        .getConfig()
                        .getCorePoolSize()).toJson());
            }

            private void forwardDownloadEvent(PluginUpdateTask task) {
                super.onCanceled(task);
            }

            // The caller gets the error code for every failure, but the state-2 report, with the
            // code as its reason, is sent only when the task state equals 1.
            private void reportDownloadFailed(PluginUpdateTask task, PluginError error) {
                listener.onFailed(error.getCode(), error);
                if (task.getState() == 1) {
                    TkLoggerReporter.get().reportTKSODownload(StringDecoder.decode(new byte[]{}, 11), new TKDownloadMsg().setRetryCount(task.getRetryCount()).setErrorReason(String.valueOf(
                            error.getCode())).setDownloadState(2).toJson());
                }
            }

            private void notifyLoaded() {
                listener.onLoaded();
            }
        });
    }

    // Decided once and cached for the rest of the process
    public static boolean useTkLite() {
        // A null value means the choice has not been made yet; the result is the negation of
        // HostProvider.isTkLiteDisabled.
        if (cachedUseTkLite == null) {
            cachedUseTkLite = !HostProvider.isTkLiteDisabled();
        }
        return cachedUseTkLite;
    }

    public static long getDownloadStartTime() {
        return downloadStartTime;
    }

    /**
     * Returns the stored value so a caller can set it and use it in one expression.
     */
    public static long setDownloadStartTime(long value) {
        downloadStartTime = value;
        return value;
    }

    /**
     * Each checksum key is built by formatting one decoded string with another. These static
     * initializers run when the class is initialized, before loadSo can read them.
     */
    private static final String keyNonLiteFirst = StringFormatUtils.format(ByteStringDecoder.decode(new byte[]{}, 107),
            ByteStringDecoder.decode(new byte[]{}, 36));
    private static final String keyLiteFirst = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 145),
            ByteStringDecoder.decode(new byte[]{}, 46));
    private static final String keyNonLiteSecond = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 60),
            ByteStringDecoder.decode(new byte[]{}, 174));
    private static final String keyLiteSecond = StringFormatUtils.format(ByteStringDecoder.decode(new byte[]{}, 20),
            ByteStringDecoder.decode(new byte[]{}, 146));
    private static final String keyThird = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 40),
            ByteStringDecoder.decode(new byte[]{}, 240));
    private static final String keyFourth = StringFormatUtils.format(ByteStringDecoder.decode(new byte[]{}, 98),
            StringDecoder.decode(new byte[]{}, 170));
    private static final String keyFifth = StringFormatUtils.format(StringDecoder.decode(new byte[]{}, 220),
            StringDecoder.decode(new byte[]{}, 208));
    /**
     * Boxed Boolean so that null can mark "not computed yet", which is distinct from a computed
     * false.
     */
    private static Boolean cachedUseTkLite = null;
}
