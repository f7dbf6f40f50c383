package com.bytedance.sdk.component.adexpress.dynamic.flex;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.adexpress.dynamic.model.AdMaterialData;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicTemplate;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlexLayoutMeasurerTest {

    private static LayoutNode node(String tag, String type, float width, float height) {
        AdMaterialData style = new AdMaterialData();
        style.setType(type);
        style.setContent(tag);
        style.setPrimaryTemplate(new DynamicTemplate());
        LayoutNode node = new LayoutNode();
        node.setTag(tag);
        node.setStyle(style);
        node.setLeft(width);
        node.setRight(height);
        return node;
    }

    @Test
    public void stackedContainerTakesTheHeightOfItsTallestRow() {
        // The layout type and size mode names are hidden strings, which read as "" here: "" is the stacked
        // type and the mode whose height follows the rows.
        LayoutNode tall = node("tall", "text", 100, 80);
        LayoutNode low = node("low", "text", 100, 30);
        LayoutNode stack = node("stack", "", 300, 2);
        stack.getStyle().getTemplate().setBizTag("");
        stack.setChildren(Arrays.asList(tall, low));
        List<List<LayoutNode>> rows = Arrays.asList(Collections.singletonList(tall), Collections.singletonList(low));
        stack.setRows(rows);

        FlexLayoutMeasurer.Size2 size = new FlexLayoutMeasurer(1, 0, 1, "t", null).layoutItem(stack, 300, 500);

        assertEquals(80f, size.height, 0.01f);
    }
}
