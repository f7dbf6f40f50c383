/*
 * Receives the Baidu SDK's initialization result and only writes a debug log for success or
 * failure, changing no state and starting no ad loading.
 */
package ads.bidding;

import com.baidu.mobads.sdk.api.BDAdConfig;

import app.cache2.LogUtil;
import app.text.codec.internal.bytes.ByteStringDecoder;

public class SdkInitListener implements BDAdConfig.BDAdInitListener {

    @Override
    public void success() {
        LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 126), ByteStringDecoder.decode(new byte[]{}, 1));
    }

    @Override
    public void fail() {
        LogUtil.debug(ByteStringDecoder.decode(new byte[]{}, 210), ByteStringDecoder.decode(new byte[]{}, 152));
    }
}
