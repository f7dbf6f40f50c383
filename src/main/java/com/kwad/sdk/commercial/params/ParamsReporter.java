/*
 * Reports button status events for an ad through CommercialReporter, carrying key, title, position
 * and session id. Public methods build a CommercialStatusParams with status 1, 2 or 4 and pass it
 * to send, which attaches the template, event name, tags and a sample rate. Each public method
 * catches any Throwable and forwards it to ServiceProvider, because send does not catch.
 */
package com.kwad.sdk.commercial.params;

import com.protection.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import stringguard.runtime.text.cipher.core.StringCipher;

public final class ParamsReporter {

    // Reports an error event with an empty button key and a fixed error message.
    public static void reportTagged(AdTemplate adTemplate, String tag, int position, int sessionId) {
        try {
            // The tag argument fills the buttonTitle slot and the button key is empty; the message
            // comes from a decoded constant.
            reportErrorDetailed(adTemplate, "", tag, position, sessionId, StringDecoder.decode(new byte[]{}, 29));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Status 1 on the non-error path, sent at sample rate 0.01.
     */
    public static void reportDetailed(AdTemplate adTemplate, String buttonKey, String buttonTitle, int position,
                                      int sessionId) {
        try {
            report(adTemplate, CommercialStatusParams.create()
                    .setStatus(1)
                    .setButtonKey(buttonKey)
                    .setButtonTitle(buttonTitle)
                    .setPosition(position)
                    .setSessionId(sessionId));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Same fields as reportDetailed, but with status 2.
     */
    public static void reportEvent(AdTemplate adTemplate, String buttonKey, String buttonTitle, int position,
                                   int sessionId) {
        try {
            report(adTemplate, CommercialStatusParams.create()
                    .setStatus(2)
                    .setButtonKey(buttonKey)
                    .setButtonTitle(buttonTitle)
                    .setPosition(position)
                    .setSessionId(sessionId));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Status 4 with the fixed error code 100006. It is sent with critical set to true, so the
     * sample rate is 0.1, ten times the non-error rate.
     */
    public static void reportErrorDetailed(AdTemplate adTemplate, String buttonKey, String buttonTitle, int position,
                                           int sessionId, String errorMsg) {
        try {
            send(adTemplate, true, CommercialStatusParams.create()
                    .setStatus(4)
                    .setButtonKey(buttonKey)
                    .setButtonTitle(buttonTitle)
                    .setPosition(position)
                    .setSessionId(sessionId)
                    .setErrorCode(100006)
                    .setErrorMsg(errorMsg));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    private static void report(final AdTemplate adTemplate, BaseEvent event) {
        send(adTemplate, false, event);
    }

    /**
     * Sets the template on the event and also passes its info to the builder. The event name does
     * not depend on critical; only the sample rate does.
     */
    private static void send(final AdTemplate adTemplate, boolean critical, BaseEvent event) {
        event.setAdTemplate(adTemplate);
        final String name = StringCipher.decrypt(new byte[]{}, 127);
        CommercialReporter.report(CommercialEventBuilder.create()
                .setEventName(name)
                .setSampleRate(critical ? 0.1 : 0.01)
                .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                .setTags(StringCipher.decrypt(new byte[]{}, 11), StringCipher.decrypt(new byte[]{}, 60))
                .setEvent(event));
    }
}
