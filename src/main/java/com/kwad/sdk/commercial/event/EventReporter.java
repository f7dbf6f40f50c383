/*
 * Sends staged ad report events built from AdReportInfo through CommercialReporter. The five stage
 * methods set only a status from 1 to 5 and a detail, and are sent at sample rate 0.01.
 * reportFailure sets status 6, the fixed code 100007 and the caller's message, and is sent at 0.1.
 * Every public method catches any Throwable and forwards it to
 * ServiceProvider.reportSdkCaughtException rather than throwing.
 */
package com.kwad.sdk.commercial.event;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.protect.strings.codec.StringCodec;

import obfuscation.runtime.strings.codec.impl.StringDecoder;

public final class EventReporter {
    /**
     * Passes false, which selects the lower 0.01 sample rate that the stage reports use.
     */
    private static void send(AdTemplate adTemplate, BaseEvent baseEvent) {
        send(adTemplate, false, baseEvent);
    }

    public static void reportFailure(AdTemplate adTemplate, String detail, String errorMsg) {
        try {
            // Passing true raises the sample rate to 0.1, so failures are kept ten times as often
            // as stage events.
            send(adTemplate, true, AdReportInfo.create().setStatus(6).setDetail(detail).setErrorCode(100007).setErrorMsg(errorMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportStage1(AdTemplate adTemplate, String detail) {
        try {
            // The stage methods differ only in the status number, from 1 to 5. They never set an
            // error code or message.
            send(adTemplate, AdReportInfo.create().setStatus(1).setDetail(detail));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportStage2(AdTemplate adTemplate, String detail) {
        try {
            send(adTemplate, AdReportInfo.create().setStatus(2).setDetail(detail));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportStage3(AdTemplate adTemplate, String detail) {
        try {
            send(adTemplate, AdReportInfo.create().setStatus(3).setDetail(detail));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportStage4(AdTemplate adTemplate, String detail) {
        try {
            send(adTemplate, AdReportInfo.create().setStatus(4).setDetail(detail));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportStage5(AdTemplate adTemplate, String detail) {
        try {
            send(adTemplate, AdReportInfo.create().setStatus(5).setDetail(detail));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The template is attached to the event before the envelope is built. The tag pair is built
     * from two different decoders, StringDecoder and StringCodec, while the event id uses
     * StringDecoder alone.
     */
    private static void send(AdTemplate adTemplate, boolean success, BaseEvent baseEvent) {
        baseEvent.setAdTemplate(adTemplate);
        CommercialReporter.sendAdTemplateData(CommercialEventBuilder.create()
                .setEventId(StringDecoder.decode(new byte[]{}, 51)).setSampleRate(success ? 0.1d : 0.01d)
                .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                .setTag(StringDecoder.decode(new byte[]{}, 191), StringCodec.decode(new byte[]{}, 101)).setEvent(baseEvent));
    }
}
