/*
 * Decides whether a given Context should be treated as blocked, using rules loaded once in the
 * background from the app config service. init starts a single background task that installs an
 * empty BlockConfig and then fills it from one section of the app config data. isBlocked needs
 * three things: neither rule list reported empty by StringUtils.isEmpty, the context's class name
 * listed in blockedClassNames, and some frame on the calling thread's stack matching a class and
 * method pair in blockedStackFrames. The config lives in one static field read by every caller, so
 * before init's task runs isBlocked returns false.
 */
package com.kwad.sdk.context;

import android.content.Context;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.function.Transformer;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.ThreadPool;
import com.string.decoder.util.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import string.cipher.runtime.text.core.StringCipher;

public final class ContextBlockManager {

    /**
     * Written by init's background task or setConfig, read by isBlocked; null until one of them
     * runs.
     */
    private static BlockConfig config;
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);

    public static void init() {
        // getAndSet lets only the first call schedule loading; every later call returns at once,
        // even if that load failed.
        if (initStarted.getAndSet(true)) return;

        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                // Installing an empty config first means a failed fetch or parse leaves a non-null
                // config with no rules rather than null.
                setConfig(new BlockConfig());
                try {
                    JSONObject root = ServiceProvider.get(AppConfigService.class)
                            .getAppConfigData(null, new Transformer() {
                                private JSONObject extractSection(JSONObject rootInput) {
                                    if (rootInput != null) {
                                        // Picks one named sub-object out of the app config JSON; a
                                        // null root gives null to parseJson.
                                        return rootInput.optJSONObject(StringCipher.decode(new byte[]{}, 193));
                                    }
                                    return null;
                                }

                                @Override
                                public final Object apply(Object input) {
                                    return extractSection((JSONObject) input);
                                }
                            });
                    // Parses into the config installed above; any Throwable is swallowed, so rules
                    // parsed before the failure stay in place.
                    getConfig().parseJson(root);
                } catch (Throwable ignored) {
                }

            }
        });
    }

    public static BlockConfig getConfig() {
        return config;
    }

    public static BlockConfig setConfig(BlockConfig cfg) {
        config = cfg;
        return cfg;
    }

    public static boolean isBlocked(Context context) {
        if (config == null) return false;
        if (StringUtils.isEmpty(config.blockedClassNames) || StringUtils.isEmpty(config.blockedStackFrames)) return false;
        if (!isContextBlocked(context, config)) return false;
        // The stack is the caller's own thread, so the same context can be blocked from one call
        // path and allowed from another.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (isStackTraceBlocked(stackTraceElement, config)) return true;
        }
        return false;
    }

    private static boolean isContextBlocked(Context context, BlockConfig config) {
        String className = context.getClass().getName();

        // Iterating a copy keeps the loop independent of later changes to the config's list.
        final CopyOnWriteArrayList<String> blockedClassNames = new CopyOnWriteArrayList<>(config.blockedClassNames);
        for (String one : blockedClassNames) {
            if (StringUtils.isEqual(one, className)) {
                Logger2.d(StringCipher.decode(new byte[]{}, 62),
                        StringDecoder.decode(new byte[]{}, 227));
                return true;
            }
        }

        return false;
    }

    private static boolean isStackTraceBlocked(StackTraceElement s, BlockConfig config) {
        String className = s.getClassName();
        String methodName = s.getMethodName();

        final CopyOnWriteArrayList<BlockConfig.BlockRule> blockedStackFrames = new CopyOnWriteArrayList<>(config.blockedStackFrames);
        for (BlockConfig.BlockRule one : blockedStackFrames) {
            String stackClassName = one.className;
            String stackMethodName = one.methodName;

            // A rule matches only when both the class name and the method name equal the frame's.
            if (StringUtils.isEqual(stackClassName, className) && StringUtils.isEqual(stackMethodName, methodName)) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 209),
                        StringCipher.decode(new byte[]{}, 66));
                return true;
            }
        }

        return false;
    }

    @KsJson
    public static class BlockConfig extends BaseJsonModel {
        public List<String> blockedClassNames;
        public List<BlockRule> blockedStackFrames;

        @KsJson
        public static class BlockRule extends BaseJsonModel {
            public String className;
            public String methodName;
        }
    }
}
