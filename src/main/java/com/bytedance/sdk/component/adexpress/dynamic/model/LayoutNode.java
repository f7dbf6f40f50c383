/*
 * A node in a layout tree. It holds a tag, style data (AdMaterialData), measured geometry, child
 * nodes with an optional grouping into rows, a parent link, string attributes and an index-to-text
 * map. The size helpers and isTextNode derive their results from style.getStyleValues(), and
 * buildIdentifier and the content accessors read the style too, so setStyle must be called before
 * any of them or they throw a NullPointerException. buildIdentifier builds a string key from the
 * style type, tag, guide id, an index and a numeric code derived from the menu text.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import app.util.strings.codec.text.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.codec.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutNode {
    private String tag;
    /**
     * Filled by putAttribute; getAttributes returns this same map, so changes through it affect
     * the node.
     */
    private Map<String, String> attributes = new HashMap<>();
    /**
     * Maps an integer index to a text, filled by parseIndexedTexts.
     */
    private Map<Integer, String> indexedTexts = new HashMap<>();
    private boolean visible;
    private float height;
    private float weight;
    private float top;
    private float left;
    private float bottom;
    private float right;
    private float spacing;
    private List<LayoutNode> children;
    /**
     * Optional grouping of nodes into rows; it may be null, and removeEmptyRows leaves a null or
     * empty list untouched.
     */
    private List<List<LayoutNode>> rows;
    private LayoutNode parent;
    private AdMaterialData style;
    private String text;
    private int zOrder;

    public AdMaterialData getStyle() {
        return style;
    }

    public boolean isTextNode() {
        // TextUtils.equals treats a null node type as unequal, so this returns false rather than
        // throwing for that case.
        return TextUtils.equals(style.getStyleValues().getNodeType(), TextDecoder.decode(new byte[]{}, 48));
    }

    /**
     * Replaces rows with a new list that keeps non-null, non-empty rows in order, for example
     * [[a], [], null, [b]] becomes [[a], [b]]. A list the caller got earlier from getRows is not
     * modified.
     */
    public void removeEmptyRows(){
        if(null != rows && rows.size()>0){
            List<List<LayoutNode>> newRows = new ArrayList<>();
            for(List<LayoutNode> l : rows){
                if(null != l && l.size()>0){
                    newRows.add(l);
                }
            }
            rows = newRows;
        }

    }


    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setRows(List<List<LayoutNode>> rows) {
        this.rows = rows;
    }

    public List<List<LayoutNode>> getRows() {
        return rows;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getTag() {
        return tag;
    }

    public float getTotalWidth() {
        // The scale counts once per side, so it is doubled. For example, uv value 100, rank 4,
        // zone gap 6, edge inset 2 and scale 1 give 100 + 10 + 2 + 2 = 114.
        float widthPadding = 2 * style.getStyleValues().getScale();
        return style.getStyleValues().getUvValue() + getHorizontalInsets() + style.getStyleValues().getEdgeInset() + widthPadding;
    }

    public float getTotalHeight() {
        // Built like getTotalWidth from the vertical values: value, the two vertical insets, x
        // offset and twice the scale.
        float heightPadding = 2 * style.getStyleValues().getScale();
        return style.getStyleValues().getValue() + getVerticalInsets() + style.getStyleValues().getXOffset() + heightPadding;
    }

    public int getHorizontalInsets() {
        return style.getStyleValues().getRank() + style.getStyleValues().getZoneGap();
    }

    public int getVerticalInsets() {
        return style.getStyleValues().getYMax() + style.getStyleValues().getMinHeight();
    }

    public boolean hasNegativePadding() {
        // True if any one of the four style values is below zero; zero itself counts as
        // non-negative.
        return style.getStyleValues().getNodeIndex() < 0 || style.getStyleValues().getJumpLimit() < 0
                || style.getStyleValues().getSRate() < 0 || style.getStyleValues().getMaxBudget() < 0;
    }

    public void setParent(LayoutNode parent) {
        this.parent = parent;
    }


    public float getWeight() {
        return weight;
    }

    public float getHeight() {
        return height;
    }

    public float getTop() {
        return top;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    /**
     * The content lives in the style's kind name, which is separate from the node's own text field
     * set by setText.
     */
    public void setContent(String text) {
        style.getStyleValues().setKindName(text);
    }

    public String getContent() {
        return style.getStyleValues().getKindName();
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * For each element, an int field becomes the key and a string field the value, and a later
     * duplicate key overwrites an earlier one. The map is not cleared first, so repeated calls
     * merge. Any exception, such as a non-object element making jsonObj null, silently stops the
     * loop, and entries added before it stay.
     */
    public void parseIndexedTexts(JSONArray data) {
        try {
            if (null != data && data.length() != 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObj = data.optJSONObject(i);
                    indexedTexts.put(jsonObj.optInt(StringDecoder.decode(new byte[]{}, 171)), jsonObj.optString(StringDecoder.decode(new byte[]{}, 0)));
                }
            }
        } catch (Throwable th) {

        }
    }

    public Map<Integer, String> getIndexedTexts() {
        return indexedTexts;
    }

    public List<LayoutNode> getChildren() {
        return children;
    }

    public LayoutNode getParent() {
        return parent;
    }

    public boolean hasNoChildren() {
        // A null list and an empty list both count as having no children.
        return children == null || children.size() <= 0;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setChildren(List<LayoutNode> children) {
        this.children = children;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStyle(AdMaterialData style) {
        this.style = style;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String buildIdentifier(int index) {
        StringBuilder uniqueKeyBuilder = new StringBuilder();
        // The style must be non-null here, though its style values may be null, in which case the
        // guide id and the code are both left out.
        uniqueKeyBuilder.append(style.getType()).append(TextDecoder.decode(new byte[]{}, 53)).append(tag);
        // 创建唯一标识符
        if (style.getStyleValues() != null) {
            uniqueKeyBuilder.append(StringDecoder.decode(new byte[]{}, 236)).append(style.getStyleValues().getGuideId());
        }

        MiscHelper.appendDecodedInt(new byte[]{-128}, 37, uniqueKeyBuilder, index);
        if (style.getStyleValues() != null) {
            uniqueKeyBuilder.append(StringDecoder.decode(new byte[]{}, 85));
            // 根据菜单文本逐位拼出分类编码
            int code = 0;
            String menuText = style.getStyleValues().getMenuText();
            // The menu text must be non-null when style values exist. Each matching group adds a
            // digit: the first group sets 1, the second appends 2, the third appends 3. For
            // example, a text in groups one and three gives 13, one in groups two and three gives
            // 23, and no match gives 0. The TextDecoder entry 168 appears in both the second and
            // third lists, so one text can add two digits.
            if (menuText.equals(StringDecoder.decode(new byte[]{}, 94))
                    || menuText.equals(StringDecoder.decode(new byte[]{}, 149))
                    || menuText.equals(TextDecoder.decode(new byte[]{}, 232))) {
                code = 1;
            }
            menuText = style.getStyleValues().getMenuText();
            if (menuText.equals(StringDecoder.decode(new byte[]{}, 216))
                    || menuText.equals(TextDecoder.decode(new byte[]{}, 168))) {
                code = code * 10 + 2;
            }
            menuText = style.getStyleValues().getMenuText();
            if (menuText.equals(StringDecoder.decode(new byte[]{}, 96))
                    || menuText.equals(TextDecoder.decode(new byte[]{}, 4))
                    || menuText.equals(TextDecoder.decode(new byte[]{}, 51))
                    || menuText.equals(StringDecoder.decode(new byte[]{}, 199))
                    || menuText.equals(StringDecoder.decode(new byte[]{}, 195))
                    || menuText.equals(StringDecoder.decode(new byte[]{}, 114))
                    || menuText.equals(StringDecoder.decode(new byte[]{}, 122))
                    || menuText.equals(TextDecoder.decode(new byte[]{}, 168))
                    || menuText.equals(StringDecoder.decode(new byte[]{}, 237))) {
                code = code * 10 + 3;
            }
            uniqueKeyBuilder.append(code);
        }
        return uniqueKeyBuilder.toString();
    }

    @Override
    public String toString() {
        // Top, spacing, visibility, attributes and texts are not included in this string; the
        // style and children use their own toString output.
        return new StringBuilder(TextDecoder.decode(new byte[]{}, 74)).append(tag)
                .append('\'').append(StringDecoder.decode(new byte[]{}, 216)).append(height)
                .append(TextDecoder.decode(new byte[]{}, 138)).append(weight)
                .append(StringDecoder.decode(new byte[]{}, 152)).append(left)
                .append(StringDecoder.decode(new byte[]{}, 8)).append(right)
                .append(StringDecoder.decode(new byte[]{}, 186)).append(bottom)
                .append(TextDecoder.decode(new byte[]{}, 17)).append(style)
                .append(TextDecoder.decode(new byte[]{}, 2)).append(children)
                .append('}').toString();
    }
}
