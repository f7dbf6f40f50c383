/*
 * Runs one asynchronous request per instance. start stores the call context and completion
 * listener, then hands the parsed input to the subclass's execute. The subclass later reports
 * through complete or fail, which pass the result to the listener once and then reset. After reset
 * the active flag is false, so later complete, fail or cancel calls are refused by checkActive:
 * they throw when DispatchLog is enabled and are silently dropped otherwise.
 */
package com.bytedance.sdk.component.cache3;

import com.bytedance.component.sdk.annotation.CallSuper;
import com.strings.core.cipher.TextDecoder;

import strings.protect.runtime.codec.decoder.StringDecoder;

/**
 * 用于实现异步请求操作
 *
 *  @param <P> 入参
 *  @param <R> 返回值
 */
public abstract class AsyncCall<P, R> extends BaseRewardPage<P, R> {

    /**
     * 异步请求完成监听器
     */
    public interface CompletionListener {
        /**
         * 请求成功
         * @param data 请求成功后的数据
         */
        void onSuccess(Object data);

        /**
         * 请求出错
         * @param throwable 异常信息
         */
        void onError(Throwable throwable);
    }

    private CallContext params;
    private CompletionListener callback;
    /**
     * Starts true and is only ever set false by reset, so each instance delivers at most one
     * result to its listener.
     */
    private boolean active = true;

    private boolean checkActive() {
        if (!active) {
            final IllegalStateException e = new IllegalStateException(
                    TextDecoder.decode(new byte[]{}, 208)
                            + getName()
                            + StringDecoder.decode(new byte[]{}, 154)
                            + this.hashCode()
            );
            // Throws only when DispatchLog is enabled; otherwise control falls through to return
            // false and the duplicate call is ignored.
            DispatchLog.rethrowIfEnabled(e);
            return false;
        }
        return true;
    }

    /**
     * 重置状态
     */
    @CallSuper
    public void reset() {
        active = false;
        this.params = null;
    }

    @Override
    public final void cancel() {
        // Cancelling is reported as a failure whose throwable is null, so listeners must handle
        // onError(null).
        fail(null);
    }

    @Override
    public void finish() {
        onRun();
        // Reset runs after onRun so the subclass can still read its state, and any later complete
        // or fail is refused.
        reset();
    }

    /**
     * 任务执行完成回调
     *
     * @param data 任务执行的数据
     */
    public final void complete(R data) {
        if (checkActive()) {
            // callback is only set by start, so complete or fail must not run before start.
            callback.onSuccess(data);
            reset();
        }
    }
    public final void fail(Throwable throwable) {
        if (checkActive()) {
            callback.onError(throwable);
            reset();
        }
    }

    /**
     * 保存请求参数与回调后开始执行任务
     */
    public void start(P param, CallContext params, CompletionListener callback) throws Exception {
        // Both are stored before execute because execute may call complete or fail synchronously.
        this.params = params;
        this.callback = callback;
        execute(param, params);
    }

    /**
     * 任务结束时调用，随后状态会被重置
     */
    public abstract void onRun();

    /**
     * 开始执行任务
     *
     * @param param 任务参数
     */
    public abstract void execute(P param, CallContext params) throws Exception;

    /**
     * 管理Dispatcher内设置的异步任务（AsyncCall.Factory）
     */
    public interface Factory {
        /**
         * 请求工厂回调
         */
        AsyncCall create();
    }
}
