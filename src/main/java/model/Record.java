/*
 * Holds one record of five public fields. A record can be built only through the nested
 * RecordBuilder, because the constructor is private. The builder replaces an empty title, value or
 * code with a decoded default text, but passes extra and timestamp through unchanged. toString
 * prints each text field in single quotes, followed by the timestamp.
 */
package model;

import android.text.TextUtils;

import app.util.codec.strings.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.guard.strings.runtime.StringDecoder;

public class Record {
    public String extra;
    public long timestamp;
    public String code;
    public String title;
    public String value;

    /**
     * Private so that instances come only from RecordBuilder.build, which applies the defaults.
     */
    private Record() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes after its decoded label; the timestamp and
        // the closing '}' are handed to MiscHelper.appendAndBuild to finish the text.
        return MiscHelper.appendAndBuild(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, 207)).append(title).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 25)).append(value).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 85)).append(code).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 53)).append(extra).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 201)), timestamp, '}');
    }

    public static class RecordBuilder {
        private long timestamp;
        private String code;
        private String value;
        private String title;
        private String extra;


        /**
         * TextUtils.isEmpty is true for both null and "", so either one becomes the default; for
         * example, withTitle(null) or withTitle("") yields the default title, while withTitle("x")
         * keeps "x".
         */
        private String orDefault(String content) {
            return TextUtils.isEmpty(content) ? StringDecoder.decode(new byte[]{}, 18) : content;
        }

        public RecordBuilder withCode(String code) {
            this.code = code;
            return this;
        }

        public RecordBuilder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public RecordBuilder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RecordBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Only title, value and code get defaults; extra may stay null, and timestamp is 0 if
         * withTitle-style setters never set it.
         */
        public Record build() {
            Record record = new Record();
            record.setTitle(orDefault(title));
            record.setValue(orDefault(value));
            record.setCode(orDefault(code));
            record.setTimestamp(timestamp);
            record.setExtra(extra);

            return record;
        }

        public RecordBuilder withValue(String value) {
            this.value = value;
            return this;
        }
    }
}
