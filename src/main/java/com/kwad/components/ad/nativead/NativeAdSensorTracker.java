/*
 * Keeps one process-wide tracker that owns at most one angle sensor and one rotation sensor and
 * routes their triggers to registered ad views and listeners. The first added view captures the
 * screen height and starts the angle sensor. Each angle trigger goes to the single visible view
 * nearest the screen's vertical middle, and the sensor is reset 500 ms later. Rotation works the
 * same way: the first added listener creates and registers the rotation sensor, and each trigger
 * goes to the earliest listener still registered. A static 500 ms throttle lets callers rate-limit
 * their own actions.
 */
package com.kwad.components.ad.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.sensor.AngleSensor;
import com.kwad.sdk.core.sensor.AngleSensorListener;
import com.kwad.sdk.core.sensor.RotateSensor;
import com.kwad.sdk.core.sensor.RotateSensorListener;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.ui.util.ViewUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/* 
 * 负责重力感应的监听和派发
 */
public final class NativeAdSensorTracker {
    /**
     * Elapsed-realtime timestamp of the last granted throttle. It is shared by all callers of
     * tryAcquireThrottle and guarded by that method's class-level lock.
     */
    private static long lastThrottleTime = 0;

    /**
     * Captured once, when the first view is added and the angle sensor starts. Later screen size
     * changes are not picked up.
     */
    private int screenHeight;

    private AngleSensor angleSensor;
    private RotateSensor rotateDetector;

    /**
     * Copy-on-write lists, so dispatch can iterate a snapshot while entries are added or removed.
     */
    private CopyOnWriteArrayList<VisibleViewItem> visibleViews = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RotateRecord> rotateRecords = new CopyOnWriteArrayList<>();

    public static final class SingletonHolder {
        private static final NativeAdSensorTracker INSTANCE = new NativeAdSensorTracker();

        public static NativeAdSensorTracker getInstance() {
            return INSTANCE;
        }
    }

