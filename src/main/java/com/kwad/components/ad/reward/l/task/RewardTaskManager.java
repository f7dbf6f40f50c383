/*
 * Tracks three reward tasks for an ad (an apk task, an action task and a timer task) as one
 * completion group. Each public complete method, and handleInstallState, marks one task and then
 * calls markComplete to recompute the group flag. The tasks can be saved to JSON and restored from
 * it, though only the apk and timer tasks are restored.
 */
package com.kwad.components.ad.reward.l.task;

import android.content.Context;

import androidx.annotation.Nullable;

import com.strings.cipher.decode.StringDecoder;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.progress.CompletableItem;
import com.kwad.components.ad.reward.progress.Completable2;
import com.kwad.components.ad.reward.progress.CompletionGroup;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import strings.cipher.alt.decode.impl.AltStringDecoder;

public final class RewardTaskManager extends CompletionGroup {
    private ApkTask apkTask;
    private ActionTask actionTask;
    /**
     * Its title and description are built from the default max seconds taken from reward config.
     */
    private final TimerTask2 timerTask;

    public RewardTaskManager() {
        apkTask = new ApkTask();
        actionTask = new ActionTask();
        timerTask = new TimerTask2(RewardConfig2.getDefaultMaxSeconds());
    }

    /**
     * If the ad's package is installed, the action task is completed; otherwise it is marked
     * incomplete. Either way the group flag is recomputed.
     */
    public static void handleInstallState(RewardTaskManager task, Context context, AdTemplate template) {
        boolean appInstalled = AppUtils.isAppInstalled(context, AdInfoUtils.getAppPackageName(AdInfoHelper.getAdInfo(template)));
        if (appInstalled) {
                task.completeActionTask();
        } else {
            task.onNotInstalled();
        }
    }

    // The group counts as completed only when all three tasks are completed.
    private void markComplete() {
        boolean success = apkTask.isCompleted() && actionTask.isCompleted() && timerTask.isCompleted();
        if (success) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    private void onNotInstalled() {
        Logger2.d(AltStringDecoder.decode(new byte[]{}, 241),
                AltStringDecoder.decode(new byte[]{}, 122));
        actionTask.markIncomplete();
        markComplete();
    }

    @Override
    public final boolean isCompleted() {
        // Only the action and timer tasks are checked here. For example, with the apk task undone
        // and the other two done, this returns true while markComplete marks the group incomplete.
        return actionTask.isCompleted() && timerTask.isCompleted();
    }

    @Override
    public final List<Completable2> getItems() {
        // A new list is built on each call, holding the apk and timer tasks only.
        List<Completable2> list = new ArrayList<>();
        list.add(apkTask);
        list.add(timerTask);
        return list;
    }

    @Override
    public final int getIncompleteCount() {
        // Counts undone items from getItems, so the result ranges from 0 to 2; for example, apk
        // done and timer undone gives 1.
        int i = 0;
        Iterator<Completable2> iterator = getItems().iterator();

        while (iterator.hasNext()) {
            Completable2 completable = iterator.next();
            if (!completable.isCompleted()) {
                i++;
            }
        }

        return i;
    }

    public final void completeApkTask() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 175),
                StringDecoder.decode(new byte[]{}, 51));
        apkTask.markCompleted();
        markComplete();
    }

    public final boolean isApkCompleted() {
        return apkTask.isCompleted();
    }

    public final void completeActionTask() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 244),
                AltStringDecoder.decode(new byte[]{}, 132));
        actionTask.markCompleted();
        markComplete();
    }

    public final void completeTimerTask() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 155),
                AltStringDecoder.decode(new byte[]{}, 106));
        timerTask.markCompleted();
        markComplete();
    }

    public final boolean isActionCompleted() {
        // Logs on every call before returning the action task's state.
        Logger2.d(StringDecoder.decode(new byte[]{}, 159),
                StringDecoder.decode(new byte[]{}, 178));
        return actionTask.isCompleted();
    }

    public static final class TimerTask2 extends CompletableItem {
        public TimerTask2(int i) {
            // The seconds value is turned into a string before it is formatted into both the title
            // and the description.
            title = String.format(AltStringDecoder.decode(new byte[]{}, 48), new Object[]{i + ""});
            description = String.format(AltStringDecoder.decode(new byte[]{}, 4), new Object[]{i + ""});
        }
    }

    public static final class ActionTask extends CompletableItem {
        public ActionTask() {
            title = AltStringDecoder.decode(new byte[]{}, 14);
        }
    }

    public static final class ApkTask extends  CompletableItem{
        public ApkTask() {
            title = AltStringDecoder.decode(new byte[]{}, 73);
            description = StringDecoder.decode(new byte[]{}, 170);
        }
    }

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        // Reads two nested objects into the apk and timer tasks; the action task is not restored.
        // Any exception is swallowed, including the one from a null json. If the timer part fails,
        // the apk task may already have been updated.
        try {
            JSONObject taskJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 17));
            apkTask.parseJson(taskJson);
            taskJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 89));
            timerTask.parseJson(taskJson);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final JSONObject toJson() {
        // All three tasks are written under separate keys, unlike parseJson, which reads back only
        // two of them.
        JSONObject json = new JSONObject();
        JsonUtils.putModel(json, AltStringDecoder.decode(new byte[]{}, 204), apkTask);
        JsonUtils.putModel(json, AltStringDecoder.decode(new byte[]{}, 29), actionTask);
        JsonUtils.putModel(json, AltStringDecoder.decode(new byte[]{}, 250), timerTask);
        return json;
    }
}
