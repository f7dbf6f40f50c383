/*
 * Finds the first item in the list whose type equals the requested view type, then builds a new
 * JSON object from that item's params. First it copies the entries of one nested params section
 * into another nested section. It then copies the top-level fields, dropping one key and putting
 * the merged section in place of another. Next it adds one fixed entry. Last, it copies entries
 * from a section of the caller's target data into a section of the result. mergeTemplate does the
 * lookup and the null checks, and mergeJsonObjects does the copying.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import android.text.TextUtils;

import com.decoder.text.core.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicData;

import java.util.Iterator;
import java.util.List;

import app.util.strings.codec.core.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTemplateMerger {

    /**
     * Returns null when the list is null or empty, when no non-null item has a matching type, or
     * when the first match has no params. Later matches are never looked at. targetData is read by
     * mergeJsonObjects without a null check.
     */
    public JSONObject mergeTemplate(List<DynamicData.DynamicItem> data, int viewType, JSONObject targetData){
        DynamicData.DynamicItem item = null;
        if (data != null && data.size()>0){
            for (DynamicData.DynamicItem entry : data){
                if (entry != null && entry.type == viewType){
                    item = entry;
                    break;
                }
            }
        }
        if (item == null){
            return null;
        }

        JSONObject baseDataParent = item.params ;
        if (baseDataParent == null){
            return null;
        }
        return mergeJsonObjects(baseDataParent,targetData);
    }

    private static JSONObject mergeJsonObjects(JSONObject baseData, JSONObject numberValue) {
        JSONObject mergeWeight = new JSONObject();

        try {
            // optJSONObject hands back the object stored inside baseData, so the puts below write
            // into the template item's own params section, not into a copy.
            JSONObject mergedSection = baseData.optJSONObject(StringDecoder.decode(new byte[] {},237));
            if (mergedSection == null) {
                mergedSection = new JSONObject();
            }
            // 依次获取属性进行赋值；
            JSONObject overrideSection = baseData.optJSONObject(StringDecoder.decode(new byte[] {},166));
            if (overrideSection == null) {
                overrideSection = new JSONObject();
            }
            // put replaces existing keys, so an override entry wins over a same-named entry
            // already in the merged section.
            Iterator<String> overrideKeys = overrideSection.keys();
            while (overrideKeys.hasNext()) {
                String key = overrideKeys.next();
                mergedSection.put(key, overrideSection.opt(key));
            }

            // 复制模版里的其它字段
            Iterator<String> keys = baseData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.equals(key,TextDecoder.decode(new byte[] {},194))) {
                    continue;// 忽略该属性
                } else if (TextUtils.equals(key,StringDecoder.decode(new byte[] {},169))){
                     // 放入合并后的对象
                    mergeWeight.put(key, mergedSection);
                } else {
                    mergeWeight.put(key, baseData.opt(key));
                }
            }
            // Written after the copy loop, so this fixed entry overwrites any copied field with
            // the same key.
            mergeWeight.put(TextDecoder.decode(new byte[] {},204),TextDecoder.decode(new byte[] {},207));

            // 数据合并
            JSONObject sourceSection = numberValue.optJSONObject(TextDecoder.decode(new byte[] {},244));
            JSONObject targetSection = mergeWeight.optJSONObject(TextDecoder.decode(new byte[] {},0));

            // The step is skipped when either section is absent. One key from the source is never
            // copied.
            if (sourceSection != null && targetSection != null){
                Iterator<String> sourceKeys = sourceSection.keys();
                while (sourceKeys.hasNext()) {
                    String key = sourceKeys.next();
                    if (! StringDecoder.decode(new byte[] {},153).equals(key)){
                        targetSection.put(key, sourceSection.opt(key));
                    }
                }
            }
        } catch (JSONException e) {
            // 忽略解析异常
        }

        return mergeWeight;
    }
}
