package com.bytedance.sdk.component.adexpress.dynamic.flex;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicData;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTemplateMergerTest {

    @Test
    public void templateWithoutItsSectionsIsStillMerged() throws Exception {
        DynamicData.DynamicItem item = new DynamicData.DynamicItem();
        item.type = 3;
        item.params = new JSONObject("{\"width\":120}");

        JSONObject merged = new JsonTemplateMerger().mergeTemplate(Collections.singletonList(item), 3, new JSONObject());

        assertEquals(120, merged.getInt("width"));
    }
}
