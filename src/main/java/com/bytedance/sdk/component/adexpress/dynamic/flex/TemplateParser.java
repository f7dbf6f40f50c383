/*
 * Builds a measured layout tree for a dynamic ad template. The constructor flattens the ad data,
 * parses a size config and extra template data. measure then flattens the data, merges the
 * template with the extra JSON, and builds the node tree with parseTree and parseElement. It sizes
 * the root against the screen and hands the tree to LayoutEngine. During parsing,
 * resolveExpression looks up values in the flattened data to fill content, titles and text
 * templates, so the data must be flattened before parseTree runs.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager;
import com.bytedance.sdk.component.adexpress.dynamic.model.AdMaterialData;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicData;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicTemplate;
import com.bytedance.sdk.component.adexpress.dynamic.model.JsonFlattener;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.ResultInfo;
import com.bytedance.sdk.component.adexpress.image.ScreenUtils2;
import com.bytedance.sdk.component.adexpress.timeout.ElementParser;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.text.helper.MiscHelper;
import shield.runtime.text.codec.core.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板解析器
 * 将模板 JSON 解析为布局节点树，填充数据并执行布局测量
 */
public class TemplateParser {
    /**
     * Maps a material type to a row value; parseElement applies it only when the primary template
     * is not bold text and the type is a key here.
     */
    private static HashMap<String, String> keyAliases = new HashMap<>();
    private JSONObject templateJson; // 模板信息
    /**
     * Holds the constructor's second argument, the ad data; the fourth constructor argument,
     * despite its name, feeds extraConfig instead.
     */
    private JSONObject dataJson;
    /**
     * Flattened view of the ad data; resolveExpression, applyDataFields and getTemplateText read
     * values from it by key.
     */
    private JsonFlattener templateData;
    private SizeConfig sizeConfig;
    /**
     * Parsed from the fourth constructor argument; its content supplies the JSON merged into the
     * template, and its items supply repeated rows.
     */
    private DynamicData extraConfig;
    /**
     * Replaced with a fresh merger each time parseTree meets a repeat-type node while extraConfig
     * is present.
     */
    private JsonTemplateMerger transformer;

    static {
        // Filled once at class load, so every instance shares the same three aliases.
        keyAliases.put(StringDecryptor.decode(new byte[0], 12), StringDecryptor.decode(new byte[0], 157));
        keyAliases.put(StringDecoder.decode(new byte[0], 183), StringDecryptor.decode(new byte[0], 158));
        keyAliases.put(StringDecoder.decode(new byte[0], 157), StringDecoder.decode(new byte[0], 62));
    }

    public TemplateParser(JSONObject material, JSONObject data, JSONObject sizeData, JSONObject dataJson) {
        this.templateJson = material;
        this.dataJson = data;
        // The data is wrapped here but only flattened when measure calls flattenJson.
        this.templateData = new JsonFlattener(data);
        this.sizeConfig = SizeConfig.parseSize(sizeData);
        this.extraConfig = DynamicData.parse(dataJson);
    }

