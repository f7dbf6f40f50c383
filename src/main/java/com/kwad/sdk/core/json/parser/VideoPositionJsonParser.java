/*
 * Converts a VideoPosition to and from JSON. It holds four double ratios (left margin, top margin,
 * width and height-to-width) and five ints (left and top margins, width, height and border
 * radius). The interface methods cast the model and pass it to static helpers. Parsing assigns all
 * nine fields in place. Writing adds each non-default field to a given or new JSONObject and
 * returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler.VideoPosition;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.protect.codec.StringDecoder;

import strings.runtime.protect.codec.cipher.StringCipher;

import org.json.JSONObject;

// JSON keys are kept encoded and decoded at runtime.
public final class VideoPositionJsonParser implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((VideoPosition) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((VideoPosition) jsonModel, jsonObject);
    }

    private static void parseFields(VideoPosition videoPosition, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, for a missing or non-numeric key, so absent ratios become
        // NaN while absent integers become 0.
        videoPosition.leftMarginRation = jsonObject.optDouble(StringCipher.decrypt(new byte[]{}, 73));
        videoPosition.topMarginRation = jsonObject.optDouble(StringCipher.decrypt(new byte[]{}, 0));
        videoPosition.widthRation = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 86));
        videoPosition.heightWidthRation = jsonObject.optDouble(StringCipher.decrypt(new byte[]{}, 46));
        // The integer fields use optInt, so a fractional JSON value is truncated toward zero; for
        // example, 12.7 becomes 12.
        videoPosition.leftMargin = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 43));
        videoPosition.topMargin = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 29));
        videoPosition.width = jsonObject.optInt(StringCipher.decrypt(new byte[]{}, 131));
        videoPosition.height = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 161));
        videoPosition.borderRadius = jsonObject.optInt(StringCipher.decrypt(new byte[]{}, 22));
    }

    private static JSONObject toJson(VideoPosition videoPosition, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only a ratio of exactly 0.0 is skipped. NaN compares unequal to 0.0, so a NaN read from
        // a missing key is passed on to putValue.
        if (videoPosition.leftMarginRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 107), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 18), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 197), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 253), videoPosition.heightWidthRation);
        }
        // Integer fields equal to 0 are left out; optInt reads them back as 0, so the round trip
        // keeps them.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(jsonObject, StringCipher.decrypt(new byte[]{}, 87), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(jsonObject, StringCipher.decrypt(new byte[]{}, 131), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(jsonObject, StringCipher.decrypt(new byte[]{}, 179), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 117), videoPosition.height);
        }
        // borderRadius follows the same rule, so a radius of 0 writes no key.
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 172), videoPosition.borderRadius);
        }
        return jsonObject;
    }
}
