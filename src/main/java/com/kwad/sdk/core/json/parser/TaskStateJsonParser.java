/*
 * Converts a TaskState's integer id and status to and from a JSONObject. The public JsonParser2
 * overrides cast the model and forward to the private static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusUpdateHandler.TaskState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.guard.primary.StringDecoder;

import org.json.JSONObject;

import strings.guard.secondary.decode.impl.SecondaryStringDecoder;

public final class TaskStateJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseJson((TaskState) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return toJson((TaskState) object, jsonObject);
    }

    /**
     * A null json changes nothing. Otherwise optInt sets each field, giving 0 when a key is
     * missing or not numeric.
     */
    private static void parseJson(TaskState object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.id = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 35));
        object.status = json.optInt(StringDecoder.decode(new byte[]{}, 247));
    }

    /**
     * Zero values are left out. For example, id 3 with status 0 writes only the id. A
     * caller-supplied json is filled in place and returned.
     */
    private static JSONObject toJson(TaskState object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.id != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 194), object.id);
        }
        if (object.status != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 37), object.status);
        }
        return json;
    }
}
