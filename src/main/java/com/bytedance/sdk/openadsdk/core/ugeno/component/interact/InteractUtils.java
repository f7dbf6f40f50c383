/*
 * Static helpers for interaction code: a hit test of a click against a view's on-screen rectangle,
 * a lookup of one extra field from a click, and two senders that add a success flag, a result code
 * and a raw string to a JSON event. The two senders differ in how success is encoded and how they
 * handle a JSON error.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.ClickInfo;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdClickInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Map;

import protect.text.codec.runtime.core.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractUtils {

    public static boolean isPointInView(View view, ClickInfo clickInfo) {
        // Returns false for a null view or a click that is not an AdClickInfo.
        if (view != null) {
            int[] loc = new int[2];
            // Screen coordinates are used, so the click's x and y must be screen-absolute too.
            view.getLocationOnScreen(loc);
            int x = loc[0];
            int y = loc[1];

            final int width = view.getWidth();
            final int height = view.getHeight();
            if (clickInfo instanceof AdClickInfo) {
                AdClickInfo clickInfoImpl = (AdClickInfo) clickInfo;
                return isPointInRect(x, y, width, height, clickInfoImpl.clickX, clickInfoImpl.clickY);
            }
        }
        return false;
    }

    private static boolean isPointInRect(int recX, int recY, int recW, int recH, float ratioX, float ratioY) {
        // Edges are inclusive: a view at (100,200) sized 50x40 contains a click at (150,240) but
        // not one at (151,240).
        return ratioX >= recX && ratioX <= recX + recW
                && ratioY >= recY && ratioY <= recY + recH;
    }

    public static String getExtraString(ClickInfo clickInfo) {
        if (clickInfo instanceof AdClickInfo) {
            JSONObject json = ((AdClickInfo) clickInfo).getExtraJson();
            if (json != null) {
                // With extra JSON present, a missing key yields an empty string from optString,
                // not null.
                return json.optString(TextDecoder.decode(new byte[]{}, 228));
            }
        }
        return null;
    }

    public static void reportEventWithMap(AdModel dataModel, boolean isSuccess, String rawString, int resultCode, Map<String, Object> datas) {
        // Converts the caller's map into a JSON object; a null result is replaced with an empty
        // object.
        JSONObject sendData = AppUtils.mapToJson(datas);
        if (sendData == null) {
            sendData = new JSONObject();
        }
        try {
            // Here failure is encoded as 0, unlike reportEventWithJson, which uses 2.
            sendData.put(TextDecoder.decode(new byte[]{}, 166), isSuccess ? 1 : 0);
            sendData.put(TextDecoder.decode(new byte[]{}, 6), resultCode);
            sendData.put(TextDecoder.decode(new byte[]{}, 145), rawString);
        } catch (JSONException e) {
            //ignore
        }
        AdEventReporter.sendJsonEvent(dataModel, StringDecoder.decode(new byte[]{}, 32), sendData);
    }

    public static void reportEventWithJson(AdModel dataModel, boolean isSuccess, String rawString, int resultCode, JSONObject sendData) {
        if (sendData == null) {
            sendData = new JSONObject();
        }
        try {
            // Writes into the caller's object, so the fields added here remain on it after the
            // call.
            sendData.put(TextDecoder.decode(new byte[]{}, 124), isSuccess ? 1 : 2);
            sendData.put(StringDecoder.decode(new byte[]{}, 69), resultCode);
            sendData.put(TextDecoder.decode(new byte[]{}, 252), rawString);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        AdEventReporter.sendJsonEvent(dataModel, StringDecoder.decode(new byte[]{}, 17), sendData);
    }
}
