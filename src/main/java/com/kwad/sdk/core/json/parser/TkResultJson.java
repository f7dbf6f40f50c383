/*
 * Maps TkResultHandler.ResultInfo's status, errorCode and errorMsg between the model and JSON.
 * parseJson and toJson cast the generic model to ResultInfo and hand off to static helpers, and
 * toJson writes only non-default fields.
 */
package com.kwad.sdk.core.json.parser;

import com.stringprotect.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.handlers.TkResultHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.codec.runtime.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class TkResultJson implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseTkResultFields((TkResultHandler.ResultInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildTkResultJson((TkResultHandler.ResultInfo) model, object);
    }

    private static void parseTkResultFields(TkResultHandler.ResultInfo tkResult, JSONObject object) {
        if (object == null) {
            return;
        }
        // status and errorCode become 0 when their keys are missing or not numeric, so a 0 here
        // cannot be told apart from an absent value.
        tkResult.status = object.optInt(StringDecoder.decode(new byte[]{}, 105));
        tkResult.errorCode = object.optInt(StringDecryptor.decode(new byte[]{}, 172));
        tkResult.errorMsg = object.optString(StringDecoder.decode(new byte[]{}, 20));
        // optString returns a JSON null as the text "null"; resetting it to "" means errorMsg is
        // never null or "null" after parsing a non-null source.
        if (JSONObject.NULL.toString().equals(tkResult.errorMsg)) {
            tkResult.errorMsg = "";
        }
    }

    private static JSONObject buildTkResultJson(TkResultHandler.ResultInfo tkResult, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (tkResult.status != 0) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 136), tkResult.status);
        }
        if (tkResult.errorCode != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, 206), tkResult.errorCode);
        }
        // Null and empty messages are both omitted, and both read back as "".
        if (tkResult.errorMsg != null && !tkResult.errorMsg.equals("")) {
            JsonUtils.putValue(object, StringDecryptor.decode(new byte[]{}, 165), tkResult.errorMsg);
        }
        return object;
    }
}
