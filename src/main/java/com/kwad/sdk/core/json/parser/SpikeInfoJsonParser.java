/*
 * Converts a spike-info record made of a long end time and two int stock counts. Reading sets all
 * three from the object and defaults to 0 for missing keys. Writing puts each value only when it
 * is non-zero, so reading that output restores the same numbers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class SpikeInfoJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        fillFromJson((AdProductInfo.SpikeInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((AdProductInfo.SpikeInfo)jsonmodel, jsonobject);
    }

    private static void fillFromJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject jsonobject)
    {
        // A null object returns early and keeps the earlier values.
        if(jsonobject == null)
        {
            return;
        } else
        {
            // endTime is read with optLong, so it keeps values beyond int range, whereas the two
            // counts go through optInt.
            spikeInfo.endTime = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 76));
            spikeInfo.soldStock = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 23));
            spikeInfo.originalStock = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 0));
            return;
        }
    }

    private static JSONObject buildJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // With soldStock 0 and originalStock 100, only originalStock and any non-zero endTime are
        // written. Reading back gives soldStock 0 from the missing key.
        if(spikeInfo.endTime != 0L)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 51), spikeInfo.endTime);
        }
        if(spikeInfo.soldStock != 0)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 156), spikeInfo.soldStock);
        }
        if(spikeInfo.originalStock != 0)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 186), spikeInfo.originalStock);
        }
        return jsonobject;
    }
}
