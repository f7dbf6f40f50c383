package com.jalbeno.menu.item;

import com.lql.wlqx.R;

import lib.strings.core.codec.text.TextDecoder;
import app.binding.generated.theme.PendingIntentProvider;

public final class BannerItem extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 176);
    }

    @Override
    public int getIconRes() {
        return R.drawable.le;
    }
}
