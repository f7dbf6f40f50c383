/*
 * A BaseReport for block events: it passes the context, the caller's code, a fixed decoded key and
 * a type string to the base constructor.
 */
package com.kwad.sdk.crash.online.monitor.block.report;

import android.content.Context;

import androidx.annotation.Nullable;

import app.util.strings.codec.core.StringCipher;
import com.kwad.sdk.core.report.BaseReport;
import com.shield.strings.decode.StringDecoder;

public final class BlockReporter extends BaseReport {

    /**
     * Decoded once in the static initializer and shared by every instance.
     */
    private static String reportType;

    static {
        reportType = StringCipher.decode(new byte[]{}, 58);
    }

    public BlockReporter(@Nullable Context context, int code) {
        super(context, StringDecoder.decode(new byte[]{}, 200), code, reportType);
    }
}
