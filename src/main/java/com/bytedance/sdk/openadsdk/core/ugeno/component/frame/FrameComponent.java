/*
 * Supplies a frame container component whose view is a UGFrameLayout linked back to it, and runs
 * time-based events for it. dispatchDelayedEvents is meant to be called repeatedly with playback
 * progress. It reads the JSON of the animation node stored under event key 12 and walks its array
 * of entries. For each entry whose delay matches the current progress and whose operation matches
 * a fixed value, it finds the root container and makes the child with the entry's tag visible.
 * Delays are given in seconds and are compared in milliseconds after being capped at the total
 * duration.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.frame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.widget.layout.FrameBase;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrameComponent extends FrameBase {

    public FrameComponent(Context context) {
        super(context);
    }

    /**
     * Creates a new layout on each call and links it to this component so the view can reach its
     * owner; createView returns this fresh view.
     */
    public UGFrameLayout applyDynamicText() {
        UGFrameLayout frameLayout = new UGFrameLayout(context);
        frameLayout.setComponent(this);
        return frameLayout;
    }

    @Override
    public void applyAll() {
        super.applyAll();
    }

    @Override
    public View createView() {
        return applyDynamicText();
    }

    /**
     * 延迟事件处理
     *
     * @param current  当前已经播放的进度 ms
     * @param duration 播放的总时长 ms
     */
    public void dispatchDelayedEvents(long current, long duration) {
        // Nothing happens unless an event was registered under key 12 and both its node and the
        // node's JSON are present.
        if (hasEvent(12)) {
            AnimationNode node = (AnimationNode) eventMap.get(12);
            if (node == null) {
                return;
            }
            JSONObject json = node.getJson();
            if (json == null) {
                return;
            }

            json.optString(OO.oo0oOoOO(new byte[]{}, 243));
            JSONArray array = json.optJSONArray(OO.oo0oOoOO(new byte[]{}, 140));
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject != null) {
                        String operation = jsonObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 238));
                        int ddl = jsonObject.optInt(OO.oo0oOoOO(new byte[]{}, 128));
                        // The entry delay is in seconds. For example, 3 becomes 3000 ms, and with
                        // a 2500 ms duration it is capped to 2500, so an entry set past the end
                        // still fires on the last tick.
                        ddl = ddl * 1000;
                        if (ddl > duration) {
                            ddl = (int) duration;
                        }
                        // Equality is exact: an entry fires only if a call arrives with current
                        // exactly equal to the computed delay, so progress values that skip past
                        // it never trigger it.
                        if (current == ddl) {
                            if (TextUtils.equals(operation, oo0oOoOO.oo0oOoOO(new byte[]{}, 104))) {
                                BaseComponentView root = findRootContainer(this);
                                String outState = jsonObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 23));
                                // Without a root container the entry is skipped and nothing is
                                // made visible.
                                if (root != null) {
                                    root.findChildByTag(outState).setVisibilityValue(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

        }

    }
}
