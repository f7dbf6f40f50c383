package com.cysanor.menu.item;

import com.lql.wlqx.R;

import lib.strings.core.codec.text.TextDecoder;
import app.binding.generated.theme.PendingIntentProvider;

public final class RibbonItem extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 169);
    }

    @Override
    public int getIconRes() {
        return R.drawable.mao;
    }
}
