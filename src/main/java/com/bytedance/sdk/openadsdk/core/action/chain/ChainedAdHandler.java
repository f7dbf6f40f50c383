/*
 * Chain link that asks AdLiveChecker whether the ad slot's live action can be handled, based on
 * the slot's live status. handle first tries a full check with live parameters when the status is
 * at least 2. If that fails, it runs a simpler check with only the request key and slot id, and
 * passes the request to the next handler only when this second check also fails. The status is
 * re-read from the slot after each attempt.
 */
package com.bytedance.sdk.openadsdk.core.action.chain;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.strings.protect.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.HashMap;
import java.util.Map;

import strings.protect.runtime.codec.cipher.StringCipher;

public class ChainedAdHandler implements AdHandler {
    private Context context;
    private AdModel adSlot;
    private Map<String, Object> extraInfo;
    /**
     * Taken from the slot's live status, or -1 when there is no slot; setLoadStatus overrides it
     * only until the next handle refreshes it.
     */
    private int loadStatus;
    private View adView;
    private String requestKey;
    private String slotId;
    private AdHandler nextHandler;

    public ChainedAdHandler(AdModel adSlot, Context context, String requestKey, String slotId) {
        this.adSlot = adSlot;
        this.context = context;
        this.requestKey = requestKey;
        this.slotId = slotId;
        refreshStatus();
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean handle(Map<String, Object> m) {
        if (tryLoad()) {
            refreshStatus();
            return true;
        } else {
            refreshStatus();
            Map<String, Object> params = new HashMap<>(2);
            params.put(StringDecoder.decode(new byte[]{}, 180), requestKey);
            if (!TextUtils.isEmpty(slotId)) {
                params.put(StringCipher.decode(new byte[]{}, 185), slotId);
            }
            int loadAd = AdLiveChecker.getInstance().check(context, adSlot, params);
            // Only the low byte decides: 0 means handled here. Any other value goes to the next
            // handler, or returns false when there is none.
            int result = loadAd & 0xff;
            if (result != 0) {
                if (nextHandler != null) {
                    return nextHandler.handle(m);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    private void refreshStatus() {
        if (adSlot != null) {
            loadStatus = adSlot.getLiveStatus();
        } else {
            loadStatus = -1;
        }
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    /**
     * Skipped for statuses below 2, so -1, 0 and 1 never reach the checker. Codes 101 to 104 are
     * also passed to the checker. extraInfo is created if missing so that fillLiveParams and the
     * code below can write to it.
     */
    private boolean tryLoad() {
        if (loadStatus < 2) {
            return false;
        }
        Map<String, Object> params = new HashMap<>(2);

        if (isRetryableCode(loadStatus)) {
            params.put(StringDecoder.decode(new byte[]{}, 248), loadStatus);
        }
        params.put(StringDecoder.decode(new byte[]{}, 33), requestKey);
        if (slotId != null) {
            params.put(StringCipher.decode(new byte[]{}, 247), slotId);
        }
        if (extraInfo == null) {
            extraInfo = new HashMap<>();
        }
        AdLiveChecker.getInstance().fillLiveParams(adView, adSlot.getLiveInfo(), params, extraInfo);
        int loadAd = AdLiveChecker.getInstance().check(context, adSlot, params);
        // low byte: result (0 = handled), second byte: extra code
        int result = loadAd & 0xff;
        // Example: 0x0300 gives result 0 and code 3, so the call succeeds and 3 is stored in
        // extraInfo; 0x0001 fails and stores nothing.
        int code = (loadAd & 0xff00) >> 8;
        if (code > 0) {
            extraInfo.put(StringCipher.decode(new byte[]{}, 165), code);
        }
        return result == 0;
    }


    public static boolean isRetryableCode(int code) {
        switch (code) {
            case 101:
            case 102:
            case 103:
            case 104:
                return true;
            default:
                return false;
        }
    }


    public void setAdView(View adView) {
        this.adView = adView;
    }
}
