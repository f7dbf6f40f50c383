/*
 * Draws multi-line text with justified lines by painting each character separately and spreading
 * the leftover width between them. onMeasure builds a StaticLayout at the padded width to size the
 * view. onDraw clears the shared per-draw fields with resetState, then walks the TextView's own
 * layout line by line. Wrapped lines are stretched to the content width, and lines starting with a
 * digit and a dot keep their two-character prefix unstretched. When the second-to-last line is
 * reached, it and the final line are drawn together and the loop stops. charSpacing returned by a
 * justified line carries over to the unjustified lines drawn after it.
 */
package com.brinerix.galmero;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.shared.strings.codec.TextDecoder;

import app.cache2.LogUtil;
import app.text.codec.bytes.decode.StringDecoder;
import app.text.format.append.TextAppender;

public class JustifiedTextView extends TextView {

    /**
     * Content width: measured width minus left and right padding, set in onDraw; justified lines
     * are stretched to it.
     */
    private int viewWidth;

    /**
     * Character offsets into the text from getLineStart/getLineEnd, for the current line and the
     * next one.
     */
    private int lineStart;

    private int lineEnd;

    private int nextLineStart;

    private int nextLineEnd;

    /**
     * Text of the final line, drawn after the second-to-last line with drawSpacedText.
     */
    private String lastLineText;

    /**
     * Natural width of the current line from StaticLayout.getDesiredWidth; drawJustifiedLine
     * subtracts it from viewWidth to get the spare space.
     */
    private float lineWidth;

    private String currentLine;

    private int lineCount;

    /**
     * Index of the layout line being drawn; nextLineIndex is always one more.
     */
    private int lineIndex;

    private int nextLineIndex;

    /**
     * Pixel distance between baselines, from font metrics scaled by the layout's spacing values.
     */
    private int lineHeight;

    /**
     * Extra gap added after each character. drawJustifiedLine returns it, callers store it here,
     * and drawSpacedText reuses it for the next unjustified line.
     */
    private float charSpacing = 0.0F;

    /**
     * Baseline y of the line being drawn. It starts at the text size and advances by lineHeight
     * after each line.
     */
    private int drawY;

    /**
     * Built in onMeasure to compute the measured height; onDraw reads getLayout() instead.
     */
    private StaticLayout layout;

    private CharSequence text;


