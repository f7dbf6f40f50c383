/*
 * Reports ad template problems and llsid-related events to CommercialReporter, synchronously on
 * the caller's thread and always with a 0.01 sample rate. reportLlsid and reportErrorEvent do
 * nothing when the scene is null and catch their own failures. reportTemplateState runs a series
 * of independent checks on one template, and each failed check calls reportTemplate, so a single
 * template can produce several events. reportTemplate and reportTemplateEvent have no catch of
 * their own and let exceptions reach the caller.
 */
package com.kwad.sdk.commercial.template;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.UrlUtils;
import com.strings.cipher.text.TextDecoder;

import strings.runtime.decode.text.impl.StringDecoder;

public final class TemplateReporter {

    /**
     * The position id is read from the public posId field rather than a getter.
     */
    public static void reportLlsid(@Nullable SceneImpl scene, long llsid, String message) {
        if (scene != null) {
            try {
                CommercialReporter.report(CommercialEventBuilder.create().setEventName(StringDecoder.decode(new byte[]{}, 43)).setSampleRate(0.01d).setAdType(CommercialTemplateHelper.adTypeFromStyle(scene.getAdStyle())).setKeys(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 6)).setEvent(LlsidEventBuilder.create().setMessage(message).setPosId(scene.posId).setLlsid(llsid)));
            } catch (Throwable e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
        }
    }

    /**
     * Checks the template for missing ids and unusable urls and reports each problem found.
     */
    public static void reportTemplateState(@NonNull AdTemplate adTemplate) {
        try {
            // The llsid and ad id checks are independent, so a template with both equal to zero
            // yields two reports.
            if (adTemplate.llsid == 0) {
                reportTemplate(adTemplate, StringDecoder.decode(new byte[]{}, 64), "");
            }
            if (AdInfoHelper.getAdId(adTemplate) == 0) {
                reportTemplate(adTemplate, TextDecoder.decode(new byte[]{}, 128), "");
            }
            // adInfo and adBaseInfo are dereferenced without checks; any exception ends the
            // remaining checks and goes to the outer catch.
            AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
            int operationType = adInfo.adBaseInfo.adOperationType;
            // Operation type 1 validates the app download url and type 2 the H5 url; any other
            // type skips url validation. The offending url is sent as the event value.
            if (operationType == 1) {
                String downloadUrl = AdInfoUtils.getAppDownloadUrl(adInfo);
                if (UrlUtils.isInvalidUrl(downloadUrl)) {
                    reportTemplate(adTemplate, TextDecoder.decode(new byte[]{}, 176), downloadUrl);
                }
            } else if (operationType == 2) {
                String landingUrl = AdInfoUtils.getH5Url(adInfo);
                if (UrlUtils.isInvalidUrl(landingUrl)) {
                    reportTemplate(adTemplate, StringDecoder.decode(new byte[]{}, 226), landingUrl);
                }
            }
            // Only the first material feature is inspected.
            AdInfo.AdMaterialInfo.MaterialFeature feature = AdInfoUtils.getFirstMaterialFeature(adInfo);
            int featureType = feature.featureType;
            String materialUrl = feature.materialUrl;
            // Types 1 and 2 both validate materialUrl but report under different event types.
            if (featureType == 1) {
                if (UrlUtils.isInvalidUrl(materialUrl)) {
                    reportTemplate(adTemplate, TextDecoder.decode(new byte[]{}, 228), materialUrl);
                }
            } else if (featureType == 2) {
                if (UrlUtils.isInvalidUrl(materialUrl)) {
                    reportTemplate(adTemplate, StringDecoder.decode(new byte[]{}, 229), materialUrl);
                }
            } else if (featureType == 3) {
                long materialId = AdInfoUtils.getMaterialId(adInfo);
                String materialName = AdInfoUtils.getMaterialName(adInfo);
                // The id check takes precedence: id 0 with an empty name gives one report, and the
                // name is checked only when the id is nonzero.
                if (materialId == 0) {
                    reportTemplate(adTemplate, StringDecoder.decode(new byte[]{}, 223), "");
                } else if (TextUtils.isEmpty(materialName)) {
                    reportTemplate(adTemplate, StringDecoder.decode(new byte[]{}, 116), materialName);
                }
            }
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Exceptions propagate from here; reportTemplateState catches them, but direct callers must
     * handle their own. The event type comes from the type argument.
     */
    public static void reportTemplate(AdTemplate adTemplate, String type, String value) {
        CommercialReporter.report(CommercialEventBuilder.create().setEventName(StringDecoder.decode(new byte[]{}, 209)).setSampleRate(0.01d).setAdType(CommercialTemplateHelper.adTypeFromTemplate(adTemplate)).setKeys(StringDecoder.decode(new byte[]{}, 199), TextDecoder.decode(new byte[]{}, 232)).setEvent(TemplateEventBuilder.create().setType(type).setValue(value).setAdTemplate(adTemplate)));
    }

    public static void reportTemplateEvent(AdTemplate adTemplate, String value) {
        // Sends value under a fixed event type through reportTemplate, so it shares that method's
        // sampling and exception behaviour.
        reportTemplate(adTemplate, TextDecoder.decode(new byte[]{}, 29), value);
    }

    public static void reportErrorEvent(@Nullable SceneImpl scene, long llsid, String message, String extraMessage) {
        if (scene != null) {
            try {
                // Unlike reportLlsid, this adds extraMessage and always attaches error code
                // 100013.
                CommercialReporter.report(CommercialEventBuilder.create().setEventName(StringDecoder.decode(new byte[]{}, 57)).setSampleRate(0.01d).setAdType(CommercialTemplateHelper.adTypeFromStyle(scene.getAdStyle())).setKeys(TextDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 124)).setEvent(LlsidEventBuilder.create().setMessage(message).setExtraMessage(extraMessage).setErrorCode(100013).setPosId(scene.posId).setLlsid(llsid)));
            } catch (Throwable e) {
                ServiceProvider.reportSdkCaughtException(e);
            }
        }
    }
}
