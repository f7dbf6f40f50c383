/*
 * Reports the outcome of a queued ad log entry as a commercial monitoring event, with one public
 * method per stage. Each public method builds an AdLogReportInfo with a stage number from 1 to 7,
 * the raw type and sometimes a duration, then funnels into reportInternal. It does this either
 * through report, which uses the flag-off rate of 0.1, or directly with the flag set for a rate of
 * 1.0. reportInternal copies the action type, retry count, log type, tag and the action's result
 * onto the info and passes it with the template to CommercialReporter. Each public method catches
 * any Throwable and passes it to ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.core.adlog.payload.AdLogParams;
import com.kwad.sdk.core.adlog.queue.AdLogAction;
import com.kwad.sdk.core.adlog.queue.AdLogEntry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.strings.cipher.util.StringDecoder;

import encoded.strings.text.decoder.impl.TextDecoder;

public final class AdLogReporter {

    /**
     * Sampled path: the impression (1), interaction (2), download start (4) and
     * impression-with-duration (5) reports come through here with the flag off.
     */
    private static void report(AdLogEntry adLogEntry, AdLogAction adLogAction, AdLogReportInfo builder) {
        reportInternal(adLogEntry, adLogAction, false, builder);
    }

    /**
     * Stage 2, sampled at 0.1 because it goes through report.
     */
    public static void reportInteraction(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType) {
        try {
            report(adLogEntry, adLogAction, AdLogReportInfo.create().setStage(2).setRawType(rawType));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Calls reportInternal directly with the flag set, so stage 3 is sent at a sample rate of 1.0,
     * unlike the stage 2 interaction report.
     */
    public static void reportBackground(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType) {
        try {
            reportInternal(adLogEntry, adLogAction, true, AdLogReportInfo.create().setStage(3).setRawType(rawType));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Download start is stage 4 and sampled at 0.1, while download finish (stage 7) is sent at
     * full rate.
     */
    public static void reportDownloadStart(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType) {
        try {
            report(adLogEntry, adLogAction, AdLogReportInfo.create().setStage(4).setRawType(rawType));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    public static void reportDownloadFinish(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType) {
        try {
            reportInternal(adLogEntry, adLogAction, true, AdLogReportInfo.create().setStage(7).setRawType(rawType));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Needs a non-null entry with a non-null source and a non-null action; otherwise the
     * dereferences throw NullPointerException, which the public callers catch. The caller's info
     * already holds the stage and raw type, and the chained setters add the remaining fields to
     * that same object.
     */
    private static void reportInternal(AdLogEntry adLogEntry, AdLogAction adLogAction, boolean highPriority, AdLogReportInfo builder) {
        AdLogParams adLogParams = adLogEntry.source;
        AdTemplate adTemplate = adLogParams.adTemplate;
        builder.setActionCode(adLogParams.actionType).setRetryCount(adLogEntry.retryCount).setLogType(adLogEntry.logType).setTag(adLogEntry.tag).setResultCode(adLogAction.resultCode).setResultExtra(adLogAction.resultExtra).setAdTemplate(adTemplate);
        // the flag raises the sample rate of the event
        CommercialReporter.report(CommercialEventBuilder.create().setEventName(TextDecoder.decode(new byte[]{}, 251)).setSampleRate(highPriority ? 1.0d : 0.1d).setTemplateInfo(CommercialTemplateHelper.fromTemplate(adTemplate)).setEventTags(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 85)).setMessage(builder));
    }

    /**
     * Stage 6 carries the measured duration and, unlike the stage 5 impression-with-duration
     * report, is sent at full rate.
     */
    public static void reportInteractionWithDuration(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType, long duration) {
        try {
            reportInternal(adLogEntry, adLogAction, true, AdLogReportInfo.create().setStage(6).setRawType(rawType).setDuration(duration));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Stage 1, sampled at 0.1 through report.
     */
    public static void reportImpression(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType) {
        try {
            report(adLogEntry, adLogAction, AdLogReportInfo.create().setStage(1).setRawType(rawType));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Stage 5 with a duration; it goes through report, so it is sampled at 0.1.
     */
    public static void reportImpressionWithDuration(AdLogEntry adLogEntry, AdLogAction adLogAction, int rawType, long duration) {
        try {
            report(adLogEntry, adLogAction, AdLogReportInfo.create().setStage(5).setRawType(rawType).setDuration(duration));
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }
}
