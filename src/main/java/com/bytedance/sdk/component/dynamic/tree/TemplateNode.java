/*
 * Builds one template node from a JSON object: its name, label, a flat map of string attributes,
 * and three lists of key-expression pairs that TemplateTree later evaluates to pick child nodes.
 * The constructor hands the object to parse, which fills every field in one pass. Each pair is a
 * Condition whose key names another node and whose expression is checked later against data.
 */
package com.bytedance.sdk.component.dynamic.tree;

import com.strings.guard.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obfuscation.strings.runtime.cipher.bytes.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板节点
 */

public class TemplateNode {
    private String name;
    private final Map<String, String> attributes = new HashMap<>(); // 节点属性
    private List<Condition> conditions = new ArrayList<>();// 条件
    private int order;
    private String label;

    /**
     * Pairs read from an array inside a nested object; TemplateTree.resolveChildren evaluates
     * them.
     */
    private final List<Condition> rules = new ArrayList<>();

    /**
     * Pairs read from a second array in the same nested object; TemplateTree.resolveAlternatives
     * evaluates them.
     */
    private final List<Condition> fallbacks = new ArrayList<>();


    /**
     * A null object leaves name and label null, order zero and every collection empty.
     */
    public TemplateNode(JSONObject jsonObject) {
        this.parse(jsonObject);
    }

    public List<Condition> getRules() {
        return rules;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public List<Condition> getFallbacks() {
        return fallbacks;
    }

    /**
     * Appends to the existing lists and map rather than clearing them, so a second call on the
     * same node adds the new pairs after the old ones and overwrites attributes with equal keys.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string rather than null for a missing key, so a node parsed
        // from a non-null object never has a null name.
        this.name = jsonObject.optString(StringDecoder.decode(new byte[]{}, 75));
        this.order = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 137));
        this.label = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 157));
        // A missing or non-object value is replaced by an empty object, so the loop below adds
        // nothing instead of failing.
        JSONObject attrObj = jsonObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 12));
        if (attrObj == null) {
            attrObj = new JSONObject();
        }
        Iterator<String> atrKeys = attrObj.keys();
        while (atrKeys.hasNext()) {
            String div_id = atrKeys.next();
            // optString turns non-string values into their text form, so a numeric attribute 5 is
            // stored as "5".
            String div_value = attrObj.optString(div_id);
            attributes.put(div_id, div_value);
        }
        // The array form wins: when it is present the single-object form below is never read, and
        // array elements that are not objects are skipped.
        JSONArray um_list = jsonObject.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 223));
        if (um_list != null) {
            for (int i = 0; i < um_list.length(); i++) {
                JSONObject temp = um_list.optJSONObject(i);
                if (temp != null) {
                    conditions.add(new Condition(temp.optString(ByteStringDecoder.decode(new byte[]{}, 6)), temp.optString(StringDecoder.decode(new byte[]{}, 58))));
                }
            }
        } else {
            // Fallback form: one object gives at most one pair.
            JSONObject conditionObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 118));
            if (conditionObj != null) {
                conditions.add(new Condition(conditionObj.optString(ByteStringDecoder.decode(new byte[]{}, 192)), conditionObj.optString(StringDecoder.decode(new byte[]{}, 216))));
            }
        }



        // The nested object and both of its arrays default to empty, so a node without them ends
        // with empty rules and fallbacks rather than null lists.
        JSONObject rulesObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 162));
        if (rulesObj == null) {
            rulesObj = new JSONObject();
        }
        JSONArray rulesArray = rulesObj.optJSONArray(StringDecoder.decode(new byte[]{}, 93));
        if (rulesArray == null) {
            rulesArray = new JSONArray();
        }
        for (int j = 0; j < rulesArray.length(); j++) {
            JSONObject temp = rulesArray.optJSONObject(j);
            if (temp != null) {
                Condition rule = new Condition(temp.optString(StringDecoder.decode(new byte[]{}, 33)), temp.optString(StringDecoder.decode(new byte[]{}, 48)));
                rules.add(rule);
            }
        }
        JSONArray demotionsArray = rulesObj.optJSONArray(StringDecoder.decode(new byte[]{}, 211));
        if (demotionsArray == null) {
            demotionsArray = new JSONArray();
        }
        for (int j = 0; j < demotionsArray.length(); j++) {
            JSONObject temp = demotionsArray.optJSONObject(j);
            if (temp != null) {
                Condition condition = new Condition(temp.optString(ByteStringDecoder.decode(new byte[]{}, 181)), temp.optString(StringDecoder.decode(new byte[]{}, 149)));
                fallbacks.add(condition);
            }
        }
    }

    /**
     * A key-expression pair with no setters; either part is an empty string when its source field
     * was missing.
     */
    public static class Condition {
        private String key;
        private String expression;

        public Condition(String key, String expression) {
            this.key = key;
            this.expression = expression;
        }

        public String getExpression() {
            return expression;
        }

        public String getKey() {
            return key;
        }
    }
}
