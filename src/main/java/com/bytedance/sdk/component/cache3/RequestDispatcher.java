/*
 * Routes incoming requests by name to registered handlers: synchronous Callback2 handlers,
 * UrlHandler instances, or factories that create a fresh AsyncCall for each request. dispatch
 * first asks HostRouter for a MatchType, or skips that check when ignoreCache is set, stores it on
 * the CallContext, and refuses with HttpException(-1) when it is null. Input JSON is converted to
 * the handler's declared generic type. Synchronous results return immediately, while async results
 * are later sent through the Sink. A RuleStateException is logged, recorded in failedRequests, and
 * answered with a non-success Result2.
 */
package com.bytedance.sdk.component.cache3;

import com.bytedance.component.sdk.annotation.MainThread;
import com.strings.core.cipher.TextDecoder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.protect.runtime.codec.decoder.StringDecoder;

import org.json.JSONException;

/**
 * 请求分发器<br/>
 * 将请求分发到已注册的处理器执行
 * @see Callback2
 */
public class RequestDispatcher implements CacheRegistry.Listener {

    /**
     * 请求任务处理结果<br/>
     * 1、没有任务对应的name，返回null<br/>
     * 2、同步处理器执行完成，{@code {@link Result2#success} = true}<br/>
     * 3、异步执行或规则校验异常，{@code {@link Result2#success} = false}
     */
    public static final class Result2 {
        /**
         * 任务执行是否成功
         */
        public boolean success;
        /**
         * 任务执行描述
         */
        public String data;

        private Result2(boolean success, String data) {
            this.success = success;
            this.data = data;
        }
    }

    private final Map<String, BaseRewardPage> handlers = new HashMap<>();
    private final Map<String, AsyncCall.Factory> factories = new HashMap<>();
    /**
     * Only ever appended to in this class.
     */
    private final List<ConfigInfo> failedRequests = new ArrayList<>();
    private final Sink sink;
    private final JsonConverter serializer;
    private final HostRouter hostRouter;
    private final Logger2 tracker;
    private final boolean logRequests;
    private final boolean disabled;
    /**
     * Tasks are added in runTask and removed by their completion listener; clear finishes any that
     * are still present.
     */
    private final Set<AsyncCall> activeTasks = new HashSet<>();

    public RequestDispatcher(RequestBuilder config, Sink dispatch, UrlRuleSet urlRuleSet) {
        this.sink = dispatch;
        this.serializer = config.jsonConverter;
        this.hostRouter = new HostRouter(urlRuleSet, config.allowedHosts, config.blockedHosts);
        // Registered with the shared cache registry at construction and only unregistered in
        // clear.
        this.hostRouter.register(this);
        this.hostRouter.setInterceptor(config.cacheConfig);
        this.tracker = config.logger;
        // Passed to resolve as its cached flag: true enables rule-based lookup, false leaves only
        // the host and key fallback.
        this.logRequests = config.cacheEnabled;
        this.disabled = config.ignoreCache;
    }

    private MatchType resolveRoute(String url, BaseRewardPage handler) {
        if (this.disabled) {
            // With ignoreCache every request is treated as MATCHED without consulting the router.
            return MatchType.MATCHED;
        }
        return hostRouter.resolve(logRequests, url, handler);
    }

    @MainThread
    public Result2 dispatch(ConfigInfo info, CallContext entry) throws Exception {
        BaseRewardPage handler = handlers.get(info.name);
        try {
            if (handler != null) {
                final MatchType matchType = resolveRoute(entry.url, handler);
                entry.matchType = matchType;
                // 没有匹配的类型，拒绝处理
                if (matchType == null) {
                    DispatchLog.logDebug(
                            TextDecoder.decode(new byte[]{}, 1)
                                    + info
                    );
                    // Only RuleStateException is caught below, so this HttpException propagates to
                    // the caller of dispatch.
                    throw new HttpException(-1);
                }
                if (handler instanceof Callback2) {
                    DispatchLog.logDebug(
                            TextDecoder.decode(new byte[]{}, 220)
                                    + info
                    );
                    return invokeHandler(info, (Callback2) handler, entry);
                } else if (handler instanceof UrlHandler) {
                    DispatchLog.logDebug(
                            StringDecoder.decode(new byte[]{}, 184)
                                    + info
                    );
                    return dispatchUrl(info, (UrlHandler) handler, matchType);
                }
            }
            // Reached when no handler is registered under the name or the handler is neither a
            // Callback2 nor a UrlHandler.
            AsyncCall.Factory factory = factories.get(info.name);
            if (factory != null) {
                // Each request gets a new instance. It is named before routing because HostRouter
                // matches on getName.
                final AsyncCall asyncCall = factory.create();
                asyncCall.setName(info.name);
                entry.matchType = resolveRoute(entry.url, asyncCall);
                if (entry.matchType == null) {
                    DispatchLog.logDebug(
                            TextDecoder.decode(new byte[]{}, 168)
                                    + info
                    );
                    // The rejected call is reset first so that it is inactive and cannot report
                    // later.
                    asyncCall.reset();
                    throw new HttpException(-1);
                }
                DispatchLog.logDebug(
                        StringDecoder.decode(new byte[]{}, 161)
                                + info
                );
                return runTask(info, asyncCall, entry);
            }
        } catch (UrlRuleSet.RuleStateException e) {
            DispatchLog.logException(
                    StringDecoder.decode(new byte[]{}, 128)
                            + info,
                    e);
            failedRequests.add(info);
            return new Result2(
                    false,
                    LogHelper.getTag()
            );
        }
        // 没有注册对应的处理器
        DispatchLog.logInfo(StringDecoder.decode(new byte[]{}, 229) + info + TextDecoder.decode(new byte[]{}, 143));
        // null tells the caller that nothing is registered under this name.
        return null;
    }

