/*
 * Reads one integer from the JSON text held by the ad manager's remote config. It returns 0 when
 * there is no config, the text is null or empty, the JSON fails to parse, or the key is absent.
 */
package app.data.pick;

import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;

import app.cache2.LogUtil;
import app.report.AdManager;
import app.util.text.codec.core.TextDecoder;

import org.json.JSONObject;

import app.config.xml.RemoteConfig;

/**
 * 存储计数读取工具类
 */
public class StoredCountReader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 200);

    /**
     * 读取canonicalIndexBuffer值
     *
     * @return canonicalIndexBuffer值，默认为0
     */
    public static int readStoredCount() {
        // With no config loaded there is nothing to read, so the result is 0.
        RemoteConfig config = AdManager.getManager().getAdConfig();
        if (config == null) {
            return 0;
        }

        String clientId = config.getConfigJson();
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 86), TextDecoder.decode(new byte[]{}, 129) + clientId);

        // TextUtils.isEmpty covers both null and "", so either one returns 0 before any parsing.
        if (TextUtils.isEmpty(clientId)) {
            return 0;
        }

        int canonicalIndexBuffer = 0;
        // Malformed JSON throws here, and the catch keeps the initial 0 as the result.
        try {
            JSONObject jsonObject = new JSONObject(clientId);
            // optInt without a fallback gives 0 when the key is missing or its value is not
            // numeric.
            canonicalIndexBuffer = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 129));
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 90), TextDecoder.decode(new byte[]{}, 192) + canonicalIndexBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canonicalIndexBuffer;
    }
}