    // 从数据中读取若干字段，全部非空时写入节点属性并将节点设为可见
    private void applyDataFields(LayoutNode node) {
        // Each of the first four values must be non-null and render as non-empty text. The fifth
        // may come from its primary key or a fallback key. Any failing check returns before a
        // single attribute is written, so a node is either fully filled and made visible or left
        // untouched.
        if (node == null) {
            return;
        }
        JsonFlattener data = templateData;
        if (data == null) {
            return;
        }
        Object firstValue = data.getValue(StringDecryptor.decode(new byte[0], 7));
        if (firstValue == null) {
            return;
        }
        String firstText = String.valueOf(firstValue);
        if (TextUtils.isEmpty(firstText)) {
            return;
        }
        Object secondValue = data.getValue(StringDecryptor.decode(new byte[0], 189));
        if (secondValue == null) {
            return;
        }
        String secondText = String.valueOf(secondValue);
        if (TextUtils.isEmpty(secondText)) {
            return;
        }
        Object thirdValue = data.getValue(StringDecoder.decode(new byte[0], 200));
        if (thirdValue == null) {
            return;
        }
        String thirdText = String.valueOf(thirdValue);
        if (TextUtils.isEmpty(thirdText)) {
            return;
        }
        Object fourthValue = data.getValue(StringDecoder.decode(new byte[0], 36));
        if (fourthValue == null) {
            return;
        }
        String fourthText = String.valueOf(fourthValue);
        if (TextUtils.isEmpty(fourthText)) {
            return;
        }
        Object fifthValue = data.getValue(StringDecryptor.decode(new byte[0], 110));
        Object fifthFallback = data.getValue(StringDecoder.decode(new byte[0], 126));
        if (fifthValue == null && fifthFallback == null) {
            return;
        }
        // The primary value wins; the fallback is used only when the primary is null.
        String value = String.valueOf(fifthValue == null ? fifthFallback : fifthValue);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        node.putAttribute(StringDecryptor.decode(new byte[0], 157), firstText);
        node.putAttribute(StringDecryptor.decode(new byte[0], 125), secondText);
        node.putAttribute(StringDecoder.decode(new byte[0], 183), thirdText);
        node.putAttribute(StringDecoder.decode(new byte[0], 78), fourthText);
        node.putAttribute(StringDecoder.decode(new byte[0], 138), value);
        node.setVisible(true);
    }

