/*
 * Paints one calendar day cell on a Canvas: a rounded selection square, an optional colored corner
 * dot with the day's title, then the day number and lunar text. The paints are fields shared
 * across every cell, so drawDayContent resets their colors on each call before applying the event
 * and note overrides, and the last color set decides the text color. The init block fixes paint
 * styles and dp-based sizes once, and the draw methods reuse them. The square sits vertically
 * centred in the cell and is as wide as the cell.
 */
package app.calendar.listener

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.app.strings.codec.StringDecoder
import com.lql.wlqx.R

import app.calendar.paging.AdInitListener
import app.calendar.paging.CalendarDecoration
import app.databinding.state.AppLog2
import app.databinding.state.requireApplication
import app.strings.decode.TextDecoder

/**
 * Each cell's text paints (holidayPaint, outlinePaint, eventPaint, lunarPaint) and the cell size
 * and dayBaseline are inherited, since they are not declared here.
 */
class CalendarDayView(context: Context) : CalendarDecoration(context) {

    val titlePaint: Paint = Paint()
    val subTitlePaint = Paint()
    val markPaint = Paint()
    val dotPaint = Paint()
    val selectedColorRes = R.color.nb9

    var dotRadius = 0f
    var dotMargin = 0
    var textBaseline = 0f

    init {
        // -0x1 as an Int is 0xFFFFFFFF, which is opaque white as an ARGB color.
        titlePaint.textSize = dpToPx(context, 8f).toFloat()
        titlePaint.color = -0x1
        titlePaint.isAntiAlias = true
        titlePaint.isFakeBoldText = true
        subTitlePaint.color = -0xb76201
        subTitlePaint.isAntiAlias = true
        subTitlePaint.textAlign = Paint.Align.CENTER
        dotPaint.isAntiAlias = true
        dotPaint.style = Paint.Style.FILL
        dotPaint.textAlign = Paint.Align.CENTER
        dotPaint.isFakeBoldText = true
        dotPaint.color = -0x1

        markPaint.isAntiAlias = true
        markPaint.style = Paint.Style.FILL
        markPaint.color = -0x151516

        // For example, at a density of 2.0 the radius is 14px and the margin is 4px.
        dotRadius = dpToPx(this.context, 7f).toFloat()
        dotMargin = dpToPx(this.context, 2f)
        dpToPx(context, 2f)
        // Font metrics are read only after the dot paint's style and bold flag are set.
        val dotFontMetrics = dotPaint.fontMetrics
        // 标记圆点内文字的baseline偏移量
        textBaseline =
            (dotRadius - dotFontMetrics.descent + (dotFontMetrics.bottom - dotFontMetrics.top) / 2) + dpToPx(
                this.context,
                1f
            )
    }

    override fun drawSelectionBackground(
        canvas: Canvas,
        calendarDay: AdInitListener,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val mItemWidth = cellWidth
        val mItemHeight = cellHeight
        // The square is centred on the cell's middle row. For example, with a width of 100, a
        // height of 120 and y of 0, cy is 60 and the rect spans 10 to 110.
        val cy = mItemHeight / 2 + y
        val radius = mItemWidth / 2

        val rectF = RectF(
            x.toFloat(), cy - radius.toFloat(), (x + mItemWidth).toFloat(),
            cy - radius + mItemWidth.toFloat()
        )
        val rectF2 = RectF(
            x.toFloat(), cy - radius.toFloat(), (x + mItemWidth).toFloat(),
            cy - radius + mItemWidth.toFloat()
        )
        val selectedPaint = Paint()
        val selectedPaint2 = Paint()

        // Selected days get a half-transparent fill. Other days get a full-alpha outline, drawn
        // over a 10% fill below.
        if (calendarDay.selected) {
            selectedPaint.style = Paint.Style.FILL
            // 设置Paint的透明度，取值范围为0-1,1为不透明
            setPaintAlpha(selectedPaint, 0.5f)
            selectedPaint.color = resources.getColor(selectedColorRes)
        } else {
            selectedPaint.style = Paint.Style.STROKE
            setPaintAlpha(selectedPaint, 1f)
            selectedPaint.color = resources.getColor(selectedColorRes)
        }
        //设置空心矩形边框的宽度
        selectedPaint.strokeWidth =
            (2f * requireApplication().resources.displayMetrics.density + 0.5f).toInt()
            .toFloat()
        val dp8 = dpToPx(context, 8f)

        if (!calendarDay.selected) {
            selectedPaint2.style = Paint.Style.FILL
            selectedPaint2.color = resources.getColor(selectedColorRes)
            selectedPaint2.strokeWidth =
                (2f * requireApplication().resources.displayMetrics.density + 0.5f).toInt()
                    .toFloat()
            setPaintAlpha(selectedPaint2, 0.1f)
            canvas.drawRoundRect(rectF2, dp8.toFloat(), dp8.toFloat(), selectedPaint2)
        }
        //圆角矩形，第二个参数是x半径，第三个参数是y半径
        canvas.drawRoundRect(rectF, dp8.toFloat(), dp8.toFloat(), selectedPaint)

        return true
    }

