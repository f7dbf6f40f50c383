/*
 * Lets the bridge control an SSWebView and its host controller. register adds five instances that
 * share the web view and controller, each fixed to one action string. handle maps the action to a
 * type and then does one of three things: it reports visibility, it shows or hides the web view on
 * the UI thread while notifying the InteractComponent, or it passes position and size arrays from
 * the params to the controller. It always returns a JSONObject, which is empty when the action
 * matches no type or the branch writes nothing.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cipher.text.runtime.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdViewUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import guard.obscured.literals.pool.access.LiteralDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewHandler extends Callback2<JSONObject, JSONObject> {

    private SSWebView webView;
    /**
     * Fixed at registration; handle selects its branch from this value alone.
     */
    private String action;
    private AdInteractionController listener;

    public WebViewHandler(SSWebView webView, String action, AdInteractionController listener) {
        this.webView = webView;
        this.action = action;
        this.listener = listener;
    }

    public static void register(Dispatcher2 dispatcher, SSWebView webView, AdInteractionController listener) {
        dispatcher.register(LiteralDecoder.decode(new byte[]{}, 74), new WebViewHandler(webView, LiteralDecoder.decode(new byte[]{}, 125), listener));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 133), new WebViewHandler(webView, LiteralDecoder.decode(new byte[]{}, 113), listener));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 141), new WebViewHandler(webView, StringDecoder.decode(new byte[]{}, 2), listener));
        dispatcher.register(LiteralDecoder.decode(new byte[]{}, 216), new WebViewHandler(webView, LiteralDecoder.decode(new byte[]{}, 185), listener));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 243), new WebViewHandler(webView, LiteralDecoder.decode(new byte[]{}, 249), listener));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject params, @NonNull CallContext callback) throws Exception {
        final JSONObject result = new JSONObject();

        int type = -1;
        // The hash narrows the case and equals confirms it; an action that matches none leaves
        // type at -1, so an empty result is returned.
        switch (action.hashCode()) {
            case -2131947567:
                if (action.equals(StringDecoder.decode(new byte[]{}, 176))) {
                    type = 3;
                }
                break;
            case -1677626467:
                if (action.equals(LiteralDecoder.decode(new byte[]{}, 188))) {
                    type = 4;
                }
                break;
            case -1516905438:
                if (action.equals(LiteralDecoder.decode(new byte[]{}, 163))) {
                    type = 2;
                }
                break;
            case -120664351:
                if (action.equals(LiteralDecoder.decode(new byte[]{}, 5))) {
                    type = 0;
                }
                break;
            case 1756338852:
                if (action.equals(LiteralDecoder.decode(new byte[]{}, 7))) {
                    type = 1;
                }
                break;
        }

        switch (type) {
            case 2: {
                // Visibility is checked by AdViewUtils.isViewVisible with the arguments 50 and 5;
                // the flag is then flipped with XOR, so a visible view stores 0 and a hidden one
                // stores 1.
                int hasShown = AdViewUtils.isViewVisible(webView, 50, 5) ? 1 : 0;
                result.put(StringDecoder.decode(new byte[]{}, 78), hasShown ^ 1);
                break;
            }
            case 1: {
                if (null != webView) {
                    // The reply is written before the runnable executes, so true only means that a
                    // web view exists, not that it has been shown yet.
                    result.put(StringDecoder.decode(new byte[]{}, 55), true);
                    TaskExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != webView) {
                                webView.setVisibility(View.VISIBLE);
                            }
                            InteractComponent interactComponent = listener.getInteractComponent();
                            if (null != interactComponent) {
                                interactComponent.onWebViewShown();
                            }
                        }
                    });
                } else {
                    result.put(StringDecoder.decode(new byte[]{}, 165), false);
                }
                break;
            }
            case 0: {
                // Hiding is posted to the UI thread, while onWebViewHidden runs on the calling
                // thread, so the component may be notified before the view is gone.
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                    }
                });
                InteractComponent interactComponent = listener.getInteractComponent();
                if (null != interactComponent) {
                    interactComponent.onWebViewHidden();
                    // The reply only reports whether a component was notified, not whether the
                    // view was hidden.
                    result.put(LiteralDecoder.decode(new byte[]{}, 49), true);
                } else {
                    result.put(StringDecoder.decode(new byte[]{}, 219), false);
                }
                break;
            }
            case 4: {
                JSONArray positionArray = params.optJSONArray(LiteralDecoder.decode(new byte[]{}, 130));
                JSONArray sizeArray = params.optJSONArray(LiteralDecoder.decode(new byte[]{}, 88));
                // Integer.MAX_VALUE is passed for any pair that was not sent as an array of
                // exactly two elements.
                int locationX = Integer.MAX_VALUE;
                int locationY = Integer.MAX_VALUE;
                if (null != positionArray && positionArray.length() == 2) {
                    // optInt returns 0 for an element that is not numeric, so ["a", 5] becomes x 0
                    // and y 5.
                    locationX = positionArray.optInt(0);
                    locationY = positionArray.optInt(1);
                }
                int width = Integer.MAX_VALUE;
                int height = Integer.MAX_VALUE;
                if (null != sizeArray && sizeArray.length() == 2) {
                    width = sizeArray.optInt(0);
                    height = sizeArray.optInt(1);
                }
                if (null != listener) {
                    listener.updatePositionAndSize(locationX, locationY, width, height);
                }
                break;
            }
            case 3: {
                JSONArray sizeArray = params.optJSONArray(LiteralDecoder.decode(new byte[]{}, 149));
                // Unlike the position branch, a missing or malformed size array skips the update
                // entirely instead of sending MAX_VALUE.
                if (null != sizeArray && sizeArray.length() == 2) {
                    int width = sizeArray.optInt(0);
                    int height = sizeArray.optInt(1);
                    if (null != listener) {
                        listener.updateSize(width, height);
                    }
                }
                break;
            }
        }

        // The reply holds only the keys written by the chosen branch; the position and size
        // branches write none.
        return result;
    }
}
