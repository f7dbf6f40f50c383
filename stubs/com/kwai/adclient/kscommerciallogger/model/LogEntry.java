// Stand-in for the log entry of Kuaishou's commercial logger (com.kwai.adclient), which is not
// served: an entry of a business type, tag, event name and message, written as JSON; its id is
// the MD5 digest of that JSON.
package com.kwai.adclient.kscommerciallogger.model;

import com.kwad.sdk.utils.HashUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogEntry {
    private final JSONObject json = new JSONObject();

    private LogEntry() {
    }

    public String getLogId() {
        return HashUtils.hash(json.toString());
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static final class Builder {
        private final LogEntry entry = new LogEntry();

        private Builder(boolean highFrequency) {
            put("highFrequency", highFrequency);
        }

        public static Builder newHighFrequency() {
            return new Builder(true);
        }

        public static Builder newNormal() {
            return new Builder(false);
        }

        private Builder put(String key, Object value) {
            try {
                entry.json.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public Builder setBusinessType(BusinessType type) {
            return put("businessType", type.name());
        }

        public Builder setSubBusinessType(SubBusinessType type) {
            return put("subBusinessType", type.name());
        }

        public Builder setTag(String tag) {
            return put("tag", tag);
        }

        public Builder setEventName(String eventName) {
            return put("eventName", eventName);
        }

        public Builder setMessage(JSONObject message) {
            return put("message", message);
        }

        public LogEntry build() {
            return entry;
        }
    }
}
