/*
 * Builds one full-width Button, 48dp tall, entirely in code and returns it as the whole view. It
 * has a solid color fill, 16sp text, and a label and text color taken from decoded strings.
 */
package com.bytedance.sdk.openadsdk.res.layout.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.stringprotect.core.codec.StringDecoder;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.layout.LayoutAdHolder;

import app.util.strings.decoder.TextDecoder;

public class ButtonFactory implements LayoutAdHolder {
    @Override
    public View create(Context context) {
        Button btnDownload = new Button(context);
        // A fixed id, so code holding the returned view can reach the button through findViewById.
        btnDownload.setId(2114387735);
        btnDownload.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 48.0f)));
        GradientDrawable gdBtn = new GradientDrawable();
        // A GradientDrawable given only a color draws a plain rectangle. Color.parseColor throws
        // IllegalArgumentException if the decoded string is not a color it recognizes.
        gdBtn.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 139)));
        btnDownload.setBackground(gdBtn);
        btnDownload.setText(ImageUtils.getString(context, StringDecoder.decode(new byte[]{}, 7)));
        btnDownload.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 157)));
        // SP units make the 16 size follow the user's font scale.
        btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        return btnDownload;
    }
}
