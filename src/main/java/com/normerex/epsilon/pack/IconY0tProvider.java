/*
 * Fills in the two values the PendingIntentProvider base asks for: a label from TextDecoder.decode
 * and the y0t drawable resource as the icon.
 */
package com.normerex.epsilon.pack;

import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;
import app.text.codec.basic.impl.TextDecoder;

public final class IconY0tProvider extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 49);
    }

    @Override
    public int getIconRes() {
        return R.drawable.y0t;
    }
}
