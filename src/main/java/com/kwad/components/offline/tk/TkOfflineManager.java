/*
 * Loads the TK offline plugin through PluginComponentLoader, times the stages from initTk to a
 * finished init, and publishes the outcome. initTk stamps a shared static start time and then
 * calls the inherited init. onComponentLoaded casts the component and runs initCompo. On success
 * the wrapper is registered and the initialized flag is set. Then listeners are notified with
 * source codes and durations, a load report is sent, success is reported, and config callbacks
 * refresh the wrapper. Listeners added after a successful init get an immediate callback with
 * fixed values and are also kept in the list.
 */
package com.kwad.components.offline.tk;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwad.components.core.offline.api.tk.TkComponent;
import com.kwad.components.core.offline.api.tk.TkInitListener;
import com.kwad.components.core.offline.plugin.OfflineCompoInitializer;
import com.kwad.components.core.plugin.PluginComponentLoader;
import com.kwad.components.core.request.ConfigRequester;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.solder.lib.SolderManager;
import com.kwad.sdk.SdkInit;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.service.ServiceProvider;

import com.ksad.annotation.invoker.InvokeBy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import guard.runtime.text.cipher.decoder.StringDecoder;

public final class TkOfflineManager extends PluginComponentLoader {
    /**
     * Written only by initTk. If initCompo runs without it, the value stays 0, and the offline
     * load time becomes the raw elapsedRealtime.
     */
    private static long initStartTime;
    /**
     * CopyOnWriteArrayList lets notifyListeners iterate over a snapshot while other threads add or
     * remove without ConcurrentModificationException.
     */
    private final List<TkInitListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only on a successful init and never reset, so it gates the immediate callback in
     * addListener.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private TkOfflineManager() {
    }

    @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC")
    public static void initTk(Context context) {
        // Must run before init so that elapsedRealtime2 in initCompo measures from this point.
        initStartTime = SystemClock.elapsedRealtime();
        getInstance().init(context);
    }

    public static TkOfflineManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final String getTag() {
        return StringDecoder.decode(new byte[]{}, 47);
    }

    @Override
    public final boolean isEnabled() {
        return HostProvider.isTkEnabled();
    }

    @Override
    public final String getReportScene() {
        return StringDecoder.decode(new byte[]{}, 20);
    }

    @Override
    public final String getPluginPackage() {
        return com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 167);
    }

    @Override
    public final String getPluginVersion() {
        return com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 4);
    }

    @Override
    public final String getIdcUrl() {
        return StringDecoder.decode(new byte[]{}, 134);
    }

    @Override
    public final String getPluginId() {
        return StringDecoder.decode(new byte[]{}, 225);
    }

    @Override
    public final String getExtraParam() {
        return StringDecoder.decode(new byte[]{}, 189);
    }

    @Override
    public final String getComponentClassName() {
        return com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 193);
    }

    @Override
    public final void onComponentLoaded(Context context, boolean offlineFlag, IOfflineCompo iOfflineCompo) {
        initCompo(context, offlineFlag, (ITkOfflineCompo) iOfflineCompo);
    }

    /**
     * 初始化 TK SDK
     *
     * @param context             上下文对象
     * @param offlineFlag         决定离线包加载方式
     * @param iTkOfflineComponent TK_SDK 组件
     */
    private void initCompo(Context context, boolean offlineFlag, ITkOfflineCompo iTkOfflineComponent) {
        // Marks the start of component init and is the base for the so load time reported later.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // 离线包加载耗时
        final long elapsedRealtime2 = SystemClock.elapsedRealtime() - initStartTime;
        iTkOfflineComponent.init(context, new TkInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean soFlag) {
                try {
                    // 注册组件代理类
                    TkCompoWrapper wrapper = new TkCompoWrapper(iTkOfflineComponent);
                    ComponentProvider.register(TkComponent.class, wrapper);
                    // Set before notifyListeners runs, so a listener added during or after
                    // notification is called at once by addListener rather than missed by the
                    // snapshot.
                    initialized.set(true);
                    // Both flags map true to 2 and false to 1. soFlag comes from the component's
                    // callback, and offlineFlag comes from the loader.
                    int soSource = soFlag ? 2 : 1;
                    int offlineSource = offlineFlag ? 2 : 1;
                    // 通知监听者 TK_SDK 初始化结果
                    notifyListeners(soSource, offlineSource, SystemClock.elapsedRealtime() - elapsedRealtime, elapsedRealtime2);
                    // 上报 TK_SDK 加载信息
                    TkLoggerReporter.get().reportTKSOLoad(com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 220), new TKDownloadMsg().setDownloadState(3).setOfflineLoadTime(elapsedRealtime2).setSoLoadTime(SystemClock.elapsedRealtime() - elapsedRealtime).setInitSdkTimeConsuming(SystemClock.elapsedRealtime() - SdkInit.getInstance().getInitStartTime()).setThreadPoolCoreSize(SolderManager.getInstance().getLoaderConfig().getCorePoolSize()).setOfflineSource(offlineSource).setSoSource(soSource).toJson());
                    // 通知初始化成功
                    reportSuccess();
                    // 注册 config 请求回调，同步更新配置
                    ConfigRequester.registerCallback(new ConfigRequester.ConfigCallback() {
                        @Override
                        public final void onConfigFailed() {
                            updateConfigs();
                        }

                        @Override
                        public final void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
                            updateConfigs();
                        }

                        // 更新 tk 配置信息
                        private void updateConfigs() {
                            wrapper.updateConfigs();
                        }
                    });
                } catch (Throwable th) {
                    // Any failure above skips the remaining steps, so a throw before reportSuccess
                    // leaves success unreported.
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }

            // No listener is notified and initialized stays false, so later addListener calls get
            // no immediate callback.
            @Override
            public final void onError(int errorCode) {
                // 通知初始化失败
                reportFailure(errorCode);
            }
        });
    }

    /**
     * Null listeners are ignored.
     */
    public final void addListener(TkInitListener listener) {
        if (listener == null) {
            return;
        }
        try {
            // A late listener receives the fixed values 1, 1, 0, 0 instead of the measured sources
            // and times.
            if (this.initialized.get()) {
                listener.onInitFinished(1, 1, 0, 0);
            }
            // Reached only if the immediate callback did not throw; a throwing listener is
            // reported and never added.
            this.listeners.add(listener);
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public final void removeListener(TkInitListener listener) {
        if (listener == null) {
            return;
        }
        // Removing a listener that is not present has no effect.
        this.listeners.remove(listener);
    }

    /**
     * TK SDK 初始化通知
     *
     * @param soSource        so 加载方式
     * @param offlineSource   离线包加载方式
     * @param soLoadTime      so 加载耗时
     * @param offlineLoadTime 离线包加载耗时
     */
    private void notifyListeners(int soSource, int offlineSource, long soLoadTime, long offlineLoadTime) {
        for (TkInitListener listener : this.listeners) {
            try {
                // Each listener gets its own try, so one failing listener does not stop the rest
                // from being notified.
                listener.onInitFinished(soSource, offlineSource, soLoadTime, offlineLoadTime);
            } catch (Throwable th) {
                ServiceProvider.reportSdkCaughtException(th);
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is created once, on first use of SingletonHolder, under JVM class
     * initialization rules.
     */
    public static final class SingletonHolder {
        private static final TkOfflineManager INSTANCE = new TkOfflineManager();

        public static TkOfflineManager getInstance() {
            return INSTANCE;
        }
    }

}
