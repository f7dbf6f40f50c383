/*
 * Holds the named template nodes of one tree and decides which child nodes apply to given data.
 * The constructor reads the first root entry; unless its flag is set it parses the child array at
 * once, otherwise it keeps the raw object and parses it on each getChild or getSelectedChild call.
 * The three resolve methods take a parent node's conditions, rules or fallbacks, evaluate each
 * expression with checkCondition against the data merged with a variable map, and return the child
 * nodes whose expressions hold.
 */
package com.bytedance.sdk.component.dynamic.tree;

import android.text.TextUtils;

import com.strings.guard.runtime.StringDecoder;
import com.bytedance.adsdk.expression.parser.ExpressionParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuscation.strings.runtime.cipher.bytes.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateTree {
    /**
     * Keyed by node name; a later node with the same name replaces an earlier one.
     */
    private final Map<String, TemplateNode> nodesByName = new HashMap<>();
    /**
     * When true, children are parsed from rawData on every getChild or getSelectedChild call
     * instead of once in the constructor; nothing clears the flag.
     */
    private boolean parsed = false;
    private JSONObject rawData;
    private TemplateNode selected;
    private String rootName;
    private String typeName;

    public TemplateTree(JSONObject jsonObject) {
        // Only the first key the iterator returns is used; an empty object throws here, and its
        // value must be a JSON object or the next line throws.
        this.rootName = jsonObject.keys().next();
        JSONObject o = jsonObject.optJSONObject(rootName);
        typeName = o.optString(StringDecoder.decode(new byte[]{}, 17));
        this.parsed = o.optBoolean(StringDecoder.decode(new byte[]{}, 206));
        if (!this.parsed) {
            parseChildren(o);

        } else {
            rawData = o;
        }
    }

    private void parseChildren(JSONObject o) {
        // The array must be present and each element a JSON object, or the loop throws; selected
        // ends as the last node whose name equals the select value.
        JSONArray dataArray = o.optJSONArray(StringDecoder.decode(new byte[]{}, 50));
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject obj = dataArray.optJSONObject(i);
            TemplateNode node = new TemplateNode(obj);
            nodesByName.put(node.getName(), node);
            String selectName = o.optString(ByteStringDecoder.decode(new byte[]{}, 20));
            if (node.getName().equals(selectName)) {
                selected = node;
            }
        }
    }

    /**
     * Evaluates before looking the key up, so a key with a true expression but no node adds null
     * to the result, unlike collectMatching, which skips it; order follows the parent's
     * conditions.
     */
    public List<TemplateNode> findMatchingChildren(TemplateNode parentNode, JSONObject data, Map<String, Object> varMap) {
        List<TemplateNode.Condition> conditions = parentNode.getConditions();
        List<TemplateNode> matchingChildren = new ArrayList<>();
        for (TemplateNode.Condition condition : conditions) {
            if (condition == null) {
                continue;
            }
            String expression = condition.getExpression();
            if (checkCondition(expression, data, varMap)) {
                TemplateNode child = getChild(condition.getKey());
                matchingChildren.add(child);
            }
        }
        return matchingChildren;
    }


    public String getRootName() {
        return rootName;
    }

    public List<TemplateNode> resolveAlternatives(TemplateNode parentNode, JSONObject data, Map<String, Object> varMap) {
        return collectMatching(data, varMap, parentNode.getFallbacks());
    }


    /**
     * In deferred mode each call re-parses rawData, rebuilding every node before the lookup.
     */
    public TemplateNode getChild(String name) {
        if (parsed) {
            parseChildren(rawData);
        }
        return nodesByName.get(name);
    }

    public TemplateNode getSelectedChild() {
        if (parsed) {
            parseChildren(rawData);
        }
        return selected;
    }

    public List<TemplateNode> resolveChildren(TemplateNode parentNode, JSONObject data, Map<String, Object> varMap) {
        return collectMatching(data, varMap, parentNode.getRules());
    }

    /**
     * Keeps the candidates' order, skips null candidates and keys with no node, and evaluates only
     * once the node is found. For example, rules (a, expression that is true) and (b, empty
     * expression), with both nodes present, return [a, b], since an empty expression counts as
     * true.
     */
    private List<TemplateNode> collectMatching(JSONObject data, Map<String, Object> varMap, List<TemplateNode.Condition> candidates) {
        List<TemplateNode> matchingChildren = new ArrayList<>();
        if (candidates.isEmpty()) {
            return matchingChildren;
        }
        for (TemplateNode.Condition candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            TemplateNode child = getChild(candidate.getKey());
            if (child == null) {
                continue;
            }
            if (checkCondition(candidate.getExpression(), data, varMap)) {
                matchingChildren.add(child);
            }
        }
        return matchingChildren;
    }

    /**
     * An empty expression or a null variable map counts as a match without any evaluation.
     */
    private static boolean checkCondition(String expression, JSONObject data, Map<String, Object> varMap) {
        if (TextUtils.isEmpty(expression) || varMap == null) {
            return true;
        }
        try {
            // Copies every variable with a non-empty key into data, so the caller's JSON object is
            // changed and a variable replaces a data field of the same name.
            for (Map.Entry<String, Object> t : varMap.entrySet()) {
                String key = t.getKey();
                if (!TextUtils.isEmpty(key)) {
                    data.put(key, t.getValue());
                }
            }
            // An expression without the expected leading and trailing markers is false, not an
            // error.
            if (!expression.startsWith(StringDecoder.decode(new byte[]{}, 69)) || !expression.endsWith(ByteStringDecoder.decode(new byte[]{}, 81))) {
                return false;
            }
            // Drops the first two characters and the last one; a 10-character expression leaves
            // the 7 characters at indices 2 to 8.
            String expressionCore = expression.substring(2, expression.length() - 1);
            // Only a result whose text is "true", ignoring case, counts; any other value, or any
            // throwable while copying or evaluating, gives false.
            return Boolean.parseBoolean(ExpressionParser.compile(expressionCore).evaluate(data).toString());
        } catch (Throwable t) {

        }
        return false;
    }
}
