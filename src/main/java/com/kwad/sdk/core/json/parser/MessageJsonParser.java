/*
 * Copies the single text field of a Message model to and from a JSONObject. The public JsonParser2
 * methods cast the generic model and pass it to private helpers. Reading turns a JSON null into an
 * empty string, and writing leaves the field out when it is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.Message;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import protect.encoded.text.cipher.core.StringCipher;

import org.json.JSONObject;

public final class MessageJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseMessage((Message) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toMessageJson((Message) jsonModel, jSONObject);
    }

    private static void parseMessage(Message message, JSONObject jSONObject) {
        // A null source leaves the model untouched rather than clearing it.
        if (jSONObject == null) {
            return;
        }
        message.message = jSONObject.optString(StringCipher.decode(new byte[]{}, 111));
        // optString renders a JSON null as the text of JSONObject.NULL, so that text is stored as
        // empty instead.
        if (JSONObject.NULL.toString().equals(message.message)) {
            message.message = "";
        }
    }

    private static JSONObject toMessageJson(Message message, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (message.message != null && !message.message.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 100), message.message);
        }
        return jSONObject;
    }
}
