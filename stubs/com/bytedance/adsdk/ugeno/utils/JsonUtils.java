// Stand-in for the missing part of the ad SDK: JsonUtils, with the members the tree's files use.
package com.bytedance.adsdk.ugeno.utils;

public class JsonUtils {
    public static void mergeArray(org.json.JSONArray p0, org.json.JSONArray p1) {
    }
}
