/*
 * An Android text view that, on every draw, shrinks its text size in proportion so the summed
 * glyph widths fit the measured width less a margin, then clamps that size between a minimum and a
 * maximum. onMeasure stores the available width that onDraw reads, so a measure pass must come
 * before a draw for the fit to apply. init replaces the field defaults with density-scaled values,
 * which styled attributes may then override.
 */
package app.text.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.codec.strings.runtime.StringDecoder;
import com.lql.wlqx.R;

import app.strings.codec.core.impl.TextDecoder;
import app.log.toast.DensityUtil;
import app.cache2.LogUtil;

/**
 * TextView that scales its text size down to fit the measured width, within min/max bounds.
 */
@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    /**
     * These literal defaults are overwritten in init by dp-converted values before any draw.
     */
    private float minTextSize = 4; // Minimum text size in pixels
    private float maxTextSize = 10; // Maximum text size in pixels
    private float margin = 6; // Margin in pixels

    /**
     * Stays 0 until onMeasure runs, so any non-empty text counts as too wide before the first
     * measure.
     */
    private int availableWidth;

    public AutoSizeTextView(Context context) {
        this(context, null);

        init(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        init(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        minTextSize = DensityUtil.dpToPx(context, 8);
        maxTextSize = DensityUtil.dpToPx(context, 14);
        margin = DensityUtil.dpToPx(context, 6);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{R.attr.pvx, R.attr.g8z, R.attr.qj2});

            // Each index picks an attribute by its position in the array above, falling back to
            // the current dp-based value when the attribute is absent.
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);

            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();

        int textWidth = measureTextWidth(getPaint(), this.getText().toString());
        float availableTextWidth = availableWidth;

        if (textWidth > availableTextWidth) {

            // Width per pixel of text size; e.g. text 300 px wide at size 30 gives 10, and 200 px
            // available gives a new size of 20.
            float textScale = textWidth / textSize;
            float scaledTextSize = availableTextWidth / textScale;

            textSize = scaledTextSize;
        }

        if (textSize < minTextSize) {
            textSize = minTextSize;
        }

        // Checked after the minimum, so if the minimum exceeds the maximum the maximum wins.
        if (textSize > maxTextSize) {
            textSize = maxTextSize;
        }

        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 179),
                TextDecoder.decode(new byte[]{}, 170) + textSize);

        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 167),
                StringDecoder.decode(new byte[]{}, 121) + maxTextSize);

        // Pixel units keep the computed size from being scaled by density a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        super.onDraw(canvas);
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Truncated to int; e.g. a 320 px spec with an 18.0 px margin leaves 302.
        availableWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - margin);
    }

    /**
     * Rounds each character's width up before summing, so widths 3.2 and 4.0 give 9; null or empty
     * text gives 0.
     */
    public int measureTextWidth(Paint paint, String text) {
        int textWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                textWidth += (int) Math.ceil(widths[j]);
            }
        }
        return textWidth;
    }

    public void setmMargin(float mMargin) {
        this.margin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.maxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.minTextSize = mMinTextSize;
    }
}
