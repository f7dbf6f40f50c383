package com.app.bridge;

/** Holds the foreground state that the program's activities report when they resume. */
public final class LifecycleBridge {
    private static volatile int foreground;

    private LifecycleBridge() {
    }

    public static void setForeground(int state) {
        foreground = state;
    }
}
