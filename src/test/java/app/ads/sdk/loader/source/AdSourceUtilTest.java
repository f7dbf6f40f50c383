package app.ads.sdk.loader.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.callback.ResultCallback;
import app.ads.loader.RequestConfig;
import app.cache.request.AdEventType;
import app.cache.request.FetchRequest;
import app.overlay.control.TypedValue2;

@RunWith(RobolectricTestRunner.class)
public class AdSourceUtilTest {

    @Test
    public void aRequestEndsInNoFillForTheCallerAndEveryInterceptor() {
        List<AdEventType> answers = new ArrayList<>();
        List<AdEventType> intercepted = new ArrayList<>();
        ResultCallback<TypedValue2<FetchRequest>> interceptor = result -> intercepted.add(result.getMeta());
        RequestConfig.getInstance().addRequestInterceptor(interceptor);
        try {
            AdSourceUtil ads = AdSourceUtil.getInstance();
            assertFalse(ads.requestAd("home_banner", result -> answers.add(result.getMeta())));
            assertFalse(ads.isLoaded("home_banner"));

            androidx.fragment.app.FragmentActivity owner =
                    Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            FrameLayout container = new FrameLayout(owner);
            assertNull(ads.loadIntoView("home_banner", container, owner, result -> answers.add(result.getMeta())));

            assertEquals(List.of(AdEventType.FAILED, AdEventType.FAILED), answers);
            // only a subscription goes by the interceptors
            assertEquals(List.of(AdEventType.FAILED), intercepted);
        } finally {
            RequestConfig.getInstance().removeRequestInterceptor(interceptor);
        }
    }
}
