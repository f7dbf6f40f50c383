/*
 * Moves the two button title strings of a LiveReservationPlayEndInfo between the model and a
 * JSONObject. The overridden methods cast the JsonModel and call the static reader or writer.
 * Unlike most parsers here, the reader supplies its own fallback text, and the writer puts both
 * fields with no null or empty check.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class LiveReservationPlayEndInfoJsonParser implements JsonParser2 {

    private static void readFields(LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each optString call takes a second argument built with new String over a helper result.
        // That text is used when the key is absent, in place of the empty string that optString
        // returns by default.
        liveReservationPlayEndInfo.detailBtnTitle = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 27), new String(oo0oOoOO.oo0oOoOO(new byte[]{}, 56)));
        liveReservationPlayEndInfo.reservationBtnTitle = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 185), new String(oo0oOoOO.oo0oOoOO(new byte[]{}, 44)));
    }

    private static JSONObject writeFields(LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both titles are put on every call, so an empty title still produces its key; what
        // happens to a null title depends on JsonUtils.putValue.
        JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 170), liveReservationPlayEndInfo.detailBtnTitle);
        JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 166), liveReservationPlayEndInfo.reservationBtnTitle);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((LiveReservationPlayEndInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((LiveReservationPlayEndInfo) jsonModel, json);
    }
}
