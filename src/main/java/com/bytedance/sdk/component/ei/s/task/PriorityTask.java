/*
 * Base for named Runnable tasks handed to executors, with run supplied by each subclass. A task
 * starts at priority 5 and gets an id built from a random UUID, a fixed string and the nanosecond
 * clock.
 */
package com.bytedance.sdk.component.ei.s.task;

import java.util.UUID;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public abstract class PriorityTask implements Comparable, Runnable {
    private int priority;
    private String name;
    private String taskId;

    public PriorityTask(String taskName) {
        priority = 5;
        this.name = taskName;
        this.taskId = UUID.randomUUID().toString() + oo0oOoOO.oo0oOoOO(new byte[] {}, 231) + String.valueOf(System.nanoTime());
    }

    @Override
    public int compareTo(Object otherTask) {
        // Casts the argument, so comparing with anything other than a PriorityTask throws
        // ClassCastException.
        return comparePriority((PriorityTask) otherTask);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Higher priority sorts first: 7 against 5 gives -1 and 5 against 7 gives 1.
     */
    public int comparePriority(PriorityTask otherTask) {
        if (getPriority() < otherTask.getPriority()) {
            return 1;
        } else if (getPriority() >= otherTask.getPriority()) {
            return -1;
        }
        return 0;
    }

}
