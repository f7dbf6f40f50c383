/*
 * Fills in the two values the PendingIntentProvider base asks for: a label from TextDecoder.decode
 * and the msx drawable resource as the icon.
 */
package com.pelroza.delta.pack;

import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;
import app.text.codec.basic.impl.TextDecoder;

public final class IconMsxProvider extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 207);
    }

    @Override
    public int getIconRes() {
        return R.drawable.msx;
    }
}
