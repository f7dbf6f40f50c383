/*
 * Gives BaseValueHandler its bridge key and a parser that reads the request JSON into ValueResult
 * and returns that object's value field.
 */
package com.kwad.components.core.webview.jshandler.actions;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.jshandler.BaseValueHandler;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.strings.codec.text.StringDecoder;
import com.ksad.json.annotation.KsJson;

import org.json.JSONObject;

public final class ReadValueHandler extends BaseValueHandler {

    @KsJson
    public static class ValueResult extends BaseJsonModel {
        public String value;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 164);
    }

    @Override
    public final String parseValue(String str) {
        try {
            ValueResult valueResult = new ValueResult();
            valueResult.parseJson(new JSONObject(str));
            return valueResult.value;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
