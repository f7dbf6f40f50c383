/*
 * Records raw touch data for an ad view into an AdEventData and turns taps into click handling by
 * subclasses. onTouch writes down, move and up coordinates and times into clickInfo, clears its
 * valid-click flag once the finger moves touchSlop or more from the down point, and stores one
 * TouchRecord per action kind. Subclasses receive clicks through handleClick, which onClick calls
 * when the plugin switch is on and which onTouch calls directly for views carrying the slide tags.
 * Detect components live in componentHolder and are looked up by class. Last position, summed
 * movement and last down time are static fields, so every listener instance reads and writes the
 * same values.
 */
package com.bytedance.sdk.openadsdk.core.touch;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.bytedance.sdk.component.adexpress.dynamic.util.ViewTagUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings2.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.touch.detect.ClickAreaChecker;
import com.bytedance.sdk.openadsdk.core.touch.detect.ComponentHolder;
import com.bytedance.sdk.openadsdk.core.touch.detect.DetectComponent;

public abstract class BaseClickTouchListener implements View.OnClickListener, View.OnTouchListener {
    /**
     * Static and shared by all instances: last move position, summed absolute movement and the
     * time of the last down, read by the MOVE branch.
     */
    private static float lastY;
    private static float totalDeltaX;
    private static float totalDeltaY;
    private static float lastX;
    private static long lastTouchTime;
    /**
     * Pixel distance from the down point that voids a click; 8 until the static block replaces it
     * with the platform's scaled touch slop.
     */
    public static int touchSlop;
    /**
     * Filled by onTouch and passed to handleClick; ExpressTouchListener can swap it with
     * setClickInfo, after which touch data goes into the new object.
     */
    public AdEventData clickInfo;

    public final ComponentHolder componentHolder = new ComponentHolder();

    public final Context context;

    /**
     * Returns the holder's component of the given class; onTouch handles a null result for
     * ClickAreaChecker.
     */
    public <T extends DetectComponent> T findComponent(Class<T> cls) {
        return componentHolder.find(cls);
    }

    public abstract void handleClick(View v, AdEventData info);

    /**
     * A null context falls back to the application context from AppContextHolder.
     */
    public BaseClickTouchListener(Context context) {
        this.clickInfo = new AdEventData();
        if (context == null) {
            this.context = AppContextHolder.getContext();
        } else {
            this.context = context;
        }
    }

