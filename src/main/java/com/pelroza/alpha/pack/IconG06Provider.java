/*
 * Fills in the two values the BaseShortcutWidget base asks for: a label from StringDecoder.decode
 * and the g06 drawable resource as the icon.
 */
package com.pelroza.alpha.pack;

import com.strutil.decode.core.StringDecoder;
import com.lql.wlqx.R;

import app.widget.shortcut.base.BaseShortcutWidget;

public final class IconG06Provider extends BaseShortcutWidget {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 238);
    }

    @Override
    public int getIconRes() {
        return R.drawable.g06;
    }
}
