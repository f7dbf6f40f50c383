/*
 * Handles the three string fields of a small-app jump record. The reader copies each one with
 * optString and clears a JSON null to "". The writer adds each one only when it is non-null and
 * non-empty. A null input object makes the reader do nothing and makes the writer start from a new
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class SmallAppJumpInfoJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // The model must be an AdInfo.SmallAppJumpInfo, or the cast throws ClassCastException.
        fillFromJson((AdInfo.SmallAppJumpInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((AdInfo.SmallAppJumpInfo)jsonmodel, jsonobject);
    }

    private static void fillFromJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            return;
        }
        // optString returns "" when the key is missing, so after a read none of the three fields
        // is null.
        smallAppJumpInfo.smallAppJumpUrl = jsonobject.optString(StringCipher.decode(new byte[] {}, 112));
        if(JSONObject.NULL.toString().equals(smallAppJumpInfo.smallAppJumpUrl))
        {
            smallAppJumpInfo.smallAppJumpUrl = "";
        }
        smallAppJumpInfo.originId = jsonobject.optString(StringCipher.decode(new byte[] {}, 44));
        if(JSONObject.NULL.toString().equals(smallAppJumpInfo.originId))
        {
            smallAppJumpInfo.originId = "";
        }
        smallAppJumpInfo.mediaSmallAppId = jsonobject.optString(StringCipher.decode(new byte[] {}, 172));
        if(JSONObject.NULL.toString().equals(smallAppJumpInfo.mediaSmallAppId))
        {
            smallAppJumpInfo.mediaSmallAppId = "";
        }
    }

    private static JSONObject buildJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Empty means absent here. For example, a record with only originId set writes one key,
        // and reading it back sets the other two fields to "".
        if(smallAppJumpInfo.smallAppJumpUrl != null && !smallAppJumpInfo.smallAppJumpUrl.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 25), smallAppJumpInfo.smallAppJumpUrl);
        }
        if(smallAppJumpInfo.originId != null && !smallAppJumpInfo.originId.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[] {}, 225), smallAppJumpInfo.originId);
        }
        if(smallAppJumpInfo.mediaSmallAppId != null && !smallAppJumpInfo.mediaSmallAppId.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 124), smallAppJumpInfo.mediaSmallAppId);
        }
        return jsonobject;
    }
}
