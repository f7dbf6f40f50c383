/*
 * Draws a filled circle with a progress arc that sweeps clockwise from twelve o'clock during a
 * timed countdown, with wrapped text in the centre. The constructor reads colours, stroke width,
 * text and text size from styled attributes, then builds the paints and a StaticLayout whose size
 * drives onMeasure for non-exact specs. startCountDown moves sweepAngle through a CountDownTimer
 * and invalidates the view so onDraw repaints. It reports start and finish to an optional
 * listener.
 */
package com.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.encoding.strings.util.StringDecoder;
import com.lql.wlqx.R;

import app.text.codec.strings.decode.TextDecoder;

public class CircleProgressView extends View {
    public static final String TAG = CircleProgressView.class.getSimpleName();

    /**
     * Arc angle in degrees, from 0 to 360, written by the timer callbacks and read by onDraw.
     */
    public float sweepAngle = 0;//扇形的角度
    /**
     * Read only when startCountDown creates a timer, so a change takes effect from the next start.
     */
    public long durationMillis = 4000;//动画总时长

    public int circleColor;
    public float strokeWidth;
    public int progressColor;
    public String text;
    public float textSize;
    public int textColor;

    public Paint circlePaint;  // 圆的画笔
    public Paint arcPaint;  // 圆弧的画笔
    public StaticLayout textLayout; //文字的布局


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index in this array: 0 circle colour, 1 progress colour, 2 stroke
        // width, 3 text, 4 text colour, 5 text size.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.q2h, R.attr.zr8, R.attr.ja6, R.attr.iab, R.attr.boz, R.attr.vu});
        circleColor = arr.getColor(0, 0x50555555);
        strokeWidth = arr.getDimension(2, 15);
        progressColor = arr.getColor(1, 0xff6adbfe);
        text = arr.getString(3);
        if (text == null) {
            text = TextDecoder.decode(new byte[]{}, 117);
        }
        textSize = arr.getDimension(5, 50);
        textColor = arr.getColor(4, 0xffffffff);
        arr.recycle();

        // 注意抗锯齿的设计
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(progressColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The wrap width is the measured width of the first half of the text, rounded up, so the
        // layout usually breaks it into about two lines. For a five-character text, the first
        // three characters are measured.
        int textWidth = (int) textPaint.measureText(text.substring(0, (text.length()+1)/2));
        textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
    }

    /**
     * 开始倒计时。
     */
    public void startCountDown() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, 112) + sweepAngle);
        if (listener != null) {
            listener.onStart();
        }

        // Restarting cancels the running timer so that two timers never update sweepAngle at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        sweepAngle = 0;

        // 创建倒计时器
        countDownTimer = new CountDownTimer(durationMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The elapsed fraction is multiplied by 360: with 4000 ms in total and 1000 ms
                // left, the arc is 270 degrees.
                sweepAngle = 360 * ((float) (durationMillis - millisUntilFinished) / durationMillis);
                Log.d(TAG, StringDecoder.decode(new byte[]{}, 255) + sweepAngle);
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick can stop short of the end, so the arc is forced full before
                // onFinish2 fires.
                sweepAngle = 360;
                invalidate();
                Log.d(TAG, TextDecoder.decode(new byte[]{}, 160) + sweepAngle);
                if (listener != null) {
                    listener.onFinish2();
                }
            }
        }.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // The division is done in int before conversion to float, so an odd size loses half a
        // pixel.
        float cx = measuredWidth / 2;
        float cy = measuredHeight / 2;
        float radius = Math.min(measuredWidth, measuredHeight) / 2;
        //绘制填充圆
        canvas.drawCircle(cx, cy, radius, circlePaint);

        RectF rectF;
        //绘制进度圆
        if (measuredWidth > measuredHeight) { //宽比高长，圆直径应该等于控件高度
            // The rectangle is inset by half the stroke so the stroke stays inside the filled
            // circle. For a 200 by 100 view with stroke 15, it is 57.5, 7.5, 142.5, 92.5.
            rectF = new RectF(cx - radius + strokeWidth / 2, 0 + strokeWidth / 2, cx + radius - strokeWidth / 2, measuredHeight - strokeWidth / 2);
        } else {//高比宽长，圆直径应该等于控件宽度
            rectF = new RectF(0 + strokeWidth / 2, cy - radius + strokeWidth / 2, measuredWidth - strokeWidth / 2, cy - strokeWidth / 2 + radius);
        }
        //绘制圆弧
        canvas.drawArc(rectF, -90, sweepAngle, false, arcPaint);

        //绘制文字
        canvas.translate(cx, cy - textLayout.getHeight() / 2);
        // The translation above moves the origin to the horizontal centre and up by half the
        // layout height. Nothing restores it, so any drawing added after this point would be
        // shifted too.
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any non-exact mode, wrap_content included, sizes the view to the text layout, and an
        // AT_MOST limit is not consulted.
        if (heightMode != MeasureSpec.EXACTLY) {//warp_content or at_most or unspecud
            heightSize = textLayout.getHeight();
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = textLayout.getWidth();
        }
        setMeasuredDimension(widthSize, heightSize);//必须调用setMeasuredDimension完成测量
    }

    /**
     * Holds the current timer so startCountDown can cancel it before starting a new one.
     */
    public CountDownTimer countDownTimer;

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; both callbacks are skipped when it is null.
     */
    public CountDownListener listener;

    /**
     * onStart fires at the beginning of startCountDown, before the timer is created, and onFinish2
     * fires once the arc has been set to 360.
     */
    public interface CountDownListener {
        void onStart();

        void onFinish2();
    }
}
