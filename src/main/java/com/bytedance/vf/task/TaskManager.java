/*
 * Holds the SDK's periodic tasks, currently one RefreshTask, and starts them together.
 */
package com.bytedance.vf.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.diagnostics.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import strings.runtime.decoding.core.impl.StringDecoder;

public final class TaskManager {

    private List<PeriodicTask> tasks = new ArrayList<PeriodicTask>(3);

    private TaskManager(Handler handler, Context context) {
        // Zero delay and an interval of 15000, in whatever unit PeriodicTask uses; the context
        // argument is not used.
        tasks.add(new RefreshTask(handler, 0, 15000));
    }

    public static TaskManager create(Handler handler, Context context) {
        return new TaskManager(handler, context);
    }

    /**
     * Each start() runs in its own try block, so one task that throws does not stop the rest from
     * starting.
     */
    public void runAll() {
        ErrorLogger.logDebug(StringDecoder.decode(new byte[]{}, 162) + tasks.size());
        for (PeriodicTask task : tasks) {
            try {
                task.start();
            } catch (Throwable ignored) {
            }
        }
    }
}
