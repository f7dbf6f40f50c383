/*
 * Keeps one process-wide latitude/longitude fix and refreshes it either from the ad config's
 * remote lookup or from the Android LocationManager, depending on the config's isLocalLocation
 * flag. obtainLocation is the main entry point. It answers from memory when the fix is under
 * thirty minutes old or a request was made in the last minute. Otherwise it reloads a decrypted
 * copy from SettingsCache and then refreshes. When the feature gate is off, local refreshes go
 * through cacheLocationAsync on a pool thread, which writes both the memory copy and
 * SettingsCache. Blocking provider and remote reads are each capped at one second through
 * TaskFuture, and each local read also issues a one-shot platform update request that unregisters
 * itself.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.obfuscator.runtime.text.StringDecoder;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadHelper;
import com.bytedance.sdk.component.thread.TaskFuture;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.task.FeatureGate;
import com.bytedance.sdk.openadsdk.core.task.TaskBuilder;
import com.bytedance.sdk.openadsdk.core.settings4.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.api.config.model.AdConfigResult;
import com.bytedance.sdk.openadsdk.api.config.model.LocationInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import strings.runtime.secondary.text.decoder.SecondaryStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {
    /**
     * Last known fix shared across threads. It is volatile so a write from the background refresh
     * is seen by later obtainLocation calls, and it stays null until the first successful read or
     * disk load.
     */
    private static volatile SizeInfo cachedLocation;
    /**
     * Time of the last refresh started from obtainLocation's local path. Zero means no throttle,
     * since now minus zero always exceeds the one-minute interval.
     */
    private static volatile long lastRequestTime;
    /**
     * Time the cached fix counts from: the stored timestamp when loaded from disk, or the current
     * time when a refresh is fetched or started.
     */
    private static volatile long lastFetchTime;
    /**
     * One minute: obtainLocation returns the cached value unchanged while fewer than this many
     * milliseconds have passed since lastRequestTime.
     */
    private static long requestIntervalMs = 60000L;
    /**
     * Thirty minutes: a fix older than this, measured from lastFetchTime, is refreshed.
     */
    private static long cacheExpiryMs = 1800000L;

    private static boolean isRequestDue() {
        return System.currentTimeMillis() - lastRequestTime > requestIntervalMs;
    }

    /**
     * Reads a fix on a pool thread and clears the request throttle whether or not a fix came back.
     * On success it stores the fix in memory and in SettingsCache, as JSON text plus its
     * CryptoUtils.encrypt result under separate keys. lastFetchTime is not changed here.
     */
    private static void cacheLocationAsync() {
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 154)) {
            public void run() {
                SizeInfo location = LocationHelper.getLocation(AppContextHolder.getContext());
                // Reset even on a null result, so the next obtainLocation call can try again at
                // once instead of waiting out the one-minute window.
                setLastRequestTime(0);
                if (location != null) {
                    setCachedLocation(location);

                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Coordinates are stored as float strings, matching how obtainLocation
                        // parses them back with Float.valueOf.
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 127), Float.toString(location.latitude));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 210), Float.toString(location.longitude));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 15), location.timestamp);
                        String data = jsonObject.toString();
                        String sign = CryptoUtils.encrypt(data);
                        SettingsCache.getInstance().putString(StringDecoder.decode(new byte[]{}, 195), data);
                        SettingsCache.getInstance().putString(StringDecoder.decode(new byte[]{}, 7), sign);
                    } catch (JSONException e) {
                        LogUtils.logError(e);
                    }

                }
            }
        });
    }

    private static boolean isCacheExpired() {
        return System.currentTimeMillis() - lastFetchTime > cacheExpiryMs;
    }

    /**
     * Used as the failure fallback of the task built in obtainLocation; it always takes the
     * background path through cacheLocationAsync.
     */
    public static void refreshLocation() {
        cacheLocationAsync();
    }

    /**
     * Returns its argument so it can be used inline; passing 0 lifts the one-minute throttle.
     */
    public static long setLastRequestTime(long time) {
        lastRequestTime = time;
        return time;
    }

    /**
     * Runs the config's remote lookup on a pool thread and waits at most one second. A timeout,
     * interruption or any thrown error yields null, so the caller blocks no longer than that on
     * this step.
     */
    private static LocationInfo fetchRemoteLocation() {
        try {
            RemoteLocationFetcher task = new RemoteLocationFetcher();
            TaskFuture threadTask = new TaskFuture(task, 1, 2);
            ThreadHelper.execute(new NamedRunnable(SecondaryStringDecoder.decode(new byte[]{}, 8)) {
                public void run() {
                    threadTask.run();
                }
            });
            return (LocationInfo) threadTask.get(1L, TimeUnit.SECONDS);
        } catch (Throwable e) {
        }

        return null;
    }

    private static LocationManager getLocationManager(Context context) {
        LocationManager locationManager = null;

        try {
            // Any exception from the lookup or cast leaves null, which resolveLocation treats as
            // no location.
            locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 185));
        } catch (Exception e) {
        }

        return locationManager;
    }

    /**
     * Chooses the source by the config flag: the remote lookup when isLocalLocation is false,
     * otherwise the first last-known fix from the LocationManager. Either way the returned
     * SizeInfo is stamped with the current time, not the time of the underlying fix.
     */
    private static SizeInfo resolveLocation(Context context) {
        if (!AdSdkManager.getInstance().getAdConfig().isLocalLocation()) {
            try {
                LocationInfo locationInfo = fetchRemoteLocation();
                if (locationInfo != null) {
                    // Coordinates arrive as doubles and are narrowed to float, the precision
                    // SizeInfo keeps.
                    float lat = Double.valueOf(locationInfo.getLatitude()).floatValue();
                    float lon = Double.valueOf(locationInfo.getLongitude()).floatValue();
                    return new SizeInfo(lat, lon, System.currentTimeMillis());
                }
            } catch (Throwable e) {
            }

            return null;
        } else {
            SizeInfo result = null;
            LocationManager locationManager = getLocationManager(context);
            if (locationManager != null) {
                try {
                    Location location = getLastKnownLocationAny(locationManager);
                    // A fix at exactly 0.0 on either axis is discarded and the result stays null.
                    if (location != null && hasValidCoordinates(location)) {
                        result = new SizeInfo((float) location.getLatitude(), (float) location.getLongitude(), System.currentTimeMillis());
                    }

                    // Queued even when a last-known fix was found, so a single fresh update is
                    // requested on the handler's thread without blocking this one.
                    HandlerHolder.getHandler().post(new Runnable() {
                        public void run() {
                            LocationHelper.requestLocationUpdate(context, locationManager);
                        }
                    });
                } catch (Throwable e) {
                    if (LogUtils.isDebug()) {
                        LogUtils.logError(e);
                    }
                }
            }

            return result;
        }
    }

    public static SizeInfo getLocation(Context context) {
        return resolveLocation(context);
    }

    /**
     * Returns its argument. cacheLocationAsync calls it from a pool thread, and the volatile field
     * makes that write visible to readers.
     */
    public static SizeInfo setCachedLocation(SizeInfo size) {
        cachedLocation = size;
        return size;
    }

    public static void requestLocationUpdate(Context context, LocationManager locationManager) {
        doRequestLocationUpdate(context, locationManager);
    }

    public static void stopLocationUpdates(LocationManager locationManager, LocationListener locationListener) {
        removeLocationListener(locationManager, locationListener);
    }

    public static boolean isValidLocation(Location location) {
        return hasValidCoordinates(location);
    }

    /**
     * Passes true as bforce while DeviceInfoCollector reports not expired, so a fix found on disk
     * is returned as is, without a refresh.
     */
    public static SizeInfo getLocationAuto() {
        return obtainLocation(!DeviceInfoCollector.isExpired());
    }

    public static SizeInfo obtainLocation(boolean bforce) {
        // Because && binds tighter than ||, this reads as (fresh cache) or (throttled). Example:
        // with a request started 30 s ago, cachedLocation is returned even if it is still null,
        // and a 40-minute-old fix is returned unchanged within that minute.
        if (cachedLocation != null && !isCacheExpired() || !isRequestDue()) {
            return cachedLocation;
        } else {
            // Decrypts the stored copy, passing Integer.MAX_VALUE as the age limit; a null result
            // skips the disk step.
            String loadFromDisk = CryptoUtils.decrypt(SettingsCache.getInstance().getFreshValue(SecondaryStringDecoder.decode(new byte[]{}, 75), 2147483647L));
            JSONObject jsonObject;
            String lat;
            String lng;
            long timestamp;

            if (loadFromDisk != null) {
                try {
                    jsonObject = new JSONObject(loadFromDisk);
                    lat = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 244));
                    lng = jsonObject.optString(StringDecoder.decode(new byte[]{}, 205));
                    timestamp = jsonObject.optLong(SecondaryStringDecoder.decode(new byte[]{}, 139));
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                        cachedLocation = new SizeInfo(Float.valueOf(lat), Float.valueOf(lng), timestamp);
                        // Expiry is measured from the stored timestamp, so a fix saved 40 minutes
                        // ago is already expired and goes on to be refreshed.
                        lastFetchTime = timestamp;
                    }
                } catch (Throwable e) {
                    // Malformed JSON or an unparsable float is logged and leaves the previous
                    // cachedLocation.
                    LogUtils.logError(e);
                }

                // With bforce, the disk result is returned without any freshness check; if the
                // disk record was empty, the older memory value is returned instead. Without a
                // disk record, bforce has no effect.
                if (bforce) {
                    return cachedLocation;
                }
            }

            // 缓存为空或已过期时重新获取
            if (cachedLocation == null || isCacheExpired()) {
                AdConfigResult config = AdSdkManager.getInstance().getAdConfig();
                if (!config.isLocalLocation()) {
                    // Called directly on the caller's thread, with no one-second cap, unlike
                    // fetchRemoteLocation. If it returns null, the older and possibly expired fix
                    // stays and is still returned.
                    LocationInfo locationInfo = config.fetchLocation();
                    if (locationInfo != null) {
                        lastFetchTime = System.currentTimeMillis();
                        cachedLocation = new SizeInfo((float) locationInfo.getLatitude(), (float) locationInfo.getLongitude(), System.currentTimeMillis());
                    }

                    // Written even when cachedLocation is null, in which case an empty JSON object
                    // is stored.
                    try {
                        JSONObject object = new JSONObject();
                        if (cachedLocation != null) {
                            object.put(StringDecoder.decode(new byte[]{}, 80), Float.toString(cachedLocation.latitude));
                            object.put(StringDecoder.decode(new byte[]{}, 122), Float.toString(cachedLocation.longitude));
                            object.put(StringDecoder.decode(new byte[]{}, 253), cachedLocation.timestamp);
                        }

                        String data = object.toString();
                        String sign = CryptoUtils.encrypt(data);
                        SettingsCache.getInstance().putString(SecondaryStringDecoder.decode(new byte[]{}, 103), data);
                        SettingsCache.getInstance().putString(StringDecoder.decode(new byte[]{}, 22), sign);
                    } catch (Exception e) {
                        LogUtils.logError(e);
                    }

                    return cachedLocation;
                } else {
                    // Both stamps are set before the refresh starts. The next minute of calls is
                    // throttled, and the cache counts as fresh for thirty minutes even though the
                    // new fix has not arrived.
                    lastFetchTime = System.currentTimeMillis();
                    lastRequestTime = System.currentTimeMillis();
                    if (FeatureGate.isEnabled()) {
                        // Five retries. The success callback clears the throttle, and the failure
                        // callback falls back to the background read in refreshLocation.
                        new TaskBuilder(SecondaryStringDecoder.decode(new byte[]{}, 165))
                                .retries(5)
                                .onSuccess(new Runnable() {
                                    public void run() {
                                        LocationHelper.setLastRequestTime(0);
                                    }
                                })
                                .onFailure(new Runnable() {
                                    public void run() {
                                        LocationHelper.refreshLocation();
                                    }
                                });
                    } else {
                        cacheLocationAsync();
                    }

                    // Returns at once with the older value or null; the new fix lands later
                    // through setCachedLocation.
                    return cachedLocation;
                }
            } else {
                return cachedLocation;
            }
        }
    }

    /**
     * Checks three providers in a fixed order and returns the name tied to the first enabled one,
     * or null when none is enabled.
     */
    private static String getBestProvider(LocationManager locationManager) {
        if (locationManager.isProviderEnabled(SecondaryStringDecoder.decode(new byte[]{}, 93))) {
            return StringDecoder.decode(new byte[]{}, 239);
        } else if (locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, 134))) {
            return StringDecoder.decode(new byte[]{}, 11);
        } else {
            return locationManager.isProviderEnabled(SecondaryStringDecoder.decode(new byte[]{}, 166)) ?
                    SecondaryStringDecoder.decode(new byte[]{}, 177) : null;
        }
    }

    /**
     * Registers a one-shot listener that unregisters itself on its first callback. It also
     * schedules a removal after 30 seconds, so the listener is dropped even when no fix arrives.
     */
    private static void doRequestLocationUpdate(Context context, LocationManager locationManager) {
        if (context != null && locationManager != null) {
            LocationListener locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        LocationHelper.isValidLocation(location);
                    }

                    LocationHelper.stopLocationUpdates(locationManager, this);
                }

                public void onProviderDisabled(String provider) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };

            try {
                // The chosen name only gates the request: when no provider is enabled, nothing is
                // requested. The request itself names a fixed provider.
                String bestProvider = getBestProvider(locationManager);
                if (TextUtils.isEmpty(bestProvider)) {
                    return;
                }

                // Callbacks are delivered on the current thread's Looper, which is the handler's
                // thread when reached through resolveLocation.
                locationManager.requestSingleUpdate(StringDecoder.decode(new byte[]{}, 29), locationListener, Looper.myLooper());
                HandlerHolder.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        LocationHelper.stopLocationUpdates(locationManager, locationListener);
                    }
                }, 30000L);
            } catch (Throwable e) {
                // Failures such as a missing location permission are logged in debug builds, and
                // the listener is removed right away.
                if (LogUtils.isDebug()) {
                    LogUtils.logError(e);
                }

                removeLocationListener(locationManager, locationListener);
            }

        }
    }

    /**
     * Reached from the listener's callback, the 30-second timer and the error path, so the same
     * listener may be removed more than once; any exception is swallowed.
     */
    private static void removeLocationListener(LocationManager locationManager, LocationListener locationListener) {
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (Throwable e) {
                if (LogUtils.isDebug()) {
                    LogUtils.logError(e);
                }
            }

        }
    }

    /**
     * Rejects a fix when either coordinate is exactly 0.0; for example, latitude 0.0 with
     * longitude 12.5 fails.
     */
    private static boolean hasValidCoordinates(Location location) {
        return location.getLatitude() != 0.0 && location.getLongitude() != 0.0;
    }

    /**
     * Asks up to three providers in turn and stops at the first non-null fix. Each try is capped
     * at one second, so this can block for about three seconds.
     */
    private static Location getLastKnownLocationAny(LocationManager locationManager) {
        Location location = getLastKnownLocationWithTimeout(locationManager, StringDecoder.decode(new byte[]{}, 23));
        if (location == null) {
            location = getLastKnownLocationWithTimeout(locationManager, StringDecoder.decode(new byte[]{}, 13));
        }

        if (location == null) {
            location = getLastKnownLocationWithTimeout(locationManager, SecondaryStringDecoder.decode(new byte[]{}, 180));
        }

        return location;
    }

    /**
     * Same pattern as fetchRemoteLocation: the read runs on a pool thread, and a timeout or any
     * error becomes null.
     */
    private static Location getLastKnownLocationWithTimeout(LocationManager locationManager, String provider) {
        try {
            LastKnownLocationTask task = new LastKnownLocationTask(locationManager, provider);
            TaskFuture threadTask = new TaskFuture<>(task, 1, 2);
            ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 238)) {
                public void run() {
                    threadTask.run();
                }
            });
            return (Location) threadTask.get(1L, TimeUnit.SECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Callable wrapper so getLastKnownLocation can run under TaskFuture's one-second wait.
     */
    public static class LastKnownLocationTask implements Callable<Location> {
        private LocationManager locationManager;
        private String provider;

        public LastKnownLocationTask(LocationManager locationManager, String provider) {
            this.locationManager = locationManager;
            this.provider = provider;
        }

        public Location call() throws Exception {
            System.currentTimeMillis();
            Location location = locationManager.getLastKnownLocation(this.provider);
            System.currentTimeMillis();
            return location;
        }
    }

    /**
     * Callable wrapper for the config's remote lookup; the private constructor limits creation to
     * LocationHelper.
     */
    public static class RemoteLocationFetcher implements Callable<LocationInfo> {
        private RemoteLocationFetcher() {
        }

        public LocationInfo call() throws Exception {
            return AdSdkManager.getInstance().getAdConfig().fetchLocation();
        }
    }

}
