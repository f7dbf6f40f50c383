/*
 * Keeps three shared in-memory maps (server parameters, local parameters and timestamped event
 * records) and mirrors each to KvStore as one JSON string, with load methods that merge the stored
 * JSON back and save or record methods that write the whole map again. Callers reach it through
 * the lazily created singleton and are expected to load a map before relying on it, since nothing
 * loads them automatically. Alongside this it offers gzip helpers, reads of encrypted asset files,
 * device and network lookups, and building and dispatching of analytics events to SessionTracker
 * and EventCacheManager. Most methods catch every Throwable, print it and return an empty or
 * default value instead of failing.
 */
package app.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.welbetra.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.report.AdManager;
import app.report.EventReporter;
import app.cache2.DigestUtil;
import app.cache2.KvStore;
import app.cache2.FileUtils;
import app.cache2.ServerTimeSync;
import app.cache2.LogUtil;
import app.cache2.AesCipher;
import app.remoteconfig.SessionTracker;
import app.stats.cache.EventCacheManager;
import app.timing.UsageTimer;
import app.config.strings.StringConstants;

import org.json.JSONObject;

/**
 * Singleton holder of parameter and event state; the only constructor is private, so every caller
 * goes through getInstance.
 */
public class ConfigManager {

    private static ConfigManager instance;

    private ConfigManager() {
    }

    /**
     * Flattens one JSON object string into a map of its top-level keys; nested objects and arrays
     * stay as org.json values. Never returns null: a parse error is printed and the empty map, or
     * whatever was added before the error, is returned.
     */
    private HashMap<String, Object> parseJsonToMap(String jsonString) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject json = new JSONObject(jsonString);
            @SuppressWarnings("unchecked")
            Iterator<String> nameItr = json.keys();
            while (nameItr.hasNext()) {
                String key = nameItr.next();
                Object val =json.get(key);
                map.put(key, val);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return map;
    }

    /**
     * Parameters from the server, filled by updateServerParams and loadServerParams, which add or
     * overwrite keys and never remove them.
     */
    public HashMap<String, Object> serverParams = new HashMap<String, Object>();
    /**
     * Parameters set locally; updateLocalParams replaces the whole contents while loadLocalParams
     * only merges stored entries in.
     */
    public HashMap<String, Object> localParams = new HashMap<String, Object>();


    /**
     * Pending event records keyed by event name plus the millisecond time they were recorded; each
     * value is that event's parameter map.
     */
    public HashMap<String, Map<String, Object>> eventLogs = new HashMap<String, Map<String, Object>>();




