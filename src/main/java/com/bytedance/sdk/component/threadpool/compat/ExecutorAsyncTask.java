/*
 * Makes executeTask run AsyncTask work on one shared FallbackThreadPool instead of the platform's
 * default executor.
 */
package com.bytedance.sdk.component.threadpool.compat;

import android.os.AsyncTask;

import com.bytedance.sdk.component.x.pool.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public abstract class ExecutorAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * The pool gets no core threads, at most 20 threads, a 3 ms keep-alive and a SynchronousQueue,
     * which FallbackThreadPool wraps before use; the field is public and read on every executeTask
     * call.
     */
    public static Executor executor = new FallbackThreadPool(
            0 /*corePoolSize*/,
            20 /*maximumPoolSize*/,
            3 /*keepAliveTime*/, TimeUnit.MILLISECONDS,
            new SynchronousQueue<Runnable>() /* workQueue */,
            new NamedThreadFactory(oo0oOoOO.oo0oOoOO(new byte[]{}, 178)) /* threadFactory */);

    public AsyncTask<Params, Progress, Result> executeTask(Params... params) {
        return executeOnExecutor(executor, params);
    }
}
