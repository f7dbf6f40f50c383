/*
 * Collects the fields of one ad log into a single AdLogParams instance through chained setters.
 * Each setter writes one field and returns the same builder, so calls can be strung together. The
 * instance is created with the builder and handed out directly by getLogInfo, so later setter
 * calls still change what a caller already holds. addTrackLog is the only member that creates
 * state on demand: it makes an AdLogExtra.AdLogExtraBuilder on first use unless setListener
 * already supplied one.
 */
package com.kwad.sdk.core.adlog.payload;

import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.function.Callback2;
import com.kwad.sdk.utils.ObjectUtils;

import encoded.strings.format.helper.TextFormatter;

/**
 * Setters do no validation, so any value, including 0, negative numbers or null strings, is stored
 * as given and the last call for a field wins.
 */
public final class AdLogBuilder {
    /**
     * Never reassigned, so every setter and getLogInfo work on this same AdLogParams; fields never
     * set keep whatever defaults AdLogParams gives them.
     */
    private final AdLogParams logInfo = new AdLogParams();

    /**
     * Returns the held instance itself, so setters called after this still show up in the returned
     * object.
     */
    public final AdLogParams getLogInfo() {
        return this.logInfo;
    }

    public final AdLogBuilder setWatchDuration(long watchDuration) {
        this.logInfo.watchDuration = watchDuration;
        return this;
    }

    /**
     * Stores the extra-data builder in logExtra; calling it after addTrackLog replaces the builder
     * that received the earlier track logs.
     */
    public final AdLogBuilder setListener(AdLogExtra.AdLogExtraBuilder adLogExtraBuilder) {
        this.logInfo.logExtra = adLogExtraBuilder;
        return this;
    }

    public final AdLogBuilder setPageType(int i) {
        this.logInfo.pageType = i;
        return this;
    }

    public final AdLogBuilder setElementType(int i) {
        this.logInfo.elementType = i;
        return this;
    }

    public final AdLogBuilder setElementId(int i) {
        this.logInfo.elementId = i;
        return this;
    }

    public final AdLogBuilder setDownloadSource(int i) {
        this.logInfo.downloadSource = i;
        return this;
    }

    public final AdLogBuilder setActionType(int i) {
        this.logInfo.actionType = i;
        return this;
    }

    public final AdLogBuilder setPosition(int i) {
        this.logInfo.position = i;
        return this;
    }

    public final AdLogBuilder setOrder(int i) {
        this.logInfo.order = i;
        return this;
    }

    public final AdLogBuilder setErrorCode(int i) {
        this.logInfo.errorCode = i;
        return this;
    }

    public final AdLogBuilder setSceneType(int i) {
        this.logInfo.sceneType = i;
        return this;
    }

    public final AdLogBuilder setSourceType(int i) {
        this.logInfo.sourceType = i;
        return this;
    }

    public final AdLogBuilder setRetryCount(int i) {
        this.logInfo.retryCount = i;
        return this;
    }

    public final AdLogBuilder setStatus(int i) {
        this.logInfo.status = i;
        return this;
    }

    public final AdLogBuilder setSubType(int i) {
        this.logInfo.subType = i;
        return this;
    }

    public final AdLogBuilder setLocation(int i) {
        this.logInfo.location = i;
        return this;
    }

    public final AdLogBuilder setCategory(int i) {
        this.logInfo.category = i;
        return this;
    }

    public final AdLogBuilder setPageName(String value) {
        this.logInfo.pageName = value;
        return this;
    }

    public final AdLogBuilder setPageUrl(String value) {
        this.logInfo.pageUrl = value;
        return this;
    }

    public final AdLogBuilder setReferrer(String value) {
        this.logInfo.referrer = value;
        return this;
    }

    public final AdLogBuilder setExtraInfo(String value) {
        this.logInfo.extraInfo = value;
        return this;
    }

    public final AdLogBuilder setTrackCallback(ObjectUtils.TrackCallback trackCallback) {
        this.logInfo.trackCallback = trackCallback;
        return this;
    }

    public final AdLogBuilder setScore(double score) {
        this.logInfo.score = score;
        return this;
    }

    /**
     * The first value seeds the StringBuilder from TextFormatter.newBuilder and the second is
     * passed with that builder to appendAndBuild, whose result replaces any earlier trackParams.
     */
    public final AdLogBuilder setTrackParams(int first, int second) {
        AdLogParams logInfo = this.logInfo;
        // builds the params string from both values
        StringBuilder builder = TextFormatter.newBuilder(first);
        logInfo.trackParams = TextFormatter.appendAndBuild(new byte[]{}, 129, builder, second);
        return this;
    }

    /**
     * Creates logExtra on demand so track logs can be added without a prior setListener call; when
     * a builder was already set, the template, both strings and the callback go to that builder's
     * addTrackLog instead.
     */
    public final AdLogBuilder addTrackLog(AdTemplate adTemplate, String first, String second, Callback2<AdTrackLog> callback) {
        if (this.logInfo.logExtra == null) {
            this.logInfo.logExtra = new AdLogExtra.AdLogExtraBuilder();
        }
        this.logInfo.logExtra.addTrackLog(adTemplate, first, second, callback);
        return this;
    }
}
