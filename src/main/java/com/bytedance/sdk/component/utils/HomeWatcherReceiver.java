/*
 * Logs system broadcasts it receives. When the action equals one fixed string, it reads a string
 * extra and compares it against three fixed values, logging a separate message for each match. Any
 * Throwable raised while handling is caught and logged as an error instead of being rethrown.
 */
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.encodedtext.cipher.support.TextCipher;

import encoded.runtime.codec.strings.decode.StringDecoder;

public class HomeWatcherReceiver extends BroadcastReceiver {
    public interface HomeListener {
    }

    /**
     * No code here assigns listener; it is only read in the null checks below.
     */
    private HomeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before any logging.
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            LogUtils.debug(StringDecoder.decode(new byte[]{0x79,0x4B,0x66,0x49,0x6F,0x50,0x71,0x68,0x30,0x42,0x35,0x58,0x54,0x52,0x72,0x78,0x0A,}, 140), TextCipher.decrypt(new byte[]{}, 116)+action);
            // The comparison calls equals on the constant, so a null action simply fails the check
            // instead of throwing.
            if (StringDecoder.decode(new byte[]{0x34,0x59,0x2F,0x70,0x6C,0x76,0x47,0x6D,0x30,0x46,0x55,0x63,0x48,0x6C,0x69,0x6B,0x67,0x72,0x7A,0x77,0x42,0x75,0x55,0x4A,0x77,0x73,0x68,0x75,0x56,0x75,0x64,0x6F,0x42,0x39,0x44,0x48,0x36,0x54,0x4C,0x4A,0x57,0x43,0x4E,0x6D,0x47,0x77,0x62,0x2F,0x50,0x70,0x45,0x50,0x6D,0x2F,0x77,0x7A,0x0A,}, 164).equals(action)) {
                String reason = intent.getStringExtra(TextCipher.decrypt(new byte[]{}, 96));
                LogUtils.debug(TextCipher.decrypt(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 170)+reason);
                // Reason comparisons run in order and stop at the first match. A null or unmatched
                // reason logs only the reason line, where a null reason appears as the text null.
                if (StringDecoder.decode(new byte[]{}, 232).equals(reason)) {
                    LogUtils.debug(TextCipher.decrypt(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 65));
                    // Both listener branches return at once when a listener is set. Since nothing
                    // follows in the method, handling ends here either way.
                    if (listener != null) {
                        return;
                    }
                } else if (StringDecoder.decode(new byte[]{0x50,0x46,0x6B,0x34,0x55,0x44,0x5A,0x38,0x44,0x39,0x53,0x45,0x6D,0x77,0x3D,0x3D,0x0A,}, 247).equals(reason)) {
                    LogUtils.debug(TextCipher.decrypt(new byte[]{}, 117), TextCipher.decrypt(new byte[]{-20,-125,-17,-123,-83,-29,-125,77,30,1,19,-30,-59,-30,-27,82,-71,68,-97,-38,125,25,-53,105,42,-38,-31,-26,7,-47,106,101,22,81,122,-77,88,-34,}, 132));
                    if (listener != null) {
                        return;
                    }
                } else if (StringDecoder.decode(new byte[]{}, 181).equals(reason)) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{0x49,0x6B,0x30,0x69,0x53,0x68,0x42,0x4C,0x4F,0x76,0x53,0x39,0x70,0x2F,0x41,0x62,0x0A,}, 237), StringDecoder.decode(new byte[]{}, 151));
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps errors from the decode helpers or the extras lookup inside
            // the receiver. Only a fixed message is logged, not the exception itself.
            LogUtils.error(StringDecoder.decode(new byte[]{}, 52), TextCipher.decrypt(new byte[]{}, 18));
        }
    }
}
