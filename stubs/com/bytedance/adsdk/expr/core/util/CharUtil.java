// Stand-in for the ad SDK's expression engine (not served): character classes of the tokenizer.
package com.bytedance.adsdk.expr.core.util;

public class CharUtil {

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isOperatorChar(char ch) {
        return "+-*/%<>=!&|?:".indexOf(ch) >= 0 && ch != 0;
    }
}
