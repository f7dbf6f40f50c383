/*
 * An HttpCall whose body is built from a JSON object, either through ResponseCodec or by string
 * encryption with CryptoUtils. sendJson and sendJsonSecondary differ only in which settings switch
 * decides whether the codec is tried. handleJson picks the body form from the pair the codec
 * returns. It falls back to the encrypted string when the codec throws or returns no usable pair.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.util.Pair;

import com.bytedance.sdk.component.cache2.HttpCall;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings4.ResponseCodec;
import com.protect.strings.codec.StringDecoder;

import org.json.JSONObject;

public class JsonRequest extends HttpCall {

    public JsonRequest(RequestConfig config) {
        super(config);
    }

    public void sendJson(JSONObject jsonObject, String logAd) {
        // When this switch is off, the codec is skipped and the body is always the encrypted
        // string.
        if (AppContextHolder.getSettings().isVerifiedArmor()) {
            handleJson(jsonObject, logAd);
        } else {
            setStringBody(CryptoUtils.encrypt(jsonObject.toString()));
        }
    }

    public void sendJsonSecondary(JSONObject jsonObject, String logAd) {
        if (AppContextHolder.getSettings().isAdLoadEnabled()) {
            handleJson(jsonObject, logAd);
        } else {
            setStringBody(CryptoUtils.encrypt(jsonObject.toString()));
        }
    }

    public void handleJson(JSONObject jsonObject, String logAd) {
        Pair valuePair = null;
        try {
            // Throwables from the codec are logged by message only; valuePair stays null, so the
            // fallback runs.
            valuePair = ResponseCodec.getInstance().loadEncrypted(jsonObject.toString(), logAd);
        } catch (Throwable e) {
            LogUtils.logMessage(e.getMessage());
        }
        if (valuePair != null && valuePair.first != null) {
            // A type of 4 means the second element is raw bytes: they are sent as a byte body with
            // raw-URL mode on and a header that carries the type, "4".
            if (((int) valuePair.first) == 4) {
                setBytesBody(StringDecoder.decode(new byte[]{}, 222), (byte[]) valuePair.second);
                setRawUrl(true);
                addHeader(StringDecoder.decode(new byte[]{}, 118), String.valueOf(valuePair.first));
            } else {
                // For any other type, the second element must be a JSONObject, because this cast
                // sits outside the try.
                this.setJsonBody((JSONObject) valuePair.second);
            }
        } else {
            this.setStringBody(CryptoUtils.encrypt(jsonObject.toString()));
        }
    }

}
