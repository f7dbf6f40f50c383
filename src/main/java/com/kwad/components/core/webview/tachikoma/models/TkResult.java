/*
 * Holds a script result and classifies its state string. Each state check compares state against
 * one decoded constant with TextUtils.equals, which does not throw when state is null.
 * getErrorReasonCode turns the numeric text in errorReason into an int.
 */
package com.kwad.components.core.webview.tachikoma.models;

import android.text.TextUtils;

import com.strings.protect.decode.StringDecrypter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.ksad.json.annotation.KsJson;

import obfuscated.strings.runtime.decode.impl.StringDecoder;

@KsJson
public class TkResult extends BaseJsonModel {

    public String state;
    public int resultType;
    public int errorCode;
    public String errorReason;

    public final boolean isFailed() {
        return TextUtils.equals(StringDecrypter.decode(new byte[]{}, 239), state);
    }

    public final boolean isStateOk() {
        return TextUtils.equals(StringDecrypter.decode(new byte[]{}, 194), state);
    }

    public final boolean isStateCancel() {
        return TextUtils.equals(StringDecrypter.decode(new byte[]{}, 79), state);
    }

    public final boolean isStateRetry() {
        return TextUtils.equals(StringDecrypter.decode(new byte[]{}, 26), state);
    }

    public final boolean isStatePending() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, 170), state);
    }

    public final boolean isStateDone() {
        return TextUtils.equals(StringDecrypter.decode(new byte[]{}, 163), state);
    }

    public final int getErrorReasonCode() {
        int errorReasonCode = 0;
        try {
            // The text is parsed as a long and then narrowed, so "4294967297" becomes 1 instead of
            // failing; non-numeric or null input is logged and gives 0.
            errorReasonCode = (int) Long.parseLong(errorReason);
        } catch (NumberFormatException e) {
            Logger2.printStackTrace(e);
        }
        return errorReasonCode;
    }
}
