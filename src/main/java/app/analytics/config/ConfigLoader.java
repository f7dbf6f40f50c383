/*
 * Loads a remote configuration once and tells a listener when loading ends. start runs
 * requestConfig, which calls the finish listener at once when a stored flag is true. Otherwise
 * ConfigFetcher delivers a string that is stored and, if non-empty, appended to a signed base
 * value to form a URL that AppExecutor fetches with retries. A JSON reply with status 0 goes to
 * parseConfig, which stores values, requests an ad and reports the fields as an event; any other
 * status is reported as an event instead. The finish listener is shared state, read at each point
 * where loading ends.
 */
package app.analytics.config;

import android.text.TextUtils;

import com.codec.strings.runtime.StringDecoder;
import com.welbetra.DeviceInfo;

import java.util.HashMap;

import org.json.JSONObject;

import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.core.base.common.loader.ConfigFetcher;
import app.http.client.HttpClientManager;
import app.http.client.HttpResponse;
import app.net.callback.MessageCallback;
import app.report.AdManager;
import app.util.codec.strings.internal.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.modules.callback.AppResources;
import tracking.dispatch.AdSourceUtil;
import app.sdk.core.common.executor.AppExecutor;

public class ConfigLoader {

    /**
     * Single shared instance, created on demand by getInstance.
     */
    private static ConfigLoader instance;
    /**
     * Read only when loading ends, so it must be set before start to receive the synchronous call
     * made in the saved-flag branch.
     */
    private AppResources finishListener;

    private ConfigLoader() {}

    /**
     * Reads a stored boolean that defaults to false when absent, so a first run always goes on to
     * fetch.
     */
    private boolean isConfigSaved() {
        return KvStore.getBoolean(StringDecoder.decode(new byte[0], 223), false);
    }

    private void requestConfig() {
        if (!isConfigSaved()) {
            ConfigFetcher.INSTANCE.fetch(new MessageCallback() {
                @Override
                public void onMessage(String content) {
                    // The raw content is stored before it is checked, so even an empty result
                    // overwrites the stored value.
                    KvStore.putString(TextDecoder.decode(new byte[0], 114), content);
                    LogUtil.debugWithStack(TextDecoder.decode(new byte[0], 170), MiscHelper.appendDecodedThenText(new byte[0], 18, new StringBuilder(), content));
                    // TextUtils.isEmpty also covers null, so a null or empty string ends loading
                    // here with no network request.
                    if (!TextUtils.isEmpty(content)) {
                        fetchWithRetry(content);
                    } else if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            });
        } else {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[0], 193), TextDecoder.decode(new byte[0], 22));
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

    }

    /**
     * Missing fields read as empty strings through optString; invalid JSON throws, is caught, and
     * skips every write, the ad request and the report.
     */
    private void parseConfig(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String adSource = json.optString(TextDecoder.decode(new byte[0], 224));
            String appID = json.optString(StringDecoder.decode(new byte[0], 124));
            String adUnitId = json.optString(TextDecoder.decode(new byte[0], 10));
            String network = json.optString(StringDecoder.decode(new byte[0], 102));
            String payout = json.optString(StringDecoder.decode(new byte[0], 130));
            // These steps run in order, so if the ad request throws, the raw data and the final
            // boolean are not stored; reportConfig catches its own errors and never stops them.
            KvStore.putInt(TextDecoder.decode(new byte[0], 54), 1);
            AdManager.getManager().requestAdWithSource(network, adSource, 0);
            KvStore.putString(StringDecoder.decode(new byte[0], 58), data);
            reportConfig(adSource, appID, adUnitId, network, payout);
            KvStore.putBoolean(TextDecoder.decode(new byte[0], 67), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the five config values as one event map through AdSourceUtil, using the AdManager
     * context.
     */
    private void reportConfig(String ad_source, String ad_app_id, String ad_unit_id, String network, String payout) {
        try {
            HashMap<String, String> map = new HashMap();
            map.put(TextDecoder.decode(new byte[0], 18), ad_source);
            map.put(TextDecoder.decode(new byte[0], 152), ad_app_id);
            map.put(StringDecoder.decode(new byte[0], 117), ad_unit_id);
            map.put(TextDecoder.decode(new byte[0], 229), network);
            map.put(TextDecoder.decode(new byte[0], 239), payout);
            AdSourceUtil.getInstance().event(AdManager.getManager().getContext(), StringDecoder.decode(new byte[0], 21), map);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }

        return instance;
    }

    private void fetchWithRetry(final String url) {
        AppExecutor.getInstance().execute(new Runnable() {
            public void run() {
                // Up to four attempts, two seconds apart, while the server answers with a non-200 status.
                int maxRetry = 4;

                while(maxRetry > 0) {
                    try {
                        String requestUrl = DeviceInfo.getSignedValue(StringDecoder.decode(new byte[0], 12), StringDecoder.decode(new byte[0], 76)) + url;
                        HttpResponse response = HttpClientManager.getInstance().getString(requestUrl);
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[0], 147), StringDecoder.decode(new byte[0], 91) + requestUrl);
                        // For example, with maxRetry at 1 a non-200 reply drops it to 0, the
                        // thread sleeps, and the loop exits without calling onFinish.
                        if (response.getStatusCode() != 200) {
                            --maxRetry;
                            Thread.sleep(2000L);
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[0], 236), StringDecoder.decode(new byte[0], 142));
                            continue;
                        } else {
                            // The string returned by getError is parsed as a JSON reply holding a
                            // status and a data field.
                            String data = response.getError();
                            LogUtil.debugWithStack(StringDecoder.decode(new byte[0], 185), TextDecoder.decode(new byte[0], 115) + data);
                            if (data != null) {
                                JSONObject json = new JSONObject(data);
                                int status = json.optInt(TextDecoder.decode(new byte[0], 245));
                                String datas = json.optString(TextDecoder.decode(new byte[0], 180));
                                // A missing status reads as 0 through optInt, so it is treated the
                                // same as success.
                                if (status == 0) {
                                    ConfigLoader.this.parseConfig(datas);
                                } else {
                                    AdSourceUtil.getInstance().event(AdManager.getManager().getContext(), StringDecoder.decode(new byte[0], 125), datas);
                                }

                                if (ConfigLoader.this.finishListener != null) {
                                    ConfigLoader.this.finishListener.onFinish();
                                }

                                return;
                            }
                            // A null reply leaves the loop, and the task ends without calling
                            // onFinish.
                            break;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // Reached only after an exception, since every other path continues, returns
                    // or breaks; an error such as malformed JSON therefore ends the task with no
                    // retry and no onFinish.
                    return;
                }

            }
        });
    }

    public void setFinishListener(AppResources finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * The log line runs after requestConfig returns, which in the saved-flag branch is after
     * onFinish has already run.
     */
    public void start() {
        this.requestConfig();
        LogUtil.debugWithStack(StringDecoder.decode(new byte[0], 146), TextDecoder.decode(new byte[0], 139));
    }
}
