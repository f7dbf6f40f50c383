/*
 * Writes scene and position to JSON, and adds flag only when it differs from its default of -1.
 */
package com.kwad.components.core.webview.tachikoma.models;

import com.strings.protect.decode.StringDecrypter;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class TkStatInfo extends BaseJsonModel {

    public int scene;
    public int position;
    /**
     * Defaults to -1, so toJson leaves it out until a caller assigns another value; a flag whose
     * real value is -1 is therefore never written.
     */
    public int flag = -1;


    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), scene);
        JsonUtils.putValue(json, StringDecrypter.decode(new byte[]{}, 68), position);
        // -1 means the flag is not set and is left out
        if (flag != -1) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 253), flag);
        }
        return json;
    }
}
