package app.binding.timer;

import android.app.Activity;

import androidx.lifecycle.LiveData;

/** 宿主接口 — 与 Activity 桥接 */
public interface TimerHost {

    Activity getActivity();

    LiveData<Integer> getCounter();

    int getRetryCount();

    int getVersion();

    boolean isEnabled();

    int getStatus();

    long getLastTime();
}
