/*
 * Holds the details of one item: title, package name, url, description, file size, progress,
 * status and open url. Setters fill them, and toJson turns six of them into a flat JSONObject.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.strings.codec.StringDecoder;

import shield.text.decode.impl.core.StringCipher;

import org.json.JSONObject;

public class ReportInfo {
    private String title;
    private String packageName;
    private String url;
    private String description;
    private int fileSize;
    /**
     * progress, status and fileSize get no range check; whatever the setter receives is written
     * out unchanged.
     */
    private int progress;
    private int status;
    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Writes title, file size, progress, url, package name and status; description and open url
     * are left out. On Android's org.json, putting a null string drops that key instead of writing
     * null. If a put throws, the exception is logged and the object is returned with the keys
     * added so far.
     */
    public JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringCipher.decode(new byte[]{}, 160), getTitle());
            jsonObj.put(StringDecoder.decode(new byte[]{}, 127), getFileSize());
            jsonObj.put(StringCipher.decode(new byte[]{}, 153), getProgress());
            jsonObj.put(StringCipher.decode(new byte[]{}, 239), getUrl());
            jsonObj.put(StringDecoder.decode(new byte[]{}, 233), getPackageName());
            jsonObj.put(StringDecoder.decode(new byte[]{}, 186), getStatus());
        } catch (Exception e) {
            LogUtils.logMessage(e.toString());
        }
        return jsonObj;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getDescription() {
        return description;
    }

    public int getProgress() {
        return progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String appName) {
        this.description = appName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
