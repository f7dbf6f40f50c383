/*
 * Maps a function name to a JsonFunction and runs it on a parsed call's arguments. getFunction
 * narrows the name by hash code to one of eight index values and confirms it with equals. A second
 * switch then builds the matching class. A fresh instance is created on every lookup, so no state
 * is shared between calls, and an unknown or empty name gives null.
 */
package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import com.textcodec.runtime.support.StringDecoder;
import com.bytedance.adsdk.expression.function.FunctionCall;

import strcodec.core.runtime.support.bytes.ByteStringDecoder;

public class FunctionFactory {

    /**
     * 函数求值。
     * 如果求值失败则返回null。
     */
    public static Object evaluate(FunctionCall function) {
        if (function == null) {
            return null;
        }

        JsonFunction func = getFunction(function.getName());
        if (func == null) {
            return null;
        }

        // No root object is passed, so a function that reads from the root, such as
        // JsonFieldParser, falls back to its default value when called this way.
        return func.evaluate(null, function.getArgs());
    }

    /**
     * 获得一个函数实例。函数不存在时返回null;
     */
    public static JsonFunction getFunction(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }
        JsonFunction function = null;
        // the names are decoded at runtime, so match on their hash codes first
        int index = -1;
        // Each case still compares the full name with equals, because a different name can share
        // the same hash code. On a mismatch index stays -1, the second switch matches nothing, and
        // null is returned.
        switch (functionName.hashCode()) {
            case -652088201:
                if (functionName.equals(StringDecoder.decode(new byte[]{}, 9))) {
                    index = 5;
                }
                break;
            case 3143097:
                if (functionName.equals(ByteStringDecoder.decode(new byte[]{}, 50))) {
                    index = 0;
                }
                break;
            case 94642797:
                if (functionName.equals(ByteStringDecoder.decode(new byte[]{}, 154))) {
                    index = 4;
                }
                break;
            case 96955127:
                if (functionName.equals(ByteStringDecoder.decode(new byte[]{}, 41))) {
                    index = 1;
                }
                break;
            case 515198113:
                if (functionName.equals(ByteStringDecoder.decode(new byte[]{}, 197))) {
                    index = 7;
                }
                break;
            case 1052832078:
                if (functionName.equals(ByteStringDecoder.decode(new byte[]{}, 209))) {
                    index = 3;
                }
                break;
            case 1508134777:
                if (functionName.equals(StringDecoder.decode(new byte[]{}, 93))) {
                    index = 6;
                }
                break;
            case 2056988195:
                if (functionName.equals(StringDecoder.decode(new byte[]{}, 2))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // The index only bridges the two switches. For example, a name with hash 94642797 that
        // also equals its decoded text sets index 4 and yields an ArrayChunkFunction.
        switch (index) {
            case 0:
                function = new ReplaceFunction();
                break;
            case 1:
                function = new FirstNonEmptyFunction();
                break;
            case 2:
                function = new FormatFunction();
                break;
            case 3:
                function = new JsonFieldParser();
                break;
            case 4:
                function = new ArrayChunkFunction();
                break;
            case 5:
                function = new LookupFunction();
                break;
            case 6:
                function = new JoinFunction();
                break;
            case 7:
                function = new ChooseFunction();
                break;
            default:
                break;
        }
        return function;
    }

}
