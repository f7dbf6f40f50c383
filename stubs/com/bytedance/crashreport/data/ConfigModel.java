// Stand-in for the missing part of the ad SDK: ConfigModel, with the members the tree's files use.
package com.bytedance.crashreport.data;

public class ConfigModel {
    public ConfigModel() {
    }
    public void setLogType(String p0) {
    }
    public void setData(org.json.JSONObject p0) {
    }
    public void setUuid(String p0) {
    }
    public void setUploadFlag(boolean p0) {
    }
}
