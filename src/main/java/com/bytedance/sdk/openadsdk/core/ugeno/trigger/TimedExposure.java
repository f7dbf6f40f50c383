/*
 * Connects a template interaction to a TriggerDetector created with callback type 2 and notifies
 * the listener only when the detector reports type 2. handle must run first: it registers this
 * object with the renderer, copies typed values from the image source's parameter map onto the
 * detector and installs the forwarding listener. After that, start, stop and setVisible drive the
 * detector, each passing the value read by readSeconds.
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
 * 检测器回调类型 2 时通知监听器
 */
public class TimedExposure extends Interaction implements TrackerHub {

    /**
     * Created eagerly in the constructor; handle rebuilds it only if it has become null.
     */
    private TriggerDetector timer;

    public TimedExposure(Context context) {
        super(context);
        timer = new TriggerDetector(context, 2, AdSdkManager.getSettings().getDetectorConfig());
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
        // Starts only while the rendered view is on screen; setVisible(true) starts on visibility
        // alone, without this check.
        if (timer != null && renderer.getView().isShown()) {
            timer.start(readSeconds());
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    public boolean handle(Object... oq) {
        // Runs on every call, even when the renderer has no image source.
        renderer.setGestureHelper(this);
        if (timer == null) {
            timer = new TriggerDetector(context, 2, AdSdkManager.getSettings().getDetectorConfig());
        }
        TemplateData data = renderer.getImageSource();
        if (data != null) {
            Map<String, Object> params = data.getParamMap();
            if (params != null) {
                Object delay = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 116));
                // Each entry is applied only when it has the expected type, so absent or mistyped
                // entries leave the detector's existing setting; an Integer here is converted to a
                // float sensitivity.
                if (delay instanceof Integer) {
                    timer.setSensitivity((((Integer) delay).floatValue()));
                }
                Object timesCount = params.get(OO.oo0oOoOO(new byte[]{}, 37));
                if (timesCount instanceof Integer) {
                    timer.setTimes((Integer) timesCount);
                }
                Object success = params.get(OO.oo0oOoOO(new byte[]{},
                        59));
                if (success instanceof JSONObject) {
                    timer.setConfig((JSONObject) success);
                }
                Object fail = params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 121));
                if (fail instanceof JSONObject) {
                    timer.setFallbackConfig((JSONObject) fail);
                }
            }
            // The listener is installed only when an image source exists; callbacks with any code
            // other than 2 are dropped.
            timer.setListener(new TriggerDetector.Listener() {
                @Override
                public void onTriggered(int i) {
                    if (listener != null) {
                        if (i == 2) {
                            listener.onAction(renderer, sourceId,
                                    config.getExtra());
                        }
                    }
                }
            });
        }
        // Always returns false, whatever was configured.
        return false;
    }

    @Override
    public void setVisible(boolean enable) {
        if (timer != null) {
            if (enable) {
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
        // Renderer data takes precedence: when it exists its value is returned, 0 if the key is
        // absent, and the image source is not consulted.
        JSONObject data = renderer.getData();
        if (data != null) {
            return data.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 126),
                    0);
        }
        // Reached only when the renderer has no data of its own.
        TemplateData source = renderer.getImageSource();
        if (source != null) {
            data = source.getData();
            if (data != null) {
                return data.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 104),
                        0);
            }
        }
        return 0;
    }
}
