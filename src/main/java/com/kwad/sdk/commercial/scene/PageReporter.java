/*
 * Reports page enter and leave actions for an ad, using ActionBuilder from the same package. Each
 * public method decodes one key, wraps it in a builder and calls report, which sets a fixed event
 * name, fixed tags and a 0.001 sample rate. Throwables are caught in each method and forwarded to
 * ServiceProvider.
 */
package com.kwad.sdk.commercial.scene;

import com.protection.strings.runtime.StringDecoder;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import stringguard.runtime.text.cipher.core.StringCipher;

public final class PageReporter {

    /**
     * Enter action; it pairs with reportPageLeave, which decodes its own key.
     */
    public static void reportPageEnter(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 208);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportPageLeave(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 164);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Same shape as ActionReporter.report but with its own event name and tags, so page events
     * stay separate from other actions.
     */
    private static void report(final AdTemplate adTemplate, final BaseEvent event) {
        event.setAdTemplate(adTemplate);
        final String name = StringCipher.decrypt(new byte[]{}, 82);
        CommercialReporter.report(CommercialEventBuilder.create()
                .setEventName(name)
                .setSampleRate(0.001)
                .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                .setTags(StringDecoder.decode(new byte[]{}, 229), StringCipher.decrypt(new byte[]{}, 81))
                .setEvent(event));
    }
}
