/*
 * Receives the ad SDK's initialization result and writes one debug log line for failure or
 * success; neither outcome changes any state.
 */
package ads.bidding;

import com.text.codec.util.StringDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;

import app.cache2.LogUtil;
import app.strings.codec.ByteStringDecoder;

public class SdkInitCallback implements BDAdConfig.BDAdInitListener {
    @Override
    public void fail() {
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 157), ByteStringDecoder.decode(new byte[]{}, 74));
    }

    @Override
    public void success() {
        LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 43));
    }
}
