/*
 * Holds a completion flag for one step along with a title and description, and reports each real
 * change of the flag to java.util.Observable observers, passing the new value as a Boolean.
 * markCompleted and markIncomplete notify only when the flag actually flips. parseJson restores
 * the flag without notifying anyone, and toJson writes it under a decoded key.
 */
package com.kwad.components.ad.reward.progress;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.Observable;

import textcodec.embedded.strings.table.data.TableStringDecoder;

import org.json.JSONObject;

public abstract class CompletableItem extends Observable implements Completable2, JsonModel {
    /**
     * Starts false, so a fresh item is incomplete until it is marked or parsed.
     */
    private boolean completed = false;
    public String title;
    public String description;

    private boolean getCompleted() {
        return this.completed;
    }

    private void notifyCompletionChanged() {
        // Observable delivers nothing unless setChanged runs first, so this call must stay before
        // notifyObservers.
        setChanged();
        notifyObservers(Boolean.valueOf(this.completed));
    }

    @Override
    public boolean isCompleted() {
        return getCompleted();
    }

    public final void markCompleted() {
        if (this.completed) {
            return;
        }
        this.completed = true;
        notifyCompletionChanged();
    }

    public final void markIncomplete() {
        if (this.completed) {
            this.completed = false;
            notifyCompletionChanged();
        }
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public void parseJson(@Nullable JSONObject jSONObject) {
        try {
            // A missing key gives false. A null object throws, and the empty catch absorbs it,
            // which leaves the flag as it was.
            this.completed = jSONObject.optBoolean(TableStringDecoder.decode(new byte[]{}, 124));
        } catch (Throwable th) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, TableStringDecoder.decode(new byte[]{}, 120), this.completed);
        return jSONObject;
    }
}
