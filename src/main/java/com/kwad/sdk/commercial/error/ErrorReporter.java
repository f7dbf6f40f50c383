/*
 * Builds error events with fixed status codes and sends them through CommercialReporter. Each
 * public method fills an ErrorEventBuilder with a status, detail and type, and some add an error
 * code and message. The event then goes to a private send, which attaches the ad template and
 * wraps the event in a CommercialEventBuilder envelope. Each public method catches any Throwable
 * and passes it to ServiceProvider.reportSdkCaughtException, so a failed report never reaches the
 * caller.
 */
package com.kwad.sdk.commercial.error;

import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import obfuscation.runtime.strings.codec.impl.StringDecoder;

public final class ErrorReporter {
    /**
     * Passes false, so reports with status 1, 2, 4 and 5 go out at the 0.01 sample rate.
     */
    private static void send(AdTemplate adTemplate, BaseEvent baseEvent) {
        send(adTemplate, false, baseEvent);
    }

    public static void reportDetail1(AdTemplate adTemplate, int type, String detail) {
        // The catch keeps a failure while building or sending from escaping into the caller's code
        // path.
        try {
            send(adTemplate, ErrorEventBuilder.create().setStatus(1).setDetail(detail).setType(type));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportDetail2(AdTemplate adTemplate, int type, String detail) {
        try {
            send(adTemplate, ErrorEventBuilder.create().setStatus(2).setDetail(detail).setType(type));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportDetail4(AdTemplate adTemplate, int type, String detail) {
        try {
            send(adTemplate, ErrorEventBuilder.create().setStatus(4).setDetail(detail).setType(type));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportDetail5(AdTemplate adTemplate, int type, String detail) {
        try {
            send(adTemplate, ErrorEventBuilder.create().setStatus(5).setDetail(detail).setType(type));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The event gets the template before the envelope is built, so the event carries it too. A
     * true flag gives sample rate 0.1 and false gives 0.01. The template info comes from the same
     * adTemplate, and the event id and tag pair come from StringDecoder.
     */
    private static void send(AdTemplate adTemplate, boolean success, BaseEvent baseEvent) {
        baseEvent.setAdTemplate(adTemplate);
        CommercialReporter.sendAdTemplateData(CommercialEventBuilder.create()
                .setEventId(StringDecoder.decode(new byte[]{}, 79)).setSampleRate(success ? 0.1d : 0.01d)
                .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                .setTag(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 183)).setEvent(baseEvent));
    }

    public static void reportDetailError(
            AdTemplate adTemplate,
            int type,
            String detail,
            String errorMsg) {
        try {
            // Status 3 with the fixed code 100009 is sent with the flag true, so it uses rate 0.1,
            // ten times the rate of the plain status reports.
            send(adTemplate, true, ErrorEventBuilder.create().setStatus(3).setDetail(detail).setType(type).setErrorCode(100009).setErrorMsg(errorMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportDetailErrorCode(
            AdTemplate adTemplate,
            int type,
            String detail,
            int errorCode,
            String errorMsg) {
        try {
            // Status 6 takes the caller's error code and also goes out at rate 0.1.
            send(adTemplate, true, ErrorEventBuilder.create().setStatus(6).setDetail(detail).setType(type).setErrorCode(errorCode).setErrorMsg(errorMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
