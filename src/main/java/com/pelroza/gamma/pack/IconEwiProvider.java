/*
 * Fills in the two values the PendingIntentProvider base asks for: a label from
 * StringDecoder.decode and the ewi drawable resource as the icon.
 */
package com.pelroza.gamma.pack;

import com.strutil.decode.core.StringDecoder;
import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;

public final class IconEwiProvider extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 136);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ewi;
    }
}
