/*
 * Carries the outcome of an operation: a numeric code, a name, a retryable flag, a path and a
 * message. Instances come from ReportBuilder, which collects values through chained setters. Its
 * build hands the builder to the Report constructor, which copies every field. After that the
 * report stays mutable through its own setters and no longer depends on the builder.
 */
package app.model;

import app.util.codec.text.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.guard.strings.runtime.StringDecoder;

public class Report {
    /**
     * These -1 and false initializers are overwritten by the constructor, so the builder's
     * defaults are the ones that take effect.
     */
    private int code = -1;
    private String name;
    private boolean retryable = false;
    private String path;
    private String message;

    public Report(ReportBuilder builder) {
        this.code = builder.getCode();
        this.name = builder.getName();
        this.retryable = builder.isRetryable();
        this.path = builder.getPath();
        this.message = builder.getMessage();
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ReportBuilder {
        /**
         * A report built without setCode gets -1, and one built without setRetryable gets false.
         */
        private int code = -1;
        private String name;
        private boolean retryable = false;
        private String path;
        private String message;

        public ReportBuilder setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        public ReportBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public ReportBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public ReportBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getName() {
            return name;
        }

        public boolean isRetryable() {
            return retryable;
        }

        public int getCode() {
            return code;
        }

        /**
         * Each call makes a new Report from the builder's current values, so one builder can
         * produce several reports.
         */
        public Report build() {
            return new Report(this);
        }

        public ReportBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public String getPath() {
            return path;
        }

        public String getMessage() {
            return message;
        }
    }

    @Override
    public String toString() {
        // Appends a decoded label before each field; name and path are closed by a quote, while
        // code and retryable are not. The message, its quote and the brace are passed to
        // MiscHelper.appendAndBuild.
        return MiscHelper.appendAndBuild(new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, 44)).append(code)
                .append(TextDecoder.decode(new byte[]{}, 34)).append(name).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 44)).append(retryable)
                .append(StringDecoder.decode(new byte[]{}, 246))
                .append(path).append('\'')
                .append(TextDecoder.decode(new byte[]{}, 91)), message, '\'', '}');
    }
}
