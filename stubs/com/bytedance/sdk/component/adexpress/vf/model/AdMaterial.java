// Stand-in for the missing part of the ad SDK: AdMaterial, one cached template material row.
// The cache (AdCache) names its seven fields parentKey, key, url, status, type, template, createTime; the material
// manager sets the same seven, in the same order, as category, apiId, id, version, materialId, zipName, timestamp.
package com.bytedance.sdk.component.adexpress.vf.model;

public class AdMaterial {
    private String parentKey;
    private String key;
    private String url;
    private String status;
    private String type;
    private String template;
    private Long createTime;

    public AdMaterial setParentKey(String parentKey) {
        this.parentKey = parentKey;
        return this;
    }

    public AdMaterial setKey(String key) {
        this.key = key;
        return this;
    }

    public AdMaterial setUrl(String url) {
        this.url = url;
        return this;
    }

    public AdMaterial setStatus(String status) {
        this.status = status;
        return this;
    }

    public AdMaterial setType(String type) {
        this.type = type;
        return this;
    }

    public AdMaterial setTemplate(String template) {
        this.template = template;
        return this;
    }

    public AdMaterial setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getParentKey() {
        return parentKey;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTemplate() {
        return template;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public AdMaterial setCategory(String category) {
        return setParentKey(category);
    }

    public AdMaterial setApiId(String apiId) {
        return setKey(apiId);
    }

    public AdMaterial setId(String id) {
        return setUrl(id);
    }

    public AdMaterial setVersion(String version) {
        return setStatus(version);
    }

    public AdMaterial setMaterialId(String materialId) {
        return setType(materialId);
    }

    public AdMaterial setZipName(String zipName) {
        return setTemplate(zipName);
    }

    public AdMaterial setTimestamp(long timestamp) {
        return setCreateTime(timestamp);
    }

    public String getApiId() {
        return key;
    }

    public long getTimestamp() {
        return createTime == null ? 0L : createTime;
    }
}
