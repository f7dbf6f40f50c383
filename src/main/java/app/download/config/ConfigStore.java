package app.download.config;

import android.content.Context;

import java.util.Map;

/** Where the ad statistics are sent, when the program sets one. */
public interface ConfigStore {
    void report(Context context, String event, Map<String, String> params);
}
