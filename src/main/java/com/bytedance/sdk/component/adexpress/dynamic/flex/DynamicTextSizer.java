/*
 * Estimates the width and height in dp that a dynamic ad layout node needs, from its item name,
 * its data string and a JSON style payload. measureItem is the entry point: it branches on the
 * item name and either returns a fixed or zero size, or builds a representative string and
 * measures it through measureTextBoxDefault. Its generic text branch estimates size from font
 * size, spacing, line count and line width read from the payload. measureTextBox parses the
 * payload, takes the font size from parseJsonDouble and measures with measureTextDp, which lays
 * out a throwaway TextView in measureText and converts pixels to dp. Every path that creates views
 * or reads resources uses AdContext.getContext(), so a context must be set first, and the static
 * pendingText field is shared by hasPendingText, fillFromText and getPendingText.
 */
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import android.text.TextUtils;
import android.widget.TextView;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicTemplate;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutNode;
import com.bytedance.sdk.component.adexpress.image.ScreenUtils2;
import com.bytedance.sdk.component.adexpress.image.TypeCheck;
import com.bytedance.sdk.component.adexpress.timeout.AdController;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import app.util.strings.codec.core.StringTable;
import app.util.text.helper.MiscHelper;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTextSizer {

    /**
     * Immutable set of item names that bypass every per-name branch in measureItem and go straight
     * to the font-size square or 10x10 fallback at its end.
     */
    private static final Set<String> EXCLUDED_ITEM_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{})));

    /**
     * 读取 JSON 中的数值，失败时返回 0
     */
    public static double parseJsonDouble(String payload) {
        // Returns 0.0 both for unparsable JSON and for a missing key: optString then yields an
        // empty string, and Double.parseDouble throws on it, which the catch turns into 0.0.
        try {
            JSONObject json = new JSONObject(payload);
            return Double.parseDouble(json.optString(StringDecoder.decode(new byte[0], 228)));
        } catch (Throwable e) {
            return 0.0;
        }
    }

    /**
     * 按元素类型估算尺寸
     */
    public static FlexLayoutMeasurer.Size2 measureItem(String data, String itemName, String payloadStr, boolean isLineNumberShow, boolean isMaxLineNumberShow, int maxLine, LayoutNode payloadObj, double data1, int ksAdLoadVersion, double dataDouble, String ksGoodsSourceName, AdController controller) {
        // type starts as the raw data string; later branches may prefix it with resource text or
        // replace it with localized template text before it is measured.
        String type = data;
        // Read once from the controller; typeVal selects some alternate-mode cases and min is the
        // offset subtracted in the rounding check near the end.
        String typeVal = controller.getTypeValue();
        int min = controller.getMinValue();
        // In alternate mode, unless the load version is exactly 4, four specific item names
        // collapse to a zero size before any other check runs.
        if (AdContext.isAlternateMode() && ksAdLoadVersion != 4) {
            if (TextUtils.equals(itemName, StringDecoder.decode(new byte[0], 134)) || TextUtils.equals(itemName, StringTable.decode(new byte[0], 133)) || TextUtils.equals(itemName, StringDecoder.decode(new byte[0], 182)) || TextUtils.equals(itemName, StringDecoder.decode(new byte[0], 82))) {
                return new FlexLayoutMeasurer.Size2(0f, 0f);
            }
        }
        FlexLayoutMeasurer.Size2 size2 = new FlexLayoutMeasurer.Size2();
        // Data starting with the decoded prefix, or an excluded name, skips all named branches and
        // reaches the fallback at the bottom of the method.
        if (!data.startsWith(StringDecoder.decode(new byte[0], 107)) && !EXCLUDED_ITEM_TYPES.contains(itemName)) {
            if (StringTable.decode(new byte[0], 39).equals(itemName)) {
                // Outside alternate mode, the size comes from fillFromText when the data contains
                // the decoded marker or pendingText is set; pendingText takes priority over any
                // segment taken from the data.
                if (!AdContext.isAlternateMode() && (!TextUtils.isEmpty(data) && data.contains(StringDecoder.decode(new byte[0], 64)) || hasPendingText())) {
                    if (hasPendingText()) {
                        return fillFromText(size2, data, payloadStr, pendingText);
                    }
                    return fillFromText(size2, data, payloadStr, "");
                }
                // Placeholder size: 10 wide when data equals the decoded constant, otherwise 20,
                // always 10 tall.
                size2.width = StringDecoder.decode(new byte[0], 140).equals(data) ? 10 : 20;
                size2.height = 10;
                // In alternate mode the height is replaced by the numeric payload value, or 0 when
                // it is missing, unless the name and data joined together contain the decoded
                // marker, in which case a resource string is measured instead.
                if (AdContext.isAlternateMode()) {
                    String fullStr = MiscHelper.concatTwo(itemName, data);
                    float doubleVal = (float) parseJsonDouble(payloadStr);
                    if (fullStr.contains(StringTable.decode(new byte[0], 168))) {
                        String data2 = ImageUtils.getString(AdContext.getContext(), StringDecoder.decode(new byte[0], 10));
                        return measureTextBoxDefault(data2, payloadStr);
                    }
                    size2.height = doubleVal;
                }
                return size2;
            }
            if (StringTable.decode(new byte[0], 139).equals(itemName)) {
                // Prefixes the data with a localized resource string so the measured text matches
                // what will be shown.
                type = ImageUtils.getString(AdContext.getContext(), StringDecoder.decode(new byte[0], 36)) + data;
            }
            if (StringTable.decode(new byte[0], 196).equals(itemName)) {
                // Prefixes type rather than data, so any prefix already added to type is kept.
                type = ImageUtils.getString(AdContext.getContext(), StringTable.decode(new byte[0], 102)) + type;
            }

            if (StringDecoder.decode(new byte[0], 79).equals(itemName)) {
                int number = 0;
                try {
                    // Non-numeric text leaves number at 0, so the formatted value is measured as
                    // zero instead of failing.
                    number = Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    // ignore
                }
                // Negative counts collapse the node only in alternate mode; elsewhere they are
                // formatted and measured like any other value.
                if (AdContext.isAlternateMode() && number < 0) {
                    return new FlexLayoutMeasurer.Size2(0f, 0f);
                }
                // 格式化数据
                String formatted = String.format(ImageUtils.getString(AdContext.getContext(), StringDecoder.decode(new byte[0], 159)), number);
                // The formatted number is wrapped between a decoded prefix and suffix before
                // measuring, so the width covers the surrounding text too.
                return measureTextBoxDefault(new StringBuilder(StringDecoder.decode(new byte[0], 178)).append(formatted).append(StringDecoder.decode(new byte[0], 98)).toString(), payloadStr);
            }
            if (StringDecoder.decode(new byte[0], 50).equals(itemName)) {
                int number = 0;
                try {
                    number = Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    // ignore
                }
                if (AdContext.isAlternateMode() && number < 0) {
                    return new FlexLayoutMeasurer.Size2(0f, 0f);
                }
                // 格式化数据
                DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[0], 34));
                // The DecimalFormat result is passed to String.format as the format string, with
                // number as an argument.
                String formatted = String.format(df.format(number), number);
                return measureTextBoxDefault(new StringBuilder(StringDecoder.decode(new byte[0], 141)).append(formatted).append(StringTable.decode(new byte[0], 4)).toString(), payloadStr);
            }
            if (StringDecoder.decode(new byte[0], 4).equals(itemName)) {
                // In alternate mode this node is a square whose side is the numeric payload value;
                // parseJsonDouble makes it 0 by 0 when that value is absent.
                if (AdContext.isAlternateMode()) {
                    FlexLayoutMeasurer.Size2 minSize = new FlexLayoutMeasurer.Size2();
                    double doubleVal = parseJsonDouble(payloadStr);
                    minSize.width = (float) doubleVal;
                    minSize.height = (float) doubleVal;
                    return minSize;
                }
                return measureTextBoxDefault(ImageUtils.getString(AdContext.getContext(), StringTable.decode(new byte[0], 245)), payloadStr);
            }
            // The two names excluded here skip all following text branches and are sized by the
            // controller check or the data1 threshold further down.
            if (!StringDecoder.decode(new byte[0], 42).equals(itemName) && !TextUtils.equals(StringDecoder.decode(new byte[0], 221), itemName)) {
                if (TextUtils.equals(StringDecoder.decode(new byte[0], 3), itemName)) {
                    return measureTextBoxDefault(new StringBuilder(StringTable.decode(new byte[0], 151))
                            .append(ImageUtils.getString(AdContext.getContext(), StringTable.decode(new byte[0], 38))).toString(), payloadStr);
                }
                if (TextUtils.equals(StringTable.decode(new byte[0], 164), itemName)) {
                    String downloadText = String.format(
                            ImageUtils.getString(AdContext.getContext(), StringDecoder.decode(new byte[0], 150)), StringDecoder.decode(new byte[0], 176));
                    return measureTextBoxDefault(StringDecoder.decode(new byte[0], 167).concat(String.valueOf(downloadText)), payloadStr);
                }
                if (StringTable.decode(new byte[0], 218).equals(itemName)) {
                    FlexLayoutMeasurer.Size2 bgSize = measureTextBoxDefault(new StringBuilder(StringDecoder.decode(new byte[0], 106))
                            .append(ImageUtils.getString(AdContext.getContext(), StringDecoder.decode(new byte[0], 242))).toString(), payloadStr);
                    // In alternate mode the measured height is multiplied by a payload factor and
                    // divided by 1.2, then copied to the width to make a square; for example
                    // height 20 with factor 1.2 stays 20 by 20.
                    if (AdContext.isAlternateMode()) {
                        try {
                            JSONObject adData = new JSONObject(payloadStr);
                            double scaleVal = adData.optDouble(StringTable.decode(new byte[0], 97));
                            bgSize.height = (float) (bgSize.height * scaleVal / 1.2);
                        } catch (Throwable ignored) {

                        }
                        bgSize.width = bgSize.height;
                    }
                    return bgSize;
                }
                if (StringDecoder.decode(new byte[0], 248).equals(itemName)) {
                    return measureTextBoxDefault(ImageUtils.getString(AdContext.getContext(), StringTable.decode(new byte[0], 153)), payloadStr);
                }
                if (StringTable.decode(new byte[0], 118).equals(itemName)) {
                    return measureTextBoxDefault(StringDecoder.decode(new byte[0], 233), payloadStr);
                }
                if (StringTable.decode(new byte[0], 13).equals(itemName)) {
                    // In alternate mode a value outside the 0 to 5 range collapses the node;
                    // otherwise a fixed decoded string is measured.
                    if (AdContext.isAlternateMode() && (dataDouble < 0 || dataDouble > 5)) {
                        return new FlexLayoutMeasurer.Size2(0f, 0f);
                    } else {
                        return measureTextBoxDefault(StringDecoder.decode(new byte[0], 128), payloadStr);
                    }
                }
                if (TextUtils.equals(StringDecoder.decode(new byte[0], 160), itemName)) {
                    return measureTextBoxDefault(StringTable.decode(new byte[0], 43), payloadStr);
                }
                if (StringTable.decode(new byte[0], 132).equals(itemName)) {
                    return measureTextBoxDefault(StringTable.decode(new byte[0], 135), payloadStr);
                }
                // Only in alternate mode with empty text: the template's i18n JSON supplies the
                // text for the current device language, and optString gives an empty string when
                // that language is absent.
                if (StringTable.decode(new byte[0], 124).equals(itemName) && AdContext.isAlternateMode() && TextUtils.isEmpty(type)) {
                    DynamicTemplate template = payloadObj.getStyle().getTemplate();
                    // When the style has no template, type is left unchanged, still empty.
                    if (template != null) {
                        if (template.getI18nJson() != null) {
                            type = payloadObj.getStyle().getTemplate().getI18nJson().optString(ScreenUtils2.getLanguage(AdContext.getContext()));
                        } else {
                            type = "";
                        }
                    }
                }
                // Names in this exclusion list are measured directly as text at the end of the
                // block; the one name checked against typeVal is excluded unless alternate mode is
                // on and typeVal matches the decoded constant.
                if (!StringTable.decode(new byte[0], 255).equals(itemName)
                        && !StringDecoder.decode(new byte[0], 20).equals(itemName)
                        && !StringDecoder.decode(new byte[0], 8).equals(itemName)
                        && !StringTable.decode(new byte[0], 155).equals(itemName)
                        && !StringDecoder.decode(new byte[0], 222).equals(itemName)
                        && !StringDecoder.decode(new byte[0], 183).equals(itemName)
                        && !StringTable.decode(new byte[0], 221).equals(itemName)
                        && !StringDecoder.decode(new byte[0], 117).equals(itemName)
                        && !StringDecoder.decode(new byte[0], 157).equals(itemName)
                        && (!StringDecoder.decode(new byte[0], 34).equals(itemName) || AdContext.isAlternateMode() && StringDecoder.decode(new byte[0], 167).equals(typeVal))
                        && !TextUtils.equals(StringTable.decode(new byte[0], 238), itemName)
                        && !TextUtils.equals(StringDecoder.decode(new byte[0], 172), itemName)) {
                    // 按字号、间距、行宽估算文字框尺寸
                    try {
                        // A payload that is not valid JSON is logged and size2 is returned with
                        // whatever values it already holds.
                        JSONObject jsonObj = new JSONObject(payloadStr);
                        int length = type.length();
                        float fontSize = (float) jsonObj.optDouble(StringDecoder.decode(new byte[0], 241));
                        float spacing = (float) jsonObj.optDouble(StringDecoder.decode(new byte[0], 235));
                        float lineNumber = (float) jsonObj.optDouble(StringTable.decode(new byte[0], 134));
                        float lineWidth = (float) jsonObj.optDouble(StringTable.decode(new byte[0], 58));

                        // 总长：字数 * (字号+间距) - 间距，用于计算换行，并非实际长度
                        float totalLength = (fontSize + spacing) * length - spacing;
                        LogUtils.debug(StringDecoder.decode(new byte[0], 232), StringTable.decode(new byte[0], 214) + spacing + StringTable.decode(new byte[0], 158) + lineNumber + StringDecoder.decode(new byte[0], 69) + lineWidth + StringTable.decode(new byte[0], 147) + totalLength);

                        // This name is sized as a square whose side is the font size, ignoring
                        // text length.
                        if (StringDecoder.decode(new byte[0], 60).equals(itemName)) {
                            // 正方形，并且返回
                            size2.width = fontSize;
                            size2.height = fontSize;
                            return size2;
                        } else if (StringDecoder.decode(new byte[0], 138).equals(itemName)) {
                            // In alternate mode the node collapses unless the value lies in 0 to 5
                            // and the load version is 4; otherwise the height comes from measuring
                            // a fixed string and the width is five font sizes, for example 5 * 14
                            // = 70.
                            if (AdContext.isAlternateMode() && (dataDouble < 0 || dataDouble > 5 || ksAdLoadVersion != 4)) {
                                return new FlexLayoutMeasurer.Size2(0f, 0f);
                            } else {
                                FlexLayoutMeasurer.Size2 starSize = measureTextBoxDefault(StringDecoder.decode(new byte[0], 180), payloadStr);
                                starSize.width = 5 * fontSize;
                                return starSize;
                            }
                        } else if (StringDecoder.decode(new byte[0], 250).equals(itemName)) {
                            size2.width = fontSize;
                            size2.height = fontSize;
                            return size2;
                        } else {
                            float width, height;
                            if (isLineNumberShow) {
                                // Line count is the estimated length divided by line width,
                                // truncated, plus one; with length 158 and width 100 that is 1 + 1
                                // = 2, capped at maxLine when the max-line flag is set.
                                int count = (int) (totalLength / lineWidth) + 1;
                                // 如果最大行显示，行数不超过最大行
                                if (isMaxLineNumberShow && count >= maxLine) {
                                    count = maxLine;
                                }
                                // Height is the line-number factor times font size times line
                                // count times 1.2; for factor 1, size 14 and 2 lines: 1 * 14 * 2 *
                                // 1.2 = 33.6, with width fixed at lineWidth.
                                height = (float) (lineNumber * fontSize * count * 1.2);
                                // 多行的width取lineWidth
                                width = lineWidth;
                            } else {
                                // Single-line height is the factor times font size times 1.2, for
                                // example 16.8 for size 14, and width is the estimated length
                                // capped at lineWidth, so 158 becomes 100.
                                height = (float) (lineNumber * fontSize * 1.2);
                                // 单行的width取total，但不能超过lineWidth
                                if (totalLength > lineWidth) {
                                    width = lineWidth;
                                } else {
                                    width = totalLength;
                                }
                            }
                            // For these names the real text is measured instead, with newlines
                            // turned into spaces so it lays out as one line, and the height is
                            // multiplied by the same estimated line count; any exception falls
                            // back to the estimate just computed.
                            if (StringTable.decode(new byte[0], 192).equals(itemName) || (AdContext.isAlternateMode() && StringDecoder.decode(new byte[0], 40).equals(typeVal) && StringTable.decode(new byte[0], 93).equals(itemName))) {
                                try {
                                    FlexLayoutMeasurer.Size2 textSize = measureTextBox(type.replace('\n', ' '), payloadStr, false);
                                    if (isLineNumberShow) {
                                        int count = (int) (totalLength / lineWidth) + 1;
                                        if (isMaxLineNumberShow && count >= maxLine) {
                                            count = maxLine;
                                        }
                                        textSize.height = textSize.height * count;
                                    }
                                    return textSize;
                                } catch (Exception e2) {
                                    size2.width = width;
                                    size2.height = height;
                                }
                            } else {
                                size2.width = width;
                                size2.height = height;
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.error(e);
                    }
                    return size2;
                }
                // Excluded names are measured as their current text, which includes any prefix or
                // i18n replacement applied above.
                return measureTextBoxDefault(type, payloadStr);
            }
            // When the controller check is on and typeVal is an enabled type, data1 is rounded by
            // adding 0.5 and truncating, then min is subtracted; for example data1 12.4 and min 5
            // give r 12 and dp 7, which selects the first string.
            if (controller.isCheckEnabled() && TypeCheck.isEnabledType(typeVal)) {
                int r = (int) (data1 + 0.5);
                int dp = r - min;
                if (dp < 10) {
                    // In alternate mode a fixed decoded string is measured; otherwise a localized
                    // format string filled with a decoded argument is measured.
                    if (AdContext.isAlternateMode()) {
                        return measureTextBoxDefault(StringDecoder.decode(new byte[0], 134), payloadStr);
                    }
                    return measureTextBoxDefault(String.format(ImageUtils.getString(AdContext.getContext(), StringDecoder.decode(new byte[0], 17)), StringTable.decode(new byte[0], 11)), payloadStr);
                } else {
                    if (AdContext.isAlternateMode()) {
                        return measureTextBoxDefault(StringDecoder.decode(new byte[0], 214), payloadStr);
                    }
                    return measureTextBoxDefault(String.format(ImageUtils.getString(AdContext.getContext(), StringTable.decode(new byte[0], 176)), StringDecoder.decode(new byte[0], 78)), payloadStr);
                }
            } else if (data1 < 10.0) {
                return measureTextBoxDefault(StringTable.decode(new byte[0], 216), payloadStr);
            } else {
                return measureTextBoxDefault(StringDecoder.decode(new byte[0], 238), payloadStr);
            }
        }
        try {
            // Fallback for skipped items: named ones become a square of the payload font size, and
            // any parse failure is swallowed so control reaches the 10 by 10 default.
            if (StringTable.decode(new byte[0], 167).equals(itemName) || (AdContext.isAlternateMode() && StringDecoder.decode(new byte[0], 230).equals(itemName))) {
                JSONObject jsonObject = new JSONObject(payloadStr);
                float fontSize = (float) jsonObject.optDouble(StringDecoder.decode(new byte[0], 94));
                size2.width = fontSize;
                size2.height = fontSize;
                return size2;
            }
        } catch (Exception e) {

        }
        // Default size for every item that no branch above handled.
        size2.width = 10f;
        size2.height = 10f;
        return size2;
    }

    /**
     * 计算文字尺寸
     *
     * @param fontSizeSp sp
     * @return 文字大小 （宽，高）
     */
    public static int[] measureText(String text, float fontSizeSp, boolean single) {
        try {
            // A new offscreen TextView is created per call; setTextSize with a bare float uses
            // scaled-pixel units, and font padding is turned off so the measured height follows
            // the glyphs.
            TextView textView = new TextView(AdContext.getContext());
            textView.setTextSize(fontSizeSp);
            textView.setText(text);
            textView.setIncludeFontPadding(false);
            if (single) {
                textView.setSingleLine();
            }
            // Both measure specs are passed as -2; the result adds 2 pixels to each measured
            // dimension, and any exception yields 0 by 0.
            textView.measure(-2, -2);
            return new int[]{textView.getMeasuredWidth() + 2, textView.getMeasuredHeight() + 2};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * Static state shared by all calls; when it is non-empty, the first text branch in measureItem
     * measures this text instead of the node's own data.
     */
    private static String pendingText;

    public static boolean hasPendingText() {
        // True only when pendingText is neither null nor empty.
        return !TextUtils.isEmpty(pendingText);
    }

    public static String extractSecondSegment(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // String.split treats the decoded separator as a regular expression; for parts A, B and C
        // it returns B, and text with fewer than two parts returns an empty string.
        String[] parts = text.split(StringDecoder.decode(new byte[0], 22));
        return (parts != null && parts.length >= 2) ? parts[1] : "";
    }

    private static FlexLayoutMeasurer.Size2 fillFromText(FlexLayoutMeasurer.Size2 out,
                                                         String rawText,
                                                         String payloadStr,
                                                         String pending) {
        // Data containing the decoded marker always collapses the node to zero, even when pending
        // text is supplied.
        if (rawText.contains(StringDecoder.decode(new byte[0], 28))) {
            out.width = 0;
            out.height = 0;
            return out;
        }
        // An empty pending value falls back to the second segment of the raw text, so text with
        // one segment and no pending value collapses to zero.
        if (TextUtils.isEmpty(pending)) pending = extractSecondSegment(rawText);

        if (!TextUtils.isEmpty(pending)) {
            return measureTextBoxDefault(pending, payloadStr);
        }
        // 无有效值 → 收缩
        out.width = 0;
        out.height = 0;
        return out;
    }

    public static FlexLayoutMeasurer.Size2 measureTextBoxDefault(String value, String payloadStr) {
        // Measures without forcing a single line; all named branches of measureItem go through
        // this path.
        return measureTextBox(value, payloadStr, false);
    }

    /**
     * 计算文字尺寸
     */
    public static FlexLayoutMeasurer.Size2 measureTextBox(String value, String payload, boolean b) {
        FlexLayoutMeasurer.Size2 size = new FlexLayoutMeasurer.Size2();
        try {
            JSONObject payloadJson = new JSONObject(payload);
            // The font size is read through parseJsonDouble, so a missing or non-numeric value
            // measures at size 0; the JSON is parsed again here only for the visibility flag.
            double fontSize = parseJsonDouble(payload);
            int[] textWidthHeight = measureTextDp(value, (float) fontSize, b);
            size.width = textWidthHeight[0];
            size.height = textWidthHeight[1];
            // The visibility flag defaults to 1.0 when absent; exactly 0.0 zeroes the height but
            // keeps the measured width.
            double isShow = payloadJson.optDouble(StringTable.decode(new byte[0], 179), 1.0);
            if (isShow == 0.0) {
                size.height = 0f;
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return size;
    }

    /**
     * 计算文字尺寸
     *
     * @return 文字大小 单位是dp （宽，高）
     */
    public static int[] measureTextDp(String text, float fontSizeDp, boolean b) {
        // The pixel array from measureText is converted in place, so both entries are dp on
        // return, including the 0 by 0 result after a measuring failure.
        int[] widthHeight = measureText(text, fontSizeDp, b);
        widthHeight[0] = ScreenUtils2.pxToDp(AdContext.getContext(), widthHeight[0]);
        widthHeight[1] = ScreenUtils2.pxToDp(AdContext.getContext(), widthHeight[1]);
        return widthHeight;
    }

    public static String getPendingText() {
        // Returns the shared field as is, which is null until something assigns it.
        return pendingText;
    }
}
