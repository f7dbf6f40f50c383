/*
 * Draws a circular countdown: a filled disc, a stroked arc that grows clockwise from the top as
 * time passes, and a label. Style attributes set the colours, stroke width, text and text size
 * once in the constructor, and initPaints builds the paints and a StaticLayout from that first
 * text. start runs an Android CountDownTimer that ticks every 50 ms, and each tick recomputes
 * sweepAngle and the seconds label before calling invalidate. A CountDownListener hears onStart
 * before timing begins and onFinish when the timer ends. stop cancels the timer without reporting
 * onFinish.
 */
package com.brinerix.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.codec.strings.decode.StringDecoder;
import com.lql.wlqx.R;

import app.util.text.codec.decode.TextDecoder;
import app.cache2.LogUtil;

/**
 * Reusable countdown widget.
 */
public class CountDownView extends View {

    private static final String tag = CountDownView.class.getSimpleName();
    private static final float defaultStrokeWidth = 5.0f;
    private static final int defaultRingColor = 0x50555555;
    private static final int defaultArcColor = 0xFF6ADBFE;
    private static final float defaultTextSize = 50.0f;
    /**
     * -1 is 0xFFFFFFFF, opaque white.
     */
    private static final int defaultTextColor = -1;
    private CountDownListener listener;
    private int circleColor;
    private float strokeWidth;
    private int arcColor;
    private String text;
    private String defaultEndText = "";
    private StaticLayout textLayout;
    private float textSize;
    private int textColor;
    private Paint circlePaint, arcPaint;
    private float sweepAngle = 0;
    /**
     * Full countdown length in milliseconds; it is the denominator of every sweep angle.
     */
    private long timeLength = 5000;
    private TextPaint textPaint;
    public CountDownTimer timer = null;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // TypedArray indexes follow this array's order, so the getters below use 0 for the ring
        // colour, 1 for the arc, 2 for the stroke width, 3 for the text, 4 for the text colour and
        // 5 for the text size; reordering the array changes which value each one reads.
        TypedArray t = context.obtainStyledAttributes(attrs, new int[]{R.attr.q2h, R.attr.zr8, R.attr.ja6, R.attr.iab, R.attr.boz, R.attr.vu});
        this.circleColor = t.getColor(0, defaultRingColor);
        this.strokeWidth = t.getDimension(2, defaultStrokeWidth);
        this.arcColor = t.getColor(1, defaultArcColor);
        this.text = t.getString(3);
        if (text == null) {
            text = defaultEndText;
        }
        this.textSize = t.getDimension(5, defaultTextSize);
        this.textColor = t.getColor(4, defaultTextColor);
        t.recycle();
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // The layout width is the measured width of the text at construction time. Later text
        // changes update the drawText label but do not rebuild this layout.
        int desiredWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, desiredWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        RectF arcOval;
        int radius = Math.min(width, height);
        // Integer division happens before the float conversion, so a width of 101 gives a centre
        // of 50.
        float centerX = width / 2;
        float centerY = height / 2;
        int circleRadius = radius / 2;

        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
        // The oval is a square of side min(width, height), centred on the longer axis and inset by
        // half the stroke so that the whole stroke stays inside the disc. For example, at 200x100
        // with a stroke of 5 it spans 52.5 to 147.5 across and 2.5 to 97.5 down.
        if (width > height) {
            arcOval = new RectF(centerX - circleRadius + strokeWidth / 2 + 0, 0 + strokeWidth / 2,
                    centerX + circleRadius - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            arcOval = new RectF(0 + strokeWidth / 2, centerY - circleRadius + strokeWidth / 2,
                    width - strokeWidth / 2, centerY + circleRadius - strokeWidth / 2);
        }
        canvas.drawArc(arcOval, -90, sweepAngle, false, arcPaint); // - 90 to sweep from the top

        String str = text;
        float textPaintX = centerX;
        float textPaintY = centerY - textPaint.descent();
        // Shifts the baseline so the glyphs sit near the centre: with a size of 50 and a descent
        // of 10, y is centerY + 15.
        float textY = textPaintY + textPaint.getTextSize() / 2;
        canvas.drawText(str, textPaintX, textY, textPaint);
        // The translation stays in effect after the layout is drawn.
        canvas.translate(centerX, centerY - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY; in any other mode the view sizes itself to the text
        // layout.
        setMeasuredDimension(modeWidth == 1073741824 ? sizeWidth : textLayout.getWidth(),
                modeHeight == 1073741824 ? sizeHeight : textLayout.getHeight());
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setEndText(String text) {
        this.text = text;
        if (textPaint != null) {
            // Only this one end text shrinks the paint to 35, and the size is not restored
            // afterwards.
            if (!TextUtils.isEmpty(text) && text.equals(StringDecoder.decode(new byte[0], 253))) {
                textPaint.setTextSize(35.0f);
            }
        }
        invalidate();
    }

    public void setTimeLength(long time) {
        this.timeLength = time;
        // Whole seconds by truncation, so 5500 ms shows "5".
        long seconds = time / 1000;
        text = String.valueOf(seconds);
        invalidate();
    }

    public void start(long stopTimeInFuture) {
        if (listener != null) {
            listener.onStart();
        }
        // Cancelling first keeps a second start from leaving two timers writing to the same
        // fields.
        if (timer != null) {
            timer.cancel();
        }
        if (stopTimeInFuture > 0) {
            // Presets the arc for a resumed countdown, so that with timeLength 5000 and 2000 ms
            // left it starts at 3000/5000*360 = 216 degrees.
            sweepAngle = (float) (timeLength - stopTimeInFuture) / timeLength * 360;
            text = String.valueOf(stopTimeInFuture / 1000);
            if (text.equals(TextDecoder.decode(new byte[0], 164)) && stopTimeInFuture / 50 > 0) {
                text = TextDecoder.decode(new byte[0], 3);
            }
            invalidate();
        } else {
            // A zero or negative value restarts from a full timeLength with an empty arc.
            sweepAngle = 0;
            stopTimeInFuture = 0;
        }

        StringBuilder log = new StringBuilder().append(StringDecoder.decode(new byte[0], 160)).append(timeLength).append(StringDecoder.decode(new byte[0], 11)).append(stopTimeInFuture);
        LogUtil.debugMessage(tag, log.toString());

        // Runs for the remaining time when it is positive and otherwise for timeLength, ticking
        // every 50 ms on the thread that created it.
        timer = new CountDownTimer(stopTimeInFuture > 0 ? stopTimeInFuture : this.timeLength, 50) {

            public void onTick(long millisUntilFinished) {
                sweepAngle = (float) (CountDownView.this.timeLength - millisUntilFinished) / CountDownView.this.timeLength * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(TextDecoder.decode(new byte[0], 215)) && millisUntilFinished / 50 > 0) {
                    text = StringDecoder.decode(new byte[0], 161);
                }
                invalidate();
            }

            public void onFinish() {
                // Forces a complete ring, because the last tick can arrive before
                // millisUntilFinished reaches zero.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void stop() {
        // CountDownTimer.cancel does not call onFinish, so listeners hear nothing when the view is
        // stopped.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Countdown callback interface.
     */
    public interface CountDownListener {
        void onFinish();

        void onStart();
    }
}
