package com.ixtafen.menu.item;

import com.shared.text.codec.StringDecoder;
import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;

public final class OverlayItem extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 20);
    }

    @Override
    public int getIconRes() {
        return R.drawable.m8i;
    }
}
