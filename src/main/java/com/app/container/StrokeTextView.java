/*
 * Draws outlined text by keeping a second, private TextView whose paint uses STROKE style in the
 * stroke colour and width, and drawing it underneath the normal text. The inner view follows this
 * one: onMeasure copies the text across and measures it with the same specs, onLayout gives it the
 * same bounds, and setLayoutParams passes the params on.
 */
package com.app.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lql.wlqx.R;

public class StrokeTextView extends TextView{

    private TextView fillTextView;

    private int strokeColor = 0xFF000000;

    private int strokeWidth = 10;


    public StrokeTextView(Context context) {
        super(context);
        fillTextView = new TextView(context);
        init(null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillTextView = new TextView(context, attrs);
        init(attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        fillTextView = new TextView(context, attrs, defStyle);
        init(attrs);
    }

    public void init(AttributeSet attrs)
    {
        // Index 0 holds the stroke width (default 2) and index 1 the colour (default opaque
        // black); the field defaults of 10 and black stay only if no TypedArray is returned.
        int[] arrts={R.attr.fk2,R.attr.geb};
        TypedArray typeArray=getContext().obtainStyledAttributes(attrs,arrts);
        if (typeArray!=null)
        {
            strokeColor = typeArray.getColor(1,0xFF000000);
            strokeWidth = typeArray.getInt(0,2);
            typeArray.recycle();
        }


        TextPaint t = fillTextView.getPaint();
        t.setStrokeWidth(strokeWidth);
        t.setStyle(Paint.Style.STROKE);
        fillTextView.setTextColor(strokeColor);

        // Gravity is copied once here, so a later setGravity on this view does not reach the
        // outline.
        fillTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first so the normal text paints over its inner half.
        fillTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fillTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text1 = fillTextView.getText();
        CharSequence text2 = getText();
        // Text is synced during measuring rather than in setText, so the outline follows a change
        // only once a measure pass runs; postInvalidate then schedules the redraw.
        if (text1 == null || !text1.equals(text2))
        {
            fillTextView.setText(getText());
            this.postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fillTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        fillTextView.setLayoutParams(params);
    }
}
