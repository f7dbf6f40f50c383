package com.kwad.components.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwad.components.ad.view.BannerLoader;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.network.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {

    @Test
    public void aBannerLoadBeforeTheSdkStartsAnswersANetworkError() {
        final int[] error = {0};
        BannerLoader.loadBannerAd(new KsScene.Builder(42L).build(), new KsLoadManager.BannerAdListener() {
            @Override
            public void onError(int code, String msg) {
                error[0] = code;
            }

            @Override
            public void onBannerAdLoad(KsBannerAd ad) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ErrorCode.NETWORK_ERROR.errorCode, error[0]);
    }

    @Test
    public void anEmptyResponseAnswersNoAdAndAFailedOneItsOwnError() {
        final int[] codes = new int[2];
        NativeAdLoader.loadNativeAd("", listener(codes, 0));
        NativeAdLoader.loadNativeAd("{\"result\":7,\"errorMsg\":\"bad\"}", listener(codes, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ErrorCode.DATA_EMPTY.errorCode, codes[0]);
        assertEquals(7, codes[1]);
    }

    private static KsLoadManager.NativeAdListener listener(final int[] codes, final int slot) {
        return new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                codes[slot] = code;
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
            }
        };
    }
}
