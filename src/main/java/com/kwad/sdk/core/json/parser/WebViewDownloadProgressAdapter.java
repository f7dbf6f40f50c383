/*
 * Converts a DownloadProgressHandler.WebViewDownloadProgress snapshot to and from a JSONObject.
 * The snapshot holds a fractional progress, an integer status, total and transferred byte counts,
 * and a speed. parseJson and toJson cast the generic model and use private static helpers. Reading
 * assigns all five fields from the object. Writing includes a field only when it is non-zero. Byte
 * counts use long, so sizes above the int range are kept.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler.WebViewDownloadProgress;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.strings.cipher.StringDecryptor;

import textguard.runtime.strings.codec.support.StringDecoder;

import org.json.JSONObject;

public final class WebViewDownloadProgressAdapter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not a WebViewDownloadProgress makes this cast throw
        // ClassCastException.
        fromJson((WebViewDownloadProgress) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewDownloadProgress) jsonModel, jSONObject);
    }

    private static void fromJson(WebViewDownloadProgress webViewDownloadProgress, JSONObject jSONObject) {
        // A null object returns at once, so the previous snapshot values stay in place.
        if (jSONObject == null) {
            return;
        }
        // progress and speed use optDouble, which returns NaN rather than 0 for an absent or
        // non-numeric key. totalBytes and soFarBytes instead read as 0L.
        webViewDownloadProgress.progress = jSONObject.optDouble(StringDecryptor.decode(new byte[0], 195));
        webViewDownloadProgress.status = jSONObject.optInt(StringDecoder.decode(new byte[0], 96));
        webViewDownloadProgress.totalBytes = jSONObject.optLong(StringDecoder.decode(new byte[0], 72));
        webViewDownloadProgress.soFarBytes = jSONObject.optLong(StringDecryptor.decode(new byte[0], 223));
        webViewDownloadProgress.speed = jSONObject.optDouble(StringDecoder.decode(new byte[0], 102));
    }

    private static JSONObject toJson(WebViewDownloadProgress webViewDownloadProgress, JSONObject jSONObject) {
        // When the target is null a new object is created. Otherwise the caller's object is filled
        // and returned with its other keys intact.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The exact comparison with 0.0 drops only a true zero. A NaN read from a missing key
        // compares unequal to 0.0, so it reaches putValue.
        if (webViewDownloadProgress.progress != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 73), webViewDownloadProgress.progress);
        }
        if (webViewDownloadProgress.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 188), webViewDownloadProgress.status);
        }
        // A zero byte count is omitted, so a download with no known size or no bytes yet produces
        // no entry for that count.
        if (webViewDownloadProgress.totalBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 244), webViewDownloadProgress.totalBytes);
        }
        if (webViewDownloadProgress.soFarBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 22), webViewDownloadProgress.soFarBytes);
        }
        if (webViewDownloadProgress.speed != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decode(new byte[0], 253), webViewDownloadProgress.speed);
        }
        return jSONObject;
    }
}
