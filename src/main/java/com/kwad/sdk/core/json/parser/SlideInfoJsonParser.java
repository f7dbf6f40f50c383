/*
 * Converts the angle list of a slide-info model between a JSON array and a list of Integer. The
 * list is replaced on each read and written back under its key with no empty check.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.shield.strings.cipher.StringCipher;

import java.util.ArrayList;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlideInfoJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        fillFromJson((AdMatrixInfo.SlideInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((AdMatrixInfo.SlideInfo)jsonmodel, jsonobject);
    }

    private static void fillFromJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            return;
        } else
        {
            // The list is replaced before reading, so a missing or non-array value leaves an empty
            // list rather than null or stale entries.
            slideInfo.angle = new ArrayList<>();
            JSONArray jsonarray = jsonobject.optJSONArray(StringCipher.decode(new byte[] {}, 45));
            if(jsonarray != null)
            {
                for(int i = 0; i < jsonarray.length(); i++)
                {
                    // Each element must already be an Integer. The cast throws ClassCastException
                    // for any other element type, such as a string or a JSON null.
                    slideInfo.angle.add((Integer)jsonarray.opt(i));
                }

            }
            return;
        }
    }

    private static JSONObject buildJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Unlike the scalar fields in the other parsers, angle is handed to putValue even when the
        // list is empty.
        com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 241), slideInfo.angle);
        return jsonobject;
    }
}