    public LayoutNode measure(double firstDimension, int flags, double secondDimension, String label, ElementParser parser) {
        // 扁平化数据
        templateData.flattenJson();
        JSONObject extraJson = null;
        try {
            // Unparseable extra content is logged and leaves extraJson null, so the template is
            // merged without extra data.
            extraJson = new JSONObject(extraConfig.content);
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        // 模板处理
        JSONObject mergedJson = JsonUtils.mergeAll(templateJson, extraJson);
        LayoutNode root = parseTree(mergedJson, null);
        // The root gets its size before layout, since the engine starts from the root's stored
        // width and height.
        applySizeLimits(root);
        // 创建布局参数

        LayoutEngine layoutEngine = new LayoutEngine(firstDimension, flags, secondDimension, label, parser);
        // 执行布局
        LayoutEngine.ContainerSize containerSize = new LayoutEngine.ContainerSize();
        containerSize.width = sizeConfig.width;
        containerSize.height = sizeConfig.height;
        // The container starts with no extent; width and height come straight from the parsed size
        // config.
        containerSize.extent = 0.0F;
        layoutEngine.setContainerSize(containerSize);
        layoutEngine.layoutRoot(root, 0, 0);
        // Reset runs after layoutRoot, so the result read next was already captured by the layout
        // pass.
        layoutEngine.reset();
        // 返回测量后的结果
        ResultInfo result = layoutEngine.layoutResult;
        // A result flag equal to 65536.0F makes measure return null instead of the measured node.
        if (result.flag == 65536.0F) {
            return null;
        }
        return result.node;
    }

    // 根据屏幕尺寸设置根节点的宽高
    // autoFit 为 true 时直接使用配置的 width/height
    // autoFit 为 false 时以屏幕尺寸为上限
    private void applySizeLimits(LayoutNode root) {
        // Width comes from the controller's pixel width when a controller exists, otherwise from
        // the screen, and is converted to dp. Without autoFit the configured width is capped by
        // the screen. For example, a configured width of 400 on a 360 dp screen gives 360, while
        // autoFit keeps 400.
        if (root == null) {
            return;
        }

        int screenWidthPx;
        if (AdExpressManager.getInstance().getController() != null) {
            screenWidthPx = AdExpressManager.getInstance().getController().getWidthPx();
        } else {
            screenWidthPx = ScreenUtils2.getScreenWidth(AdContext.getContext());
        }
        int screenWidth = ScreenUtils2.pxToDp(AdContext.getContext(), screenWidthPx);
        float width;
        if (sizeConfig.autoFit) {
            width = sizeConfig.width;
        } else {
            // 取最小的值
            width = Math.min(sizeConfig.width, screenWidth);
        }
        // A zero configured height means no height: the root gets a height of 0 and a different
        // business tag than the sized case.
        if (sizeConfig.height == 0.0F) {
            // 未配置高度
            root.setLeft(width);
            root.getStyle().getPrimaryTemplate().setBizTag(StringDecryptor.decode(new byte[0], 41));
            root.setRight(0.0F);
            return;
        }
        // Width is stored through setLeft and height through setRight on the root.
        root.setLeft(width);
        int realHeight = ScreenUtils2.getRealHeight(AdContext.getContext());
        int screenHeight = ScreenUtils2.pxToDp(AdContext.getContext(), realHeight);
        float height;
        if (sizeConfig.autoFit) {
            height = sizeConfig.height;
        } else {
            height = Math.min(sizeConfig.height, screenHeight);
        }
        root.setRight(height);
        root.getStyle().getPrimaryTemplate().setBizTag(StringDecryptor.decode(new byte[0], 40));
    }

    /**
     * 解析模板节点及其子节点
     */
    public LayoutNode parseTree(JSONObject data, LayoutNode parent) {
        // Null input returns null, which callers that recurse into child rows pass straight into
        // their child lists.
        if (data == null) {
            return null;
        }
        JSONObject jsonObject = data;
        String string1 = data.optString(StringDecoder.decode(new byte[0], 5));
        // For the repeat type, an index is read from the node and merged with extraConfig items; a
        // null merge result keeps the original JSON.
        if (TextUtils.equals(string1, StringDecoder.decode(new byte[0], 176))) {
            int anInt = data.optInt(StringDecryptor.decode(new byte[0], 207));
            if (extraConfig != null) {
                transformer = new JsonTemplateMerger();
                JSONObject repeat = transformer.mergeTemplate(extraConfig.items, anInt, data);
                if (repeat != null) {
                    jsonObject = repeat;
                }
            }
        }
        LayoutNode current = parseElement(jsonObject);
        current.setParent(parent);
        // Children are given as an array of row arrays; entries that are not arrays are skipped.
        JSONArray rows = jsonObject.optJSONArray(StringDecryptor.decode(new byte[0], 225));
        if (rows == null) {
            // With no row array the node's children are explicitly cleared.
            current.setChildren((List<LayoutNode>) null);
            return current;
        }
        ArrayList<LayoutNode> children = new ArrayList<>();
        ArrayList<List<LayoutNode>> rowsList = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.optJSONArray(i);
            if (row == null)
                continue;
            ArrayList<LayoutNode> rowChildren = new ArrayList<>();
            // Normally each row's own length sets how many children are parsed. For one node type
            // the count comes instead from the primary template's z-order value.
            int size = TextUtils.equals(string1, StringDecryptor.decode(new byte[0], 182)) ? current.getStyle().getPrimaryTemplate().getZOrder() : row.length();
            for (int j = 0; j < size; j++) {
                LayoutNode layoutNode = parseTree(row.optJSONObject(j), current);
                // When the feature flag is on and the parent has a matching style type, the
                // parent's content is copied onto each child. The content must be non-empty and
                // differ from one excluded value.
                if (AdContext.isEnabled() && StringDecryptor.decode(new byte[0], 100).equals(current.getStyle().getType()) && !StringDecryptor.decode(new byte[0], 72).equals(current.getContent()) && !TextUtils.isEmpty(current.getContent())) {
                    layoutNode.setContent(current.getContent());
                }
                // Each child goes both into a flat list and into its row's list, so layout can
                // walk either all children or row by row.
                children.add(layoutNode);
                rowChildren.add(layoutNode);
            }
            rowsList.add(rowChildren);
        }
        // An empty child list or row list leaves the node's existing value unchanged.
        if (children.size() > 0) {
            current.setChildren(children);
        }
        if (rowsList.size() > 0) {
            current.setRows(rowsList);
        }
        return current;
    }