    /**
     * Inflates a gzip byte array by copying 1024-byte chunks into a growing buffer and returns the
     * result, or null when the input is not valid gzip or reading fails.
     */
    public static byte[] gunzip(byte[] bytes) {
        byte[] result = null;
        ByteArrayInputStream bis = null;
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream out = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            gzipInputStream = new GZIPInputStream(bis);
            out = new ByteArrayOutputStream();

            byte[] b = new byte[1024];
            int len = 0;
            while ((len = gzipInputStream.read(b, 0, b.length)) != -1) {
                out.write(b, 0, len);
            }
            result = out.toByteArray();
            out.flush();
        } catch (Throwable e) {
            // On failure the result is still null, so the streams are closed and null is returned;
            // the nested try only exists so that a failing log call still closes the streams
            // before it propagates.
            try {
                e.printStackTrace();
                LogUtil.debug(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 37), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 150)+e);
            } catch (Throwable logError) {
                // Logging failed: still release the streams before rethrowing
                try {
                    if (out!=null){
                        out.close();
                    }
                    if (gzipInputStream!=null){
                        gzipInputStream.close();
                    }
                    if (bis!=null){
                        bis.close();
                    }
                }catch (Throwable closeError){
                    closeError.printStackTrace();
                    LogUtil.debug(OO.oo0oOoOO(new byte[]{}, 138), OO.oo0oOoOO(new byte[]{}, 26)+closeError);
                }
                throw logError;
            }
            try {
                if (out!=null){
                    out.close();
                }
                if (gzipInputStream!=null){
                    gzipInputStream.close();
                }
                if (bis!=null){
                    bis.close();
                }
            }catch (Throwable closeError){
                closeError.printStackTrace();
                LogUtil.debug(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 11), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 146)+closeError);
            }
            return result;
        }
        // Success path: all three streams were created, so they are closed here without null
        // checks.
        try {
            out.close();
            gzipInputStream.close();
            bis.close();
        }catch (Throwable e){
            e.printStackTrace();
            LogUtil.debug(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 199), OO.oo0oOoOO(new byte[]{}, 218)+e);
        }
        return result;
    }

    /**
     *
     * 功能：getInstance 获取实例
     *
     * @return ConfigManager instance
     */
    public static ConfigManager getInstance() {
        // Created lazily on the first call; later calls return the same object, so every field of
        // this class is state shared by all callers.
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public String getStoredValue() {
        return KvStore.getString(OO.oo0oOoOO(new byte[]{}, 134), "");
    }

    /**
     * Derives the asset file name by hashing the device info to hex, reads that asset, gunzips it
     * and decrypts the resulting text with the given key. Returns the empty string when the asset
     * is absent or any step throws, including a null coming back from gunzip.
     */
    public String loadEncryptedAsset(String key) {
        String value = "";
        String fileName = DigestUtil.hashToHex(DeviceInfo.getDeviceInfo());
        try {
            byte[] cache = readAssetBytes(fileName, AdManager.getManager().getContext());

            if (cache != null) {
                cache = gunzip(cache);
                // The decompressed bytes are turned into text with the platform default charset
                // before decryption.
                value = AesCipher.decrypt(new String(cache), key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 222), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 188)+e);
        }
        return value;
    }

    /**
     * Merges the stored local-parameter JSON into localParams without clearing it first, so keys
     * already in memory and absent from storage are kept. An empty stored string leaves the map
     * untouched.
     */
    public void loadLocalParams() {
        try {
            String json = KvStore.getString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 106), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 8), OO.oo0oOoOO(new byte[]{}, 12)+json);
                JSONObject jo = new JSONObject(json);
                @SuppressWarnings("unchecked")
                Iterator<String> nameItr = jo.keys();
                String name;
                Object value;
                while (nameItr.hasNext()) {
                    name = nameItr.next();
                    value = jo.get(name);
                    localParams.put(name, value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 134), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 114)+e);
        }
    }

    /**
     * Returns the stored string, or StringConstants.defaultValue when the stored value is missing
     * or empty.
     */
    public String getStoredOrDefault() {
        String result = KvStore.getString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 155), "");
        if (TextUtils.isEmpty(result)) {
            return StringConstants.defaultValue;
        }
        return result;
    }

    /**
     * Replaces localParams entirely with the given entries and persists them. A null or empty map
     * is ignored, so neither the in-memory nor the stored parameters change; for example passing
     * {a=1} after {a=0, b=2} leaves only a=1.
     */
    public void updateLocalParams(Map<String, Object> params) {
        try{
            if (params != null && params.size() > 0) {
                LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 16), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 180)+params);
                if (localParams != null) {
                    localParams.clear();
                    localParams.putAll(params);
                    this.saveLocalParams();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
            LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 11), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 59)+e);
        }

    }

    /**
     * Merges each top-level key of the given JSON into serverParams, overwriting equal keys but
     * never removing others; for example {x:1} on top of {x:0, y:2} gives {x:1, y:2}.
     */
    public void updateServerParams(String json) {
        String debugTAG = OO.oo0oOoOO(new byte[]{}, 156);
        LogUtil.debugMessage(debugTAG, OO.oo0oOoOO(new byte[]{}, 123)+json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jo = new JSONObject(json);
                @SuppressWarnings("unchecked")
                Iterator<String> nameItr = jo.keys();
                String name;
                Object value;
                while (nameItr.hasNext()) {
                    name = nameItr.next();
                    value = jo.get(name);
                    serverParams.put(name, value);
                    LogUtil.debugMessage(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 156), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 68)+name+oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 140)+value);

                }
            }
            // Runs even when the JSON is empty, but saveServerParams writes only when the map has
            // entries.
            this.saveServerParams();
        }catch (Throwable e){
            e.printStackTrace();
            LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 36), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 61)+e);
        }
    }

    public void updateLastTimestamp() {
        // Stores the current epoch time in milliseconds into the UsageTimer singleton's shared
        // field.
        UsageTimer.getInstance().accumulatedSeconds = System.currentTimeMillis();
    }

    /**
     * Returns the stored string, or falls back to a value computed by DeviceInfo.getSignedValue
     * when nothing is stored.
     */
    public String getStoredOrFallback() {
        String result = KvStore.getString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 42), "");
        if (TextUtils.isEmpty(result)) {
            return DeviceInfo.getSignedValue(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 47), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 75));
        }
        return result;
    }


    public void storeInt(String key, int value) {
        KvStore.putInt(key, value);
    }


    /**
     * Reports whether the active network exists and is available. No connectivity service gives
     * false, but any thrown error gives true, so a failed check does not block callers.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(OO.oo0oOoOO(new byte[]{}, 32));
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debug(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 222), OO.oo0oOoOO(new byte[]{}, 252)+e);
        }
        return true;
    }

    /**
     * Returns a cached device id, asking UMConfigure.getUmengZID only when nothing is cached and
     * storing a non-empty answer. An empty answer returns the empty string and is not stored, so
     * the next call asks again.
     */
    public String getUmengDeviceId(Context context) {
        String deviceId = KvStore.getString(OO.oo0oOoOO(new byte[]{}, 4), "");
        try {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UMConfigure.getUmengZID(context);
                if (TextUtils.isEmpty(deviceId)) {
                    return "";
                } else {
                    KvStore.putString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 51), deviceId);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
       return  deviceId;
    }


    /**
     * Stored integer read with a default of 1 when absent.
     */
    public int getStoredInt() {
        return KvStore.getInt(OO.oo0oOoOO(new byte[]{}, 89), 1);
    }



    /**
     * Formats the Wi-Fi IPv4 address, which the platform gives as an int with the first octet in
     * the lowest byte. For example 0x0101A8C0 yields 192, 168, 1 and 1 in that order, joined by
     * three separator strings. Returns the empty string if any lookup throws.
     */
    public String getWifiIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(OO.oo0oOoOO(new byte[]{}, 140));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return (ipAddress & 0xFF) + OO.oo0oOoOO(new byte[]{}, 26) + ((ipAddress >> 8) & 0xFF) + oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 182) + ((ipAddress >> 16) & 0xFF) + oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 195) + ((ipAddress >> 24) & 0xFF);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debug(OO.oo0oOoOO(new byte[]{}, 115), OO.oo0oOoOO(new byte[]{}, 9)+e);
        }
        return "";
    }

    /**
     * Read-modify-write of a stored counter; synchronized so that two calls on this instance
     * cannot both read the same old value. A missing key counts as 0, so a stored 4 with increment
     * 3 saves and returns 7.
     */
    public synchronized int incrementStoredInt(String key, int increment) {
        int current = KvStore.getInt(key, 0);
        current += increment;
        KvStore.putInt(key, current);
        return current;
    }



    public boolean getStoredBoolean() {
        return KvStore.getBoolean(OO.oo0oOoOO(new byte[]{}, 175), false);
    }


    /**
     * Compresses the string's default-charset bytes with gzip; closing the gzip stream before
     * toByteArray is needed so the trailer is written. Returns null on IOException.
     */
    public byte[] gzip(String content) {
        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(content.getBytes().length);
        try {
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out);
            gzipOutputStream.write(content.getBytes());
            gzipOutputStream.close();
            result = out.toByteArray();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stored integer read with a default of 30 when absent.
     */
    public int getStoredIntValue() {
        return KvStore.getInt(OO.oo0oOoOO(new byte[]{}, 203), 30);
    }




    /**
     * Writes serverParams as one JSON string. An empty map writes nothing, so the previously
     * stored JSON stays in place.
     */
    public void saveServerParams() {
        if (serverParams != null && serverParams.size()>0) {
            JSONObject json = new JSONObject(serverParams);
            KvStore.putString(OO.oo0oOoOO(new byte[]{}, 212), json.toString());
        }
    }


    /**
     * Writes localParams as one JSON string; as with the server map, an empty map leaves older
     * stored data as it was.
     */
    public void saveLocalParams() {
        if (localParams != null && localParams.size()>0) {
            JSONObject json = new JSONObject(localParams);
            KvStore.putString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 249), json.toString());
        }
    }

    /**
     * Rebuilds eventLogs from the stored JSON: each top-level value is turned into text and parsed
     * again by parseJsonToMap, so a value that is not a JSON object becomes an empty map. Existing
     * entries with other keys are kept.
     */
    public void loadEventLogs() {
        try{
            String json = KvStore.getString(OO.oo0oOoOO(new byte[]{}, 246), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 95), OO.oo0oOoOO(new byte[]{}, 140)+json);
                JSONObject jo = new JSONObject(json);

                @SuppressWarnings("unchecked")
                Iterator<String> nameItr = jo.keys();
                String name;
                String value;
                while (nameItr.hasNext()) {
                    name = nameItr.next();
                    value = jo.get(name).toString();
                    HashMap<String, Object> map = parseJsonToMap(value);
                    if (eventLogs!=null){
                        eventLogs.put(name, map);
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
            LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 248), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 31)+e);
        }
    }

    /**
     * Returns an asset's raw bytes, or null when FileUtils reports the asset missing or opening or
     * reading throws IOException.
     */
    public byte[] readAssetBytes(String path, Context context) {
        byte[] cache = null;
        if (FileUtils.assetExists(path, context)) {
            try {
                InputStream cacheInputStream = context.getAssets().open(path);
                // The buffer is sized by available() and filled by a single read call.
                cache = new byte[cacheInputStream.available()];
                cacheInputStream.read(cache);
                cacheInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cache;
    }


    /**
     * Stored integer read with a default of 60 when absent.
     */
    public int getStoredCacheLimit() {
        return KvStore.getInt(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 107), 60);
    }




    /**
     * Adds one event under its name followed by the current millisecond count, then rewrites the
     * whole eventLogs map to storage. Two records of the same name within one millisecond share a
     * key, so the later one replaces the earlier; null or empty params add nothing, but the name
     * is still logged.
     */
    public void recordEvent(String eventName, Map<String, Object> params) {
        try {
            if (params != null && params.size() > 0 && eventLogs != null) {
                eventLogs.put(eventName + System.currentTimeMillis(), params);
                JSONObject json = new JSONObject(eventLogs);
                KvStore.putString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 247), json.toString());
            }
            LogUtil.debugMessage(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 218), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 93)+eventName);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Merges stored server-parameter JSON into serverParams without clearing, the counterpart of
     * saveServerParams.
     */
    public void loadServerParams() {
        try {
            String json = KvStore.getString(OO.oo0oOoOO(new byte[]{}, 200), "");
            if (!TextUtils.isEmpty(json)) {
                LogUtil.debugMessage(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 192), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 173)+json);
                JSONObject jo = new JSONObject(json);
                @SuppressWarnings("unchecked")
                Iterator<String> nameItr = jo.keys();
                String name;
                Object value;
                while (nameItr.hasNext()) {
                    name = nameItr.next();
                    value = jo.get(name);
                    serverParams.put(name, value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(OO.oo0oOoOO(new byte[]{}, 235), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 253)+e);
        }
    }

    /**
     * Moves the stored events into the event cache and clears the stored copy.
     */
    @SuppressWarnings("unchecked")
    public void restoreEventSessions() {
        // Each stored value is parsed into a map, then inserted into EventCacheManager with one
        // field of that map, turned into text, as the first argument and the whole map as JSON as
        // the second.
        try{
            String cacheData = KvStore.getString(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 36), "");
            if (!TextUtils.isEmpty(cacheData)){
                JSONObject jsonObject = new JSONObject(cacheData);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    HashMap<String, Object> map = parseJsonToMap(jsonObject.get(key).toString());
                    EventCacheManager.getInstance().insertEvent(String.valueOf(map.get(OO.oo0oOoOO(new byte[]{}, 96))), new JSONObject(map).toString());

                }
                // The store is written only after every entry was inserted; if any insert throws,
                // the loop stops and this write is skipped.
                KvStore.putString(OO.oo0oOoOO(new byte[]{}, 8), "");
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Builds timing parameters: the milliseconds since SessionTracker's last resume, with
     * negatives clamped to 0 (a resume time 2000 ms in the future gives 0), and a duration in
     * seconds.
     */
    public HashMap<String, Object> buildTimingParams(String page, int duration) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        int durTime = (int) (ServerTimeSync.getInstance().now().getTime() - SessionTracker.getInstance().lastResumeTime);
        if (durTime < 0){
            durTime = 0;
        }
        params.put(OO.oo0oOoOO(new byte[]{}, 6), durTime);
        // A duration of 0 means the caller has none, so it becomes whole seconds since
        // EventReporter's start time; for example 95000 ms later gives 95.
        if (duration == 0) {
            duration = (int) (ServerTimeSync.getInstance().now().getTime() - EventReporter
                    .getStartTime()) / 1000;
        }
        // Durations above 40 are capped: two entries get 40 and a third gets a fixed string, so 55
        // yields 40 and 40, while 12 yields 12 under two other keys.
        if (duration > 40) {
            params.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 197), 40);
            params.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 47), 40);
            params.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 210), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 151));
        } else {
            params.put(OO.oo0oOoOO(new byte[]{}, 94), duration);
            params.put(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 70), duration);
        }
        return params;
    }

    /**
     * Turns string parameters into a typed map and sends it to SessionTracker under a name chosen
     * from the event name. name and params must be non-null, since name.equals and params.keySet
     * are called without checks.
     */
    public void dispatchEvent(String name, HashMap<String, String> params) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Known event names get a phase suffix; others are tracked under their own name
        String phase;
        if (name.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 69))) {
            phase = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 152);
        } else if (name.equals(OO.oo0oOoOO(new byte[]{}, 88))) {
            phase = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 141);
        } else if (name.equals(OO.oo0oOoOO(new byte[]{}, 168))) {
            phase = OO.oo0oOoOO(new byte[]{}, 77);
        } else if (name.equals(OO.oo0oOoOO(new byte[]{}, 57))) {
            phase = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 23);
        } else if (name.equals(OO.oo0oOoOO(new byte[]{}, 39))) {
            phase = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 130);
        } else if (name.equals(OO.oo0oOoOO(new byte[]{}, 247))) {
            phase = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 8);
        } else {
            phase = "";
        }
        String key, value;
        // Copies every parameter except one excluded key into the typed map.
        for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext();){
            key = iterator.next();
            if (oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 122).equals(key)){
                continue;
            }
            value = params.get(key);
            // For keys containing a given substring, a non-empty value is stored as an Integer
            // when it parses, so "12" becomes 12 while "abc" or "3.5" stay as the string.
            if (key.contains(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 5)) && !TextUtils.isEmpty(value)){
                try {
                    map.put(key, Integer.valueOf(value));
                }catch (Exception e){
                    map.put(key, value);
                }
            }else {
                map.put(key, value);
            }
        }

        // Names that got a phase may be tracked twice: once with a name built from a parameter
        // value and the phase for three specific names, and once more below when the phase
        // contains a given substring.
        if (phase.length() > 0) {
            if (name.equals(OO.oo0oOoOO(new byte[]{}, 236)) || name.equals(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 223)) || name.equals(OO.oo0oOoOO(new byte[]{}, 208))) {
                SessionTracker.getInstance().trackEvent(OO.oo0oOoOO(new byte[]{}, 140) + params.get(OO.oo0oOoOO(new byte[]{}, 126)) + oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 254) + phase, map);
            }

            String type = params.get(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 142));
            if (phase.contains(OO.oo0oOoOO(new byte[]{}, 244))) {
                String prefix = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 233);

                // The second event name starts from a builder holding a fixed string and a
                // parameter value; the helper calls work on that builder, and the result of the
                // second call becomes the name passed to trackEvent.
                StringBuilder builder = new StringBuilder();
                builder.append(OO.oo0oOoOO(new byte[]{}, 132));
                builder.append(params.get(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 122)));
                oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0o0O0O(new byte[]{-83}, 105, builder ,prefix);
                prefix = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(new byte[]{}, 64, builder, phase);
                SessionTracker.getInstance().trackEvent(prefix, map);
            }
        } else {
            // Names without a phase are tracked once, under the name exactly as given.
            SessionTracker.getInstance().trackEvent(name, map);
        }
    }
}
