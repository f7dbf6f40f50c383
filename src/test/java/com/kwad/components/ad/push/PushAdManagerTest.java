package com.kwad.components.ad.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwad.components.core.internal.api.AdTemplateHolder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushAdManagerTest {

    private static AdTemplateHolder holder(int adStyle) {
        final AdTemplate template = new AdTemplate();
        template.adStyle = adStyle;
        return () -> template;
    }

    @Test
    public void noPushWhileAPushStyleAdIsOnScreenButOtherStylesDoNotBlockIt() {
        PushAdManager manager = PushAdManager.getInstance();
        AdTemplateHolder interstitial = holder(13);
        AdTemplateHolder other = holder(1);

        manager.onAdAdded(other);
        assertTrue(manager.isPushAllowed());
        manager.onAdAdded(interstitial);
        assertFalse(manager.isPushAllowed());
        manager.onAdRemoved(interstitial);
        assertTrue(manager.isPushAllowed());
        manager.onAdRemoved(other);
    }
}
