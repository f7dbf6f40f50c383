/*
 * Lets the bridge read and adjust the interaction area of an ad's InteractComponent. register adds
 * two instances that share the same AdModel and controller, each fixed to one action string.
 * handle maps that action to a case. One case returns the component's estimated area JSON. The
 * other reconciles a rect sent in the params with the estimated area: it either passes a combined
 * rect and a ratio to updateInteractionArea or clears the area, and reports the outcome through
 * renderer.sendEvent, with a separate event name for each branch.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cipher.text.runtime.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.BoundsRect;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent;

import guard.obscured.literals.pool.access.LiteralDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractionAreaHandler extends Callback2<JSONObject, JSONObject> {

    private AdModel adInfo;

    private AdInteractionController renderer;

    /**
     * Fixed for each instance at registration; it alone selects the branch that handle runs, and
     * the params do not affect that choice.
     */
    private String action;

    public InteractionAreaHandler(AdModel ad, AdInteractionController renderer, String action) {
        adInfo = ad;
        this.renderer = renderer;
        this.action = action;
    }

    public static void register(Dispatcher2 dispatcher, AdModel ad, AdInteractionController renderer) {
        dispatcher.register(StringDecoder.decode(new byte[]{}, 182), new InteractionAreaHandler(ad, renderer, StringDecoder.decode(new byte[]{}, 109)));
        dispatcher.register(LiteralDecoder.decode(new byte[]{}, 215), new InteractionAreaHandler(ad, renderer, LiteralDecoder.decode(new byte[]{}, 108)));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject params, @NonNull CallContext callback) throws Exception {
        InteractComponent interactComponent = renderer.getInteractComponent();
        int result = -1;
        String string;
        // The hash picks a case and equals confirms it, because different strings can share a
        // hash; any other action leaves result at -1, so handle returns null.
        switch (action.hashCode()) {
            case 988481447:
                string = LiteralDecoder.decode(new byte[]{}, 7);
                if (action.equals(string)) {
                    result = 0;
                    break;
                }
                break;
            case 43162381:
                string = StringDecoder.decode(new byte[]{}, 147);
                if (action.equals(string)) {
                    result = 1;
                    break;
                }
                break;
        }

        switch (result) {
            case 0:
                if (null != interactComponent) {
                    // Returns the component's JSON directly; with no component the code breaks out
                    // and null is returned.
                    return interactComponent.getEstimatedInteractionAreaInfo();
                }
                break;
            case 1:
                JSONArray jsonArray = params.optJSONArray(StringDecoder.decode(new byte[]{}, 145));
                JSONObject rectObj = null;
                BoundsRect easyPlayBoundsRect = null;
                BoundsRect realBoundsRect = null;
                // Only the first array element is used; an absent or empty array leaves both rects
                // null.
                if ((null != jsonArray) && (jsonArray.length() > 0)) {
                    rectObj = jsonArray.getJSONObject(0);
                    if (null != rectObj) {
                        easyPlayBoundsRect = BoundsRect.fromJson(rectObj);
                        if (null != interactComponent) {
                            interactComponent.setEasyPlayInteractionAreaInfo(easyPlayBoundsRect);
                            // realBoundsRect is set only when a first rect and a component both
                            // exist, and that choice decides which branch below runs.
                            realBoundsRect = BoundsRect.fromJson(interactComponent.getEstimatedInteractionAreaInfo());
                        }
                    }
                }
                // With no estimated rect, the easy-play rect alone, possibly null, goes through
                // union with ratio 1.0; with no component nothing is updated and no event is sent.
                if (null == realBoundsRect) {
                    if (null != interactComponent) {
                        interactComponent.updateInteractionArea(BoundsRect.union(null, easyPlayBoundsRect), 1.0);
                        renderer.sendEvent(LiteralDecoder.decode(new byte[]{}, 196), null);
                    }
                } else {
                    // interactComponent cannot be null here, because realBoundsRect is only
                    // assigned when a component exists; with no easy-play rect the area is reset
                    // with ratio -1.0 and then cleared.
                    if (null == easyPlayBoundsRect) {
                        interactComponent.updateInteractionArea(null, -1.0);
                        interactComponent.clearInteractionArea();
                        renderer.sendEvent(StringDecoder.decode(new byte[]{}, 246), null);
                    } else {
                        double intersectionSize = BoundsRect.intersectionArea(realBoundsRect, easyPlayBoundsRect);
                        double realBoundsRectSize = (realBoundsRect.width * realBoundsRect.height);
                        double easyPlaySize = ((easyPlayBoundsRect.width) * (easyPlayBoundsRect.height));
                        // A zero-size estimated rect is merged with the easy-play rect at ratio
                        // 1.0; checking this first also keeps the later division by
                        // realBoundsRectSize from dividing by zero.
                        if (realBoundsRectSize == 0) {
                            interactComponent.updateInteractionArea(BoundsRect.union(realBoundsRect, easyPlayBoundsRect), 1.0);
                            renderer.sendEvent(StringDecoder.decode(new byte[]{}, 122), null);
                        } else if (easyPlaySize == 0) {
                            interactComponent.updateInteractionArea(null, -1.0);
                            interactComponent.clearInteractionArea();
                            renderer.sendEvent(StringDecoder.decode(new byte[]{}, 134), null);
                        } else {
                            // Overlap is measured against the easy-play rect: for a 10x10
                            // easy-play rect (100), an overlap of 85 gives 0.85 and passes the 0.8
                            // threshold, while an overlap of 70 gives 0.7 and clears the area.
                            double intersectRatio = intersectionSize / easyPlaySize;
                            boolean isLargeEnough = intersectRatio >= 0.8;
                            LogUtils.log(LiteralDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 104) + realBoundsRectSize + StringDecoder.decode(new byte[]{}, 201) + easyPlaySize + StringDecoder.decode(new byte[]{}, 163) + intersectionSize + StringDecoder.decode(new byte[]{}, 75) + intersectRatio);
                            if (!isLargeEnough) {
                                interactComponent.updateInteractionArea(null, -1.0);
                                interactComponent.clearInteractionArea();
                                renderer.sendEvent(LiteralDecoder.decode(new byte[]{}, 86), null);
                            } else {
                                // 计算差值区域占原始区域的比例
                                double cha = (intersectionSize - realBoundsRectSize) / realBoundsRectSize;
                                // Worked example: an estimated area of 100 and an overlap of 85
                                // give cha = (85 - 100) / 100 = -0.15, and that value is passed
                                // with the union of both rects.
                                interactComponent.updateInteractionArea(BoundsRect.union(realBoundsRect, easyPlayBoundsRect), cha);
                                renderer.sendEvent(StringDecoder.decode(new byte[]{}, 247), null);
                            }
                        }
                    }
                }
                break;
            default:
        }
        // Every path except the estimated-area read ends here, so the caller receives null.
        return null;
    }
}
