/*
 * Reports ad events through CommercialReporter, with one public static method per event kind, each
 * marked by its own numeric status from 1 to 10. Each method fills a DownloadInfo, copies ad data
 * in with applyTemplate, and hands the result to the private report overloads. Error events take
 * the critical path, which picks a different event name and a sample rate of 1.0 instead of 0.1.
 * Failures inside report are caught and forwarded to ServiceProvider, not thrown to the caller.
 */
package com.kwad.sdk.commercial.download;

import com.protection.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import stringguard.runtime.text.cipher.core.StringCipher;

public final class EventReporter {

    public static void reportAdShow(AdTemplate adTemplate) {
        report(adTemplate, DownloadInfo.create()
                .setStatus(1)
                .applyTemplate(adTemplate));
    }

    /**
     * durationMillis is passed on unchanged with no range check, so zero or negative values are
     * reported as given.
     */
    public static void reportDuration(AdTemplate adTemplate, long durationMillis) {
        report(adTemplate, DownloadInfo.create()
                .setStatus(2)
                .setDuration(durationMillis)
                .applyTemplate(adTemplate));
    }

    public static void reportAdImpression(AdTemplate adTemplate) {
        report(adTemplate, DownloadInfo.create()
                .setStatus(3)
                .applyTemplate(adTemplate));
    }

    public static void reportAdClick(AdTemplate adTemplate) {
        report(adTemplate, DownloadInfo.create()
                .setStatus(4)
                .applyTemplate(adTemplate));
    }

    public static void reportAdClose(AdTemplate adTemplate) {
        report(adTemplate, DownloadInfo.create()
                .setStatus(5)
                .applyTemplate(adTemplate));
    }

    /**
     * Goes through the critical overload, so the event is sent at sample rate 1.0; the code and
     * message are set after applyTemplate.
     */
    public static void reportError(AdTemplate adTemplate, int errorCode, String errorMessage) {
        report(adTemplate, true, DownloadInfo.create()
                .setStatus(6)
                .applyTemplate(adTemplate)
                .setErrorCode(errorCode)
                .setErrorMsg(errorMessage));
    }

    /**
     * Install source is 1 when mInstallApkFormUser is true and 2 otherwise. The field is read
     * before report's try block, so a null template throws to the caller.
     */
    public static void reportInstallStart(AdTemplate adTemplate) {
        report(adTemplate, DownloadInfo.create()
                .setStatus(7)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                .applyTemplate(adTemplate));
    }

    /**
     * The SDK flag takes precedence: if mInstallApkFromSDK and mClickOpenAppStore are both true,
     * the type is 1; if only the second is true, it is 2; if neither is true, it is 0.
     */
    public static void reportInstallClick(AdTemplate adTemplate) {
        final int openAppStoreType;
        if (adTemplate.mInstallApkFromSDK) {
            openAppStoreType = 1;
        } else if (adTemplate.mClickOpenAppStore) {
            openAppStoreType = 2;
        } else {
            openAppStoreType = 0;
        }
        report(adTemplate, DownloadInfo.create()
                .setStatus(8)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                .setOpenAppStoreType(openAppStoreType)
                .applyTemplate(adTemplate));
    }

    public static void reportInstallError(AdTemplate adTemplate, int errorCode, String errorMessage) {
        // The reported error code is fixed; the errorCode argument is not used.
        report(adTemplate, true, DownloadInfo.create()
                .setStatus(9)
                .setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2)
                .applyTemplate(adTemplate)
                .setErrorCode(100003)
                .setErrorMsg(errorMessage));
    }

    /**
     * Uses the same precedence as reportInstallClick, so the two should change together; no
     * install source is set here.
     */
    public static void reportAppStoreOpen(AdTemplate adTemplate) {
        final int openAppStoreType;
        if (adTemplate.mInstallApkFromSDK) {
            openAppStoreType = 1;
        } else if (adTemplate.mClickOpenAppStore) {
            openAppStoreType = 2;
        } else {
            openAppStoreType = 0;
        }
        report(adTemplate, DownloadInfo.create()
                .setStatus(10)
                .setOpenAppStoreType(openAppStoreType)
                .applyTemplate(adTemplate));
    }

    /**
     * Reuses reportError, so the event carries status 6, code 100002 and an empty message, and
     * goes out at sample rate 1.0.
     */
    public static void reportAdLoadFailure(AdTemplate adTemplate) {
        reportError(adTemplate, 100002, "");
    }

    private static void report(final AdTemplate adTemplate, BaseEvent event) {
        report(adTemplate, false, event);
    }

    /**
     * critical selects both the event name and the sample rate, 1.0 versus 0.1. Template info and
     * the fixed tag pair are added to every event, and any Throwable from decoding or reporting is
     * caught below.
     */
    private static void report(final AdTemplate adTemplate, boolean critical, BaseEvent event) {
        try {
            final String name = critical ? StringDecoder.decode(new byte[]{}, 148) : StringCipher.decrypt(new byte[]{}, 23);
            CommercialReporter.report(CommercialEventBuilder.create()
                    .setEventName(name)
                    .setSampleRate(critical ? 1.0 : 0.1)
                    .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                    .setTags(StringCipher.decrypt(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 101))
                    .setEvent(event));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }
}