    public LayoutNode parseElement(JSONObject element) {
        // The element's type drives template merging and the content rules below; the second value
        // becomes the node tag.
        String string1 = element.optString(StringDecryptor.decode(new byte[0], 83));
        String string2 = element.optString(StringDecryptor.decode(new byte[0], 92));
        JSONObject styleJson = element.optJSONObject(StringDecoder.decode(new byte[0], 193));
        JsonUtils.mergeTemplateJson(string1, styleJson);
        JSONArray templateArray = element.optJSONArray(StringDecryptor.decode(new byte[0], 82));
        // Only the first entry of the template array is merged with the style to form the
        // secondary template source.
        JSONObject jsonObject = JsonUtils.getMergedTemplate(string1, JsonUtils.getFirstEntry(templateArray), styleJson);
        LayoutNode styleNode = new LayoutNode();
        if (TextUtils.isEmpty(string2)) {
            // An element without a tag gets its own hash code as a tag, so tags stay filled even
            // when the JSON omits them.
            styleNode.setTag(String.valueOf(styleNode.hashCode()));
        } else {
            styleNode.setTag(string2);
        }
        // Without a style object the node keeps only its tag and no material data.
        if (styleJson != null) {
            applyDataFields(styleNode);
            // optDouble returns NaN for missing keys, so absent size fields reach the node as NaN
            // rather than 0.
            styleNode.setHeight((float) styleJson.optDouble(StringDecryptor.decode(new byte[0], 202)));
            styleNode.setWeight((float) styleJson.optDouble(StringDecryptor.decode(new byte[0], 211)));
            styleNode.setLeft((float) styleJson.optDouble(StringDecoder.decode(new byte[0], 177)));
            styleNode.setRight((float) styleJson.optDouble(StringDecoder.decode(new byte[0], 163)));
            styleNode.setZOrder(styleJson.optInt(StringDecryptor.decode(new byte[0], 132)));
            AdMaterialData materialData = new AdMaterialData();
            materialData.setType(string1);
            materialData.setContent(styleJson.optString(StringDecoder.decode(new byte[0], 151)));
            materialData.setTitle(styleJson.optString(StringDecoder.decode(new byte[0], 15)));
            materialData.setLink(styleJson.optString(StringDecryptor.decode(new byte[0], 162)));
            DynamicTemplate primaryTemplate = DynamicTemplate.fromJson(styleJson);
            materialData.setPrimaryTemplate(primaryTemplate);
            DynamicTemplate fromJson = DynamicTemplate.fromJson(jsonObject);
            // When the merged template yields nothing, the primary template doubles as the
            // secondary one.
            if (fromJson == null) {
                materialData.setSecondaryTemplate(primaryTemplate);
            } else {
                materialData.setSecondaryTemplate(fromJson);
            }
            resolveTextTemplate(primaryTemplate);
            resolveTextTemplate(fromJson);
            // For one element type, the layout options are chosen by an integer read from the ad
            // data. This can change the material type before the alias lookup below reads it.
            if (TextUtils.equals(string1, StringDecryptor.decode(new byte[0], 122)) && dataJson != null) {
                int anInt = dataJson.optInt(StringDecryptor.decode(new byte[0], 249));
                applyLayoutOptions(materialData, anInt);
            }
            String materialType = materialData.getType();
            DynamicTemplate template = materialData.getPrimaryTemplate();
            if (keyAliases.containsKey(materialType) && !template.getBoldText()) {
                template.setRowValue(keyAliases.get(materialType));
            }
            String content = null;
            // Bold-text templates keep their raw content; others treat it as an expression to
            // resolve against the data.
            if (template.getBoldText()) {
                content = materialData.getContent();
            } else {
                content = resolveExpression(materialData.getContent());
            }
            // With the feature flag on, certain material types replace their content with a fixed
            // expression resolved from the data.
            if (AdContext.isEnabled()) {
                if (TextUtils.equals(materialType, StringDecryptor.decode(new byte[0], 80)) || TextUtils.equals(materialType, StringDecoder.decode(new byte[0], 194))) {
                    content = resolveExpression(StringDecryptor.decode(new byte[0], 46));
                }
                if (TextUtils.equals(materialType, StringDecryptor.decode(new byte[0], 4)) || TextUtils.equals(materialType, StringDecoder.decode(new byte[0], 154)) || TextUtils.equals(materialType, StringDecoder.decode(new byte[0], 68))) {
                    content = resolveExpression(StringDecryptor.decode(new byte[0], 24));
                }
                if (StringDecoder.decode(new byte[0], 119).equals(materialType) && primaryTemplate.getWideUi()) {
                    content = resolveExpression(StringDecryptor.decode(new byte[0], 228));
                }
            }
            // For two element types, non-empty template text is appended after a separator;
            // otherwise the resolved content is stored as is.
            if (!TextUtils.isEmpty(getTemplateText()) && (TextUtils.equals(StringDecryptor.decode(new byte[0], 241), string1) || TextUtils.equals(StringDecryptor.decode(new byte[0], 4), string1))) {
                StringBuilder append = MiscHelper.newBuilder(content).append(StringDecoder.decode(new byte[0], 122)).append(getTemplateText());
                materialData.setContent(append.toString());
            } else {
                materialData.setContent(content);
            }
            materialData.setTitle(resolveExpression(materialData.getTitle()));
            styleNode.setStyle(materialData);
        }
        return styleNode;
    }

