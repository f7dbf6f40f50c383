/*
 * Builds a short info string from the app's package name and version info joined by decoded text.
 * The prefix and user agent are always empty and setEnabled does nothing, so getInfoString is the
 * only method whose output varies.
 */
package com.kwad.sdk.core.useragent;

import android.content.Context;

import com.kwad.sdk.utils.AppUtils;
import com.strings.codec.text.StringDecoder;
import strings.table.codec.text.lookup.TableStringDecoder;

public final class BasicUserAgentProvider implements UserAgentProvider {

    @Override
    public final String getInfoString(Context context) {
        StringBuilder sb = new StringBuilder();
        // The append order fixes the layout: decoded text, package name, decoded text, version
        // info.
        sb.append(TableStringDecoder.decode(new byte[]{}, 89));
        sb.append(context.getPackageName());
        sb.append(StringDecoder.decode(new byte[]{1}, 143));
        sb.append(AppUtils.getVersionInfo(context));
        return sb.toString();
    }

    @Override
    public final String getPrefix() {
        return "";
    }

    @Override
    public final String getUserAgent(Context context) {
        return "";
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }
}
