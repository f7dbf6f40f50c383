// Stand-in for the ad SDK's template material parameters (not served): the value type of the settings object's material map,
// with the fields the material cache reads, built field by field from an ad's template info.
package com.bytedance.sdk.component.adexpress.vf.model;

public class MaterialParams {
    public String apiId;
    public String version;
    public String id;
    public String materialId;
    public String zipName;
    public String category;
    public String md5;
    public String url;
    public String data;
    public String codeId;

    public static MaterialParams create() {
        return new MaterialParams();
    }

    public MaterialParams id(String id) {
        this.id = id;
        return this;
    }

    public MaterialParams md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public MaterialParams url(String url) {
        this.url = url;
        return this;
    }

    public MaterialParams data(String data) {
        this.data = data;
        return this;
    }

    public MaterialParams version(String version) {
        this.version = version;
        return this;
    }

    public MaterialParams codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }
}
