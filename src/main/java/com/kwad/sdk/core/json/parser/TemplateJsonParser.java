/*
 * Copies the templateId string of a Template model to and from a JSONObject, with the JsonParser2
 * methods casting the model and delegating to private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.Template;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TemplateJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseTemplate((Template) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toTemplateJson((Template) jsonModel, jSONObject);
    }

    private static void parseTemplate(Template template, JSONObject jSONObject) {
        // A null source keeps the existing templateId.
        if (jSONObject == null) {
            return;
        }
        template.templateId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 62));
        // optString renders a JSON null as the text of JSONObject.NULL, so that value is stored as
        // empty instead.
        if (JSONObject.NULL.toString().equals(template.templateId)) {
            template.templateId = "";
        }
    }

    private static JSONObject toTemplateJson(Template template, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty ids are both omitted, and both read back as empty.
        if (template.templateId != null && !template.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 63), template.templateId);
        }
        return jSONObject;
    }
}
