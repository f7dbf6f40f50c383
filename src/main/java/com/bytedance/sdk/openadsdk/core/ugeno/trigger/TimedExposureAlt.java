/*
 * Connects a template interaction to a TriggerDetector built with callback type 1 and notifies the
 * listener when the detector reports type 1. handle registers this object with the renderer and
 * copies typed entries from the image source's parameter map onto the detector. start installs the
 * forwarding listener and starts the detector, but only while the view is shown. stop and
 * setVisible pause or resume it, each passing the value from readSeconds.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.trigger;

import android.content.Context;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.animation.EventPayload;
import com.bytedance.adsdk.ugeno.animation.TemplateData;
import com.bytedance.adsdk.ugeno.animation.TrackerHub;
import com.bytedance.adsdk.ugeno.interaction.Interaction;
import com.bytedance.sdk.component.utils.TriggerDetector;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

/**
 * 检测器回调类型 1 时通知监听器
 */
public class TimedExposureAlt extends Interaction implements TrackerHub {

    /**
     * Built in the constructor; handle rebuilds it only if it has become null.
     */
    private TriggerDetector timer;

    public TimedExposureAlt(Context context) {
        super(context);
        timer = new TriggerDetector(context, 1, AdSdkManager.getSettings().getDetectorConfig());
    }

    public void onInteraction(JSONObject interaction) {

    }

    @Override
    public void onEvent(EventPayload event) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.stop(readSeconds());
        }
    }

    @Override
    public void start() {
        // Both the listener and the start are skipped while the view is not shown, so a hidden
        // view gets neither.
        if (timer != null && renderer.getView().isShown()) {
            // A new listener object is created on each qualifying start call; callbacks other than
            // 1 are ignored.
            timer.setListener(new TriggerDetector.Listener() {
                @Override
                public void onTriggered(int i) {
                    if (listener != null) {
                        if (i == 1) {
                            listener.onAction(renderer, sourceId,
                                    config.getExtra());
                        }
                    }
                }
            });
            timer.start(readSeconds());
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    public boolean handle(Object... oq) {
        // Runs on every call, even when the image source or its parameters are missing.
        renderer.setGestureHelper(this);
        if (timer == null) {
            timer = new TriggerDetector(context, 1, AdSdkManager.getSettings().getDetectorConfig());
        }
        TemplateData data = renderer.getImageSource();
        if (data != null) {
            Map<String, Object> params = data.getParamMap();
            if (params != null) {
                Object delay = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 101));
                // Each entry is applied only when it has the expected type; mistyped or absent
                // entries leave the detector unchanged.
                if (delay instanceof Integer) {
                    timer.setThreshold((((Integer) delay).floatValue()));
                }
                Object timesCount = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 7));
                if (timesCount instanceof Integer) {
                    timer.setCount((Integer) timesCount);
                }
                Object success = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 26));
                if (success instanceof JSONObject) {
                    timer.setExtraConfig((JSONObject) success);
                }
                Object delay2 = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 101));
                // The same key read for the threshold above is read again and applied as
                // sensitivity, so one configured Integer sets both.
                if (delay2 instanceof Integer) {
                    timer.setSensitivity((((Integer) delay2).floatValue()));
                }
                Object fail = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 225));
                if (fail instanceof JSONObject) {
                    timer.setConfig((JSONObject) fail);
                }
                Object fail2 = params.get(OO.oo0oOoOO(new byte[]{}, 226));
                if (fail2 instanceof JSONObject) {
                    timer.setFallbackConfig((JSONObject) fail2);
                }
                // An Integer here sets the detector's times, separately from the count set above.
                Object delay3 = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 74));
                if (delay3 instanceof Integer) {
                    timer.setTimes((Integer) delay3);
                }
            }
        }
        // Always returns false; the forwarding listener is installed in start, not here.
        return false;
    }

    @Override
    public void setVisible(boolean enable) {
        if (timer != null) {
            if (enable) {
                // Resumes on visibility alone, independent of the isShown check used by start.
                timer.start(readSeconds());
            } else {
                timer.stop(readSeconds());
            }
        }
    }


    /**
     * 从渲染数据中读取检测参数
     *
     * @return 读取到的值，缺省为 0
     */
    private int readSeconds() {
        if (renderer == null) {
            return 0;
        }
        // Renderer data wins when present, returning 0 for a missing key without falling back to
        // the image source.
        JSONObject data = renderer.getData();
        if (data != null) {
            return data.optInt(OO.oo0oOoOO(new byte[]{}, 31),
                    0);
        }
        TemplateData source = renderer.getImageSource();
        if (source != null) {
            data = source.getData();
            if (data != null) {
                return data.optInt(OO.oo0oOoOO(new byte[]{},
                        110), 0);
            }
        }
        return 0;
    }
}
