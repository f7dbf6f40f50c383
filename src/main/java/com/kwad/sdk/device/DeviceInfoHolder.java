/*
 * Gives one shared provider of device identifiers that forwards each getter to a static source
 * installed with setSource. Until a source is set, every getter returns the same JSON string built
 * by buildInfoJson, with flag false, an empty value and code 2, rather than null. The source is
 * static, so setSource affects the single instance and every caller at once.
 */
package com.kwad.sdk.device;

import app.util.strings.codec.core.StringCipher;
import com.shield.strings.decode.StringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

public class DeviceInfoHolder implements DeviceInfoProvider {

    /**
     * Each getter copies this into a local before testing it, so a setSource(null) between the
     * test and the call cannot cause a NullPointerException.
     */
    private static DeviceInfoSource source;

    private static volatile DeviceInfoHolder instance;

    private DeviceInfoHolder() {
    }

    public static DeviceInfoHolder getInstance() {
        // The whole body runs under the class lock, so every call locks; the inner block re-enters
        // the same monitor and adds nothing.
        synchronized (DeviceInfoHolder.class) {
            if (instance == null) {
                synchronized (DeviceInfoHolder.class) {
                    if (instance == null) {
                        instance = new DeviceInfoHolder();
                    }
                }
            }
            return instance;
        }
    }

    // JSON value returned while no source is set
    private static String fallbackValue() {
        return buildInfoJson(false, "", 2);
    }

    public static void setSource(DeviceInfoSource deviceInfoSource) {
        source = deviceInfoSource;
    }

    @Override
    public final String getImei() {
        DeviceInfoProvider deviceInfoSource = source;
        return deviceInfoSource != null ? deviceInfoSource.getImei() : fallbackValue();
    }

    @Override
    public final String getMeid() {
        DeviceInfoProvider deviceInfoSource = source;
        return deviceInfoSource != null ? deviceInfoSource.getMeid() : fallbackValue();
    }

    @Override
    public final String getAndroidId() {
        DeviceInfoProvider deviceInfoSource = source;
        return deviceInfoSource != null ? deviceInfoSource.getAndroidId() : fallbackValue();
    }

    @Override
    public final String getIccId() {
        DeviceInfoProvider deviceInfoSource = source;
        return deviceInfoSource != null ? deviceInfoSource.getIccId() : fallbackValue();
    }

    @Override
    public final String getOaid() {
        DeviceInfoProvider deviceInfoSource = source;
        return deviceInfoSource != null ? deviceInfoSource.getOaid() : fallbackValue();
    }

    /**
     * Flag and code are stored as strings and obj as given; for example, false, "" and 2 give
     * values "false", "" and "2" under three decoded keys. Key order in the output follows the
     * HashMap, not insertion order.
     */
    public static String buildInfoJson(boolean flag, Object obj, int code) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringCipher.decode(new byte[]{}, 72), String.valueOf(flag));
        hashMap.put(StringDecoder.decode(new byte[]{}, 228), obj);
        hashMap.put(StringDecoder.decode(new byte[]{}, 60), String.valueOf(code));
        return new JSONObject(hashMap).toString();
    }
}
