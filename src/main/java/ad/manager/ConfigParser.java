/*
 * Parses a JSON configuration into up to ten Endpoint objects, each holding a url and title,
 * grouped under four top-level sections, then picks one endpoint from a request type and a URL.
 * All object keys and match strings come from decode calls at runtime. The constructor fills the
 * fields once, and findEndpoint only reads them afterwards. Any section or entry missing from the
 * JSON leaves its field null, and findEndpoint hands that null back to the caller.
 */
package ad.manager;

import app.core.util.text.strings.StringCipher;
import com.common.util.strings.StringDecoder;

import org.json.JSONObject;

public class ConfigParser {
    /**
     * Each endpoint field is set only when both its section and its entry are present as JSON
     * objects. Otherwise it stays null, and findEndpoint returns it unchanged, so callers must
     * check for null.
     */
    private Endpoint primaryEndpoint;
    private Endpoint secondaryEndpoint;
    private Endpoint tertiaryEndpoint;
    private Endpoint fallbackEndpoint;
    private Endpoint alternateEndpoint;
    private Endpoint streamEndpoint;
    private Endpoint streamBackupEndpoint;
    private Endpoint thumbnailEndpoint;
    private Endpoint coverEndpoint;
    private Endpoint previewEndpoint;

    public ConfigParser(String jsonData) {
        try {
            // If parsing throws here, the catch below runs before any field is assigned, so all
            // ten stay null.
            JSONObject root = new JSONObject(jsonData);

            // optJSONObject yields null for a missing key or a non-object value, so each section
            // is tested before use instead of throwing.
            JSONObject primary = root.optJSONObject(StringCipher.decode(new byte[] {}, 43));
            JSONObject secondary = root.optJSONObject(StringDecoder.decode(new byte[] {}, 24));
            JSONObject stream = root.optJSONObject(StringCipher.decode(new byte[] {}, 227));
            JSONObject files = root.optJSONObject(StringCipher.decode(new byte[] {}, 45));

            if (primary != null) {
                JSONObject json;
                // The assignment inside the condition reuses one local variable for every lookup,
                // and an entry that is not an object is simply skipped.
                if ((json = primary.optJSONObject(StringCipher.decode(new byte[] {}, 180))) != null)
                    primaryEndpoint = new Endpoint(json);
                if ((json = primary.optJSONObject(StringCipher.decode(new byte[] {}, 61))) != null)
                    secondaryEndpoint = new Endpoint(json);
                if ((json = primary.optJSONObject(StringCipher.decode(new byte[] {}, 115))) != null)
                    tertiaryEndpoint = new Endpoint(json);
                if ((json = primary.optJSONObject(StringDecoder.decode(new byte[] {}, 252))) != null)
                    fallbackEndpoint = new Endpoint(json);
            }

            if (secondary != null) {
                JSONObject json;
                if ((json = secondary.optJSONObject(StringDecoder.decode(new byte[] {}, 15))) != null)
                    alternateEndpoint = new Endpoint(json);
            }

            if (stream != null) {
                JSONObject json;
                if ((json = stream.optJSONObject(StringDecoder.decode(new byte[] {}, 117))) != null)
                    streamEndpoint = new Endpoint(json);
                if ((json = stream.optJSONObject(StringCipher.decode(new byte[] {}, 56))) != null)
                    streamBackupEndpoint = new Endpoint(json);
            }

            if (files != null) {
                JSONObject json;
                if ((json = files.optJSONObject(StringCipher.decode(new byte[] {}, 80))) != null)
                    thumbnailEndpoint = new Endpoint(json);
                if ((json = files.optJSONObject(StringCipher.decode(new byte[] {}, 28))) != null)
                    coverEndpoint = new Endpoint(json);
                if ((json = files.optJSONObject(StringCipher.decode(new byte[] {}, 193))) != null)
                    previewEndpoint = new Endpoint(json);
            }

        } catch (Exception ignored) {
            // Malformed JSON leaves the remaining endpoints unset.
        }
    }

    /**
     * Chooses a branch by the first decoded marker the URL contains, then matches the request type
     * within that branch only. A null url or requestType throws NullPointerException.
     */
    public Endpoint findEndpoint(String requestType, String url) {
        // The first branch compares the request type with equals, while the other three use
        // contains, so there a substring is enough.
        if (url.contains(StringCipher.decode(new byte[] {}, 96))) {
            if (requestType.equals(StringDecoder.decode(new byte[] {}, 185)))
                return primaryEndpoint;
            if (requestType.equals(StringDecoder.decode(new byte[] {}, 221)))
                return tertiaryEndpoint;
            if (requestType.equals(StringDecoder.decode(new byte[] {}, 158)))
                return secondaryEndpoint;
            if (requestType.equals(StringCipher.decode(new byte[] {}, 43)))
                return fallbackEndpoint;
        } else if (url.contains(StringDecoder.decode(new byte[] {}, 69))) {
            // This test comes first, so a request type containing both stream markers resolves to
            // streamBackupEndpoint.
            if (requestType.contains(StringCipher.decode(new byte[] {}, 45)))
                return streamBackupEndpoint;
            else if (requestType.contains(StringCipher.decode(new byte[] {}, 64)))
                return streamEndpoint;
        } else if (url.contains(StringDecoder.decode(new byte[] {}, 213))) {
            if (requestType.contains(StringCipher.decode(new byte[] {}, 130)))
                return alternateEndpoint;
        } else if (url.contains(StringDecoder.decode(new byte[] {}, 245))) {
            if (requestType.contains(StringDecoder.decode(new byte[] {}, 37)))
                return thumbnailEndpoint;
            else if (requestType.contains(StringDecoder.decode(new byte[] {}, 23)))
                return coverEndpoint;
            else if (requestType.contains(StringCipher.decode(new byte[] {}, 113)))
                return previewEndpoint;
        }
        // Reached when no URL marker matches or no request type matches inside the chosen branch.
        // A matched branch can also return null when that endpoint was absent from the JSON.
        return null;
    }

    /**
     * Endpoint is a non-static inner class, so each instance is tied to an enclosing ConfigParser.
     */
    public class Endpoint {
        /**
         * The empty defaults remain when the constructor receives a null object.
         */
        public String url = "";
        public String title = "";

        public Endpoint(JSONObject endpointData) {
            if (endpointData != null) {
                // optString returns an empty string when the key is missing, so url and title are
                // never null here.
                this.url = endpointData.optString(StringDecoder.decode(new byte[] {}, 133));
                this.title = endpointData.optString(StringCipher.decode(new byte[] {}, 109));
            }
        }
    }
}
