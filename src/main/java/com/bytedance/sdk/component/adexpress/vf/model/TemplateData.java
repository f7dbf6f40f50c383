/*
 * Models a template as a name, version and url, a list of resource entries, optional attributes,
 * and a map of named child templates of the same type. fromJson builds this tree recursively and
 * toJson writes it back to a JSON object. A template is valid only when name, version and url are
 * all non-empty; fromJson returns null otherwise, so invalid children never enter the map.
 * toJsonString returns null for an invalid template or when toJson fails.
 */
package com.bytedance.sdk.component.adexpress.vf.model;

import android.text.TextUtils;
import android.util.Pair;

import com.strings.codec.text.TextDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.protect.runtime.decode.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateData {
    private String name;
    private String version;
    private String url;
    private List<Resource> resources;
    private Attributes attributes;
    /**
     * ConcurrentHashMap rejects null keys and values; fromJson only inserts non-null children.
     */
    private Map<String, TemplateData> children = new ConcurrentHashMap<>();

    public Attributes getAttributes() {
        return attributes;
    }

    public String toJsonString() {
        if (isValid()) {
            JSONObject json = toJson();
            if (json != null) {
                return json.toString();
            }
        }
        return null;
    }

    /**
     * Creates the list lazily so callers never receive null; setResources likewise replaces null
     * with an empty list.
     */
    public List<Resource> getResources() {
        if (this.resources == null) {
            this.resources = new ArrayList<>();
        }
        return this.resources;
    }

    public String getVersion() {
        return this.version;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public JSONObject toJson() {
        try {
            JSONObject root = new JSONObject();

            // putOpt skips null values, so a missing url, version or name is left out rather than
            // written as null.
            root.putOpt(StringDecoder.decode(new byte[]{}, 133), getUrl());
            root.putOpt(StringDecoder.decode(new byte[]{}, 179), getVersion());
            root.putOpt(StringDecoder.decode(new byte[]{}, 40), getName());

            JSONArray resourceArray = new JSONArray();
            if (getResources() != null) {
                for (Resource resource : getResources()) {
                    JSONObject rObj = new JSONObject();
                    rObj.putOpt(StringDecoder.decode(new byte[]{}, 168), resource.getType());
                    rObj.putOpt(TextDecoder.decode(new byte[]{}, 144), resource.getPath());
                    // Size is a primitive int, so it is always written, and it is 0 when the
                    // source JSON lacked it.
                    rObj.putOpt(StringDecoder.decode(new byte[]{}, 106), resource.getSize());
                    resourceArray.put(rObj);
                }
            }
            root.putOpt(StringDecoder.decode(new byte[]{}, 141), resourceArray);

            // The children object is added only when at least one map entry is non-null.
            if (!this.children.isEmpty()) {
                boolean hasChildren = false;
                JSONObject childrenObj = new JSONObject();
                Iterator<String> keys = this.children.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    TemplateData child = this.children.get(key);
                    if (child != null) {
                        childrenObj.put(key, child.toJson());
                        hasChildren = true;
                    }
                }
                if (hasChildren) {
                    root.put(StringDecoder.decode(new byte[]{}, 230), childrenObj);
                }
            }

            Attributes attributes = getAttributes();
            if (attributes != null) {
                JSONObject attributesObj = new JSONObject();
                // Plain put is used here, and a null value removes the key instead of storing it.
                attributesObj.put(StringDecoder.decode(new byte[]{}, 121), Attributes.textColorOf(attributes));
                attributesObj.put(StringDecoder.decode(new byte[]{}, 8), Attributes.fontFamilyOf(attributes));

                // Params become one flat object of key and value strings; with null params, an
                // empty object is still written.
                JSONObject dynamicParams = new JSONObject();
                List<Pair<String, String>> params = attributes.getParams();
                if (params != null) {
                    for (Pair<String, String> kv : params) {
                        dynamicParams.put(kv.first, kv.second);
                    }
                }
                attributesObj.put(StringDecoder.decode(new byte[]{}, 141), dynamicParams);
                root.putOpt(StringDecoder.decode(new byte[]{}, 38), attributesObj);
            }
            return root;
        } catch (Throwable t) {
            // ignore
        }
        // Any exception during building yields null instead of a partial object.
        return null;
    }

    public Map<String, TemplateData> getChildren() {
        return children;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(getVersion())
                && !TextUtils.isEmpty(getUrl());
    }

    public static TemplateData parse(String json) {
        // Returns null for null input, malformed JSON, or an input that parses into an invalid
        // template.
        if (json == null) {
            return null;
        }
        try {
            return TemplateData.fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setResources(List<Resource> resources) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        this.resources = resources;
    }

    public static class Attributes {
        private String textColor;
        private String fontFamily;
        private List<Pair<String, String>> params;

        public void setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
        }

        public String getTextColor() {
            return textColor;
        }

        public List<Pair<String, String>> getParams() {
            return params;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setParams(List<Pair<String, String>> params) {
            this.params = params;
        }

        public static String fontFamilyOf(Attributes attributes) {
            return attributes.fontFamily;
        }

        public static String textColorOf(Attributes attributes) {
            return attributes.textColor;
        }

    }

    public static class Resource {
        private String type;
        private String path;
        private int size;

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Resource)) {
                return super.equals(obj);
            }
            if (this.type == null) {
                return false;
            }
            Resource other = (Resource) obj;
            return this.type.equals(other.getType()) && this.path != null && this.path.equals(other.getPath());
        }

        public int getSize() {
            return size;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSize(int size) {
            this.size = size;
        }

    }

    public static TemplateData fromJson(JSONObject jsonObject) {
        TemplateData tmpl = null;
        if (jsonObject == null) {
            return tmpl;
        }
        tmpl = new TemplateData();
        // optString and optInt turn missing keys into "" or 0, and the final validity check
        // rejects templates left without name, version or url.
        tmpl.setUrl(jsonObject.optString(TextDecoder.decode(new byte[]{}, 38)));
        tmpl.setVersion(jsonObject.optString(StringDecoder.decode(new byte[]{}, 232)));
        tmpl.setName(jsonObject.optString(StringDecoder.decode(new byte[]{}, 196)));

        JSONArray resArray = jsonObject.optJSONArray(TextDecoder.decode(new byte[]{}, 247));
        List<Resource> resources = new ArrayList<>();
        if (resArray != null && resArray.length() > 0) {
            for (int i = 0; i < resArray.length(); i++) {
                JSONObject res = resArray.optJSONObject(i);
                Resource resource = new Resource();
                resource.setType(res.optString(StringDecoder.decode(new byte[]{}, 124)));
                resource.setPath(res.optString(TextDecoder.decode(new byte[]{}, 208)));
                resource.setSize(res.optInt(TextDecoder.decode(new byte[]{}, 55)));
                resources.add(resource);
            }
        }
        tmpl.setResources(resources);

        // Children are parsed inside their own try, so a failure keeps the children read so far
        // and parsing continues with the attributes.
        try {
            JSONObject childObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 201));
            if (childObj != null) {
                Iterator<String> keys = childObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject child = childObj.optJSONObject(key);
                    TemplateData template = fromJson(child);
                    if (template != null) {
                        tmpl.getChildren().put(key, template);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Attributes are set only when the key exists and holds an object. Params stay null unless
        // their nested object is present.
        if (jsonObject.has(TextDecoder.decode(new byte[]{}, 134))) {
            JSONObject attrObj = jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 221));
            if (attrObj != null) {
                Attributes attributes = new Attributes();
                attributes.setTextColor(attrObj.optString(StringDecoder.decode(new byte[]{}, 137)));
                attributes.setFontFamily(attrObj.optString(TextDecoder.decode(new byte[]{}, 78)));

                JSONObject paramObj = attrObj.optJSONObject(StringDecoder.decode(new byte[]{}, 248));
                if (paramObj != null) {
                    Iterator<String> keys = paramObj.keys();
                    List<Pair<String, String>> params = new ArrayList<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optString stores every value as a string, so numbers or booleans keep
                        // their text form.
                        String value = paramObj.optString(key);
                        params.add(new Pair<>(key, value));
                    }
                    attributes.setParams(params);
                }
                tmpl.setAttributes(attributes);
            }
        }

        // Validity is checked after children and attributes are parsed, so an invalid parent is
        // discarded along with everything parsed into it.
        return tmpl.isValid() ? tmpl : null;
    }
}