    /**
     * 注册分发的请求处理器
     *
     * @param name    分发请求的NAME
     * @param handler handler请求处理器
     */
    public void registerHandler(String name, Callback2<?, ?> handler) {
        handler.setName(name);
        // A second registration under the same name replaces the earlier handler.
        handlers.put(name, handler);
        DispatchLog.logDebug(
                StringDecoder.decode(new byte[]{}, 11)
                        + name
        );
    }

    /**
     * 注册异步任务工厂
     *
     * @param name    分发请求的NAME
     * @param factory 异步任务创建工厂
     */
    public void registerFactory(String name, AsyncCall.Factory factory) {
        this.factories.put(name, factory);
        DispatchLog.logDebug(
                TextDecoder.decode(new byte[]{}, 204)
                        + name
        );
    }

    /**
     * 清除注册的请求处理器
     */
    public void clear() {
        for (AsyncCall activeTask : activeTasks) {
            // finish runs each task's onRun and reset without calling its listener, so the Sink
            // gets nothing for these tasks and their later completions are refused.
            activeTask.finish();
        }
        // Cleared here because finishing a task does not trigger the listener that would otherwise
        // remove it.
        activeTasks.clear();
        handlers.clear();
        factories.clear();
        this.hostRouter.unregister(this);
    }

    @MainThread
    private Result2 invokeHandler(ConfigInfo json, Callback2 sync, CallContext info) throws Exception {
        Object result = sync.handle(
                parseJson(json.channel, sync),
                info
        );
        // The handler's return value is serialized by the JsonConverter and formatted before being
        // returned as a success.
        return new Result2(true, LogHelper.formatMessage(serializer.toJson(result)));
    }

    @MainThread
    private Result2 runTask(final ConfigInfo info, final AsyncCall task, CallContext entry) throws Exception {
        // Added before start so that a completion fired synchronously inside execute can already
        // remove it.
        activeTasks.add(task);
        task.start(parseJson(info.channel, task), entry, new AsyncCall.CompletionListener() {
            @Override
            public void onSuccess(Object data) {
                if (sink == null) {
                    return;
                }
                sink.send(LogHelper.formatMessage(serializer.toJson(data)), info);
                activeTasks.remove(task);
            }

            @Override
            public void onError(Throwable throwable) {
                if (sink == null) {
                    return;
                }
                sink.send(LogHelper.describeError(throwable), info);
                activeTasks.remove(task);
            }
        });
        // false here means the answer will arrive later through the Sink, not that the task
        // failed.
        return new Result2(false, LogHelper.getTag());
    }

    @MainThread
    private Result2 dispatchUrl(ConfigInfo info, UrlHandler handler, MatchType type) throws Exception {
        new UrlTask(info.name, type, new UrlTask.Callback() {});
        return new Result2(false, LogHelper.getTag());
    }

    private Object parseJson(String channel, BaseRewardPage handler) throws JSONException {
        // Uses the first type argument of the handler's direct superclass: for a class extending
        // Callback2<Req, Resp> the input is parsed as Req. The concrete class must therefore
        // extend a parameterized type directly.
        return this.serializer.fromJson(channel, getGenericTypes(handler)[0]);
    }

    // 读取处理器在父类上声明的泛型参数类型
    private static Type[] getGenericTypes(Object object) {
        Type superClass = object.getClass().getGenericSuperclass();
        if (superClass == null) {
            // getGenericSuperclass returns null only for Object, interfaces, primitives and void.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 152));
        }
        return ((ParameterizedType) superClass).getActualTypeArguments();
    }
}
