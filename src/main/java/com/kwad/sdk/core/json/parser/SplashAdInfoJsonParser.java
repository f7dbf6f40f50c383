/*
 * Reads and writes the splash part of a status record, which is an int daily show count and a
 * nested SplashStyleControl. The count is left out of the output when it is 0, and the nested
 * model is always handed to putModel. On read, a fresh SplashStyleControl is always built and
 * parsed from the sub-object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class SplashAdInfoJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        fillFromJson((StatusInfo.SplashAdInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((StatusInfo.SplashAdInfo)jsonmodel, jsonobject);
    }

    private static void fillFromJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            return;
        }
        splashAdInfo.dailyShowCount = jsonobject.optInt(StringCipher.decode(new byte[] {}, 181));
        // Because the control is replaced on each read, new data is never merged into a previous
        // control. optJSONObject passes null when the sub-object is missing.
        splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
        splashAdInfo.splashStyleControl.parseJson(jsonobject.optJSONObject(StringDecoder.decode(new byte[] {}, 47)));
    }

    private static JSONObject buildJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // A count of 0 is not written. Since optInt reads a missing key as 0, the value survives a
        // round trip.
        if(splashAdInfo.dailyShowCount != 0)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 245), splashAdInfo.dailyShowCount);
        }
        com.kwad.sdk.utils.JsonUtils.putModel(jsonobject, StringDecoder.decode(new byte[] {}, 192), splashAdInfo.splashStyleControl);
        return jsonobject;
    }
}
