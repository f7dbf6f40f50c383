/*
 * Maps a splash action-bar record that holds a title string and a nested DownloadTexts model. The
 * title follows the same null-to-"" and skip-if-empty rules as the other parsers. The nested model
 * is parsed by its own parseJson and written through JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.shield.strings.cipher.StringCipher;

import shield.strings.decode.runtime.core.StringDecoder;

import org.json.JSONObject;

public final class SplashActionBarInfoJsonParser implements JsonParser2
{

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        fillFromJson((AdMatrixInfo.SplashActionBarInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return buildJson((AdMatrixInfo.SplashActionBarInfo)jsonmodel, jsonobject);
    }

    private static void fillFromJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            return;
        }
        splashActionBarInfo.title = jsonobject.optString(StringDecoder.decode(new byte[] {}, 109));
        if(JSONObject.NULL.toString().equals(splashActionBarInfo.title))
        {
            splashActionBarInfo.title = "";
        }
        // Every non-null read replaces any earlier DownloadTexts with a new one and then parses
        // the sub-object. optJSONObject gives null for that sub-object if the key is missing or
        // does not hold an object.
        splashActionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashActionBarInfo.downloadTexts.parseJson(jsonobject.optJSONObject(StringDecoder.decode(new byte[] {}, 248)));
    }

    private static JSONObject buildJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject jsonobject)
    {
        if(jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        if(splashActionBarInfo.title != null && !splashActionBarInfo.title.equals(""))
        {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonobject, StringCipher.decode(new byte[] {}, 15), splashActionBarInfo.title);
        }
        // The nested model goes to putModel with no null or empty check here, unlike the title.
        com.kwad.sdk.utils.JsonUtils.putModel(jsonobject, StringDecoder.decode(new byte[] {}, 203), splashActionBarInfo.downloadTexts);
        return jsonobject;
    }
}
