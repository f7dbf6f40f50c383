package com.evlalor.menu.item;

import com.lql.wlqx.R;

import lib.strings.core.codec.text.TextDecoder;
import app.binding.generated.theme.PendingIntentProvider;

public final class StickerItem extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 105);
    }

    @Override
    public int getIconRes() {
        return R.drawable.c0z;
    }
}
