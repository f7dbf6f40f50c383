/*
 * Converts a RewardStyleModel.StyleInfo, made of one int style plus nine text fields, to and from
 * JSON. The JsonParser2 overrides cast the model to StyleInfo and call the static helpers. Reading
 * fills every field from the object and maps a null text value to an empty string. Writing adds a
 * key only for a nonzero style or for text that is neither null nor empty, so a missing key and an
 * empty string both read back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.RewardStyleModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.decoder.StringDecoder;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

import org.json.JSONObject;

// Reads and writes the reward style info; a JSON null string is read as "" and zero or empty values are not written.
public final class RewardStyleInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((RewardStyleModel.StyleInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((RewardStyleModel.StyleInfo) model, jsonObject);
    }

    /**
     * Each text field is read with optString, which returns "" for a missing key. A JSON null
     * comes back as the string "null", so the check after each read turns it, and a literal "null"
     * string as well, into "".
     */
    private static void parseJson(RewardStyleModel.StyleInfo styleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // style becomes 0 when the key is absent or not numeric.
        styleInfo.style = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 11));
        styleInfo.title = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 67));
        // Without this step a JSON null title would be kept as the four letters "null". With it,
        // such a title ends as "".
        if (JSONObject.NULL.toString().equals(styleInfo.title)) {
            styleInfo.title = "";
        }
        styleInfo.subTitle = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 221));
        if (JSONObject.NULL.toString().equals(styleInfo.subTitle)) {
            styleInfo.subTitle = "";
        }
        styleInfo.content = jsonObject.optString(StringDecoder.decode(new byte[]{}, 3));
        if (JSONObject.NULL.toString().equals(styleInfo.content)) {
            styleInfo.content = "";
        }
        styleInfo.description = jsonObject.optString(StringDecoder.decode(new byte[]{}, 125));
        if (JSONObject.NULL.toString().equals(styleInfo.description)) {
            styleInfo.description = "";
        }
        styleInfo.tips = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 72));
        if (JSONObject.NULL.toString().equals(styleInfo.tips)) {
            styleInfo.tips = "";
        }
        styleInfo.label = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 190));
        if (JSONObject.NULL.toString().equals(styleInfo.label)) {
            styleInfo.label = "";
        }
        styleInfo.caption = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(styleInfo.caption)) {
            styleInfo.caption = "";
        }
        styleInfo.note = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 168));
        if (JSONObject.NULL.toString().equals(styleInfo.note)) {
            styleInfo.note = "";
        }
        styleInfo.extraText = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 95));
        if (JSONObject.NULL.toString().equals(styleInfo.extraText)) {
            styleInfo.extraText = "";
        }
    }

    /**
     * Fills the given object, or a new one, and returns it. A style of 0 is skipped, and each text
     * field is written only when it is neither null nor "". A title of "Win" is written, while a
     * title of "" adds nothing.
     */
    private static JSONObject toJson(RewardStyleModel.StyleInfo styleInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (styleInfo.style != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 111), styleInfo.style);
        }
        String title = styleInfo.title;
        // A whitespace-only string such as " " passes this check and is written.
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 213), styleInfo.title);
        }
        String subTitle = styleInfo.subTitle;
        if (subTitle != null && !subTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 39), styleInfo.subTitle);
        }
        String content = styleInfo.content;
        if (content != null && !content.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 202), styleInfo.content);
        }
        String description = styleInfo.description;
        if (description != null && !description.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 166), styleInfo.description);
        }
        String tips = styleInfo.tips;
        if (tips != null && !tips.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 113), styleInfo.tips);
        }
        String label = styleInfo.label;
        if (label != null && !label.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 109), styleInfo.label);
        }
        String caption = styleInfo.caption;
        if (caption != null && !caption.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 237), styleInfo.caption);
        }
        String note = styleInfo.note;
        if (note != null && !note.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 56), styleInfo.note);
        }
        String extraText = styleInfo.extraText;
        // The last text field follows the same rule, so the caller gets back the object with only
        // the non-empty fields added.
        if (extraText != null && !extraText.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 2), styleInfo.extraText);
        }
        return jsonObject;
    }
}
