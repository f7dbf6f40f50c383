/*
 * Converts an installed-activate info model's card switch flag and show time to JSON and back. The
 * interface methods cast the model and forward to private static helpers. Reading fills the model
 * from an existing object, and writing adds only non-default values into the given object or a new
 * one.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.crypt.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class InstalledActivateInfoJsonParser
        implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.InstalledActivateInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.InstalledActivateInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.InstalledActivateInfo paramInstalledActivateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys give false and 0; a null JSON argument returns early and leaves both fields
        // as they were.
        paramInstalledActivateInfo.cardSwitch = json.optBoolean(StringCipher.decode(new byte[]{}, 221));
        paramInstalledActivateInfo.showTime = json.optLong(StringDecoder.decode(new byte[]{}, 174));
    }

    private static JSONObject writeFields(AdMatrixInfo.InstalledActivateInfo paramInstalledActivateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Defaults are left out: cardSwitch false with showTime 5000 yields an object holding only
        // the show time entry.
        if (paramInstalledActivateInfo.cardSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 118), paramInstalledActivateInfo.cardSwitch);
        }
        if (paramInstalledActivateInfo.showTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 237), paramInstalledActivateInfo.showTime);
        }
        return json;
    }
}
