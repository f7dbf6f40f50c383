/*
 * Reports single user or playback actions on an ad through CommercialReporter. Each public method
 * decodes one action key, puts it into a fresh ActionBuilder and passes it to report. report
 * attaches the ad template, a fixed event name, fixed tags and a sample rate of 0.001. Only
 * reportWithFlag adds a second field. Every public method wraps its work in its own try block and
 * forwards any Throwable to ServiceProvider, so a failed decode or report never reaches the
 * caller. A new action follows the same pattern with a new key.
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

public final class ActionReporter {

    /**
     * The key is decoded on every call, not cached. An exception from decoding is caught in the
     * same way as one from reporting.
     */
    public static void reportDownloadStart(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 181);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Pause action; the event has the same shape as reportDownloadStart, and only the key differs.
     */
    public static void reportDownloadPause(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 86);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Resume action, sent at the same 0.001 sample rate as every other action here.
     */
    public static void reportDownloadResume(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 39);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Finish action; the builder carries only the action key, with no progress or size fields.
     */
    public static void reportDownloadFinish(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 153);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Install-finish action. Nothing is read from the template here; it is attached later in
     * report.
     */
    public static void reportInstallFinish(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 3);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Open-app action. adTemplate is not checked for null here; report passes it on as given.
     */
    public static void reportOpenApp(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 25);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Deep-link action, reported the same way as the other single-key actions.
     */
    public static void reportDeepLink(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 185);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Landing-page action. Any failure is forwarded to ServiceProvider and then swallowed.
     */
    public static void reportLandingPage(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 154);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Card-show action. It pairs with reportCardClick and reportCardClose, which decode their own
     * keys.
     */
    public static void reportCardShow(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 89);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportCardClick(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 41);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }


    /**
     * Video-play action. Like the other video methods, it carries no position or duration.
     */
    public static void reportVideoPlay(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 40);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportVideoPause(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 139);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportVideoEnd(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 78);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportVideoReplay(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 222);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Play-progress action sends only the key, so no progress value travels with it.
     */
    public static void reportPlayProgress(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 76);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportVideoSkip(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 219);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Mute and unmute are separate events with separate keys, not one event with a flag.
     */
    public static void reportVideoMute(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 239);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportVideoUnmute(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 204);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportVideoError(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 222);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Fullscreen enter and exit are reported as two distinct actions.
     */
    public static void reportFullscreenEnter(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringDecoder.decode(new byte[]{}, 97);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    public static void reportFullscreenExit(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 88);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Card-close action, the last of the three card events.
     */
    public static void reportCardClose(AdTemplate adTemplate) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 109);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }


    /**
     * The only action that adds a field besides the key: flag is copied into the builder with
     * setFlag before report runs.
     */
    public static void reportWithFlag(AdTemplate adTemplate, boolean flag) {
        try {
            final String buttonKey = StringCipher.decrypt(new byte[]{}, 133);
            report(adTemplate, ActionBuilder.create()
                    .setAction(buttonKey)
                    .setFlag(flag));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Shared by every public method here. It does not catch exceptions and relies on each caller's
     * try block. The template is set on the event and its info is also added to the builder, and
     * the sample rate is fixed at 0.001 for all actions.
     */
    private static void report(final AdTemplate adTemplate, final BaseEvent event) {
        event.setAdTemplate(adTemplate);
        final String name = StringCipher.decrypt(new byte[]{}, 28);
        CommercialReporter.report(CommercialEventBuilder.create()
                .setEventName(name)
                .setSampleRate(0.001)
                .setTemplateInfo(CommercialTemplateHelper.getTemplateInfo(adTemplate))
                .setTags(StringDecoder.decode(new byte[]{}, 197), StringCipher.decrypt(new byte[]{}, 31))
                .setEvent(event));
    }
}
