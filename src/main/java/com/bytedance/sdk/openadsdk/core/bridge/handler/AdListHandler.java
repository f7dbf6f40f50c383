/*
 * Answers a bridge call with the bound ad's raw JSON plus a capped slice of a companion ad list,
 * each nested inside wrapper objects. register creates one instance for the dispatcher, so every
 * call through that registration reuses the same AdModel and list. Each handle call reads only the
 * requested count from its input.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.encoded.strings.codec.StringDecoder;

import encoded.strings.runtime.table.lookup.StringResolver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListHandler extends Callback2<JSONObject, JSONObject> {
    private AdModel adInfo;
    private List<JSONObject> adList;

    public AdListHandler(AdModel adModel, List<JSONObject> list) {
        this.adInfo = adModel;
        this.adList = list;
    }

    public static void register(Dispatcher2 dispatcher2, AdModel adModel, List<JSONObject> list) {
        dispatcher2.register(StringResolver.resolve(new byte[]{}, 200), new AdListHandler(adModel, list));
    }

    @Override // com.bytedance.sdk.component.cache3.Callback2
    @Nullable
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull CallContext asyncCall) throws Exception {
        JSONObject jSONObject2 = new JSONObject();
        // A null request yields -1, which the check below replaces with the default, so null and
        // negative counts both become 3; a missing key also gives 3.
        int iOptInt = jSONObject != null ? jSONObject.optInt(StringResolver.resolve(new byte[]{}, 16), 3) : -1;
        if (iOptInt < 0) {
            iOptInt = 3;
        }
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put(StringDecoder.decode(new byte[]{}, 88), new JSONArray().put(this.adInfo.getRawJson()));
        jSONObject2.put(StringDecoder.decode(new byte[]{}, 143), jSONObject3);
        JSONArray jSONArray = new JSONArray();
        List<JSONObject> list = this.adList;
        if (list != null && list.size() > 0) {
            // The count is capped by both the list size and 3. A request of 5 against four entries
            // gives min(4, 3) = 3, a request of 2 against one entry gives 1, and a request of 0
            // leaves the array empty.
            int iMin = Math.min(iOptInt > this.adList.size() ? this.adList.size() : iOptInt, 3);
            for (int i = 0; i < iMin; i++) {
                jSONArray.put(i, this.adList.get(i));
            }
        }
        JSONObject jSONObject4 = new JSONObject();
        jSONObject4.put(StringResolver.resolve(new byte[]{}, 136), jSONArray);
        jSONObject2.put(StringResolver.resolve(new byte[]{}, 163), jSONObject4);
        JSONObject jSONObject5 = new JSONObject();
        // The whole payload is wrapped once more under its own key, so callers find the ad and the
        // list one level down.
        jSONObject5.put(StringResolver.resolve(new byte[]{}, 150), jSONObject2);
        return jSONObject5;
    }
}