    public static NativeAdSensorTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Does nothing until addRotateListener has created the rotation sensor. Registration failures
     * are reported to the SDK rather than thrown.
     */
    public final void startRotate(Context context) {
        try {
            if (rotateDetector != null) {
                rotateDetector.register(context);
            }
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Counterpart of startRotate. It also does nothing before the rotation sensor exists, and it
     * reports failures rather than throwing them.
     */
    public final void stopRotate(Context context) {
        try {
            if (rotateDetector != null) {
                rotateDetector.unregister(context);
            }
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public final void addVisibleView(float f, View view, ScrollListener scrollListener) {
        // isValid is true when there is no view or no context; in that case nothing is registered.
        boolean isValid = view == null || view.getContext() == null;
        if (isValid) {
            return;
        }
        // 实现view的位置感应监听和处理
        if (angleSensor == null) {
            // Only the first accepted call sets the screen height and the threshold f. Later calls
            // reuse the running sensor and ignore their f.
            screenHeight = ViewUtils.getScreenHeight(view.getContext());
            startAngleSensor(f, view.getContext());
        }
        VisibleViewItem visibleViewItem = new VisibleViewItem(scrollListener, view);
        // Items are not deduplicated, so adding the same view or listener twice creates two
        // entries.
        visibleViews.add(visibleViewItem);
    }

    public final void removeVisibleView(ScrollListener scrollListener) {
        // 移除监听
        for (VisibleViewItem visibleViewItem : visibleViews) {
            // Matches by reference and removes every entry for that listener. The copy-on-write
            // list allows removal in the middle of the loop without a
            // ConcurrentModificationException.
            if (visibleViewItem.getScrollListener() == scrollListener) {
                visibleViews.remove(visibleViewItem);
            }
        }
        Logger2.d(oo0oOoOO.oo0oOoOO(new byte[]{}, 96), OO.oo0oOoOO(new byte[]{}, 217) + visibleViews.size());
    }

    private void startAngleSensor(float f, Context context) {
        angleSensor = new AngleSensor(f);
        // Replacing the list here loses nothing: this runs only while angleSensor is null, and
        // addVisibleView appends its item only after this method returns.
        visibleViews = new CopyOnWriteArrayList<>();
        AngleSensorListener angleListener = new AngleSensorListener() {
            @Override
            public final void onTriggered(double scrollRatio) {
                if (NativeAdSensorTracker.this.visibleViews != null) {
                    dispatchScroll(scrollRatio);
                    // 500ms 后重置角度传感器
                    UiThreadUtils.runOnUiThreadDelayed(new AsyncTask2() {

                        @Override
                        public void doTask() {
                            Logger2.d(oo0oOoOO.oo0oOoOO(new byte[]{}, 110), oo0oOoOO.oo0oOoOO(new byte[]{}, 194));
                            // Each trigger schedules this reset on the UI thread 500 ms later.
                            angleSensor.reset();
                        }
                    }, null, 500L);
                }
            }

            @Override
            public final void onReset() {

            }
        };
        // The listener and threshold are set before register, so the first trigger after
        // registration already reaches dispatchScroll.
        angleSensor.setListener(angleListener);
        angleSensor.setThreshold(f);
        angleSensor.register(context);
    }

    private void dispatchScroll(double ratio) {
        dispatchScroll(ratio, visibleViews);
    }

    /* 
     * 将数值派发给最靠近屏幕垂直中线的可见视图
     */
    private void dispatchScroll(double scrollRatio, CopyOnWriteArrayList<VisibleViewItem> copyOnWriteArrayList) {
        // Visible percent becomes a whole-number percentage (0.5 becomes 50), and a view must pass
        // isViewVisible with that value to be considered.
        int visibleRatio = (int) (HostProvider.getVisiblePercent() * 100.0f);
        if (copyOnWriteArrayList.isEmpty()) {
            return;
        }
        // Running minimum distance to the screen's vertical middle. It starts at
        // Integer.MAX_VALUE, so the first qualifying view always becomes the candidate.
        int tempScreenHeight = Integer.MAX_VALUE;
        // 获取屏幕可视区域
        VisibleViewItem minVisibleTopView = null;
        VisibleViewItem minVisibleBottomView = null;
        for (VisibleViewItem visibleViewItem : copyOnWriteArrayList) {
            WeakReference<View> viewWeakReference = visibleViewItem.getViewRef();
            if (viewWeakReference != null) {
                Rect rect = new Rect();
                boolean isValidView = viewWeakReference.get().getGlobalVisibleRect(rect);
                if (isValidView && ViewVisibilityUtils.isViewVisible(viewWeakReference.get(), visibleRatio)) {
                    int middleHeight = screenHeight / 2;
                    // Distance uses whichever edge of the visible rect is closer to the middle.
                    // With screenHeight 2000 (middle 1000), a view spanning 800–1200 scores 200
                    // and one spanning 1100–1500 scores 100, so the second view is chosen.
                    int distance = Math.min(Math.abs(rect.top - middleHeight), Math.abs(rect.bottom - middleHeight));
                    if (distance < tempScreenHeight) {
                        minVisibleTopView = visibleViewItem;
                        tempScreenHeight = distance;
                    } else if (distance == tempScreenHeight) {
                        // A view whose distance equals the current minimum is kept as the tie
                        // candidate; a later equal view replaces an earlier one.
                        minVisibleBottomView = visibleViewItem;
                    }
                }
            }
        }
        if (minVisibleTopView != null) {
            if (minVisibleBottomView != null) {
                Rect rect1 = new Rect();
                minVisibleTopView.getViewRef().get().getGlobalVisibleRect(rect1);
                Rect rect2 = new Rect();
                minVisibleBottomView.getViewRef().get().getGlobalVisibleRect(rect2);
                // When there is a tie candidate, the view whose visible top is lower on screen
                // (larger top) receives the scroll. Only one listener is called per trigger.
                if (rect1.top < rect2.top) {
                    minVisibleTopView = minVisibleBottomView;
                }
            }
            minVisibleTopView.getScrollListener().onScroll(scrollRatio);
        }
    }

    public final void addRotateListener(AdMatrixInfo.RotateInfo rotateInfo, Context context, RotateListener rotateListener) {
        // The first call builds the rotation sensor from this rotateInfo and registers it with
        // this context. Later calls only update the rotate info on the existing sensor.
        if (rotateDetector == null) {
            startRotateDetector(rotateInfo, context);
        } else {
            rotateDetector.updateRotateInfo(rotateInfo);
        }
        // The same listener may appear in several records if it is added more than once.
        RotateRecord rotateRecord = new RotateRecord(rotateListener, context);
        rotateRecords.add(rotateRecord);
    }

    public final void removeRotateListener(RotateListener rotateListener) {
        for (RotateRecord rotateRecord : rotateRecords) {
            // Null records and records for other listeners are skipped, and every record for this
            // listener is removed.
            boolean isValid = rotateRecord == null || rotateRecord.getListener() != rotateListener;
            if (isValid) {
                continue;
            }
            rotateRecords.remove(rotateRecord);
        }
        Logger2.d(oo0oOoOO.oo0oOoOO(new byte[]{}, 86), OO.oo0oOoOO(new byte[]{}, 1) + rotateRecords.size());
    }

    private void startRotateDetector(AdMatrixInfo.RotateInfo rotateInfo, Context context) {
        rotateDetector = new RotateSensor(rotateInfo);
        RotateSensorListener sensorListener = new RotateSensorListener() {
            @Override
            public final void onTriggered(String str) {
                // 只通知第一个有效的监听者
                if (rotateRecords != null) {
                    // Records are scanned in insertion order. The earliest record with a non-null
                    // listener receives each rotation, and later records receive nothing.
                    for (RotateRecord rotateRecord : rotateRecords) {
                        if (rotateRecord == null || rotateRecord.getListener() == null) {
                            continue;
                        } else {
                            rotateRecord.getListener().onRotate(str);
                            return;
                        }
                    }
                }
            }

            @Override
            public final void onReset() {
            }
        };
        rotateDetector.setListener(sensorListener);
        // Registered as soon as it is created. startRotate and stopRotate later register or
        // unregister this same sensor.
        rotateDetector.register(context);
    }

    /**
     * Pairs a scroll listener with a weak reference to its view, so tracking does not keep the
     * view alive.
     */
    public static final class VisibleViewItem {
        private final ScrollListener mScrollListener;

        private final WeakReference<View> mViewRef;

        public VisibleViewItem(ScrollListener scrollListener, View view) {
            mViewRef = new WeakReference<>(view);
            mScrollListener = scrollListener;
        }

        public final ScrollListener getScrollListener() {
            return mScrollListener;
        }

        public final WeakReference<View> getViewRef() {
            return mViewRef;
        }
    }

    public interface ScrollListener {
        void onScroll(double ratio);
    }

    /**
     * Pairs a rotation listener with the context passed when it was added.
     */
    public final static class RotateRecord {
        private RotateListener mListener;

        private Context mContext;

        public RotateListener getListener() {
            return mListener;
        }

        public RotateRecord(RotateListener rotateListener, Context context) {
            mListener = rotateListener;
            mContext = context;
        }
    }

    public interface RotateListener {
        void onRotate(String str);
    }

    /**
     * Grants at most one acquisition per 500 ms window, and exactly 500 ms later is still refused.
     * With calls at 1000, 1300 and 1501 ms, the first and third return true and record their time.
     * The second returns false and leaves the timestamp unchanged.
     */
    public static synchronized boolean tryAcquireThrottle() {
        long now = SystemClock.elapsedRealtime();
        boolean isValid = now - lastThrottleTime > 500L;
        if (isValid) {
            lastThrottleTime = now;
        }
        return isValid;
    }

}
