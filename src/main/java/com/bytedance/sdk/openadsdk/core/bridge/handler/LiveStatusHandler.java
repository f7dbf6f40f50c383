/*
 * Asynchronous bridge call that checks a live room's status and reports the outcome through
 * complete. execute validates the controller and a room id taken from the parameters, then
 * requestLive either checks at once when the checker's state is 2 or asks the checker to load
 * first and checks in its callback. Every outcome writes a status into one result object; statuses
 * other than 1 also go to reportError, which logs and shows a toast. A factory makes a new
 * instance per call, so each result object and weak reference belong to a single call.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.stringcodec.runtime.primary.StringDecoder;
import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import stringcodec.runtime.secondary.text.decoder.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStatusHandler extends AsyncCall<JSONObject, JSONObject> {
    /**
     * Weak so a pending call does not keep the controller alive; once onRun clears it, execute
     * returns without completing or cancelling.
     */
    private WeakReference<AdInteractionController> adRef;

    public LiveStatusHandler(AdInteractionController adCore) {
        this.adRef = new WeakReference<>(adCore);
    }

    /**
     * These static helpers forward to complete, reportError and handleLiveStatus so the anonymous
     * callback can reach them through LiveStatusHandler.this.
     */
    public static void onResult(LiveStatusHandler liveStatusHandler, Object o) {
        liveStatusHandler.complete((JSONObject) o);
    }

    public static void onError(LiveStatusHandler liveStatusHandler, int i, String o12) {
        liveStatusHandler.reportError(i, o12);
    }

    @Override
    public void onRun() {
        // After this, execute sees a null reference and returns before any work.
        this.adRef = null;
    }

    public static void onSuccess(LiveStatusHandler liveStatusHandler, Object result) {
        liveStatusHandler.complete((JSONObject) result);
    }

    public static void onSuccessWithData(LiveStatusHandler liveStatusHandler, String liveRoomId, JSONObject result) {
        liveStatusHandler.handleLiveStatus(liveRoomId, result);
    }

    public static void register(Dispatcher2 dispatcher, final AdInteractionController adCore) {
        // A factory, not a shared instance, is registered so each bridge call gets its own handler
        // state.
        dispatcher.register(TextDecoder.decode(new byte[]{}, 37), new AsyncCall.Factory() {
            @Override
            public AsyncCall create() {
                return new LiveStatusHandler(adCore);
            }
        });
    }

    @Override
    public void execute(JSONObject param, CallContext reporter) throws Exception {
        // Runs before any checks, so it happens even when the call is then cancelled.
        AdSdkManager.getInstance().prepare();
        if (adRef == null) {
            return;
        }
        AdInteractionController adCore = adRef.get();
        if (adCore == null || param == null) {
            cancel();
            return;
        }

        final String liveRoomId = param.optString(StringDecoder.decode(new byte[]{}, 156));
        // optString yields an empty string for a missing key, so a missing or empty room id
        // cancels the call rather than completing it.
        if (liveRoomId.isEmpty()) {
            cancel();
            return;
        }
        // Defaults to false when the flag is absent and is passed straight to the checker's
        // request.
        boolean useCache = param.optBoolean(TextDecoder.decode(new byte[]{}, 36), false);
        requestLive(liveRoomId, useCache);
    }

    private void requestLive(final String liveRoomId, boolean useCache) throws JSONException {
        final JSONObject result = new JSONObject();
        // State 2 skips the request and checks the room at once with the still-empty result.
        if (2 == AdLiveChecker.getInstance().getState()) {
            handleLiveStatus(liveRoomId, result);
            return;
        }
        // The returned status is written into the result; a 1 leaves completion to the callback,
        // while any other value reports an error and completes here at once.
        int status = AdLiveChecker.getInstance().request(new LiveCallback() {
            @Override
            public void onCallback(Object param) {
                // The do-while acts as a breakable block: each failed check breaks out to the -1
                // path below, while both parsed-status branches return.
                do {
                    if (!(param instanceof Map)) {
                        break;
                    }
                    Map<String, Object> map = (Map<String, Object>) param;
                    if (!map.containsKey(StringDecoder.decode(new byte[]{}, 5))) {
                        break;
                    }
                    Object s = map.get(StringDecoder.decode(new byte[]{}, 232));
                    if (!(s instanceof String)) {
                        break;
                    }
                    try {
                        // For example, the string "1" goes on to handleLiveStatus, "3" stores 3,
                        // reports it and completes, and "abc" throws and falls through to the -1
                        // path.
                        int status = Integer.parseInt((String)s);
                        if (status == 1) {
                            onSuccessWithData(LiveStatusHandler.this, liveRoomId, result);
                            return;
                        }

                        try {
                            result.putOpt(TextDecoder.decode(new byte[]{}, 46), status);
                        } catch (JSONException e) {
                            // ignore exception
                        }
                        // This path both reports the error and completes with the stored status.
                        onError(LiveStatusHandler.this, status, TextDecoder.decode(new byte[]{}, 147));
                        onSuccess(LiveStatusHandler.this, result);
                        return;
                    } catch (NumberFormatException exception) {
                        // ignore exception
                        break;
                    }
                } while (true);

                // Reached when the payload is not a map, lacks the key it checks, holds a
                // non-string value or does not parse; every such case completes with -1.
                try {
                    result.putOpt(TextDecoder.decode(new byte[]{}, 98), -1);
                } catch (JSONException e) {
                    // ignore exception
                }
                onError(LiveStatusHandler.this, -1, TextDecoder.decode(new byte[]{}, 64));
                onResult(LiveStatusHandler.this, result);
            }
        }, useCache);

        result.putOpt(StringDecoder.decode(new byte[]{}, 147), status);
        if (status != 1) {
            reportError(status, StringDecoder.decode(new byte[]{}, 92));
            complete(result);
        }
    }

    private void handleLiveStatus(String liveRoomId, JSONObject result) {
        // The checker decides the room's status; 1 completes without reporting, and any other
        // value also goes to reportError before completing.
        int status = AdLiveChecker.getInstance().check(liveRoomId);
        try {
            result.putOpt(StringDecoder.decode(new byte[]{}, 135), status);
        } catch (JSONException e) {
            // ignore exception
        }
        if (status != 1) {
            reportError(status, StringDecoder.decode(new byte[]{}, 89));
        }

        complete(result);
    }

    private void reportError(int status, String errorMsg) {
        // Logs the status and message together, then shows a toast whose text does not depend on
        // which error occurred.
        LogUtils.log(StringDecoder.decode(new byte[]{}, 200), new StringBuilder(StringDecoder.decode(new byte[]{}, 225)).append(status).append(StringDecoder.decode(new byte[]{}, 116)).append(errorMsg).toString());
        ToastUtils.show(AppContextHolder.getContext(), TextDecoder.decode(new byte[]{}, 80), 1);
    }
}
