/*
 * Initializes the GDT ad SDK from an app id, guarded by a static flag. Each call logs the id and
 * the flag. Only when the flag is false and the id is non-null does it initialize the SDK against
 * the application held by AdManager and start it with a listener that only logs. It then turns on
 * multi-process mode, sets the hostname verifier on the Apache SSL socket factory, and sets the
 * flag.
 */
package ad.nativeexpress;

import com.codec.text.util.StringDecoder;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

import ad.manager.AdManager;
import app.cache2.LogUtil;
import app.util.text.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class AdSdkInitializer {

    /**
     * Set as soon as the start call is issued, not when the listener reports success, so a failed
     * start still blocks later attempts.
     */
    private static boolean initialized = false;

    public static void init(String appId) {
        StringBuilder stringBuilder = new StringBuilder();
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 207), MiscHelper.appendDecodedTextResult(new byte[]{}, 115, stringBuilder, appId));
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 65), TextDecoder.decode(new byte[]{}, 20) + initialized);
        // A null id leaves the flag false, so a later call with a real id can still initialize.
        if (!initialized && appId != null) {
            // SDK初始化
            GDTAdSdk.initWithoutStart(AdManager.getSharedInstance().getApplication(), appId);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 134), TextDecoder.decode(new byte[]{}, 121), e);
                }

                @Override
                public void onStartSuccess() {
                    LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 54));
                }
            });
            // 多进程支持
            MultiProcessFlag.setMultiProcess(true);
            // 主机名校验
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // 标记
            initialized = true;
        }
    }

}
