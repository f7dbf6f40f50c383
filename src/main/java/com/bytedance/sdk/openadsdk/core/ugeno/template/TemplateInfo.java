/*
 * A TemplateData that reads and writes itself as JSON, holding a URL, a version and a list of
 * resources, each with a type, path and size. parse2 turns a string into a JSONObject, and
 * fromJson2 fills a new instance and returns it only if isValid holds. toJsonString writes the
 * same shape back. The copy constructor wraps any TemplateData so these methods can be used on it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateInfo extends TemplateData {
    public TemplateInfo() {
    }

    /**
     * Returns null for empty input, for malformed JSON (after printing the stack trace), and for a
     * result that fails isValid.
     */
    public static TemplateInfo parse2(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            return fromJson2(jsonObject);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    public static TemplateInfo fromJson2(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        TemplateInfo info = new TemplateInfo();
        info.setUrl(jsonObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 14)));
        info.setVersion(jsonObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 21)));
        // A missing or non-array value leaves the list empty, so setResources receives an empty
        // list rather than null.
        JSONArray jsonArray = jsonObject.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 164));
        ArrayList<Resource> resources = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // Entries that are not objects are skipped: an array of three entries whose second
                // is a number yields two resources. Missing fields become "" or 0.
                if (object != null) {
                    Resource resource = new Resource();
                    resource.setType(object.optString(OO.oo0oOoOO(new byte[]{}, 79)));
                    resource.setPath(object.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 190)));
                    resource.setSize(object.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 109)));
                    resources.add(resource);
                }
            }
        }
        info.setResources(resources);
        // The instance is fully built before the check, but an invalid one is discarded and null
        // returned.
        return info.isValid() ? info : null;
    }

    @Override
    public String toJsonString() {
        // An invalid instance, or a JSONException while building, gives null instead of a string.
        if (isValid()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 116), getUrl());
                jsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 60), getVersion());
                JSONArray jsonArray = new JSONArray();
                // A null resource list still writes an empty array, and null items inside the list
                // are left out.
                if (getResources() != null) {
                    for (Resource item : getResources()) {
                        if (item != null) {
                            JSONObject itemJsonObject = new JSONObject();
                            itemJsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 176), item.getType());
                            itemJsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 51), item.getPath());
                            itemJsonObject.putOpt(OO.oo0oOoOO(new byte[]{}, 139), item.getSize());
                            jsonArray.put(itemJsonObject);
                        }
                    }
                }
                jsonObject.putOpt(oo0oOoOO.oo0oOoOO(new byte[]{}, 100), jsonArray);
                return jsonObject.toString();
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Only version and URL are checked, so a template with no resources counts as valid.
        return !TextUtils.isEmpty(getVersion()) && !TextUtils.isEmpty(getUrl());
    }

    public TemplateInfo(TemplateData data) {
        // Null data leaves the fields as the no-argument TemplateData constructor set them.
        if (data == null) return;
        setUrl(data.getUrl());
        setVersion(data.getVersion());
        setResources(data.getResources());
    }
}
