/*
 * Declares a coroutine-facing API for remote data in Java form. Every method except
 * getExpireMillis takes a Continuation and returns Object, which under Kotlin's suspend convention
 * is either the finished result or the suspension marker. The fetch methods resume with an
 * ApiResponse of event, rule, permission, config or PushEvent-list data. The cache methods take
 * such an ApiResponse and resume with a Boolean.
 */
package app.api.model;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.data.model.ApiResponse;
import app.data.model.PushEvent;
import app.analytics.event.ConfigBundle;
import app.analytics.event.PermissionConfig;
import app.analytics.event.RuleConfig;
import app.analytics.event.TrackingEvent;

public interface SuspendApiService {
    Object fetchAppVersionList(Continuation<? super ApiResponse<List<PushEvent>>> continuation);

    Object fetchEventInfo(Continuation<? super ApiResponse<TrackingEvent>> continuation);

    Object fetchEventInfoCached(Continuation<? super ApiResponse<TrackingEvent>> continuation);

    Object fetchCounterInfoSuspend(Continuation<? super ApiResponse<RuleConfig>> continuation);

    Object cacheAdvanceConfig(ApiResponse<PermissionConfig> value, Continuation<? super Boolean> continuation);

    /**
     * The only member without a Continuation, so it returns its value directly instead of resuming
     * a coroutine.
     */
    long getExpireMillis();

    Object fetchAppConfig(Continuation<? super ApiResponse<ConfigBundle>> continuation);

    Object fetchCounterInfoRetry(Continuation<? super ApiResponse<RuleConfig>> continuation);

    Object fetchAdvanceConfig(Continuation<? super ApiResponse<PermissionConfig>> continuation);

    Object fetchEventList(Continuation<? super ApiResponse<TrackingEvent>> continuation);

    Object fetchCounterInfoCached(Continuation<? super ApiResponse<RuleConfig>> continuation);

    Object cacheCounterInfo(ApiResponse<RuleConfig> value, Continuation<? super Boolean> continuation);

    Object cacheEventInfo(ApiResponse<TrackingEvent> value, Continuation<? super Boolean> continuation);

    Object fetchAdvanceConfigOnce(Continuation<? super ApiResponse<PermissionConfig>> continuation);

    Object cacheAppConfig(ApiResponse<ConfigBundle> value, Continuation<? super Boolean> continuation);

    /**
     * The result is an untyped ApiResponse<Object>, so callers must cast any payload they read
     * from it.
     */
    Object reportEvents(List<Object> namedMap, Continuation<? super ApiResponse<Object>> continuation);

    Object fetchConfigCached(Continuation<? super ApiResponse<ConfigBundle>> continuation);

    Object fetchConfigAsync(Continuation<? super ApiResponse<ConfigBundle>> continuation);
}
