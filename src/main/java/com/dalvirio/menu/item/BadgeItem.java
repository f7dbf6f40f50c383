package com.dalvirio.menu.item;

import com.shared.text.codec.StringDecoder;
import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;

public final class BadgeItem extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{4}, 182);
    }

    @Override
    public int getIconRes() {
        return R.drawable.z8f;
    }
}
