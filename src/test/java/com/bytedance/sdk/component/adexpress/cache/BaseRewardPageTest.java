package com.bytedance.sdk.component.adexpress.cache;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.adexpress.image.ResourceTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The template layer's web view asks the template cache for the files of a page.
@RunWith(RobolectricTestRunner.class)
public class BaseRewardPageTest {

    @Test
    public void resourceAskedBeforeAnyTemplateIsReportedMissing() {
        ResourceLoadResult result = BaseRewardPage.loadResource("https://cdn.example.com/page.js",
                ResourceTypes.ResponseType.IMAGE, "page", "");

        assertEquals(6, result.getType());
    }
}
