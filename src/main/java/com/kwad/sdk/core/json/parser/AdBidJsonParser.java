/*
 * Maps an AdBid model to and from a JSONObject. parseJson casts the generic model and reads two
 * long fields, one int and two strings; toJson writes back only the fields whose value differs
 * from the default. Reading turns missing keys into 0 or "", and writing leaves out 0 and "", so a
 * bid that is read and then written keeps the same field values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class AdBidJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // The model must be an AdBid, or the cast throws ClassCastException.
        fillFromJson((AdBid)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((AdBid)jsonmodel, jsonobject);
    }

    private static void fillFromJson(AdBid adBid, JSONObject jsonobject)
    {
        // A null object leaves every field of the bid unchanged rather than resetting it.
        if(jsonobject == null)
        {
            return;
        } else
        {
            // optLong and optInt give 0 when the key is missing or does not hold a number.
            adBid.creativeId = jsonobject.optLong(StringCipher.decode(new byte[] {}, 80));
            adBid.ecpm = jsonobject.optLong(StringDecoder.decode(new byte[] {}, 89));
            adBid.bidEcpm = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 167));
            adBid.winNoticeUrl = jsonobject.optString(StringCipher.decode(new byte[] {}, 236));
            // optString renders a JSON null as the text "null". That text is mapped to "" so that
            // null and absent look the same, and a literal "null" string is cleared as well.
            if(JSONObject.NULL.toString().equals(adBid.winNoticeUrl))
            {
                adBid.winNoticeUrl = "";
            }
            adBid.materialId = jsonobject.optString(StringDecoder.decode(new byte[] {}, 249));
            if(JSONObject.NULL.toString().equals(adBid.materialId))
            {
                adBid.materialId = "";
            }
            return;
        }
    }

    private static JSONObject buildJson(AdBid adBid, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Zero and empty values are skipped, which matches what the reader falls back to: an ecpm
        // of 0 writes no key, and reading the result gives 0 again.
        if(adBid.creativeId != 0L)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 244), adBid.creativeId);
        }
        if(adBid.ecpm != 0L)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 93), adBid.ecpm);
        }
        if(adBid.bidEcpm != 0)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 122), adBid.bidEcpm);
        }
        if(adBid.winNoticeUrl != null && !adBid.winNoticeUrl.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 101), adBid.winNoticeUrl);
        }
        if(adBid.materialId != null && !adBid.materialId.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 252), adBid.materialId);
        }
        return jsonobject;
    }
}
