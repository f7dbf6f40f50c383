/*
 * Forwards messages only when the ad manager has no primary source, or when a decoded key in that
 * source does not hold a decoded value.
 */
package com.lorviren;

import com.common.strings.codec.StringDecoder;

import sdk.core.util.text.codec.TextDecoder;
import app.report.AdManager;
import app.ad.tracking.DelegatingSender;

public class NativeReporter {

    public static void reportEvent(int position, String message) {
        try {
            // The empty default means a missing key counts as not matching, so reporting goes
            // ahead. The manager must also be ready before the native call is made.
            if (((AdManager.getManager().getPrimarySource() == null) || (!AdManager.getManager().getPrimarySource().getValueOr(TextDecoder.decode(new byte[]{}, 245), "").equals(TextDecoder.decode(new byte[]{}, 144))))
                    && (AdManager.getManager().isReady())) {
                NativeReporter.aCiHtjcgghDu(position, message);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public static void logMessage(int position, String msg) {
        // Unlike reportEvent, this path has no readiness check and no catch, so any exception
        // reaches the caller.
        if ((AdManager.getManager().getPrimarySource() == null) || (!AdManager.getManager().getPrimarySource().getValueOr(
                StringDecoder.decode(new byte[]{}, 221), "").equals(StringDecoder.decode(new byte[]{}, 32)))) {
            DelegatingSender.getInstance().send(msg);
        }
    }

    public static native void aCiHtjcgghDu(int position, String msg);
}
