package com.bytedance.sdk.component.dynamic.tree;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateNodeTest {

    @Test
    public void nodeWithoutAttributesIsParsed() throws Exception {
        TemplateNode node = new TemplateNode(new JSONObject("{\"order\":1}"));

        assertTrue(node.getAttributes().isEmpty());
    }
}
