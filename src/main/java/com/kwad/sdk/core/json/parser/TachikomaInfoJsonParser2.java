/*
 * Converts a TachikomaInfo4 record of two booleans, an int and a long to and from JSON. The reader
 * takes each value with optBoolean, optInt or optLong, which fall back to false or 0 for missing
 * keys. The writer puts a value only when it differs from that fallback.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser2 implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // The model must be a TachikomaInfo4, or the cast throws ClassCastException.
        fillFromJson((TachikomaInfo4)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((TachikomaInfo4)jsonmodel, jsonobject);
    }

    private static void fillFromJson(TachikomaInfo4 hTTachikomaInfo4, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            return;
        } else
        {
            // optBoolean also accepts the strings "true" and "false", ignoring case; any other
            // value gives false.
            hTTachikomaInfo4.enableFlag = jsonobject.optBoolean(StringCipher.decode(new byte[] {}, 75));
            hTTachikomaInfo4.visibleFlag = jsonobject.optBoolean(StringCipher.decode(new byte[] {}, 57));
            hTTachikomaInfo4.showTime = jsonobject.optInt(StringCipher.decode(new byte[] {}, 108));
            hTTachikomaInfo4.timeStamp = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 190));
            return;
        }
    }

    private static JSONObject buildJson(TachikomaInfo4 hTTachikomaInfo4, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // A false flag writes no key. For example, enableFlag false with showTime 5 produces only
        // the showTime entry, and reading it back sets enableFlag to false again.
        if(hTTachikomaInfo4.enableFlag)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 194), hTTachikomaInfo4.enableFlag);
        }
        if(hTTachikomaInfo4.visibleFlag)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 176), hTTachikomaInfo4.visibleFlag);
        }
        if(hTTachikomaInfo4.showTime != 0)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 27), hTTachikomaInfo4.showTime);
        }
        if(hTTachikomaInfo4.timeStamp != 0L)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 31), hTTachikomaInfo4.timeStamp);
        }
        return jsonobject;
    }
}
