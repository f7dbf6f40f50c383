/*
 * Retrofit interface whose six GET endpoints each send one string as the query parameter value and
 * return a Deferred ApiResponse. Returning Deferred needs a matching call adapter on the Retrofit
 * instance that creates this service.
 */
package app.api2;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.http.GET;
import retrofit2.http.Query;

import app.data.model.ApiResponse;
import app.data.model.PushEvent;
import app.analytics.event.ConfigBundle;
import app.analytics.event.PermissionConfig;
import app.analytics.event.RuleConfig;
import app.analytics.event.TrackingEvent;

public interface ApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative paths below.
     */
    @GET("/atActive/V2")
    Deferred<ApiResponse<TrackingEvent>> fetchActive(@Query("value") String value);

    @GET("appCfg/v39")
    Deferred<ApiResponse<ConfigBundle>> fetchAppConfig(@Query("value") String value);

    @GET("eventUp/v1")
    Deferred<ApiResponse<Object>> reportEvent(@Query("value") String value);

    @GET("advanceCfg/V8")
    Deferred<ApiResponse<PermissionConfig>> fetchAdvanceConfig(@Query("value") String value);

    @GET("dsrCtr/v2")
    Deferred<ApiResponse<RuleConfig>> fetchCounterInfo(@Query("value") String value);

    @GET("getAppVersions/V2")
    Deferred<ApiResponse<List<PushEvent>>> fetchAppVersions(@Query("value") String value);
}
