/*
 * Holds four connection values fixed at construction and four descriptive values set later through
 * update, and toJson writes all eight into one JSON object. Each key is produced by a decode call
 * just before its value is put. Calling update before toJson matters: until then the three string
 * fields are null and version is zero.
 */
package ad.manager;

import ad.util.strings.TextDecoder;
import com.codec.strings.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError2 {
    public String endpoint;
    public String region;
    public String locale;
    public String token;

    public String getTitle() {
        return title;
    }

    private String title;
    private String author;
    private String category;
    private int version;



    public AdError2(String endpoint, String region, String locale, String token){
        this.endpoint = endpoint;
        this.region = region;
        this.locale = locale;
        this.token = token;
    }

    /**
     * Overwrites all four descriptive values at once; calling it again replaces the previous ones.
     */
    public void update(String title, String author, String category, int version) {
        this.title = title;
        this.author = author;
        this.category = category;
        this.version = version;
    }

    // Serializes all fields; returns an empty string if a value cannot be put.
    public String toJson() {
        // A fresh object per call, so repeated calls reflect the current field values.
        JSONObject json = new JSONObject();
        String key;
        try {
            key = TextDecoder.decode(new byte[]{}, 23);
            // Each put follows its own decode, so a key is always paired with the value written
            // after it.
            json.put(key, version);
            key = TextDecoder.decode(new byte[]{}, 236);
            // With org.json, putting a null value removes the key, so unset fields are absent from
            // the output.
            json.put(key, title);
            key = StringDecoder.decode(new byte[]{}, 161);
            json.put(key, author);
            key = TextDecoder.decode(new byte[]{}, 25);
            json.put(key, category);
            key = TextDecoder.decode(new byte[]{}, 116);
            json.put(key, endpoint);
            key = TextDecoder.decode(new byte[]{}, 51);
            json.put(key, region);
            key = StringDecoder.decode(new byte[]{}, 228);
            json.put(key, locale);
            key = TextDecoder.decode(new byte[]{}, 181);
            json.put(key, token);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The empty string tells callers that serialization failed.
            return "";
        }
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    public String getToken() {
        return token;
    }

    public String getLocale() {
        return locale;
    }
}