    /**
     * Lifecycle hooks with empty bodies for subclasses to override.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onVisibilityChanged(int visibility) {
    }

    public void onRecordReady(ClickRecord record) {
    }

    @Override
    public void onClick(View v) {
        // When PluginSwitch reports disabled, the click is dropped without reaching handleClick.
        if (!PluginSwitch.isEnabled()) {
            return;
        }

        handleClick(v, clickInfo);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Device id, first pointer's tool type and source are refreshed on every event before the
        // action branch.
        clickInfo.setDeviceId(event.getDeviceId());
        clickInfo.setToolType(event.getToolType(0));
        clickInfo.setSource(event.getSource());
        // Kind stored in the TouchRecord: 0 down, 1 or 2 move, 3 up, 4 cancel; it stays -1 for
        // other actions such as a second pointer going down.
        int type = -1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clickInfo.setDownX((int) event.getRawX());
                clickInfo.setDownY((int) event.getRawY());
                clickInfo.setDownRawX(event.getRawX());
                clickInfo.setDownRawY(event.getRawY());
                clickInfo.setDownTime(System.currentTimeMillis());
                clickInfo.setToolType(event.getToolType(0));
                clickInfo.setDeviceId(event.getDeviceId());
                clickInfo.setSource(event.getSource());
                // Start time for the 200 ms threshold in the MOVE branch.
                lastTouchTime = System.currentTimeMillis();
                // Each gesture starts valid; MOVE or UP clear this once the finger strays
                // touchSlop or further.
                clickInfo.setClickValid(true);
                DeviceReporter.reportTouchEvent(event);
                type = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                // Step distances use view-relative coordinates, while the validity test below uses
                // raw screen coordinates.
                totalDeltaX += Math.abs(event.getX() - lastX);
                totalDeltaY += Math.abs(event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();

                long time = System.currentTimeMillis() - lastTouchTime;
                clickInfo.setRawX(event.getRawX());
                clickInfo.setRawY(event.getRawY());
                // Example: with touchSlop 8, down at raw (100,100) and a move to (100,108) differ
                // by 8, which is at least the slop, so the click becomes invalid.
                if (Math.abs(clickInfo.getRawX() - clickInfo.getDownRawX()) >= (float) touchSlop ||
                        Math.abs(clickInfo.getRawY() - clickInfo.getDownRawY()) >= (float) touchSlop) {
                    clickInfo.setClickValid(false);
                }
                // 超过 200ms 且移动距离超过 touchSlop 时记为 1，否则记为 2
                if (time > 200) {
                    // Example: 300 ms after down with totalDeltaX 20 and touchSlop 8 gives type 1;
                    // the same movement 150 ms after down gives type 2.
                    if (totalDeltaX > touchSlop || totalDeltaY > touchSlop) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                } else {
                    type = 2;
                }
                break;
            case MotionEvent.ACTION_UP: {
                // Same slop test as in MOVE, using the up position as the final raw coordinates.
                clickInfo.setRawX(event.getRawX());
                clickInfo.setRawY(event.getRawY());
                if (Math.abs(clickInfo.getRawX() - clickInfo.getDownRawX()) >= touchSlop ||
                        Math.abs(clickInfo.getRawY() - clickInfo.getDownRawY()) >= touchSlop) {
                    clickInfo.setClickValid(false);
                }
                clickInfo.setUpTime(System.currentTimeMillis());
                Context context = this.context;
                if (context == null) {
                    context = AppContextHolder.getContext();
                }
                // Hands clickInfo to the area checker so its checks read this gesture's click ids
                // and flags.
                ClickAreaChecker checker = findComponent(ClickAreaChecker.class);
                if (checker != null) {
                    checker.setClickInfo(clickInfo);
                }

                // 滑动 View 区分处理
                if (ViewTagUtils.hasActiveFlag(v)) {
                    // For active-flag views, a matched slide returns false without a TouchRecord;
                    // otherwise the event is consumed, and handleClick runs here only when the
                    // slide tag is unset.
                    if (ViewTagUtils.isSlideMatched(v, clickInfo.getRawX(), clickInfo.getRawY(), clickInfo.getDownRawX(), clickInfo.getDownRawY())) {
                        return false;
                    }

                    if (ViewTagUtils.isSlideTagUnset(v)) {
                        handleClick(v, clickInfo);
                    }
                    return true;
                }

                // A touch on a view outside the click-id list that lands on a click-id view under
                // the same parent consumes the event and skips the up record.
                if (checker != null) {
                    Point point = new Point((int) clickInfo.getRawX(), (int) clickInfo.getRawY());
                    if (v != null && !checker.isClickIdView(v, context)) {
                        ViewParent parent = v.getParent();
                        // 循环向子 View 检查是否包含触点
                        if (checker.isPointInChildView((View) parent, point)) {
                            return true;
                        }
                    }
                }
                type = 3;
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel of an active-flag view with an unset slide tag, handleClick is posted
                // to the view's queue and runs only if the view is still shown by then.
                if (ViewTagUtils.hasActiveFlag(v) && ViewTagUtils.isSlideTagUnset(v)) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            if (v.isShown()) {
                                handleClick(v, clickInfo);
                            }
                        }
                    });
                    return true;
                }
                type = 4;
                break;
        }
        // Keyed by action, so each action kind keeps only its latest record; a second MOVE
        // overwrites the first. Returning false lets the view's own touch handling, and so
        // onClick, still run.
        clickInfo.getTouchRecords().put(event.getActionMasked(),
                new TouchRecord(type, event.getSize(), event.getPressure(), System.currentTimeMillis()));

        return false;
    }


    static {
        int touchSlop1;
        touchSlop = 8;
        // Any exception while reading ViewConfiguration leaves the default of 8.
        try {
            if (ViewConfiguration.get(AppContextHolder.getContext()) != null) {
                touchSlop1 = ViewConfiguration.get(AppContextHolder.getContext()).getScaledTouchSlop();
                touchSlop = touchSlop1;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * One touch sample: kind code, contact size, pressure and wall-clock time in milliseconds.
     */
    public static class TouchRecord {
        public double size = -1;
        public double pressure = -1;
        public long timestamp = -1;
        public int type = -1;

        public TouchRecord(int type, double size, double pressure, long timestamp) {
            this.type = type;
            this.size = size;
            this.pressure = pressure;
            this.timestamp = timestamp;
        }
    }
}
