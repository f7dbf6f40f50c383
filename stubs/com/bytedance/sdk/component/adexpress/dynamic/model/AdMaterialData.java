// Stand-in for the missing part of the ad SDK: the data of one element of a dynamic template
// (its type, text, title, link and the two style templates parsed from it). The layout files
// read the same fields under several names; each name answers the field it reads.
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.HashMap;
import java.util.Map;

public class AdMaterialData {
    /** Numeric codes of the element types, by type name; nothing in the tree registers any. */
    public static final Map<String, Integer> typeIds = new HashMap<>();

    private String type;
    private String content;
    private String title;
    private String link;
    private DynamicTemplate primaryTemplate;
    private DynamicTemplate secondaryTemplate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeCode() {
        Integer code = typeIds.get(type);
        return code == null ? 0 : code;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getTemplateId() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public DynamicTemplate getPrimaryTemplate() {
        return primaryTemplate;
    }

    public DynamicTemplate getTemplate() {
        return primaryTemplate;
    }

    public DynamicTemplate getFlexStyle() {
        return primaryTemplate;
    }

    public DynamicTemplate getNode() {
        return primaryTemplate;
    }

    public DynamicTemplate getStyleValues() {
        return primaryTemplate;
    }

    public void setPrimaryTemplate(DynamicTemplate template) {
        this.primaryTemplate = template;
    }

    public DynamicTemplate getSecondaryTemplate() {
        return secondaryTemplate;
    }

    public DynamicTemplate getAlternateNode() {
        return secondaryTemplate;
    }

    public void setSecondaryTemplate(DynamicTemplate template) {
        this.secondaryTemplate = template;
    }
}
