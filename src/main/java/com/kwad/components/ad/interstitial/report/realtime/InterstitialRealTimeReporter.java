/*
 * Sends interstitial-ad real-time events to CommercialReporter. Each static method fills a new
 * InterstitialRealTimeInfo with some of these: the ad template, render type, error code, error
 * message or video URL. It then reports the event through a CommercialEventBuilder set with a
 * category, a pair of keys, sample rate 1.0, business type AD_INTERSTITIAL and sub-type REAL_TIME.
 * Every method catches any Throwable and passes it to ServiceProvider.reportSdkCaughtException, so
 * failures never reach the caller. The methods share no state; getInstance returns the single
 * instance held by Holder.
 */
package com.kwad.components.ad.interstitial.report.realtime;

import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.network.ErrorCode;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;

import obfuscation.strings.runtime.decoder.primary.StringDecoder;

/**
 * 实时上报
 */
public final class InterstitialRealTimeReporter {

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private InterstitialRealTimeReporter() {
    }

    public static void reportTemplate(AdTemplate mAdTemplate) {
        try {
            // Carries only the ad template; the other event fields are left unset.
            BaseEvent event = new InterstitialRealTimeInfo();
            event.setAdTemplate(mAdTemplate);
            CommercialReporter.report(
                    CommercialEventBuilder.create()
                            .setCategory(StringDecoder.decode(new byte[]{}, 49))
                            .setSampleRate(1.0D)
                            .setKeys(StringDecoder.decode(new byte[]{}, 96),
                                    com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 147))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setEvent(event)
                            .setSubBusinessType(SubBusinessType.REAL_TIME)
            );
        } catch (Throwable ignore) {
            // A failure anywhere in building or reporting ends up here, and nothing is sent for
            // that call.
            ServiceProvider.reportSdkCaughtException(ignore);
        }
    }

    public static void reportRenderType(AdTemplate mAdTemplate) {
        try {
            InterstitialRealTimeInfo event = new InterstitialRealTimeInfo();
            AdInfo adInfo = AdInfoHelper.getAdInfo(mAdTemplate);
            // Each link in this chain is dereferenced without a check. A null anywhere throws,
            // lands in the catch below, and no event is sent.
            int renderType = adInfo.adMatrixInfo.adDataV2.interstitialCardInfo.renderType;
            event.setRenderType(renderType);
            event.setAdTemplate(mAdTemplate);
            CommercialReporter.report(
                    CommercialEventBuilder.create()
                            .setCategory(StringDecoder.decode(new byte[]{}, 150))
                            .setSampleRate(1.0D)
                            .setKeys(StringDecoder.decode(new byte[]{}, 210),
                                    StringDecoder.decode(new byte[]{}, 239))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setEvent(event)
                            .setSubBusinessType(SubBusinessType.REAL_TIME)
            );
        } catch (Throwable ignore) {
            ServiceProvider.reportSdkCaughtException(ignore);
        }
    }

    public static void reportErrorCode(ErrorCode errorCode) {
        try {
            BaseEvent event = new InterstitialRealTimeInfo();
            // Only the error code is set and no template is attached. A null errorCode throws here
            // and is passed to the catch handler.
            event.setErrorCode(errorCode.errorCode);
            CommercialReporter.report(
                    CommercialEventBuilder.create()
                            .setCategory(StringDecoder.decode(new byte[]{}, 90))
                            .setSampleRate(1.0D)
                            .setKeys(StringDecoder.decode(new byte[]{}, 223),
                                    com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 15))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setEvent(event)
                            .setSubBusinessType(SubBusinessType.REAL_TIME)
            );
        } catch (Throwable ignore) {
            ServiceProvider.reportSdkCaughtException(ignore);
        }
    }

    public static void reportMaterialError(String errorMsg, AdTemplate mAdTemplate) {
        try {
            AdInfo adInfo = AdInfoHelper.getAdInfo(mAdTemplate);
            InterstitialRealTimeInfo event = new InterstitialRealTimeInfo();
            event.setAdTemplate(mAdTemplate);
            event.setErrorMsg(errorMsg);
            // Adds the ad's video URL so the failing material can be identified alongside the
            // message.
            event.setMaterialUrl(AdInfoUtils.getVideoUrl(adInfo));
            CommercialReporter.report(
                    CommercialEventBuilder.create()
                            .setCategory(com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 3))
                            .setSampleRate(1.0D)
                            .setKeys(StringDecoder.decode(new byte[]{}, 206),
                                    com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 57))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setEvent(event)
                            .setSubBusinessType(SubBusinessType.REAL_TIME)
            );
        } catch (Throwable ignore) {
            ServiceProvider.reportSdkCaughtException(ignore);
        }
    }

    public static void reportErrorMsg(String errorMsg, AdTemplate mAdTemplate) {
        try {
            // Same as reportMaterialError but without the video URL.
            BaseEvent event = new InterstitialRealTimeInfo();
            event.setAdTemplate(mAdTemplate);
            event.setErrorMsg(errorMsg);
            CommercialReporter.report(
                    CommercialEventBuilder.create()
                            .setCategory(com.obfuscation.strings.secondary.StringDecoder.decode(new byte[]{}, 136))
                            .setSampleRate(1.0D)
                            .setKeys(StringDecoder.decode(new byte[]{}, 29),
                                    StringDecoder.decode(new byte[]{}, 134))
                            .setBusinessType(BusinessType.AD_INTERSTITIAL)
                            .setEvent(event)
                            .setSubBusinessType(SubBusinessType.REAL_TIME)
            );
        } catch (Throwable ignore) {
            ServiceProvider.reportSdkCaughtException(ignore);
        }
    }

    public static InterstitialRealTimeReporter getInstance() {
        return Holder.getInstance();
    }

    public static final class Holder {
        /**
         * Created once when Holder is first initialized, which the JVM does on the first
         * getInstance call.
         */
        private static final InterstitialRealTimeReporter instance = new InterstitialRealTimeReporter();

        public static InterstitialRealTimeReporter getInstance() {
            return instance;
        }
    }
}
