package com.bytedance.sdk.openadsdk.core.endcard.webview;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EndCardWebPresenterTest {
    @Test
    public void theEndCardPageLoadsNoInsecureScripts() {
        EndCardWebPresenter presenter = new EndCardWebPresenter();
        ReflectionHelpers.setField(presenter, "materialMeta", new AdModel());
        SSWebView webView = new SSWebView(RuntimeEnvironment.getApplication());
        presenter.configureWebView(webView);

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
    }
}
