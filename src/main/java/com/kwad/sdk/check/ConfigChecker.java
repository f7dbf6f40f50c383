/*
 * Runs a remotely configured check on a worker thread. scheduleCheck queues runCheck on the thread
 * pool. That call reads a nested object from the host's app config, parses it into a CheckConfig
 * and stops unless its enabled field equals 1. When the check is enabled, the configured class is
 * loaded through the app context's class loader. If it loads, the presence of a probe class is
 * recorded, a static method on the loaded class returns an object, and two named methods on that
 * object supply version and channel strings. The resulting CheckResult is reported as a commercial
 * event at a 0.01 sample rate.
 */
package com.kwad.sdk.check;

import androidx.annotation.Nullable;

import com.strings.core.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.function.Transformer;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.ReflectUtils;
import com.kwai.adclient.kscommerciallogger.model.LogType;

import strings.runtime.core.codec.text.TextDecoder;

import org.json.JSONObject;

public class ConfigChecker {
    public static void scheduleCheck() {
        // The reflection and reporting are moved off the caller's thread; ThreadPool runs doTask
        // later.
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public void doTask() {
                runCheck();
            }
        });
    }

    private static void checkConfig() {
        JSONObject config = HostProvider.getInstance().getAppConfigData(null, new Transformer<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject res) {
                // Picks one nested object out of the app config; a missing key yields null, which
                // the caller treats as nothing to check.
                return res.optJSONObject(StringDecoder.decode(new byte[]{}, 170));
            }
        });
        if (config == null) {
            return;
        }

        CheckConfig checkConfig = new CheckConfig();
        // Parse failures are swallowed, so a malformed remote config skips the check instead of
        // propagating out of the worker task.
        try {
            checkConfig.parseJson(config);
        } catch (Throwable e) {
            return;
        }

        // Only the exact value 1 enables the check; 0, the int default when the field is absent,
        // keeps it off.
        if (checkConfig.enabled != 1) {
            return;
        }

        ClassLoader classLoader = ServiceProvider.getContext().getClassLoader();
        CheckResult checkResult = resolveSdkInfo(classLoader, checkConfig);
        if (checkResult != null) {
            CommercialReporter.report(CommercialEventBuilder.create()
                    .setCategory(TextDecoder.decode(new byte[]{}, 195))
                    .setSampleRate(0.01)
                    .putParam(TextDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 252))
                    .setData(checkResult)
                    .setBusinessType(LogType.GENERAL)
            );
        }
    }

    @Nullable
    private static CheckResult resolveSdkInfo(ClassLoader classLoader, CheckConfig checkConfig) {
        // A null class makes this method return null, and checkConfig then sends no report.
        Class<?> sdkInterface = ReflectUtils.loadClass(checkConfig.className, classLoader);
        if (sdkInterface != null) {
            CheckResult checkResult = new CheckResult();
            // Presence of the probe class is recorded as 1 or 0, independently of the main class
            // that was loaded.
            checkResult.classPresent = ReflectUtils.classExists(checkConfig.probeClassName) ? 1 : 0;
            // Called with no arguments; the returned instance is the receiver for both the version
            // and the channel calls below.
            Object klodver = ReflectUtils.callStaticMethod(sdkInterface, checkConfig.staticMethodName);
            checkResult.sdkVersion = (String) ReflectUtils.callMethod(klodver, checkConfig.versionMethodName);
            checkResult.channel = (String) ReflectUtils.callMethod(klodver, checkConfig.channelMethodName);
            return checkResult;
        }
        return null;
    }

    @KsJson
    public static class CheckConfig extends BaseEvent {
        /**
         * Must be exactly 1 for the check to run.
         */
        public int enabled;

        /**
         * These names come from remote config and are used only for reflection: the class to load,
         * a class whose presence is tested, the static method on the loaded class, and the two
         * instance methods read from its result.
         */
        public String className;
        public String probeClassName;
        public String staticMethodName;
        public String versionMethodName;
        public String channelMethodName;
    }

    @KsJson
    public static class CheckResult extends BaseEvent {
        /**
         * 1 when the probe class exists, otherwise 0.
         */
        public int classPresent;
        public String sdkVersion;
        public String channel;
    }

    /**
     * Runs the check synchronously on the calling thread, unlike scheduleCheck.
     */
    public static void runCheck() {
        checkConfig();
    }
}
