// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs goes to the program's log dispatcher (app.log.printer.LogDispatcher), what it tracks to its analytics (app.binding.timer.AnalyticsBridge).
package app.util.text.helper;

import android.content.Context;
import android.util.Log;

import app.log.printer.LogDispatcher;
import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    public static void appendBoolean(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedAndBuild(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendDecodedBool(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedBoolResult(byte[] data, int index, StringBuilder builder, boolean value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedNumber(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedNumberToString(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedOnly(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedOnlyResult(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedText(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendDecodedText(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedTextQuiet(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedTextResult(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedTextToString(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedThenText(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedToString(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    public static void appendLong(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendLongAndBuild(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendTwoToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendWithString(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String buildDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildMessage(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String buildText(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String buildWithLong(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildWithString(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static StringBuilder builderOf(String value) {
        return new StringBuilder().append(value);
    }

    public static String composeDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String concatDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void decodeInto(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String getStringResource(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static void logDebugWithIndex(StringBuilder builder, int value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static void logMessage(byte[] data, int index, String message, String tag) {
        LogDispatcher.getInstance().log(Log.INFO, tag, decode(data, index) + message, null);
    }

    public static void logWarning(byte[] data, int index, String message, String tag) {
        LogDispatcher.getInstance().log(Log.WARN, tag, decode(data, index) + message, null);
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }
}
