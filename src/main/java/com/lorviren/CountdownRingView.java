/*
 * Draws a filled circle, a ring that grows clockwise from the top while a countdown runs, and a
 * wrapped text block centred over them. The constructor reads six styled attributes with defaults,
 * builds the paints, and wraps the text into a StaticLayout that onMeasure and onDraw both depend
 * on. start2 runs a CountDownTimer that updates sweepAngle every 50 ms and redraws, and when it
 * finishes it fills the ring and notifies the listener.
 */
package com.lorviren;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.common.strings.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.lql.wlqx.R;

import sdk.core.util.text.codec.TextDecoder;
import app.cache2.LogUtil;

/**
 * 描述：圆环倒计时以及中间的文本
 */
public class CountdownRingView extends View {

    public static final String TAG = CountdownRingView.class.getSimpleName();

    //监听器
    public CountdownListener listener;

    //圆圈的颜色
    public int fillColor;

    //圆环的颜色
    public int ringColor;

    //圆环的厚度（粗细）
    public float strokeWidth;

    //文本颜色
    public int textColor;

    //文本
    public String text;

    //文本大小
    public float textSize;

    /**
     * Degrees of ring to draw: 0 when a countdown starts, 360 when it finishes; read by onDraw.
     */
    public float sweepAngle = 0f;
    public Paint fillPaint;
    public Paint ringPaint;
    /**
     * Countdown length in milliseconds; it is both the timer length and the divisor for the sweep
     * angle in onTick.
     */
    public long duration = 5000;
    public StaticLayout layout;
    /**
     * Stays null until start2 first runs.
     */
    public CountDownTimer timer = null;

    public CountdownRingView(Context context) {
        this(context, null);
    }

    public CountdownRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getColor, getDimension and getString below index into this array in order: 0 fill, 1
        // ring colour, 2 ring width, 3 text, 4 text colour, 5 text size.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.ringBackgroundColor, //背景颜色
                R.attr.ringColor, //圆环颜色
                R.attr.ringWidth, //圆环粗细
                R.attr.ringText, //文本
                R.attr.ringTextColor, //文本颜色
                R.attr.ringTextSize, //文本大小
        });
        // The default fill is a translucent grey (alpha 0x50); the ring default is opaque; the
        // default width and size are pixel values.
        fillColor = attributes.getColor(0, 0x50555555);
        strokeWidth = attributes.getDimension(2, 15f);
        ringColor = attributes.getColor(1, 0xff6adbfe);
        text = attributes.getString(3);
        if (text == null) {
            text = StringDecoder.decode(new byte[]{}, 36);
        }
        textSize = attributes.getDimension(5, 50f);
        textColor = attributes.getColor(4, Color.WHITE);
        attributes.recycle();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Sets the wrap width to the measured width of the first half of the text, rounded up; a
        // five-character text measures its first three characters, so it usually breaks into about
        // two lines.
        int breakText = (int) textPaint.measureText(text.substring(0, (text.length() + 1) / 2));
        layout = new StaticLayout(text, textPaint, breakText, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    //开始
    public void start2() {
        if (listener != null) {
            LogUtil.debugWithStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 100));
        }
        // Cancelling the old timer before making a new one keeps only one countdown updating
        // sweepAngle.
        if (timer != null) {
            timer.cancel();
        }
        sweepAngle = 0;
        timer = new CountDownTimer(duration, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The float cast avoids integer division; with duration 5000 and 3750 ms left,
                // (5000 - 3750) / 5000 * 360 = 90 degrees.
                sweepAngle = (float) (duration - millisUntilFinished) / duration * 360;
                Log.d(TAG, StringDecoder.decode(new byte[]{}, 56) + sweepAngle);
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick can land short of the full time, so the ring is forced to a full
                // circle here.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 163));
                    listener.onEnd();
                }
            }
        }.start();
    }

    public void stop() {
        // A cancelled CountDownTimer does not call onFinish, so the listener is not told and the
        // partial ring stays drawn.
        timer.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int min = Math.min(width, height);
        canvas.drawCircle(width / 2, height / 2, min / 2, fillPaint);
        RectF rectF;
        // The arc's box is a square of side min, centred on the longer axis and inset by half the
        // stroke so the stroke stays inside the circle; width 200, height 100, stroke 10 gives
        // (55, 5, 145, 95).
        if (width > height) {
            rectF = new RectF(width / 2 - min / 2 + strokeWidth / 2f, strokeWidth / 2f, width / 2 + min / 2 - strokeWidth / 2f, height - strokeWidth / 2f);
        } else {
            rectF = new RectF(strokeWidth / 2f, height / 2 - min / 2 + strokeWidth / 2f, width - strokeWidth / 2f, height / 2 - strokeWidth / 2f + min / 2);
        }
        // An angle of -90 starts the arc at the top, and a positive sweep draws clockwise.
        canvas.drawArc(rectF, -90, sweepAngle, false, ringPaint);
        // Because the text paint aligns to the centre, each line is drawn centred on x = 0, so
        // moving the origin to the view centre centres the text horizontally, and the vertical
        // shift of half the layout height centres it vertically.
        canvas.translate(width / 2, height / 2 - layout.getHeight() / 2);
        layout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = measureWidth;
        int height = measureHeight;
        // In AT_MOST or UNSPECIFIED mode the view takes the text layout's size, even if that
        // exceeds the parent's limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = layout.getWidth();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = layout.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    //设置监听器
    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    //倒计时监听器
    public interface CountdownListener {
        void onEnd();
    }
}
