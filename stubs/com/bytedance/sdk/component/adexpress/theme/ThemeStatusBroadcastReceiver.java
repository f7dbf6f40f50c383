// Stand-in for the missing part of the ad SDK: keeps the ad views that follow the system theme.
package com.bytedance.sdk.component.adexpress.theme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThemeStatusBroadcastReceiver {
    private final List<ThemeChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void register(ThemeChangeListener listener) {
        listeners.add(listener);
    }
}
