/*
 * Collects ad-related identifiers and a list of error records from incoming analytics events,
 * persists them through KvStore, and sends them as one combined event when report is called. All
 * state lives in static fields, so every caller of the singleton shares it. onEvent feeds
 * parseErrorMap, which updates the fields and writes each change to storage. loadState restores
 * the stored values on a later run, and report prunes outdated records and merges server
 * parameters before passing the map to SessionTracker.
 */
package app.sdk.ads.stats.report;

import android.text.TextUtils;

import com.shield.strings.codec.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.guard.text.codec.impl.ByteStringDecoder;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.cache2.ServerTimeSync;
import app.net.http.ConfigManager;
import app.remoteconfig.SessionTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdError2 {

    private static AdError2 instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the check
     * and the assignment are not synchronized.
     */
    public static AdError2 getInstance() {
        if (instance == null) {
            instance = new AdError2();
        }
        return instance;
    }

    private AdError2() {
    }


    /**
     * The three id fields below start empty; report leaves out any id that is still empty.
     */
    private static String requestId = "";
    private static String appId = "";
    private static String channelId = "";
    private static String placementId = "";
    /**
     * Holds one JSONObject per distinct error code; it stays null until loadState finds stored
     * data or the first error event arrives.
     */
    private static JSONArray adRecords;
    /**
     * Set once the pruning pass in removeExpiredRecords has run, so records are pruned at most
     * once per process.
     */
    private static boolean cleaned = false;

    /**
     * The map is checked in three independent sections, so one event can update the request id,
     * one of the three ids and the record list together. A value that is not a String, or a JSON
     * failure, ends the method in the catch block, but fields assigned before that point keep
     * their new values.
     */
    private static void parseErrorMap(Map<String, Object> map) {
        try {
            if (map.containsKey(ByteStringDecoder.decode(new byte[]{}, 210))) {
                requestId = (String) map.get(StringDecoder.decode(new byte[]{}, 33));
                saveValue(ByteStringDecoder.decode(new byte[]{}, 163), requestId);
            }

            if (map.containsKey(ByteStringDecoder.decode(new byte[]{}, 154))) {
                // The event type picks which of the three fields receives the id; an unknown type
                // changes nothing.
                String eventType = (String) map.get(StringDecoder.decode(new byte[]{}, 63));
                String id = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 171));
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 106), eventType)) {
                    appId = id;
                    saveValue(StringDecoder.decode(new byte[]{}, 11), appId);
                } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 168), eventType)) {
                    channelId = id;
                    saveValue(StringDecoder.decode(new byte[]{}, 114), channelId);
                } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 45), eventType)) {
                    placementId = id;
                    saveValue(ByteStringDecoder.decode(new byte[]{}, 175), placementId);
                }
            }

            if (map.containsKey(ByteStringDecoder.decode(new byte[]{}, 126))) {
                String error_code = (String) map.get(StringDecoder.decode(new byte[]{}, 226));
                // Optional parts of a record default to empty strings, so every stored record has
                // all four fields.
                String network_error = "";
                String api = "";
                String finish = "";
                if (map.containsKey(StringDecoder.decode(new byte[]{}, 53))) {
                    network_error = (String) map.get(StringDecoder.decode(new byte[]{}, 187));
                }

                if (map.containsKey(StringDecoder.decode(new byte[]{}, 160))) {
                    finish = (String) map.get(StringDecoder.decode(new byte[]{}, 167));
                }

                if (map.containsKey(StringDecoder.decode(new byte[]{}, 201))) {
                    api = (String) map.get(StringDecoder.decode(new byte[]{}, 204));
                }

                // Update an existing record with the same code, otherwise append a new one
                boolean update = true;
                // The array is searched for an entry with the same code. If one is found, its
                // fields are overwritten in place and nothing is appended, so the array holds at
                // most one entry per code.
                if (adRecords != null && adRecords.length() > 0) {
                    for (int i = 0; i < adRecords.length(); i++) {
                        JSONObject obj = (JSONObject) adRecords.get(i);
                        if (obj.has(StringDecoder.decode(new byte[]{}, 153)) && TextUtils.equals(obj.getString(StringDecoder.decode(new byte[]{}, 1)), error_code)) {
                            obj.put(StringDecoder.decode(new byte[]{}, 235), error_code);
                            obj.put(StringDecoder.decode(new byte[]{}, 221), network_error);
                            obj.put(StringDecoder.decode(new byte[]{}, 226), finish);
                            obj.put(StringDecoder.decode(new byte[]{}, 69), api);
                            update = false;
                            break;
                        }
                    }
                } else {
                    // If the array is non-null but empty, the loop is skipped and the flag stays
                    // true, so the new record is appended below.
                    if (adRecords == null) {
                        adRecords = new JSONArray();
                    }
                }

                if (update) {
                    JSONObject recordObj = new JSONObject();
                    recordObj.put(ByteStringDecoder.decode(new byte[]{}, 10), error_code);
                    recordObj.put(StringDecoder.decode(new byte[]{}, 158), network_error);
                    recordObj.put(StringDecoder.decode(new byte[]{}, 243), finish);
                    recordObj.put(ByteStringDecoder.decode(new byte[]{}, 115), api);
                    adRecords.put(recordObj);
                }
                // The whole array is written back after every error event, so the stored copy
                // matches memory at this point.
                saveValue(StringDecoder.decode(new byte[]{}, 174), adRecords.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty values are never written, so an earlier stored value survives and loadState
     * can bring it back.
     */
    private static void saveValue(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            KvStore.putString(key, value);
        }
    }

    // Drops records whose stored date is before the current date; runs only once
    private static void removeExpiredRecords() {
        // If the synced time is still zero, the flag stays false and the pass is tried again on
        // the next report.
        long current = ServerTimeSync.getInstance().now().getTime();
        if (current != 0 && !cleaned) {
            cleaned = true;
            if (adRecords != null && adRecords.length() > 0) {
                for (int i = 0; i < adRecords.length(); i++) {
                    try {
                        JSONObject obj = (JSONObject) adRecords.get(i);
                        if (obj.has(ByteStringDecoder.decode(new byte[]{}, 165))) {
                            // The record's date string and the formatted current date are split
                            // with separators from the decoder, and the first three parts are
                            // compared as integers, most significant part first. For example,
                            // current 10,3,7 against stored 10,3,6 gives equal first and second
                            // parts and a larger third part, so the record is removed.
                            String[] enter = obj.getString(StringDecoder.decode(new byte[]{}, 92)).split(ByteStringDecoder.decode(new byte[]{}, 199));
                            Date date = new Date(ServerTimeSync.getInstance().now().getTime());
                            SimpleDateFormat formatter = new SimpleDateFormat(ByteStringDecoder.decode(new byte[]{}, 198));
                            String val = formatter.format(date);
                            String[] current_date = val.split(StringDecoder.decode(new byte[]{}, 42));
                            if (Integer.parseInt(current_date[0]) > Integer.parseInt(enter[0]) || (Integer.parseInt(current_date[0]) == Integer.parseInt(enter[0]) && Integer.parseInt(current_date[1]) > Integer.parseInt(enter[1])) || (Integer.parseInt(current_date[0]) == Integer.parseInt(enter[0]) && Integer.parseInt(current_date[1]) == Integer.parseInt(enter[1]) && Integer.parseInt(current_date[2]) > Integer.parseInt(enter[2]))) {
                                adRecords.remove(i);
                                // Stepping the index back keeps it on the element that moved into
                                // the removed slot, so no entry is skipped.
                                i--;
                            }
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }


    /**
     * Replaces the in-memory ids with stored values, or empty strings when nothing is stored. The
     * record array is replaced only when the stored string is non-empty and parses; otherwise the
     * current array is kept.
     */
    public void loadState() {
        requestId = KvStore.getString(ByteStringDecoder.decode(new byte[]{}, 177), "");
        appId = KvStore.getString(ByteStringDecoder.decode(new byte[]{}, 31), "");
        channelId = KvStore.getString(StringDecoder.decode(new byte[]{}, 10), "");
        placementId = KvStore.getString(ByteStringDecoder.decode(new byte[]{}, 250), "");
        String recordStr = KvStore.getString(ByteStringDecoder.decode(new byte[]{}, 218), "");
        if (recordStr.length() > 0) {
            try {
                adRecords = new JSONArray(recordStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The two checks are independent. The first stores a request id for one event id, and the
     * second sends two other event ids to parseErrorMap.
     */
    public void onEvent(String eventId, Map<String, Object> map) {
        if (TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 103), eventId) && map.containsKey(StringDecoder.decode(new byte[]{}, 175))) {
            requestId = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 43));
            saveValue(StringDecoder.decode(new byte[]{}, 153), requestId);
        }

        if (TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 11), eventId) || TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 143), eventId)) {
            parseErrorMap(map);
        }
    }


    /**
     * Puts the code in the map as a boxed Integer and the other two values as given.
     */
    public HashMap<String, Object> createRecord(int code, String finish, String networkData) {
        HashMap<String, Object> record = new HashMap<>();
        record.put(StringDecoder.decode(new byte[]{}, 116), code);
        record.put(StringDecoder.decode(new byte[]{}, 3), finish);
        record.put(StringDecoder.decode(new byte[]{}, 83), networkData);
        return record;
    }

    /**
     * Builds the outgoing map with the error type as a string, each id that is not empty, and the
     * records left after pruning.
     */
    public void report(int errorType) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 118), ByteStringDecoder.decode(new byte[]{}, 115));
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(ByteStringDecoder.decode(new byte[]{}, 143), "" + errorType);
        if (!TextUtils.isEmpty(requestId)) {
            map.put(ByteStringDecoder.decode(new byte[]{}, 0), requestId);
        }

        if (!TextUtils.isEmpty(appId)) {
            map.put(StringDecoder.decode(new byte[]{}, 184), appId);
        }

        if (!TextUtils.isEmpty(channelId)) {
            map.put(ByteStringDecoder.decode(new byte[]{}, 168), channelId);
        }

        if (!TextUtils.isEmpty(placementId)) {
            map.put(ByteStringDecoder.decode(new byte[]{}, 152), placementId);
        }

        if (adRecords != null && adRecords.length() > 0) {
            removeExpiredRecords();
            // Pruning may remove every record, so the length is checked again before the records
            // are added.
            if (adRecords.length() > 0) {
                map.put(ByteStringDecoder.decode(new byte[]{}, 174), adRecords.toString());
            }

        }
        HashMap<String, Object> serverParams = ConfigManager.getInstance().serverParams;
        if (serverParams != null
                && serverParams.size() > 0) {
            // Server parameters are merged last, so any key they share with the values above
            // replaces those values.
            map.putAll(serverParams);
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 103), ByteStringDecoder.decode(new byte[]{}, 118) + serverParams.size());
        }

        SessionTracker.getInstance().trackEvent(StringDecoder.decode(new byte[]{}, 73), map);
    }

}