    public JustifiedTextView(Context context) {
        super(context);
        lineIndex = 0;
        nextLineIndex = 0;
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineIndex = 0;
        nextLineIndex = 0;
    }

    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineIndex = 0;
        nextLineIndex = 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        lineIndex = 0;
        nextLineIndex = 0;
    }
    /**
     * True only for lines longer than three characters that start with two ASCII spaces, e.g. "
     * ab" is true and "  a" is false.
     */
    private boolean hasIndent(String line) {
        // 当前行开头是否有两个空格
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * Paints line one character at a time from indentOffset, advancing by each character's width
     * plus charSpacing. Spacing is first clamped at zero and may be cut by computeSpacing, and the
     * new value stays in the field for later calls.
     */
    private void drawSpacedText(Canvas canvas, String line, float indentOffset){
        if (charSpacing < 0) {
            charSpacing = 0;
        }
        charSpacing = computeSpacing(line, indentOffset, charSpacing);
        for(int z=0;z < line.length();z++) {
            String character = String.valueOf(line.charAt(z));
            float charWidth = StaticLayout.getDesiredWidth(character, getPaint());
            canvas.drawText(character, indentOffset, drawY, getPaint());
            indentOffset += charWidth + charSpacing;
        }
    }

    /**
     * Only single-digit items match, e.g. "3.x" is true but "12. x" is false because its second
     * character is '2'.
     */
    private boolean isNumberedItem(String line) {
        if (line == null) return false;
        // 防止空字符串或过短的字符串
        if (line.isEmpty() || line.length() <= 2) return false;
        // 必须是：数字 + 点号 (半角 .)
        char first = line.charAt(0);
        char second = line.charAt(1);
        return Character.isDigit(first) && second == '.';
    }

    /**
     * Must run at the start of every onDraw. Otherwise lineIndex keeps its value from the previous
     * draw, the loop is skipped, and drawY keeps growing.
     */
    private void resetState() {
        drawY = 0;
        charSpacing = 0.0F;
        lineStart = 0;
        lineEnd = 0;
        nextLineStart = 0;
        nextLineEnd = 0;
        lineWidth = 0.0F;
        currentLine = "";
        lastLineText = "";
        lineHeight = 0;
        lineIndex = 0;
        nextLineIndex = 0;
    }

    /**
     * Sums indentOffset plus each character's width plus the spacing, then adds the last
     * character's width once more as margin. If that reaches viewWidth, spacing drops by a third,
     * e.g. 6 becomes 4. The reduction is applied once per call, not repeated until the line fits.
     */
    private float computeSpacing(String line, float indentOffset, float charSpacing) {
        // The guard also protects the substring below, which needs at least one character.
        if (line == null || TextUtils.isEmpty(line)) return charSpacing;
        String endText = line.substring(line.length() - 1);
        float endTextWidth = StaticLayout.getDesiredWidth(endText, getPaint());
        // 计算当前行文字总宽度（所有字符）
        float totalTextWidth  = indentOffset;

        for(int z=0;z < line.length();z++) {
            String indentText = String.valueOf(line.charAt(z));
            totalTextWidth  += (StaticLayout.getDesiredWidth(indentText, getPaint()) + charSpacing);
        }

        if ((totalTextWidth + endTextWidth) >= viewWidth) {
            charSpacing =  charSpacing - (charSpacing/3);
        }
        return charSpacing;
    }




    /**
     * Paints the first two characters, e.g. "1.", at x=0 with no extra spacing. The rest starts
     * after their summed widths. Callers pass drawY as h, so both parts share one baseline.
     */
    private void drawPrefixedLine(Canvas canvas, String line, float h) {

        // Lines shorter than two characters draw nothing.
        if (line == null || line.isEmpty() || line.length() < 2) return;

        // 前两个字符
        String prefix = line.substring(0, 2);
        // 剩余文本
        String rest = line.substring(2);

        // 1️⃣ 只画前两个字符，不做额外处理
        canvas.drawText(prefix, 0, h, getPaint());

        // 2️⃣ 计算前两个字符宽度之和，作为 rest 的起始 x
        float offsetX = StaticLayout.getDesiredWidth(prefix.substring(0,1), getPaint());
        offsetX += StaticLayout.getDesiredWidth(prefix.substring(1,2), getPaint());

        // Justification applies only if the rest does not end in a newline and this is not the
        // last layout line. Otherwise it is drawn with the carried spacing.
        if (isWrappedLine(rest) && lineIndex != lineCount -1) {
            // ✅ rest 是折行 → 两端对齐，起点在 offsetX
            charSpacing = drawJustifiedLine(canvas, rest, lineWidth, drawY, offsetX);
        } else {
            // ✅ rest 是原行 → 缩进绘制
            drawSpacedText(canvas, rest, offsetX);
        }
    }

    /**
     * Spreads the spare width evenly over the gaps between characters. For example, viewWidth 300,
     * lineWidth 280 and 11 characters give 10 gaps and extraSpace 2. Returns extraSpace so callers
     * can store it as charSpacing.
     */
    private float drawJustifiedLine(Canvas canvas, String line, float lineWidth, int h, float startX) {
        int len = 0;
        int spaceCount = 0;
        float indentOffset = startX;
        boolean indented = hasIndent(line);
        float justifyWidth = viewWidth;
        // Loop start index: 2 skips the two full-width spaces drawn as one block below; reset to 0
        // when they are absent.
        int i = 2;

        // For a two-space indent, a prefix string is painted first. The first three characters are
        // dropped before counting, so len and the gaps cover only the rest.
        if (indented) {
            // 绘制行首前缀，并跳过前三个字符
            String indentText = StringDecoder.decode(new byte[]{}, 186);
            canvas.drawText(indentText, indentOffset, h, getPaint());
            float indentWidth = StaticLayout.getDesiredWidth(TextDecoder.decode(new byte[]{}, 147), getPaint());
            indentOffset += indentWidth;
            line = line.substring(3);
        }

        len = line.length();
        // A one-character line gives zero gaps, so the float division below yields infinity or NaN
        // rather than throwing.
        spaceCount = len - 1;

        float indLineFront = startX;
        // Two leading U+3000 full-width spaces are painted together at their natural width, and
        // the per-character loop starts after them.
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            // 1. 获取开头两个全角空格
            String indentText = line.substring(0, 2);
            indLineFront = StaticLayout.getDesiredWidth(indentText, getPaint());
            // 2. 画出这两个全角空格
            canvas.drawText(indentText, indentOffset, h, getPaint());
            indentOffset += indLineFront;
        } else {
            i = 0;
        }

        // lineWidth was measured on the whole line, including any indent. If it exceeds viewWidth,
        // extraSpace is negative and characters are drawn closer together.
        float extraSpace = (float) ((justifyWidth - lineWidth) / spaceCount);

        // 3. 剩余字符逐字绘制（正文部分按比例调整空格）
        for (int z = i; z < line.length(); z++) {
            String character = String.valueOf(line.charAt(z));
            float charWidth = StaticLayout.getDesiredWidth(character, getPaint());
            canvas.drawText(character, indentOffset, h, getPaint());
            indentOffset += charWidth + extraSpace;
        }

        return extraSpace;
    }

    /**
     * A line ending in '\n' closes a paragraph and is not justified; any other non-empty line
     * counts as wrapped. Null or empty returns false.
     */
    private boolean isWrappedLine(String line) {
        // 如果行尾有换行符 → 原行
        if (line == null || line.length() == 0) return false;
        char last = line.charAt(line.length() - 1);
        return last != '\n'; // 如果末尾是 \n → 原行
    }

    @Override
    public void onDraw(Canvas canvas) {
        resetState();

        // 设置 Paint，继承 TextView 样式
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = this.getDrawableState();

        // Recomputed on every draw, so a size change takes effect on the next frame.
        viewWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        String text = this.getText().toString();
        // The first baseline is placed at the text size below the top of the content area.
        drawY += (int) this.getTextSize();

        String logTag = StringDecoder.decode(new byte[]{}, 9);
        StringBuilder logMess=new StringBuilder();

        // The appendDecoded result only chooses which message is logged; it does not affect
        // drawing.
        LogUtil.debugWithStack(logTag,
                TextAppender.appendDecoded(new byte[]{}, 145, logMess, text) != null ? "" + text.length()
                : TextDecoder.decode(new byte[]{}, 186));

        // The method returns before canvas.save, so save and restore stay paired when no layout
        // exists yet.
        Layout layout = this.getLayout();
        if(layout == null){
            return;
        }
        canvas.save();
        // After this, x=0 and drawY are relative to the padded content area.
        canvas.translate(this.getPaddingLeft(), this.getPaddingTop());

        Paint.FontMetrics fm = paint.getFontMetrics();
        // For example, descent - ascent of 39.2 rounds up to 40, and with multiplier 1.2 and add 4
        // gives int(52.0) = 52.
        lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
        lineHeight = (int) (lineHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        lineCount = layout.getLineCount();
        String tag=TextDecoder.decode(new byte[]{}, 226);
        logMess=new StringBuilder();
        logMess.append(tag);
        logMess.append(lineCount);
        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 172), logMess.toString());


        // A single line is painted as one string at x=0, with no justification or per-character
        // spacing.
        if (lineCount == 1) {
            canvas.drawText(text, 0.0F, drawY, this.getPaint());
        } else if (lineCount > 1) {
            boolean isTwoLines = false;
            if (lineCount == 2) {
                isTwoLines = true;
            }

            // Each iteration draws one line. The iteration for the second-to-last line draws both
            // remaining lines and breaks.
            while(lineIndex < lineCount) {
                nextLineIndex = lineIndex + 1;
                // Holds when the current line is second-to-last; with lineCount of at least 2, the
                // loop always reaches this branch.
                if (nextLineIndex == lineCount - 1) {
                    LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 22), TextDecoder.decode(new byte[]{}, 147));
                    lineStart = layout.getLineStart(lineIndex);
                    lineEnd = layout.getLineEnd(lineIndex);
                    nextLineStart = layout.getLineStart(nextLineIndex);
                    nextLineEnd = layout.getLineEnd(nextLineIndex);

                    String tag2=StringDecoder.decode(new byte[]{}, 202);
                    logMess=new StringBuilder();
                    logMess.append(tag2);
                    logMess.append(lineStart);
                    logMess.append(TextDecoder.decode(new byte[]{}, 178));
                    logMess.append(lineEnd);
                    LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 134), logMess.toString());

                    logMess=new StringBuilder();
                    logMess.append(StringDecoder.decode(new byte[]{}, 226));
                    logMess.append(nextLineStart);
                    logMess.append(StringDecoder.decode(new byte[]{}, 194));
                    logMess.append(nextLineEnd);
                    logMess.append(TextDecoder.decode(new byte[]{}, 204));
                    logMess.append((nextLineEnd - nextLineStart));
                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 186), logMess.toString());

                    // When the final line has fewer than three characters, the current line's last
                    // character moves down to it. For example, lines "abcdef" (0–6) and "gh" (6–8)
                    // become current "abcde" and last "fgh", and the width is measured on "abcde".
                    if (nextLineEnd - nextLineStart < 3) {//最后一行不足三个字符
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 60), TextDecoder.decode(new byte[]{}, 129));
                        lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd - 1, this.getPaint());//当前行
                        currentLine = text.substring(lineStart, lineEnd - 1);
                        lastLineText = text.substring(nextLineStart - 1, nextLineEnd);
                        logMess=new StringBuilder();
                        logMess.append(StringDecoder.decode(new byte[]{}, 176));
                        logMess.append(lastLineText);
                        logMess.append(StringDecoder.decode(new byte[]{}, 33));
                        logMess.append(currentLine);
                        logMess.append(TextDecoder.decode(new byte[]{}, 112));
                        logMess.append(lineWidth);
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 108), logMess.toString());
                    } else { //最后一行至少三个字符
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 135));
                        lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
                        currentLine = text.substring(lineStart, lineEnd);
                        lastLineText = text.substring(nextLineStart, nextLineEnd);
                        logMess=new StringBuilder();
                        logMess.append(TextDecoder.decode(new byte[]{}, 221));
                        logMess.append(lastLineText);
                        logMess.append(TextDecoder.decode(new byte[]{}, 82));
                        logMess.append(currentLine);
                        logMess.append(StringDecoder.decode(new byte[]{}, 128));
                        logMess.append(lineWidth);
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 38), logMess.toString());
                    }

                    // The numbered-prefix layout applies here only when the whole text has exactly
                    // two lines.
                    if(isTwoLines && isNumberedItem(currentLine)){
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 13));

                        logMess=new StringBuilder();
                        logMess.append(TextDecoder.decode(new byte[]{}, 139));
                        logMess.append(currentLine);
                        logMess.append(StringDecoder.decode(new byte[]{}, 18));
                        logMess.append(lineWidth);
                        logMess.append(StringDecoder.decode(new byte[]{}, 29));
                        logMess.append(drawY);
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 169), logMess.toString());
                        drawPrefixedLine(canvas, currentLine, drawY);
                    } else{
                        // Here the second-to-last line is justified without the isWrappedLine
                        // check used for earlier lines.
                        charSpacing = drawJustifiedLine(canvas, currentLine, lineWidth, drawY, 0);
                    }

                    drawY += lineHeight;                  //绘制下一行
                    // The final line reuses the spacing just returned, reduced by computeSpacing
                    // if it would overflow.
                    drawSpacedText(canvas, lastLineText, 0);
                    break;
                } else {
                    lineStart = layout.getLineStart(lineIndex);
                    lineEnd = layout.getLineEnd(lineIndex);
                    lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());

                    logMess=new StringBuilder();
                    logMess.append(TextDecoder.decode(new byte[]{}, 152));
                    logMess.append(lineEnd - lineStart);
                    logMess.append(StringDecoder.decode(new byte[]{}, 123));
                    logMess.append(lineStart);
                    logMess.append(StringDecoder.decode(new byte[]{}, 105));
                    logMess.append(lineEnd);

                    LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 32), logMess.toString());

                    currentLine = text.substring(lineStart, lineEnd);

                    // Only the first line gets the numbered-prefix treatment; later lines are
                    // justified or spaced.
                    if(lineIndex == 0 && isNumberedItem(currentLine)){
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 122));

                        logMess=new StringBuilder();
                        logMess.append(TextDecoder.decode(new byte[]{}, 14));
                        logMess.append(currentLine);
                        logMess.append(StringDecoder.decode(new byte[]{}, 233));
                        logMess.append(lineWidth);
                        logMess.append(StringDecoder.decode(new byte[]{}, 61));
                        logMess.append(drawY);
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 172), logMess.toString());
                        drawPrefixedLine(canvas, currentLine, drawY);
                    } else if (isWrappedLine(currentLine) && lineIndex != lineCount -1) {
                        // ✅ 折行 → 两端对齐
                        charSpacing = drawJustifiedLine(canvas, currentLine, lineWidth, drawY, 0);
                    } else{
                        // Unjustified lines use the spacing left by the most recent justified
                        // line, or zero if none came before.
                        drawSpacedText(canvas, currentLine, 0);
                    }
                    drawY += lineHeight;

                    ++lineIndex;

                }
            }
        }
        // Pairs with the save above, undoing the padding translation.
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Width is the spec size. Height comes from a StaticLayout built at the content width plus
     * vertical padding, and both are resolved against their specs. Empty text or a width of zero
     * or less falls back to the suggested minimum sizes.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called first so a measured size is already set if layout creation fails and the method
        // returns early.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthResult;
        int heightResult;
        text = this.getText();
        widthResult = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = widthResult;
        widthResult = widthResult - this.getPaddingLeft() - this.getPaddingRight();
        if (text != null && text.length() != 0 && widthResult > 0) {
            try {
                // includePad is true, so the layout height includes font padding above the first
                // line and below the last.
                layout = new StaticLayout(text, this.getPaint(), widthResult, Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), true);
            } catch (Exception e) {
                String tag2 = TextDecoder.decode(new byte[]{}, 218);
                StringBuilder logMess = new StringBuilder();
                logMess.append(tag2);
                logMess.append(e.getMessage());
                LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 134), logMess.toString());
                return;
            }

            heightResult = layout.getHeight();
            heightResult += this.getPaddingTop();
            heightResult += this.getPaddingBottom();
            heightResult = TextView.resolveSizeAndState(heightResult, heightMeasureSpec, 0);
            // Width is resolved from the full spec size, padding included, not the narrower
            // content width.
            widthResult = TextView.resolveSizeAndState(widthSize, widthMeasureSpec, 0);
        } else {
            widthResult = TextView.resolveSizeAndState(this.getSuggestedMinimumWidth(), widthMeasureSpec, 0);
            heightResult = TextView.resolveSizeAndState(this.getSuggestedMinimumHeight(), heightMeasureSpec, 0);
        }


        this.setMeasuredDimension(widthResult, heightResult);
    }
}
