// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs goes to the program's log dispatcher (app.log.printer.LogDispatcher), what it tracks to its analytics (app.binding.timer.AnalyticsBridge).
package app.util.text.helper;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.printer.LogDispatcher;
import app.binding.timer.AnalyticsBridge;
import hidden.HiddenStrings;

public final class MiscHelper extends HiddenStrings {

    private MiscHelper() {
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
    }

    public static void appendAll(StringBuilder builder, int first, String second) {
        builder.append(first).append(second);
    }

    public static String appendAndBuild(StringBuilder builder, long first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAndBuild(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, char second, char third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendAndBuild(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendAndBuildDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendAndClose(StringBuilder builder, String first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendAndLog(StringBuilder builder, boolean value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static void appendBoolWithTag(StringBuilder builder, boolean value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static String appendBooleanAndChar(StringBuilder builder, boolean first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendBooleanAndLog(StringBuilder builder, boolean value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static String appendClosing(StringBuilder builder, String first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendCoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendCodedAndInt(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedAndBuild(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedAndStringResult(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedAndValue(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedBool(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedBoolQuiet(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedFlag(byte[] data, int index, StringBuilder builder, boolean value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedInt(byte[] data, int index, StringBuilder builder, char value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedIntQuiet(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedIntResult(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedIntText(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedIntToString(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedIntToText(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedLong(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedLongQuiet(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedLongRaw(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedLongResult(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedLongVoid(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedNumber(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedObject(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedObjectResult(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedObjectText(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedOnly(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedOnlyResult(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendDecodedString(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedStringResult(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedSuffix(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendDecodedText(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedTextAndBuild(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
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

    public static void appendDecodedTextVoid(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedThenText(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedThenValue(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedToString(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedToString(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedValue(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendElapsed(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendElapsedTime(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendEncoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendEntry(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendField(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendField(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendIntAndBuild(StringBuilder builder, int first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendIntAndClose(StringBuilder builder, int first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static String appendIntCharResult(StringBuilder builder, int first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendIntField(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendIntStringResult(StringBuilder builder, int first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendItemName(Object item, StringBuilder builder) {
        return builder.append(item).toString();
    }

    public static String appendLabeled(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendLabeledFlag(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendLabeledInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendLabeledState(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendLongAndChar(StringBuilder builder, long first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendLongCharResult(StringBuilder builder, long first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendLongField(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendLongValue(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendNumber(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendNumber(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendNumberAndBuild(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendNumberClass(Number number, StringBuilder builder) {
        builder.append(number.getClass().getName());
    }

    public static void appendPart(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendRemovedKey(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendRequest(Object item, StringBuilder builder) {
        return builder.append(item).toString();
    }

    public static void appendStoredKey(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendStringAndChar(StringBuilder builder, Object first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendStringTwoChars(StringBuilder builder, String first, char second, char third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendSuffixAndBuild(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void appendText(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendTextAndBuild(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendWithNumber(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void applyEncoded(byte[] data, int index, String key, String eventName) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(key, decode(data, index)));
    }

    public static String buildKey(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildKey(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildMessage(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildMessage(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildString(StringBuilder builder, int first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder buildTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String buildWithDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String buildWithLong(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildWithString(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String buildWithSuffix(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String buildWithSuffix(StringBuilder builder, String first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String buildWithTail(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String buildWithValue(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static StringBuilder builder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder builderOf(String value) {
        return new StringBuilder().append(value);
    }

    public static String closeBuilder(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static int combineHash(List<?> value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static int combineStringHash(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static String completeWithDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String composeKey(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String composeKey(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String composeMessage(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder builder, int first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concatDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String concatDecoded(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String concatEncoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView view = new ImageView(context);
        view.setId(id);
        return view;
    }

    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout view = new LinearLayout(context);
        view.setId(id);
        return view;
    }

    public static RelativeLayout.LayoutParams createParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout view = new RelativeLayout(context);
        view.setId(id);
        return view;
    }

    public static RelativeLayout.LayoutParams createRuleParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    public static RelativeLayout.LayoutParams createRuleParamsSimple(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    public static LinearLayout.LayoutParams createTextLayoutParams(TextView view, int id, int width, int height) {
        view.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static TextView createTextView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }

    public static String decodeAndAppend(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String decodeAndAppend(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String decodeAppend(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static void decodeBool(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void decodeInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String decodeInto(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String decodeOnly(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String decodeWithValue(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void emitDecoded(byte[] data, int index, String message, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, decode(data, index) + message, null);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static String finishBuilder(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishEntry(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String finishField(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String finishString(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishText(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishWithDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishWithNumberAndChar(StringBuilder builder, long first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static int hashAndMultiply(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public static int hashCombine(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static String joinCodedAndInt(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String joinDecoded(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String joinDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void logDebugBool(StringBuilder builder, boolean value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static void logDebugHex(int value, StringBuilder builder, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(Integer.toHexString(value)).toString(), null);
    }

    public static void logDebugIndexed(StringBuilder builder, int value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static void logDebugText(StringBuilder builder, String value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static void logDebugWithIndex(StringBuilder builder, int value, String tag) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, builder.append(value).toString(), null);
    }

    public static int mixHash(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilder(int value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilder(char value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderWithInt(int value) {
        return new StringBuilder().append(value);
    }

    public static <K, V> Map<K, V> newSyncMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }

    public static float normalizeScale(float value, float start, float offset, float scale) {
        return (value - start) / offset + scale;
    }

    public static void process(byte[] data, int index, String key, String eventName) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(key, decode(data, index)));
    }

    public static void putSparseEntries(int value, SparseArray<Object> array, int valueKey, int classKey, Class<?> type) {
        array.put(valueKey, value);
        array.put(classKey, type);
    }

    public static void reportDecodedEvent(byte[] data, int index, String key, String eventName) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(key, decode(data, index)));
    }

    public static void reportDecodedSingle(byte[] data, int index, String key, String eventName) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(key, decode(data, index)));
    }

    public static void reportFailure(byte[] data, int index, String tag, String message) {
        LogDispatcher.getInstance().log(Log.WARN, tag, decode(data, index) + message, null);
    }

    public static void reportSuccess(byte[] data, int index, String tag, String message) {
        LogDispatcher.getInstance().log(Log.INFO, tag, decode(data, index) + message, null);
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder toStringBuilder(String value) {
        return new StringBuilder().append(value);
    }

    // The bridge call of the given type and result class, as MiscHelper.kt builds it.
    public static com.bytedance.sdk.openadsdk.bridge.RequestBuilder createConfigBuilder(int requestId, Class<?> className) {
        return com.bytedance.sdk.openadsdk.bridge.RequestBuilder.create().setType(requestId).setResultType(className);
    }
}
