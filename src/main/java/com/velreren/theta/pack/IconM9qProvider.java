/*
 * Fills in the two values the PendingIntentProvider base asks for: a label from
 * StringDecoder.decode and the m9q drawable resource as the icon.
 */
package com.velreren.theta.pack;

import com.strutil.decode.core.StringDecoder;
import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;

public final class IconM9qProvider extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 92);
    }

    @Override
    public int getIconRes() {
        return R.drawable.m9q;
    }
}
