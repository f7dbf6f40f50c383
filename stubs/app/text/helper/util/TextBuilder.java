// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.helper.util;

import android.widget.RelativeLayout;

import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String buildDecoded(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static RelativeLayout.LayoutParams createRuleParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }
}
