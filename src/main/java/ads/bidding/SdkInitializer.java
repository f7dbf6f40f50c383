/*
 * Builds and starts the ad SDK configuration when a message arrives, using the app id given at
 * construction and the message text as the WX app id. The work is posted to the main thread with a
 * 1000 delay. There the config gets two extra parameters, a download dialog type and animation
 * style, and a SdkInitCallback listener before init is called.
 */
package ads.bidding;

import com.text.codec.util.StringDecoder;
import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;

import ad.manager.AdManager;
import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.report.core.MessageCallback;
import app.strings.codec.ByteStringDecoder;

public class SdkInitializer implements MessageCallback {
    public final String appId;

    public SdkInitializer(String appId) {
        this.appId = appId;
    }

    @Override
    public void onMessage(String wxAppId) {
        UiThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                BDAdConfig baiduAdConfig = new BDAdConfig.Builder()
                        .putExtraParam(StringDecoder.decode(new byte[]{}, 19), ByteStringDecoder.decode(new byte[]{}, 236))
                        .putExtraParam(StringDecoder.decode(new byte[]{}, 28), ByteStringDecoder.decode(new byte[]{}, 80))
                        .setAppsid(appId)
                        .setWXAppid(wxAppId)
                        .setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(3).build())
                        .setBDAdInitListener(new SdkInitCallback()).build(AdManager.getSharedInstance().getApplication());
                // The WX app id is logged before init so the value used is on record even if init
                // fails.
                LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 134) + wxAppId);
                // init is called after build so that the listener set above receives the result.
                baiduAdConfig.init();
            }
        }, 1000);
    }
}
