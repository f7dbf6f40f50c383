package com.obmenix.garsalin;

import com.lql.wlqx.R;

import lib.strings.core.codec.text.TextDecoder;
import app.binding.generated.theme.PendingIntentProvider;

public final class CoreItem extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return TextDecoder.decode(new byte[]{}, 19);
    }

    @Override
    public int getIconRes() {
        return R.drawable.zdc;
    }
}