    private void applyLayoutOptions(AdMaterialData materialData, int anInt) {
        // Any of these four codes selects the first branch; every other code, including 0 from a
        // missing key, takes the second.
        if (anInt == 154 || anInt == 50 || anInt == 15 || anInt == 5) {
            materialData.setType(StringDecoder.decode(new byte[0], 43));
            String stringValue = JsonUtils.getTemplateName(StringDecryptor.decode(new byte[0], 244));
            materialData.getPrimaryTemplate().setRowValue(stringValue);
            String templateValue = JsonUtils.getTemplateValue(StringDecryptor.decode(new byte[0], 159), StringDecryptor.decode(new byte[0], 191));
            if (!TextUtils.isEmpty(templateValue)) {
                materialData.getPrimaryTemplate().setFirstBanner(templateValue);
                materialData.getSecondaryTemplate().setFirstBanner(templateValue);
            }
            materialData.getSecondaryTemplate().setRowValue(stringValue);
            materialData.setContent(stringValue);
            // This branch applies the window JSON and returns, so none of the hover settings below
            // run for it.
            materialData.getPrimaryTemplate().applyWindowJson();
            return;
        }
        materialData.setType(StringDecryptor.decode(new byte[0], 254));
        String t1 = JsonUtils.getTemplateName(StringDecryptor.decode(new byte[0], 131));
        DynamicTemplate primaryTemplate = materialData.getPrimaryTemplate();
        primaryTemplate.setRowValue(t1);
        materialData.getSecondaryTemplate().setRowValue(t1);
        String thumb = JsonUtils.getTemplateValue(StringDecoder.decode(new byte[0], 46), StringDecryptor.decode(new byte[0], 103));
        if (!TextUtils.isEmpty(thumb)) {
            primaryTemplate.setFirstBanner(thumb);
            materialData.getSecondaryTemplate().setFirstBanner(thumb);
        }
        // A hover layout, when present, supplies the banner image, peek flag, pixel, corner index
        // and kick count to the primary template.
        JSONObject windowJson = primaryTemplate.getHoverLayout();
        if (windowJson != null) {
            primaryTemplate.setBannerImage(windowJson.optString(StringDecryptor.decode(new byte[0], 90)));
            primaryTemplate.setPeek(windowJson.optBoolean(StringDecryptor.decode(new byte[0], 97)));
            primaryTemplate.setPixel(windowJson.optInt(StringDecryptor.decode(new byte[0], 178)));
            primaryTemplate.setCornerIndex(windowJson.optInt(StringDecoder.decode(new byte[0], 158)));
            primaryTemplate.setKickCount(windowJson.optInt(StringDecoder.decode(new byte[0], 213)));
        }
        materialData.setContent(t1);
        if (t1 != null) {
            // The link is built only when the separator occurs after position 0. For example, a
            // last separator at index 5 makes the first five characters the prefix. Two suffixed
            // expressions are resolved from that prefix and stored as a JSON link.
            int lastIndexOf = t1.lastIndexOf(StringDecryptor.decode(new byte[0], 32));
            if (lastIndexOf > 0) {
                String substring = t1.substring(0, lastIndexOf);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[0], 246), resolveExpression(substring + StringDecryptor.decode(new byte[0], 162)));
                    jsonObject.put(StringDecryptor.decode(new byte[0], 217), resolveExpression(substring + StringDecoder.decode(new byte[0], 202)));
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
                materialData.setLink(jsonObject.toString());
            }
        }
        // Runs last, after the hover fields above have been copied into the template.
        primaryTemplate.applyHoverLayout();
    }

    /**
     * 解析模板表达式
     * 按分隔符拆分后，返回第一个在数据中存在且值非空的键所对应的值，否则返回空串
     */
    private String resolveExpression(String originalText) {
        // The text is split with String.split, so the separator acts as a regular expression. Keys
        // are tried left to right, and the first key present with a non-empty value wins. If no
        // key matches, the result is empty text.
        if (TextUtils.isEmpty(originalText)) {
            return "";
        }
        String[] exps = originalText.split(StringDecryptor.decode(new byte[0], 230));
        for (String string1 : exps) {
            if (templateData.hasKey(string1)) {
                // A key whose value is null becomes the text null here, which counts as non-empty.
                String stringValue = String.valueOf(templateData.getValue(string1));
                if (!TextUtils.isEmpty(stringValue)) {
                    return stringValue;
                }
            }
        }
        return "";
    }

    /**
     * Returns empty text only when no flattened data exists; otherwise the value under a fixed key
     * is rendered as text.
     */
    private String getTemplateText() {
        JsonFlattener data = templateData;
        if (data == null) {
            return "";
        }
        return String.valueOf(data.getValue(StringDecryptor.decode(new byte[0], 165)));
    }

    /**
     * 解析模板文本
     */
    private void resolveTextTemplate(DynamicTemplate dynamicTemplate) {
        // The text starts as the template's image fallback. With the feature flag on, a localized
        // entry from the template's extra JSON, keyed by system language, replaces it when
        // non-empty. One language code is first mapped to another key.
        if (dynamicTemplate == null) {
            return;
        }
        String imageFallback = dynamicTemplate.getImageFallback();
        if (AdContext.isEnabled()) {
            String systemLanguage = ScreenUtils2.getLanguage(AdContext.getContext());
            if (StringDecryptor.decode(new byte[0], 181).equals(systemLanguage)) {
                systemLanguage = StringDecoder.decode(new byte[0], 165);
            }
            if (!TextUtils.isEmpty(systemLanguage)) {
                if (dynamicTemplate.getExtraJson() != null) {
                    String localized = dynamicTemplate.getExtraJson().optString(systemLanguage);
                    if (!TextUtils.isEmpty(localized)) {
                        imageFallback = localized;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(imageFallback)) {
            return;
        }
        int index = imageFallback.indexOf(StringDecryptor.decode(new byte[0], 164));
        int indexEnd = imageFallback.indexOf(StringDecryptor.decode(new byte[0], 34));
        // A missing marker, or an end marker before the start, writes the text back unchanged,
        // keeping any localized replacement.
        if (index < 0 || indexEnd < 0 || indexEnd < index) {
            dynamicTemplate.setImageFallback(imageFallback);
            return;
        }
        // 替换两个标记之间的表达式
        String substring = imageFallback.substring(index + 2, indexEnd);
        String evaluateExpression = resolveExpression(substring);
        StringBuilder st = new StringBuilder(imageFallback.substring(0, index));
        // An unresolved expression is dropped, so the markers and their contents vanish from the
        // text.
        if (!TextUtils.isEmpty(evaluateExpression)) {
            st.append(evaluateExpression);
        }
        st.append(imageFallback.substring(indexEnd + 2));
        dynamicTemplate.setImageFallback(st.toString());
    }

    /**
     * Root size settings; zero width and height with autoFit off are the defaults when no size
     * JSON is given.
     */
    public static class SizeConfig {
        public float width;
        public float height;
        public boolean autoFit;

        /**
         * A null object returns the defaults, while a present object missing a size key yields NaN
         * through optDouble.
         */
        public static SizeConfig parseSize(JSONObject anObject) {
            SizeConfig config = new SizeConfig();
            if (anObject != null) {
                config.width = (float) anObject.optDouble(StringDecoder.decode(new byte[0], 180));
                config.height = (float) anObject.optDouble(StringDecryptor.decode(new byte[0], 202));
                config.autoFit = anObject.optBoolean(StringDecryptor.decode(new byte[0], 55));
            }
            return config;
        }
    }
}
