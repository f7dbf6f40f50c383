/*
 * Parses style strings into Android colors and gradient descriptions, and replaces the alpha byte
 * of a packed color. parseGradient strips the outer delimiters and passes the text before the
 * first separator to parseOrientation. It then cuts the rest into color stops, reading each stop's
 * color with parseColor and its percent offset as a fraction. parseColor accepts three-, six- and
 * eight-digit hex forms and a prefixed four-component form. All methods are static and keep no
 * state.
 */
package com.bytedance.adsdk.ugeno.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.runtime.StringDecoder;

import strings.codec.runtime.text.impl.TextDecoder;

public class DrawableUtils {
    /**
     * 判断值是否以指定前缀开头。
     *
     * @param value 值。
     * @return 是否以该前缀开头。
     */
    public static boolean hasPrefix(String value) {
        // Null or empty input returns false before the prefix test, so the decoded prefix is only
        // checked on real text.
        if (TextUtils.isEmpty(value)) return false;
        if (value.startsWith(StringDecoder.decode(new byte[]{}, 26))) return true;
        return false;
    }

    /**
     * 解析角度对应的渐变方向。
     *
     * @param value 角度字符串值。
     * @return 渐变的方向。
     */
    public static GradientDrawable.Orientation parseOrientation(String value) {
        try {
            int angle;
            // When the decoded marker appears, the last three characters are cut off as a unit
            // suffix before parsing. Otherwise the whole string must be a plain integer.
            boolean containsMarker = value.contains(TextDecoder.decode(new byte[]{}, 33));
            if (containsMarker) {
                angle = Integer.parseInt(value.substring(0, value.length() - 3).trim());
            } else {
                angle = Integer.parseInt(value);
            }
            // Only the exact angles 90, 180, 270, 135 and 45 map to their own orientations. Any
            // other integer, for example 0 or 360, gives BOTTOM_TOP.
            if (angle == 90) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (angle == 180) {
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (angle == 270) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (angle == 135) {
                return GradientDrawable.Orientation.TL_BR;
            } else if (angle == 45) {
                return GradientDrawable.Orientation.BL_TR;
            } else {
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            // Null input or non-integer text ends here and falls back to LEFT_RIGHT.
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * 解析渐变信息。
     *
     * @param value 渐变值。
     * @return 渐变信息。
     */
    public static GradientInfo parseGradient(String value) {
        try {
            if (TextUtils.isEmpty(value)) return null;
            // Keeps only the text between the first opening delimiter and the last closing one. If
            // the closing delimiter is missing, substring throws and the outer catch returns null.
            value = value.substring(value.indexOf(TextDecoder.decode(new byte[]{}, 2)) + 1, value.lastIndexOf(StringDecoder.decode(new byte[]{}, 51)));
            if (TextUtils.isEmpty(value)) return null;
            // 获取颜色数量
            int count = countChar(value, '%');
            // 解析角度
            int index = value.indexOf(StringDecoder.decode(new byte[]{}, 88));
            // The text before the first separator is the angle. If there is no separator, index is
            // -1, substring throws, and the result is null.
            String orientationStr = value.substring(0, index);
            GradientInfo gradient = new GradientInfo();
            gradient.orientation = parseOrientation(orientationStr);
            value = value.substring(index + 1);
            int[] colors = new int[count];
            float[] offsets = new float[count];
            // Each pass takes one stop up to the next delimiter. It splits the stop into color and
            // offset at one of two decoded tokens, chosen by whether the first token is present.
            for (int i = 0; i < count; i++) {
                int end = value.indexOf(StringDecoder.decode(new byte[]{}, 241));
                String item = value.substring(0, end + 1).trim();
                boolean hasToken = item.contains(StringDecoder.decode(new byte[]{}, 167));
                if (hasToken) {
                    index = item.indexOf(StringDecoder.decode(new byte[]{}, 66));
                } else {
                    index = item.indexOf(TextDecoder.decode(new byte[]{}, 138));
                }
                colors[i] = parseColor(item.substring(0, index + 1).trim());
                // The offset text is parsed with a default of 0 and divided by 100, so "25"
                // becomes 0.25f.
                offsets[i] = NumberUtils.parseFloat(item.substring(index + 1, item.indexOf(StringDecoder.decode(new byte[]{}, 25))).trim(), 0f) / 100f;
                // Moves past the stop and one more character. If no text remains, the loop stops
                // early and the unfilled array entries stay 0.
                if (value.length() > end + 2) {
                    value = value.substring(end + 2);
                } else {
                    break;
                }
            }
            // When fewer than two stops were counted, the result is null even though parsing
            // succeeded.
            if (count < 2) return null;
            gradient.colors = colors;
            gradient.positions = offsets;
            return gradient;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Holds a parsed gradient. positions[i] is the fractional offset of colors[i], and both arrays
     * have one entry per counted stop.
     */
    public static class GradientInfo {
        public GradientDrawable.Orientation orientation;
        public int[] colors;
        public float[] positions;
    }

    /**
     * Uses opaque black as the fallback color.
     */
    public static int parseColor(String value) {
        return parseColor(value, Color.BLACK);
    }

    /**
     * 解析颜色。
     *
     * @param value        颜色值。
     * @param defaultColor 默认颜色。
     * @return 解析后的颜色。
     */
    public static int parseColor(String value, int defaultColor) {
        // Empty input returns defaultColor. An exact match with the decoded keyword returns fully
        // transparent.
        if (TextUtils.isEmpty(value)) return defaultColor;
        if (value.equals(TextDecoder.decode(new byte[]{}, 49))) return Color.TRANSPARENT;
        // Short hex doubles each digit after the decoded prefix, so the digits abc become aabbcc
        // before Color.parseColor reads them.
        if (value.charAt(0) == '#' && value.length() == 4) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 142));
            char[] chars = value.toCharArray();
            for (int i = 1; i < chars.length; i++) {
                sb.append(chars[i]).append(chars[i]);
            }
            int colorValue = Color.parseColor(sb.toString());
            return colorValue;
        } else if (value.charAt(0) == '#' && value.length() == 7) {
            // Six-digit hex goes straight to Color.parseColor, which throws
            // IllegalArgumentException on bad digits.
            int colorValue = Color.parseColor(value);
            return colorValue;
        } else if (value.charAt(0) == '#' && value.length() == 9) {
            // 此处长度包含alpha。
            int colorValue = Color.parseColor(value);
            // Eight-digit hex also goes straight to Color.parseColor, so its first two digits are
            // read as alpha.
            return colorValue;
        } else {
            // A string that is neither hex nor starts with the decoded prefix returns black, not
            // defaultColor.
            if (!value.startsWith(TextDecoder.decode(new byte[]{}, 204))) return Color.BLACK;
            value = value.substring(value.indexOf(TextDecoder.decode(new byte[]{}, 10)) + 1, value.indexOf(StringDecoder.decode(new byte[]{}, 226)));
            String[] split = value.split(TextDecoder.decode(new byte[]{}, 84));
            // Exactly four components are required; any other count returns defaultColor.
            if (split == null || split.length != 4) return defaultColor;
            float red = Float.parseFloat(split[0]);
            float green = Float.parseFloat(split[1]);
            float blue = Float.parseFloat(split[2]);
            float alpha = Float.parseFloat(split[3]);
            int colorValue = 0;
            // Alpha is read as a fraction, scaled to 0..255 and rounded: 0.5 gives (int)128.0 =
            // 128. Red, green and blue are truncated and shifted without masking, so they must
            // already lie within 0..255.
            colorValue = colorValue | ((int) (alpha * 255.0f + 0.5f)) << 24;
            colorValue = colorValue | (((int) red) << 16);
            colorValue = colorValue | (((int) green) << 8);
            colorValue = colorValue | ((int) blue);
            return colorValue;
        }
    }

    /**
     * 统计字符出现次数。
     *
     * @param value 字符串值。
     * @param ch    字符。
     * @return 出现次数。
     */
    public static int countChar(String value, char ch) {
        // Null or empty text counts as zero.
        if (TextUtils.isEmpty(value)) return 0;
        int count = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == ch) count++;
        }
        return count;
    }

    /**
     * 计算带透明度的颜色。
     *
     * @param color 颜色值。
     * @param alpha 透明度。
     * @return 计算后的颜色值。
     */
    public static int withAlpha(int color, int alpha) {
        // An alpha outside 0..255 is logged and replaced with 255, which is fully opaque.
        if (alpha < 0 || alpha > 255) {
            LogUtils.w(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 163));
            alpha = 255;
        }
        // Moves alpha into the top byte and keeps the RGB bits. For example, withAlpha(0xFF112233,
        // 128) gives 0x80112233.
        alpha = (alpha << 24);
        return (color & 0x00ffffff) | alpha;
    }
}
