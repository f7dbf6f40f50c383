/*
 * Converts between a RequestModel and a JSONObject in both directions, for callers that hold only
 * the generic JsonModel and JsonParser2 types. parseJson and toJson cast the model and hand off to
 * private static helpers that do the field-by-field work. Reading copies each listed key into its
 * field, and JSON nulls and absent values become empty strings or zero. Writing skips strings that
 * are null or empty and numbers that are zero, so those keys stay out of the output. Every key
 * name comes from a decode call made at the point of use rather than from a constant.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.request.model.RequestModel;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.text.codec.impl.StringDecryptor;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models; all work happens on the model
 * and JSON object passed in.
 */
public final class RequestModelParser implements JsonParser2 {
    /**
     * The cast means a JsonModel of any other class fails with ClassCastException before any key
     * is read; results land in the model itself and nothing is returned.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((RequestModel) jsonModel, json);
    }

    /**
     * After the cast, overload resolution picks the private RequestModel overload, so this call
     * does not recurse; it returns whatever that overload fills and returns.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RequestModel) jsonModel, json);
    }

    /**
     * Assigns each listed field in a fixed order whether or not its key is present. A field that
     * held a value before the call is overwritten with the default when its key is missing: an
     * empty string for text, 0 for the numbers, null for items.
     */
    private static void fromJson(RequestModel model, JSONObject json) {
        // A null object leaves the model untouched, so parsing null keeps every previous value,
        // unlike parsing an empty object, which resets them all.
        if (json == null) {
            return;
        }
        // optString yields the text "null" for JSON nulls; those become empty strings
        model.firstText = json.optString(StringDecoder.decode(new byte[]{}, 245));
        // The test compares against the literal text "null", so a JSON string whose content is
        // exactly those four letters is cleared too: both {"k":null} and {"k":"null"} leave the
        // field as "".
        if (JSONObject.NULL.toString().equals(model.firstText)) {
            model.firstText = "";
        }
        // Each key string is produced by a decode call at this point every time fromJson runs; the
        // same read-then-clear pattern repeats for every text field below.
        model.secondText = json.optString(StringDecryptor.decode(new byte[]{}, 54));
        if (JSONObject.NULL.toString().equals(model.secondText)) {
            model.secondText = "";
        }
        model.thirdText = json.optString(StringDecoder.decode(new byte[]{}, 41));
        if (JSONObject.NULL.toString().equals(model.thirdText)) {
            model.thirdText = "";
        }
        model.fourthText = json.optString(StringDecoder.decode(new byte[]{}, 202));
        if (JSONObject.NULL.toString().equals(model.fourthText)) {
            model.fourthText = "";
        }
        model.fifthText = json.optString(StringDecoder.decode(new byte[]{}, 201));
        if (JSONObject.NULL.toString().equals(model.fifthText)) {
            model.fifthText = "";
        }
        model.sixthText = json.optString(StringDecryptor.decode(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(model.sixthText)) {
            model.sixthText = "";
        }
        model.seventhText = json.optString(StringDecryptor.decode(new byte[]{}, 8));
        if (JSONObject.NULL.toString().equals(model.seventhText)) {
            model.seventhText = "";
        }
        model.eighthText = json.optString(StringDecryptor.decode(new byte[]{}, 54));
        if (JSONObject.NULL.toString().equals(model.eighthText)) {
            model.eighthText = "";
        }
        // optInt gives 0 when the key is missing or its value cannot be read as a number, so a
        // real 0 and an absent key look the same afterwards; a number with a fraction, such as
        // 3.9, is cut down to 3.
        model.firstNumber = json.optInt(StringDecoder.decode(new byte[]{}, 48));
        model.secondNumber = json.optInt(StringDecoder.decode(new byte[]{}, 213));
        model.ninthText = json.optString(StringDecoder.decode(new byte[]{}, 173));
        if (JSONObject.NULL.toString().equals(model.ninthText)) {
            model.ninthText = "";
        }
        model.tenthText = json.optString(StringDecoder.decode(new byte[]{}, 175));
        if (JSONObject.NULL.toString().equals(model.tenthText)) {
            model.tenthText = "";
        }
        model.thirdNumber = json.optInt(StringDecryptor.decode(new byte[]{}, 110));
        model.fourthNumber = json.optInt(StringDecoder.decode(new byte[]{}, 244));
        model.fifthNumber = json.optInt(StringDecryptor.decode(new byte[]{}, 179));
        model.sixthNumber = json.optInt(StringDecoder.decode(new byte[]{}, 91));
        model.eleventhText = json.optString(StringDecryptor.decode(new byte[]{}, 15));
        if (JSONObject.NULL.toString().equals(model.eleventhText)) {
            model.eleventhText = "";
        }
        model.twelfthText = json.optString(StringDecryptor.decode(new byte[]{}, 2));
        if (JSONObject.NULL.toString().equals(model.twelfthText)) {
            model.twelfthText = "";
        }
        model.thirteenthText = json.optString(StringDecoder.decode(new byte[]{}, 223));
        if (JSONObject.NULL.toString().equals(model.thirteenthText)) {
            model.thirteenthText = "";
        }
        model.seventhNumber = json.optInt(StringDecoder.decode(new byte[]{}, 62));
        model.fourteenthText = json.optString(StringDecoder.decode(new byte[]{}, 235));
        if (JSONObject.NULL.toString().equals(model.fourteenthText)) {
            model.fourteenthText = "";
        }
        model.fifteenthText = json.optString(StringDecoder.decode(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(model.fifteenthText)) {
            model.fifteenthText = "";
        }
        model.sixteenthText = json.optString(StringDecoder.decode(new byte[]{}, 34));
        if (JSONObject.NULL.toString().equals(model.sixteenthText)) {
            model.sixteenthText = "";
        }
        model.seventeenthText = json.optString(StringDecoder.decode(new byte[]{}, 235));
        if (JSONObject.NULL.toString().equals(model.seventeenthText)) {
            model.seventeenthText = "";
        }
        // optJSONArray returns null when the key is missing or holds something other than an
        // array, so items may be null after parsing even if it was set before.
        model.items = json.optJSONArray(StringDecryptor.decode(new byte[]{}, 13));
        model.eighteenthText = json.optString(StringDecryptor.decode(new byte[]{}, 47));
        if (JSONObject.NULL.toString().equals(model.eighteenthText)) {
            model.eighteenthText = "";
        }
        model.uaid = json.optString(StringDecoder.decode(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(model.uaid)) {
            model.uaid = "";
        }
        model.nineteenthText = json.optString(StringDecryptor.decode(new byte[]{}, 143));
        if (JSONObject.NULL.toString().equals(model.nineteenthText)) {
            model.nineteenthText = "";
        }
        model.eighthNumber = json.optInt(StringDecoder.decode(new byte[]{}, 189));
        model.twentiethText = json.optString(StringDecryptor.decode(new byte[]{}, 90));
        if (JSONObject.NULL.toString().equals(model.twentiethText)) {
            model.twentiethText = "";
        }
        model.twentyFirstText = json.optString(StringDecoder.decode(new byte[]{}, 35));
        if (JSONObject.NULL.toString().equals(model.twentyFirstText)) {
            model.twentyFirstText = "";
        }
        model.twentySecondText = json.optString(StringDecoder.decode(new byte[]{}, 168));
        if (JSONObject.NULL.toString().equals(model.twentySecondText)) {
            model.twentySecondText = "";
        }
        // The one long field is read with optLong, so values past the int range survive here; a
        // missing or unreadable value still gives 0.
        model.longNumber = json.optLong(StringDecoder.decode(new byte[]{}, 224));
        model.twentyThirdText = json.optString(StringDecoder.decode(new byte[]{}, 89));
        if (JSONObject.NULL.toString().equals(model.twentyThirdText)) {
            model.twentyThirdText = "";
        }
        model.twentyFourthText = json.optString(StringDecryptor.decode(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(model.twentyFourthText)) {
            model.twentyFourthText = "";
        }
    }

    /**
     * Fills the caller's object in place, so keys already present stay unless a field below writes
     * the same key, and the same reference is returned.
     */
    private static JSONObject toJson(RequestModel model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Text fields are written only when non-null and non-empty, so a field holding "" produces
        // no key at all rather than an empty value.
        String firstText = model.firstText;
        if (firstText != null && !firstText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 182), model.firstText);
        }
        String secondText = model.secondText;
        if (secondText != null && !secondText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 226), model.secondText);
        }
        String thirdText = model.thirdText;
        if (thirdText != null && !thirdText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 192), model.thirdText);
        }
        String fourthText = model.fourthText;
        if (fourthText != null && !fourthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 145), model.fourthText);
        }
        String fifthText = model.fifthText;
        if (fifthText != null && !fifthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 250), model.fifthText);
        }
        String sixthText = model.sixthText;
        if (sixthText != null && !sixthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 209), model.sixthText);
        }
        String seventhText = model.seventhText;
        if (seventhText != null && !seventhText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 84), model.seventhText);
        }
        String eighthText = model.eighthText;
        if (eighthText != null && !eighthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 218), model.eighthText);
        }
        // Numeric fields are skipped only when exactly 0: a firstNumber of 0 writes nothing, while
        // -1 or 5 is written, since negatives pass the != 0 test.
        int firstNumber = model.firstNumber;
        if (firstNumber != 0) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 229), firstNumber);
        }
        int secondNumber = model.secondNumber;
        if (secondNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 36), secondNumber);
        }
        String ninthText = model.ninthText;
        if (ninthText != null && !ninthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 76), model.ninthText);
        }
        String tenthText = model.tenthText;
        if (tenthText != null && !tenthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 237), model.tenthText);
        }
        int thirdNumber = model.thirdNumber;
        if (thirdNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 100), thirdNumber);
        }
        int fourthNumber = model.fourthNumber;
        if (fourthNumber != 0) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 35), fourthNumber);
        }
        int fifthNumber = model.fifthNumber;
        if (fifthNumber != 0) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 230), fifthNumber);
        }
        int sixthNumber = model.sixthNumber;
        if (sixthNumber != 0) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 205), sixthNumber);
        }
        String eleventhText = model.eleventhText;
        if (eleventhText != null && !eleventhText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 46), model.eleventhText);
        }
        String twelfthText = model.twelfthText;
        if (twelfthText != null && !twelfthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 72), model.twelfthText);
        }
        String thirteenthText = model.thirteenthText;
        if (thirteenthText != null && !thirteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 124), model.thirteenthText);
        }
        int seventhNumber = model.seventhNumber;
        if (seventhNumber != 0) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 65), seventhNumber);
        }
        String fourteenthText = model.fourteenthText;
        if (fourteenthText != null && !fourteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 72), model.fourteenthText);
        }
        String fifteenthText = model.fifteenthText;
        if (fifteenthText != null && !fifteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 94), model.fifteenthText);
        }
        String sixteenthText = model.sixteenthText;
        if (sixteenthText != null && !sixteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 81), model.sixteenthText);
        }
        String seventeenthText = model.seventeenthText;
        if (seventeenthText != null && !seventeenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 229), model.seventeenthText);
        }
        // items is the one field passed to putValue with no guard, so it reaches JsonUtils even
        // when null; what happens then depends on putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 14), model.items);
        String eighteenthText = model.eighteenthText;
        if (eighteenthText != null && !eighteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 69), model.eighteenthText);
        }
        String uaid = model.uaid;
        if (uaid != null && !uaid.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 100), model.uaid);
        }
        String nineteenthText = model.nineteenthText;
        if (nineteenthText != null && !nineteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 156), model.nineteenthText);
        }
        int eighthNumber = model.eighthNumber;
        if (eighthNumber != 0) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 181), eighthNumber);
        }
        String twentiethText = model.twentiethText;
        if (twentiethText != null && !twentiethText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 154), model.twentiethText);
        }
        String twentyFirstText = model.twentyFirstText;
        if (twentyFirstText != null && !twentyFirstText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 121), model.twentyFirstText);
        }
        String twentySecondText = model.twentySecondText;
        if (twentySecondText != null && !twentySecondText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 29), model.twentySecondText);
        }
        // The long is compared with int 0 after widening, so only exactly 0L is skipped; both 1L
        // and Long.MIN_VALUE are written.
        long longNumber = model.longNumber;
        if (longNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 121), longNumber);
        }
        String twentyThirdText = model.twentyThirdText;
        if (twentyThirdText != null && !twentyThirdText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decode(new byte[]{}, 118), model.twentyThirdText);
        }
        String twentyFourthText = model.twentyFourthText;
        if (twentyFourthText != null && !twentyFourthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 137), model.twentyFourthText);
        }
        // When the caller passed a non-null object, this is that same object, now carrying the
        // added keys.
        return json;
    }
}
