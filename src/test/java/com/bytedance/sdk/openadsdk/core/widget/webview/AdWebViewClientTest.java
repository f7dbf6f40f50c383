package com.bytedance.sdk.openadsdk.core.widget.webview;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewClientTest {
    @Test
    public void aRequestForAFileOutsideThePluginFolderIsBlocked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(context);
        File pluginDir = context.getFilesDir();
        File sibling = new File(pluginDir.getParentFile(), pluginDir.getName() + "2");
        sibling.mkdirs();
        new File(sibling, "page.html").createNewFile();
        AdWebViewClient client = new AdWebViewClient(context, null, "");

        assertNotNull(client.shouldInterceptRequest(null, "https://example.com/%2E%2E"));
        assertNotNull(client.shouldInterceptRequest(null, "https://example.com/..%2F" + sibling.getName() + "%2Fpage.html"));
    }
}
