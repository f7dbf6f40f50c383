/*
 * Builds scene-level ad request events and hands them to CommercialReporter. The four scene
 * methods build an ActionBuilder event on the caller's thread and pass it to sendReport, which
 * queues the report on the global executor with a 0.001 sample rate and an ad type taken from the
 * scene's ad style. reportError reports inline with a 1.0 sample rate and needs only an ad style,
 * not a scene. Each method catches any Throwable and forwards it to
 * ServiceProvider.reportSdkCaughtException, so reporting failures never reach callers.
 */
package com.kwad.sdk.commercial.scene;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.CommercialEventBuilder;
import com.kwad.sdk.commercial.CommercialTemplateHelper;
import com.kwad.sdk.commercial.model.BaseEvent;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.strings.cipher.text.TextDecoder;

import strings.runtime.decode.text.impl.StringDecoder;

/**
 * Reports scene-level ad request events. Every report is sent off the calling thread,
 * except error reports, which are sent directly.
 */
public final class SceneReporter {

    /**
     * The scene is captured and read on the executor thread, so getAdStyle gives its value when
     * the task runs, not when this is called.
     */
    private static void sendReport(final SceneImpl scene, final BaseEvent event) {
        GlobalThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    CommercialReporter.report(CommercialEventBuilder.create().setEventName(StringDecoder.decode(new byte[]{}, 168)).setSampleRate(0.001d).setAdType(CommercialTemplateHelper.adTypeFromStyle(scene.getAdStyle())).setKeys(TextDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 28)).setEvent(event));
                } catch (Throwable e) {
                    // The callers' try blocks only cover queuing the task, so failures during the
                    // deferred report are caught and forwarded here instead.
                    ServiceProvider.reportSdkCaughtException(e);
                }
            }
        });
    }

    public static void reportScene(SceneImpl scene) {
        try {
            // Ad count and position id are read now on the caller's thread, while the ad style is
            // read later inside sendReport.
            sendReport(scene, ActionBuilder.create().setType(StringDecoder.decode(new byte[]{}, 23)).setAdNum(scene.getAdNum()).setPosId(scene.getPosId()));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneDetail(SceneImpl scene, String message, String extraMessage) {
        try {
            // Same as reportScene, plus both messages; null messages are passed to the builder
            // unchanged.
            sendReport(scene, ActionBuilder.create().setType(StringDecoder.decode(new byte[]{}, 73)).setAdNum(scene.getAdNum()).setMessage(message).setExtraMessage(extraMessage).setPosId(scene.getPosId()));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneAction(SceneImpl scene, String message) {
        try {
            sendReport(scene, ActionBuilder.create().setType(TextDecoder.decode(new byte[]{}, 12)).setAdNum(scene.getAdNum()).setMessage(message).setPosId(scene.getPosId()));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportSceneCount(SceneImpl scene, int adNum) {
        try {
            // Uses the adNum argument rather than the scene's count and sets no position id; the
            // scene only supplies the ad style.
            sendReport(scene, ActionBuilder.create().setType(StringDecoder.decode(new byte[]{}, 165)).setAdNum(adNum));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportError(int adStyle, int errorCode, String errorMsg, String message) {
        try {
            // The raw errorCode goes through CommercialTemplateHelper.toErrorCode before it is
            // attached, and the ad type comes from the adStyle argument.
            CommercialReporter.report(CommercialEventBuilder.create().setEventName(TextDecoder.decode(new byte[]{}, 230)).setSampleRate(1.0d).setAdType(CommercialTemplateHelper.adTypeFromStyle(adStyle)).setKeys(TextDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 45)).setEvent(ActionBuilder.create().setType(TextDecoder.decode(new byte[]{}, 45)).setMessage(message).setErrorCode(CommercialTemplateHelper.toErrorCode(errorCode)).setErrorMsg(errorMsg)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
