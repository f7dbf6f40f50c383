/*
 * Wraps another ViewObserver and decides on each load call whether to handle the node itself or
 * hand it on. Subclasses supply loadData, which runs only while isAvailable holds. That requires
 * enabled to be true and version and json to be set through their setters; otherwise load forwards
 * to the delegate. deliver always forwards, and a null delegate turns every forwarded call into a
 * no-op.
 */
package com.bytedance.adsdk.ugeno.listener;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.render.Renderer;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public abstract class DelegatingListener implements ViewObserver {

    public ViewObserver delegate;

    public JSONObject json;
    public String version;
    /**
     * enabled starts true, so only version and json need to be set for isAvailable to pass.
     */
    public boolean enabled = true;
    public boolean paused = false;

    public DelegatingListener(ViewObserver delegate) {
        this.delegate = delegate;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public void load(AnimationNode data, Source source, Target target) {
        if (isAvailable()) {
            loadData(data, source, target);
        } else {
            dispatch(data, source, target);
        }
    }

    public abstract void loadData(AnimationNode data, Source source, Target target);

    public void dispatch(AnimationNode data, Source source, Target target) {
        if (delegate == null) {
            return;
        }
        delegate.load(data, source, target);
    }

    @Override
    public void deliver(BaseComponentView view, String jsonData, Renderer.Callback callback) {
        if (delegate == null) {
            return;
        }
        delegate.deliver(view, jsonData, callback);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Usable only when enabled, configured and the version is not below the required minimum.
    public boolean isAvailable() {
        // The version test uses String.compareTo against a fixed minimum. This compares character
        // by character, so for example "1.10" sorts before "1.9".
        return enabled && version != null && StringDecoder.decode(new byte[]{}, 29).compareTo(version) <= 0 && json != null;
    }
}
