/*
 * Contract for sending a RequestBuilder2 task for execution, plus a Callback2 with a single onDone
 * completion hook.
 */
package app.request;

import androidx.annotation.NonNull;

/**
 * 请求任务的调度器
 */
public interface TaskDispatcher {
    /**
     * 发送一个请求任务
     *
     * @param request 执行的请求任务
     */
    void dispatch(@NonNull RequestBuilder2 request);


    interface Callback2 {
        void onDone();
    }
}
