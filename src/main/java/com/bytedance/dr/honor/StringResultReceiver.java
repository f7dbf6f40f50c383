/*
 * Receives a string from a remote caller through the IParamService binder callback and keeps it in
 * a volatile field for other threads. notifyBundle logs the code and bundle, then stores the
 * string. notifyParams does nothing.
 */
package com.bytedance.dr.honor;

import android.os.Bundle;

import com.decoder.strings.core.StringDecoder;
import com.bytedance.applog.log.IAppLogLogger;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogUtils;
import com.bytedance.dr.aidl.IParamService;

import strings.codec.builder.format.append.MessageDecoder;
import strings.codec.text.table.lookup.TextDecoder;

public class StringResultReceiver extends IParamService.Stub {
    /**
     * Starts as an empty string and is written from the binder callback; volatile so readers on
     * other threads see the update.
     */
    public volatile String result = "";

    @Override
    public void notifyParams(int i10, long j10, boolean z10, float f10, double d10, String str) {

    }

    @Override
    public void notifyBundle(int resultCode, Bundle bundle) {
        IAppLogLogger logger = LoggerImpl.global();
        StringBuilder builder = new StringBuilder();
        MessageDecoder.appendHeader(new byte[]{}, 186, builder, resultCode);
        logger.debug(builder.append(StringDecoder.decode(new byte[]{}, 104)).append(bundle).toString());
        // Only code 0 with a non-null bundle changes result. Bundle.getString returns null for a
        // missing key, so result can become null rather than staying empty.
        if (resultCode == 0) {
            if (bundle != null) {
                result = bundle.getString(TextDecoder.decode(new byte[]{}, 87));
                LoggerImpl.global().debug(LogUtils.builder(TextDecoder.decode(new byte[]{}, 95)).append(result).toString());
            }
        }
    }
}
