/*
 * Tracks two steps for a reward flow: a base step, and a config step whose texts embed a number
 * read from HostProvider. The group's own completion depends on the config step alone.
 * completeBaseStep and markOpenNsCompleted each mark their step and then call refreshCompletion,
 * which pushes the result into the inherited markCompleted/markIncomplete. parseJson and toJson
 * store each step as a nested JSON object under its own decoded key.
 */
package com.kwad.components.ad.reward.progress.task;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.progress.Completable2;
import com.kwad.components.ad.reward.progress.CompletableItem;
import com.kwad.components.ad.reward.progress.CompletionGroup;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import textcodec.embedded.strings.table.data.TableStringDecoder;

import org.json.JSONObject;

public final class RewardProgressTracker extends CompletionGroup {
    private BaseStepItem baseStep = new BaseStepItem();
    /**
     * The number is read once, when the tracker is constructed.
     */
    private final ConfigStepItem configStep = new ConfigStepItem(HostProvider.getOpenNsTaskValue());

    /**
     * Only the config step decides the result, so finishing the base step alone leaves the group
     * incomplete.
     */
    private void refreshCompletion() {
        if (this.configStep.isCompleted()) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    /**
     * Reads the config step directly, so the answer is correct even when the inherited flag has
     * not been refreshed yet.
     */
    @Override
    public final boolean isCompleted() {
        return this.configStep.isCompleted();
    }

    @Override
    public final List<Completable2> getItems() {
        // Builds a new list on each call, always base first and then config; changing the list
        // does not change the tracker.
        ArrayList<Completable2> arrayList = new ArrayList<>();
        arrayList.add(this.baseStep);
        arrayList.add(this.configStep);
        return arrayList;
    }

    /**
     * Result ranges from 0 to 2. For example, base done and config not done counts 1.
     */
    @Override
    public final int getIncompleteCount() {
        int i = 0;
        for (Completable2 completable : getItems()) {
            if (!completable.isCompleted()) {
                i++;
            }
        }
        return i;
    }

    public final void completeBaseStep() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 194));
        this.baseStep.markCompleted();
        // Also resyncs the group flag, which parseJson does not do after restoring step states.
        refreshCompletion();
    }

    public final boolean isBaseStepCompleted() {
        return this.baseStep.isCompleted();
    }

    public final void markOpenNsCompleted() {
        Logger2.d(TableStringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 192));
        this.configStep.markCompleted();
        refreshCompletion();
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        try {
            // A missing key passes null to the step, whose own catch leaves its flag unchanged. A
            // null argument is absorbed by the outer catch, so nothing is restored.
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 231));
            this.baseStep.parseJson(optJSONObject);
            JSONObject optJSONObject2 = jSONObject.optJSONObject(TableStringDecoder.decode(new byte[]{}, 229));
            this.configStep.parseJson(optJSONObject2);
        } catch (Throwable th) {
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 159), this.baseStep);
        JsonUtils.putJsonModel(jSONObject, TableStringDecoder.decode(new byte[]{}, 31), this.configStep);
        return jSONObject;
    }

    public static final class ConfigStepItem extends CompletableItem {
        public ConfigStepItem(int i) {
            // The count is turned into a String before formatting, so it fills the decoded pattern
            // as text.
            this.title = String.format(TableStringDecoder.decode(new byte[]{}, 67), i + "");
            this.description = String.format(StringDecoder.decode(new byte[]{}, 212), i + "");
        }
    }

    public static final class BaseStepItem extends CompletableItem {
        public BaseStepItem() {
            this.title = StringDecoder.decode(new byte[]{}, 118);
            this.description = StringDecoder.decode(new byte[]{}, 15);
        }
    }
}
