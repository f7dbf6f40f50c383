/*
 * Treats the task's timestamp as a delay in milliseconds. A TaskRunnable is posted to one lazily
 * started background Handler that all calls share. It then submits a TaskWorker to the executor,
 * and the worker calls RequestTracker.finishRequest.
 */
package app.request;

import android.os.Handler;
import android.os.HandlerThread;

import app.sdk.core.util.Logger2;
import app.text.codec.cipher.StringCipher;
import com.codec.strings.util.StringDecoder;

/**
 * 延迟指定时间后，在线程池中结束请求。
 */
public class DelayedScheduler {

    public static Handler handler;

    public static void schedule(RequestBuilder2 task) {
        final long delayMs = task.timestamp;
        // A zero or negative delay returns without posting anything.
        if (delayMs > 0) {
            if (handler == null) {
                // Double-checked locking, so that concurrent first calls start only one
                // HandlerThread.
                synchronized (DelayedScheduler.class) {
                    if (handler == null) {
                        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 33));
                        thread.start();
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
            Logger2.DEFAULT.debug(StringCipher.decode(new byte[]{}, 160), task.key, delayMs);
            handler.postDelayed(new TaskRunnable(task), delayMs);
        }
    }
}
