// Stand-in for the plugin host's settings of the Kuaishou ad SDK (com.kwad), which is not served: the
// settings that the host's start sets, and the folder and file names it keeps its plugins under.
package com.kwad.library.solder.lib.ext;

import java.util.concurrent.ExecutorService;

public final class LoaderConfig {
    private String key;
    private int maxRetry;
    private boolean debug;
    private boolean initAsync;
    private ExecutorService executor;
    private int corePoolSize;

    private LoaderConfig() {
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public int getRetryCount() {
        return maxRetry;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public String getPluginDirName() {
        return "plugins";
    }

    public String getEntryFileName() {
        return "base.apk";
    }

    public String getTempSuffix() {
        return ".tmp";
    }

    public String getFileSuffix() {
        return ".apk";
    }

    public String getTempDirName() {
        return "temp";
    }

    public String getDexDirName() {
        return "dex";
    }

    public String getDexOutputDirName() {
        return "dex-opt";
    }

    public boolean isForceReinstall() {
        return false;
    }

    public boolean isForceDownload() {
        return false;
    }

    public static final class LoaderConfigBuilder {
        private final LoaderConfig config = new LoaderConfig();

        public LoaderConfigBuilder setKey(String key) {
            config.key = key;
            return this;
        }

        public LoaderConfigBuilder setMaxRetry(int maxRetry) {
            config.maxRetry = maxRetry;
            return this;
        }

        public LoaderConfigBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public LoaderConfigBuilder setInitAsync(boolean initAsync) {
            config.initAsync = initAsync;
            return this;
        }

        public LoaderConfigBuilder setExecutor(ExecutorService executor) {
            config.executor = executor;
            return this;
        }

        public LoaderConfigBuilder setCorePoolSize(int corePoolSize) {
            config.corePoolSize = corePoolSize;
            return this;
        }

        public LoaderConfig build() {
            return config;
        }
    }
}
