/*
 * Reads and writes a SmallAppInfo, which has one int status and six text fields. Reading leaves
 * the model untouched for a null object; otherwise it sets every field and turns a JSON null into
 * "". Writing creates the object when none is given and emits only a non-zero status and non-empty
 * strings.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.smallApp.SmallAppInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class SmallAppInfoJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // The model must be a SmallAppInfo, or the cast throws ClassCastException.
        fillFromJson((SmallAppInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((SmallAppInfo)jsonmodel, jsonobject);
    }

    private static void fillFromJson(SmallAppInfo smallAppInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            return;
        }
        // optInt yields 0 when the key is absent or holds no number, and 0 is also the value
        // buildJson treats as unset.
        smallAppInfo.status = jsonobject.optInt(StringDecoder.decode(new byte[] {}, 98));
        smallAppInfo.url = jsonobject.optString(StringCipher.decode(new byte[] {}, 206));
        // A JSON null comes back from optString as "null". The same rewrite repeats for each text
        // field below, so callers only have to check for "".
        if(JSONObject.NULL.toString().equals(smallAppInfo.url))
        {
            smallAppInfo.url = "";
        }
        smallAppInfo.extraText = jsonobject.optString(StringDecoder.decode(new byte[] {}, 228));
        if(JSONObject.NULL.toString().equals(smallAppInfo.extraText))
        {
            smallAppInfo.extraText = "";
        }
        smallAppInfo.detailText = jsonobject.optString(StringDecoder.decode(new byte[] {}, 95));
        if(JSONObject.NULL.toString().equals(smallAppInfo.detailText))
        {
            smallAppInfo.detailText = "";
        }
        smallAppInfo.labelText = jsonobject.optString(StringDecoder.decode(new byte[] {}, 169));
        if(JSONObject.NULL.toString().equals(smallAppInfo.labelText))
        {
            smallAppInfo.labelText = "";
        }
        smallAppInfo.noteText = jsonobject.optString(StringDecoder.decode(new byte[] {}, 175));
        if(JSONObject.NULL.toString().equals(smallAppInfo.noteText))
        {
            smallAppInfo.noteText = "";
        }
        smallAppInfo.tagText = jsonobject.optString(StringCipher.decode(new byte[] {}, 244));
        if(JSONObject.NULL.toString().equals(smallAppInfo.tagText))
        {
            smallAppInfo.tagText = "";
        }
    }

    private static JSONObject buildJson(SmallAppInfo smallAppInfo, JSONObject jsonobject)
    {
        // The given object is filled in place and returned. A caller may pass one to extend it, or
        // pass null to get a new one.
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // With status 0 and url "", no keys are written for them at all. Reading that output sets
        // status to 0 and url to "" again, so leaving out defaults loses nothing.
        if(smallAppInfo.status != 0)
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 94), smallAppInfo.status);
        }
        // A null field is skipped just like an empty one, and the null check comes first so equals
        // is never called on null.
        if(smallAppInfo.url != null && !smallAppInfo.url.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 3), smallAppInfo.url);
        }
        if(smallAppInfo.extraText != null && !smallAppInfo.extraText.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 5), smallAppInfo.extraText);
        }
        if(smallAppInfo.detailText != null && !smallAppInfo.detailText.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 3), smallAppInfo.detailText);
        }
        if(smallAppInfo.labelText != null && !smallAppInfo.labelText.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 214), smallAppInfo.labelText);
        }
        if(smallAppInfo.noteText != null && !smallAppInfo.noteText.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 227), smallAppInfo.noteText);
        }
        if(smallAppInfo.tagText != null && !smallAppInfo.tagText.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 188), smallAppInfo.tagText);
        }
        return jsonobject;
    }
}