    /**
     * Android alpha is 0 to 255, so 0.5f gives 127 (127.5 truncated) and 0.1f gives 25.
     */
    fun setPaintAlpha(paint: Paint, alpha: Float) {
        val alphaInt = (alpha * 255).toInt()
        paint.alpha = alphaInt // 设置透明度
    }

    /**
     * Adding 0.5f before the Int cast rounds to the nearest pixel. For example, 8dp at a density
     * of 2.75 gives 22.5, which becomes 22.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val dm = context.resources.displayMetrics
        return (dm.density * dp + 0.5f).toInt()
    }

    override fun updateTextSize() {
        val dm = requireApplication().resources.displayMetrics
        // Subtitle size follows scaledDensity, so it tracks the user's font scale. For example,
        // 6sp at a scale of 3.0 gives 18px.
        subTitlePaint.textSize = (dm.scaledDensity * 6f + 0.5f).toInt().toFloat()
        val mItemHeight = cellHeight
        val mItemWidth = cellWidth
        val h = Math.min(mItemWidth, mItemHeight)
        val size = h / 11
    }

    /*
     * @param canvas   canvas
     * @param calendarDay 日历item实体
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param hasScheme 是否绘制标记
     * @param isSelected 是否选中
     */
    override fun drawDayContent(
        canvas: Canvas,
        calendarDay: AdInitListener,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val mItemWidth = cellWidth
        val radius = mItemWidth / 2
        val cx = x + radius
        val mItemHeight = cellHeight
        val cy = mItemHeight / 2 + y
        // This is one sixth of the cell height above the cell top, and dayBaseline is added to it
        // when drawing. For example, with a height of 120 and y of 0, top is -20.
        val top = y - mItemHeight / 6

        // This repeats the half-alpha square from drawSelectionBackground, so a selected day is
        // tinted twice when both methods run.
        if (calendarDay.selected) {
            val rectF = RectF(
                x.toFloat(), cy - radius.toFloat(), (x + mItemWidth).toFloat(),
                cy - radius + mItemWidth.toFloat()
            )

            val paint = Paint()
            paint.style = Paint.Style.FILL

            if (isSelected) {
                paint.color = ContextCompat.getColor(context, selectedColorRes)
            } else {
                paint.color = ContextCompat.getColor(context, selectedColorRes)
            }

            setPaintAlpha(paint, 0.5f)
            val dp8 = dpToPx(context, 8f)
            canvas.drawRoundRect(rectF, dp8.toFloat(), dp8.toFloat(), paint)
        }
        // The corner dot and title are drawn only for days that carry a scheme.
        if (hasScheme) {
            AppLog2.log(StringDecoder.decode(byteArrayOf(), 15) + calendarDay.title + TextDecoder.decode(byteArrayOf(), 74) + calendarDay.month + "" + calendarDay.dayNumber + StringDecoder.decode(byteArrayOf(), 37) + calendarDay.hasDot)
            titlePaint.color = resources.getColor(R.color.ab)



            // A day's own dotColor wins. Otherwise the title is compared with two fixed strings to
            // pick one of two resource colors, and any other title gets a third.
            if (calendarDay.hasDot) {
                dotPaint.color = calendarDay.dotColor

            } else {
                if (calendarDay.title == StringDecoder.decode(byteArrayOf(), 42)) {
                    dotPaint.color = resources.getColor(R.color.a2i)

                } else if (calendarDay.title == TextDecoder.decode(byteArrayOf(), 192)) {
                    dotPaint.color = resources.getColor(R.color.fh)
                } else {
                    dotPaint.color = resources.getColor(R.color.dv2)
                }

            }
            // The circle's centre is one margin plus one radius below the cell top, and half a
            // radius plus one margin left of the right edge.
            canvas.drawCircle(
                (x + cellWidth - dotMargin - dotRadius / 2).toFloat(),
                (y + dotMargin + dotRadius).toFloat(), dotRadius, dotPaint
            )
            // The title starts a full radius from the right edge, using the baseline worked out in
            // init.
            canvas.drawText(
                calendarDay.title,
                (x + cellWidth - dotMargin - dotRadius).toFloat(),
                (y + dotMargin + textBaseline).toFloat(), titlePaint
            )
        }
        // Shared paints keep whatever was set for the previous cell. Setting the color resets the
        // ARGB, alpha included, so one day's overrides do not carry over to the next day.
        holidayPaint.color = resources.getColor(R.color.swq)


        outlinePaint.color = resources.getColor(R.color.j8j)
        eventPaint.color = resources.getColor(R.color.ie5)
        lunarPaint.color = resources.getColor(R.color.a20)



        // Event days switch the day-number paints to the selection color, with outlinePaint at
        // half alpha.
        if (calendarDay.hasEvent) {
            holidayPaint.color = resources.getColor(selectedColorRes)

            setPaintAlpha(holidayPaint, 1f)

            outlinePaint.color = resources.getColor(selectedColorRes)
            setPaintAlpha(outlinePaint, 0.5f)

            eventPaint.color = resources.getColor(R.color.qux)
            lunarPaint.color = resources.getColor(R.color.vya)
        }


        // A non-empty note1, note2 or note3 recolors eventPaint and lunarPaint to the selection
        // color, and this is applied after the event overrides.
        if (!TextUtils.isEmpty(calendarDay.note1) || !TextUtils.isEmpty(calendarDay.note2) || !TextUtils.isEmpty(
                calendarDay.note3
            )
        ) {
            eventPaint.color = resources.getColor(selectedColorRes)

            setPaintAlpha(holidayPaint, 1f)

            lunarPaint.color = resources.getColor(selectedColorRes)
            setPaintAlpha(outlinePaint, 0.5f)
        }

        // With isSelected set, unselected days use holidayPaint and eventPaint. Without it, days
        // lacking a dot fall back to outlinePaint and lunarPaint.
        if (isSelected) {
            canvas.drawText(
                calendarDay.dayNumber.toString(),
                cx.toFloat(),
                top.toFloat() + dayBaseline,
                if (calendarDay.selected) mSelectedTextPaint else holidayPaint
            )
            // Lunar text sits a tenth of the cell height below the day baseline. For example, with
            // a height of 120 that is 12px.
            canvas.drawText(
                calendarDay.lunarText,
                cx.toFloat(),
                dayBaseline + y + mItemHeight / 10,
                if (calendarDay.selected) mSelectedPaint else eventPaint
            )
        } else {
            canvas.drawText(
                calendarDay.dayNumber.toString(),
                cx.toFloat(),
                top + dayBaseline,
                if (calendarDay.selected) mSelectedTextPaint else if (calendarDay.hasDot) holidayPaint else outlinePaint
            )
            canvas.drawText(
                calendarDay.lunarText,
                cx.toFloat(),
                dayBaseline + y + mItemHeight / 10,
                if (calendarDay.selected) mSelectedPaint else if (calendarDay.hasDot) eventPaint else lunarPaint
            )
        }
    }

    /**
     * Nothing is drawn here, so cells show only what the two methods above paint.
     */
    override fun drawDecoration(canvas: Canvas, calendarDay: AdInitListener, x: Int, y: Int) {
        // 不绘制额外装饰
    }


}
