package app.api2;

import java.util.List;

import kotlinx.coroutines.Deferred;

import o000o0O.o0ooOOO0.o0OOO00o;
import o000o0O.o0ooOOO0.o0OOo0oO_2;

import app.data.model.ApiResponse;
import app.data.model.PushEvent;
import app.analytics.event.ConfigBundle;
import app.analytics.event.PermissionConfig;
import app.analytics.event.RuleConfig;
import app.analytics.event.TrackingEvent;

/**
 * Each call returns a Deferred that the caller awaits, and passes its single argument under the
 * name "value".
 */
public interface ApiService {
    @o0OOo0oO_2("/atActive/V2")
    Deferred<ApiResponse<TrackingEvent>> fetchActive(@o0OOO00o("value") String value);

    @o0OOo0oO_2("appCfg/v39")
    Deferred<ApiResponse<ConfigBundle>> fetchAppConfig(@o0OOO00o("value") String value);

    @o0OOo0oO_2("eventUp/v1")
    Deferred<ApiResponse<Object>> reportEvent(@o0OOO00o("value") String value);

    @o0OOo0oO_2("advanceCfg/V8")
    Deferred<ApiResponse<PermissionConfig>> fetchAdvanceConfig(@o0OOO00o("value") String value);

    @o0OOo0oO_2("dsrCtr/v2")
    Deferred<ApiResponse<RuleConfig>> fetchCounterInfo(@o0OOO00o("value") String value);

    @o0OOo0oO_2("getAppVersions/V2")
    Deferred<ApiResponse<List<PushEvent>>> fetchAppVersions(@o0OOO00o("value") String value);
}
