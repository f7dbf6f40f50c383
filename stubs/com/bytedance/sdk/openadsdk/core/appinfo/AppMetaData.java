// Stand-in for the missing part of the ad SDK: AppMetaData, the app's manifest meta-data as JSON text.
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

public class AppMetaData {
    public static String getMetaDataJson(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data == null) {
                return null;
            }
            JSONObject json = new JSONObject();
            for (String key : data.keySet()) {
                json.put(key, String.valueOf(data.get(key)));
            }
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
