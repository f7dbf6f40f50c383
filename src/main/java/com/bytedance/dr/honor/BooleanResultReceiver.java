/*
 * Receives a boolean from a remote caller through the IParamService binder callback and keeps it
 * in a volatile field for other threads to read afterwards. Only notifyBundle does any work: it
 * logs the code and bundle, then stores the flag. notifyParams ignores all its arguments.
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

public class BooleanResultReceiver extends IParamService.Stub {
    /**
     * Starts false and is written from the binder callback; volatile so other threads see the new
     * value without locking.
     */
    public volatile boolean value = false;

    @Override
    public void notifyParams(int code, long id, boolean value, float versionCode, double versionName, String packageName) {

    }

    @Override
    public void notifyBundle(int code, Bundle bundle) {
        IAppLogLogger logger = LoggerImpl.global();
        StringBuilder builder = new StringBuilder();
        MessageDecoder.appendPrefix(new byte[]{}, 34, builder, code);
        logger.debug(builder.append(StringDecoder.decode(new byte[]{}, 153)).append(bundle).toString());
        // Only code 0 with a non-null bundle updates value, and Bundle.getBoolean gives false when
        // the key is absent. Any other code, or a null bundle, is only logged and leaves the
        // previous value.
        if (code == 0) {
            if (bundle != null) {
                this.value = bundle.getBoolean(TextDecoder.decode(new byte[]{}, 85));
                LoggerImpl.global().debug(LogUtils.builder(TextDecoder.decode(new byte[]{}, 143)).append(value).toString());
            }
        }
    }
}
