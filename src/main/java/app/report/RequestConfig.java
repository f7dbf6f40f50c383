/*
 * Holds six request flags in an immutable object built through a nested Builder. The Builder
 * starts with secure off and every other flag on. Its disable methods can only turn a flag off,
 * while setSecure sets it either way. build hands the builder to the private constructor, which
 * copies each flag through the Builder's static accessors, so later builder changes do not affect
 * configs already built.
 */
package app.report;

public final class RequestConfig {

    private final boolean secure;
    private final boolean retry;
    private final boolean cache;
    private final boolean logging;
    private final boolean verify;
    private final boolean compress;

    /**
     * The flags are primitives copied once here, so reusing the builder after build leaves this
     * config unchanged.
     */
    private RequestConfig(Builder builder) {
        secure = Builder.secureOf(builder);
        retry = Builder.retryOf(builder);
        cache = Builder.cacheOf(builder);
        logging = Builder.loggingOf(builder);
        verify = Builder.verifyOf(builder);
        compress = Builder.compressOf(builder);
    }

    public boolean isRetry(){
        return retry;
    }

    public boolean isSecure(){
        return secure;
    }

    public boolean isLogging(){
        return logging;
    }

    public boolean isCompress(){ return compress; }

    public boolean isCache(){
        return cache;
    }

    public boolean isVerify(){
        return verify;
    }

    public static final class Builder {


        private boolean secure;
        private boolean retry;
        private boolean cache;
        private boolean logging;
        private boolean verify;
        private boolean compress;

        /**
         * Only secure starts false; callers opt out of the other five.
         */
        public Builder() {
            secure = false;
            retry = true;
            cache = true;
            logging = true;
            verify = true;
            compress = true;
        }

        public Builder disableVerify() {
            this.verify = false;
            return this;
        }

        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder disableCompress() {
            this.compress = false;
            return this;
        }

        public Builder disableCache() {
            this.cache = false;
            return this;
        }

        public Builder disableLogging() {
            this.logging = false;
            return this;
        }

        public Builder disableRetry() {
            this.retry = false;
            return this;
        }

        // Returns this builder unchanged
        public Builder self(){
            return this;
        }

        /**
         * Each call makes a new snapshot, so one builder can produce several configs with
         * different flags.
         */
        public RequestConfig build(){
            return new RequestConfig(this);
        }

        /**
         * These static accessors let the outer constructor read the builder's private fields. They
         * are public, so any code can also read a builder's current values.
         */
        public static boolean secureOf(Builder build){
            return build.secure;
        }

        public static boolean retryOf(Builder build){
            return build.retry;
        }

        public static boolean cacheOf(Builder build){
            return build.cache;
        }

        public static boolean loggingOf(Builder build){
            return build.logging;
        }

        public static boolean verifyOf(Builder build){
            return build.verify;
        }

        public static boolean compressOf(Builder build){
            return build.compress;
        }

    }
}
