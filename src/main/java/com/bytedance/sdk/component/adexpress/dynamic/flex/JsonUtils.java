/*
 * Reads template JSON held by TemplateStore and merges or extracts parts of it. Every template
 * lookup goes through TemplateStore.getTemplate by name and then reads one nested object from that
 * template. A missing template or section gives null, or no change for mergeTemplateJson. mergeAll
 * is the shared merge step, where later arguments override earlier ones, while putMissing only
 * fills keys that are absent. resolveUrl builds its string through the text helpers when AdContext
 * is enabled, and otherwise through UrlUtils.addPrefix.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.TemplateStore;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.Iterator;

import app.util.text.helper.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String resolveUrl(String str, String str2) {
        // In this branch str must be non-null, because indexOf is called on it. str2 is used only
        // here and is ignored when the context is not enabled.
        if (AdContext.isEnabled()) {
            // names without a '.' get a suffix appended
            if (str.indexOf(46) < 0) {
                StringBuilder builder = oo0oOoOO.o000Oo0(str);
                str = oo0oOoOO.oOOo00o(new byte[]{}, 144, builder);
            }
            StringBuilder builder = oo0oOoOO.o000Oo0(str2);
            return oo0oOoOO.o0oo000O(new byte[]{}, 82, builder, str);
        }
        return UrlUtils.addPrefix(str);
    }

    /**
     * Fills keys that are missing from the given object with values from one section of the named
     * template. Keys already present keep their values, and a missing template or section leaves
     * the object untouched.
     */
    public static void mergeTemplateJson(String str, JSONObject jSONObject) {
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null) {
            return;
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JSONObject optJSONObject = template.optJSONObject(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 153));
        if (optJSONObject == null) {
            return;
        }
        putMissing(optJSONObject, jSONObject);
    }

    /**
     * Merges three sources into a new object in this order: jSONObject2, then the template
     * section, then jSONObject. On a shared key, the later source wins. For example, {a:1},
     * {a:2,b:2} and {b:3} give {a:2,b:3}. Returns null only when the template is missing; a
     * missing section is skipped by mergeAll.
     */
    public static JSONObject getMergedTemplate(String str, JSONObject jSONObject, JSONObject jSONObject2) {
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null) {
            return null;
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JSONObject optJSONObject = template.optJSONObject(OO.oo0oOoOO(new byte[]{}, 75));
        return mergeAll(jSONObject2, optJSONObject, jSONObject);
    }

    // copies the keys of the source that the target does not have yet
    private static void putMissing(JSONObject jSONObject, JSONObject jSONObject2) {
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (jSONObject != null) {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // Existing keys are never overwritten, so the target's values take priority over
                // the source's.
                if (!jSONObject2.has(next)) {
                    try {
                        jSONObject2.put(next, jSONObject.opt(next));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Copies every key of each non-null argument, in order, into one new object, so a key that
     * appears twice keeps its last value. The inputs themselves are not modified.
     */
    public static JSONObject mergeAll(JSONObject... jSONObjectArr) {
        JSONObject jSONObject = new JSONObject();
        for (JSONObject jSONObject2 : jSONObjectArr) {
            if (jSONObject2 != null) {
                Iterator<String> keys = jSONObject2.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    try {
                        jSONObject.put(next, jSONObject2.opt(next));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
        return jSONObject;
    }

    /**
     * Returns null when the template or its section is missing. A missing key inside the section
     * gives the empty string from optString.
     */
    public static String getTemplateName(String str) {
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null) {
            return null;
        }
        JSONObject optJSONObject = template.optJSONObject(OO.oo0oOoOO(new byte[]{}, 94));
        if (optJSONObject == null) {
            return null;
        }
        return optJSONObject.optString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 146));
    }

    /**
     * Uses the same lookup as getTemplateName but with a key chosen by the caller. Null and ""
     * mean different things here: null means no template or section, and "" means the key is
     * missing.
     */
    public static String getTemplateValue(String str, String str2) {
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null) {
            return null;
        }
        JSONObject optJSONObject = template.optJSONObject(OO.oo0oOoOO(new byte[]{}, 254));
        if (optJSONObject == null) {
            return null;
        }
        return optJSONObject.optString(str2);
    }

    /**
     * Looks only at index 0. Returns null for a null or empty array, a first element that is not
     * an object, or a first element without the nested object.
     */
    public static JSONObject getFirstEntry(JSONArray jSONArray) {
        if (jSONArray == null || jSONArray.length() <= 0) {
            return null;
        }
        JSONObject optJSONObject = jSONArray.optJSONObject(0);
        if (optJSONObject == null) {
            return null;
        }
        return optJSONObject.optJSONObject(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 81));
    }
}
