/*
 * Fills in the two values the PendingIntentProvider base asks for: a label from TextDecoder.decode
 * and the n8z drawable resource as the icon.
 */
package com.obrora.eta.pack;

import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;
import app.text.codec.basic.impl.TextDecoder;

public final class IconN8zProvider extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 201);
    }

    @Override
    public int getIconRes() {
        return R.drawable.n8z;
    }
}
