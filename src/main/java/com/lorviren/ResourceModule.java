package com.lorviren;

import com.common.strings.codec.StringDecoder;
import com.lql.wlqx.R;

import app.binding.generated.theme.PendingIntentProvider;

/**
 * Gives its PendingIntentProvider base a fixed label, decoded on each call, and the module_icon
 * drawable as its icon.
 */
public final class ResourceModule extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 81);
    }

    @Override
    public int getIconRes() {
        return R.drawable.module_icon;
    }
}
