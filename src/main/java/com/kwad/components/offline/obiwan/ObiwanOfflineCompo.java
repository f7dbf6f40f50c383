/*
 * Loads the Obiwan offline plugin through the PluginComponentLoader base class and wires the
 * loaded component into the SDK once it reports a successful init. initObiwan calls the inherited
 * init on the one shared instance. onComponentLoaded receives the loaded component, casts it and
 * hands it to initCompo. On success the component is wrapped, registered with ComponentProvider
 * and given a log reporter, and success is reported. A config callback then re-syncs the logger
 * and the wrapper after every config request outcome. On error, the error code goes to
 * reportFailure.
 */
package com.kwad.components.offline.obiwan;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.components.core.offline.api.obiwan.ObiwanComponent;
import com.kwad.components.core.offline.plugin.OfflineCompoInitializer;
import com.kwad.components.core.plugin.PluginComponentLoader;
import com.kwad.components.core.request.ConfigRequester;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.SdkConfigRegistry;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

import com.ksad.annotation.invoker.InvokeBy;

import guard.runtime.text.cipher.decoder.StringDecoder;

/**
 * Obiwan SDK 管理类
 */
public final class ObiwanOfflineCompo extends PluginComponentLoader {
    /**
     * Private so that SingletonHolder.INSTANCE is the only instance.
     */
    private ObiwanOfflineCompo() {
    }

    @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC")
    public static void initObiwan(Context context) {
        getInstance().init(context);
    }

    private static ObiwanOfflineCompo getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public final void onComponentLoaded(Context context, boolean offlineFlag, IOfflineCompo iOfflineCompo) {
        // Unchecked cast: a loaded component that does not implement IObiwanOfflineCompo throws
        // ClassCastException here, before initCompo runs.
        initCompo(context, (IObiwanOfflineCompo) iOfflineCompo);
    }

    @Override
    public final String getTag() {
        return StringDecoder.decode(new byte[]{}, 244);
    }

    @Override
    public final boolean isEnabled() {
        // The same HostProvider flag is read again in updateConfigs to decide whether a new log
        // reporter is attached.
        return HostProvider.isObiwanEnabled();
    }

    @Override
    public final String getReportScene() {
        return com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 247);
    }

    @Override
    public final String getPluginPackage() {
        return StringDecoder.decode(new byte[]{}, 230);
    }

    @Override
    public final String getPluginVersion() {
        return com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 25);
    }

    @Override
    public final String getIdcUrl() {
        return StringDecoder.decode(new byte[]{}, 55);
    }

    @Override
    public final String getPluginId() {
        return com.protect.strings.codec.StringDecoder.decode(new byte[]{}, 163);
    }

    @Override
    public final String getExtraParam() {
        return StringDecoder.decode(new byte[]{}, 124);
    }

    @Override
    public final String getComponentClassName() {
        return StringDecoder.decode(new byte[]{}, 127);
    }

    /**
     * 初始化 obiwan 组件
     *
     * @param context                 上下文对象
     * @param iObiwanOfflineComponent obiwan 组件
     */
    private void initCompo(Context context, IObiwanOfflineCompo iObiwanOfflineComponent) {
        // A fresh ObiwanInitConfig is built on each call, and the outcome comes back only through
        // the callback.
        iObiwanOfflineComponent.init(context, new ObiwanInitConfig(), new InitCallBack() {
            @Override
            public final void onSuccess(boolean soFlag) {
                // The whole success path sits in one try, so a Throwable from registration or
                // reporting is reported instead of escaping into the component's callback. If an
                // early step throws, the later steps (reportSuccess, config callback registration)
                // are skipped.
                try {
                    // 注册组件代理类
                    ObiwanCompoWrapper wrapper = new ObiwanCompoWrapper(iObiwanOfflineComponent);
                    ComponentProvider.register(ObiwanComponent.class, wrapper);
                    // 注册 obiwan 日志打印类
                    Logger2.addLogger(new ObiwanLogReporter(wrapper.getLog()));
                    // 通知初始化成功
                    reportSuccess();
                    // 注册 config 请求回调，同步更新配置
                    ConfigRequester.registerCallback(new ConfigRequester.ConfigCallback() {
                        private void updateConfigs() {
                            // Runs on every config result. While enabled, it adds another
                            // ObiwanLogReporter built on the same wrapper captured in onSuccess.
                            // While disabled, it passes null.
                            Logger2.addLogger(HostProvider.isObiwanEnabled() ? new ObiwanLogReporter(wrapper.getLog()) : null);
                            // 更新 obiwan 配置信息
                            wrapper.updateConfigs();
                        }

                        @Override
                        public final void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
                            updateConfigs();
                        }

                        @Override
                        public final void onConfigFailed() {
                            // A failed config request is treated like a loaded one, so the wrapper
                            // is refreshed after either outcome.
                            updateConfigs();
                        }
                    });
                } catch (Throwable th) {
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }

            // soFlag is not used on this path, and the error code is forwarded unchanged.
            @Override
            public final void onError(int errorCode) {
                // 通知初始化失败
                reportFailure(errorCode);
            }
        });
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first used, and JVM class
     * initialization makes that creation happen once even under concurrent calls.
     */
    public static final class SingletonHolder {
        private static final ObiwanOfflineCompo INSTANCE = new ObiwanOfflineCompo();

        public static ObiwanOfflineCompo getInstance() {
            return INSTANCE;
        }
    }

}
