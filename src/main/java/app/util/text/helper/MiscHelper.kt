/*
 * Small stateless helpers, mostly one-liners, that append values to a StringBuilder, concatenate
 * strings, log through several logger facades, create views and layout params, and pass array
 * elements to a function as unsigned numbers. Many helpers first decode a byte array with a key
 * byte through either StringDecoder or ByteStringDecoder and then append a second value. Those
 * variants differ only in which decoder runs, in the type of the appended value and in whether
 * they return builder.toString(). The file holds no state of its own. Builders, maps and arrays
 * passed in are changed in place, so reusing one builder across calls keeps adding to the same
 * text. Null strings and objects are appended or concatenated as the text "null".
 */
package app.util.text.helper

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.media2.session.IMediaController
import androidx.recyclerview.widget.RecyclerView

import com.shared.strings.codec.StringDecoder
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder
import app.widget.wheel.view.WheelView
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import com.kwad.sdk.core.logger.Logger2
import com.reyun.solar.engine.Global
import com.reyun.solar.engine.log.Logger
import com.reyun.solar.engine.tracker.TrackEvent
import com.umeng.commonsdk.debug.UMLogUtils

import java.io.File
import java.lang.reflect.Type
import java.util.Collections

import kotlin.jvm.internal.Intrinsics
import kotlin.math.sin

import app.binding.timer.AnalyticsBridge
import app.cache.config.store.ConfigGroup
import app.cache.core.PreferenceGroup
import app.cache.settings.model.store.SettingsGroup
import app.cache2.LogUtil
import app.common.model.info.InfoSource
import app.data.map.impl.MultiValueStore
import app.launcher.intent.IntentLauncher
import app.util.codec.strings.decode.ByteStringDecoder
import app.widget.wheel.adapter.RangeWheelAdapter

import org.json.JSONException

/**
 * The type id and the result class are set in a chain on a fresh builder from create(), so each
 * call starts from a new builder.
 */
fun createConfigBuilder(requestId: Int, className: Class<*>): RequestBuilder =
    RequestBuilder.create().setType(requestId).setResultType(className)

/**
 * Goes through the logger owned by the Global singleton instance, not through android.util.Log.
 */
fun logErrorMessage(tag: String?, message: String?) =
    Global.getInstance().logger.logError(tag, message)

/**
 * Appends the decoded text and then the suffix, and returns nothing, so the caller reads the
 * result from the builder. A null suffix adds "null".
 */
fun appendDecodedTextVoid(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    suffix: String?,
) {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(suffix)
}

/**
 * Uses ByteStringDecoder, whereas appendDecodedTextOnly further down uses StringDecoder for the
 * same shape of call.
 */
fun appendDecodedOnly(encoded: ByteArray, keyByte: Int, builder: StringBuilder): String {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    return builder.toString()
}

fun appendDecodedTextResult(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    suffix: String?,
): String {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(suffix)
    return builder.toString()
}

/**
 * toHexString writes the two's-complement bits as lowercase unsigned hex, so 255 gives "ff" and -1
 * gives "ffffffff". The whole builder is logged, including any earlier content.
 */
fun logDebugHex(hexValue: Int, builder: StringBuilder, tag: String?) {
    builder.append(java.lang.Integer.toHexString(hexValue))
    Logger2.d(tag, builder.toString())
}

/**
 * Kotlin string plus treats null as "null", so two nulls give "nullnull" rather than throwing.
 */
fun concatTwo(left: String?, right: String?): String {
    return left + right
}

/**
 * Setting the id on the receiver is a side effect. The returned params hold only the width and
 * height and are not attached to the view.
 */
fun TextView.createTextLayoutParams(id: Int, width: Int, height: Int): LinearLayout.LayoutParams {
    this.id = id
    return LinearLayout.LayoutParams(width, height)
}

fun RecyclerView.appendExceptionLabel(builder: StringBuilder): String {
    // exceptionLabel is looked up by reflection and made accessible on every call. If no such
    // declared method exists, getDeclaredMethod throws NoSuchMethodException before anything is
    // appended.
    builder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(this))
    return builder.toString()
}

fun logDebugBool(builder: StringBuilder, flag: Boolean, tag: String?) {
    builder.append(flag)
    Logger2.d(tag, builder.toString())
}

/**
 * A null receiver still yields text, for example null with 5 gives "null5".
 */
fun String?.concatWithLong(value: Long) = this + value

/**
 * The resolved value is looked up again on every call, so a change of PreferenceGroup's current
 * key is seen at once.
 */
fun matchesType(value: String): Boolean {
    return value == PreferenceGroup.FeatureFlags.resolve(PreferenceGroup.currentKey())
}

fun String?.newBuilder() = StringBuilder().append(this)

fun getController(
    data: Parcel,
    descriptor: String?,
): IMediaController? {
    // The interface token must be read before the binder, because Parcel reads in write order. If
    // the token does not match, enforceInterface throws SecurityException and no binder is read.
    data.enforceInterface(descriptor)
    return IMediaController.Stub.asInterface(data.readStrongBinder())
}

fun invokeWithByte(
    data: ByteArray,
    index: Int,
    function: Function1<UByte, Any?>,
): Any? {
    // toUByte reads the byte's bits as unsigned, so byte -1 is passed as 255. An index out of
    // range throws before the function runs.
    val value = data[index]
    return function.invoke(value.toUByte())
}

fun checkedLength(
    data: CharSequence?,
    dataName: String,
    function: Function1<*, *>?,
    functionName: String,
): Int {
    // Each checkNotNullParameter throws a NullPointerException that names the given parameter, so
    // the !! below cannot fail. The function is only checked for null and is never called.
    Intrinsics.checkNotNullParameter(data, dataName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return data!!.length
}

fun String?.concatWithType(type: Type?): String {
    return this + type
}

fun concatFragment(tag: String?, fragment: Fragment?, text: String?): String {
    return tag + fragment + text
}

fun logDebugWithIndex(builder: StringBuilder, index: Int, tag: String?) {
    builder.append(index)
    Logger2.d(tag, builder.toString())
}

fun logDebugIndexed(builder: StringBuilder, index: Int, tag: String?) {
    builder.append(index)
    LogUtil.debugWithStack(tag, builder.toString())
}

/**
 * The range is inclusive: (2, 4) yields 2, 3, 4, and a start above the end yields an empty
 * iterator.
 */
fun rangeIterator(start: Int, end: Int): IntIterator {
    return (start..end).iterator()
}

fun logException(exception: Exception?) {
    Global.getInstance().logger.logError(exception)
}

fun Context.getStringResource(resId: Int) = this.resources.getString(resId)

/**
 * Uses Int arithmetic that wraps on overflow. For example "a".hashCode() is 97, so ("a", 3, 2)
 * gives (97 + 3) * 2 = 200.
 */
fun hashCombine(tag: String, text: Int, mul: Int) = (tag.hashCode() + text) * mul

fun lengthPlus(text: String?, extra: Int): Int {
    // toString() on a null String? gives "null", so a null text counts as 4 characters before
    // extra is added.
    return text.toString().length + extra
}

fun restoreCanvas(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    // Pops every save above saveCount, so saveCount should be a value returned by an earlier save
    // on this canvas.
    canvas.restoreToCount(saveCount)
}

fun Context.createImageView(id: Int) = ImageView(this).apply {
    // The label sends the id to the new view and not to the Context receiver. The layout and text
    // creators below follow the same pattern.
    this@apply.id = id
}

fun Context.createLinearLayout(id: Int) = LinearLayout(this).apply {
    this@apply.id = id
}

fun Context.createRelativeLayout(id: Int) = RelativeLayout(this).apply {
    this@apply.id = id
}

fun Context.createTextView(id: Int) = TextView(this).apply {
    this@apply.id = id
}

fun logTrackEvent(data: TrackEvent, logger: Logger, text: String?) {
    // The event's data goes out through its toString(), and text is passed as the logger's first
    // argument.
    logger.logDebug(text, data.trackEventData.toString())
}

fun appendDecodedObjectResult(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Any?,
): String {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

fun appendDecodedLongResult(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Long,
): String {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

/**
 * The long is appended as decimal digits, then the text, and the builder's whole content is
 * returned.
 */
fun StringBuilder.appendLongString(data: Long, text: String?): String {
    append(data)
    append(text)
    return toString()
}

fun appendIntStringResult(
    builder: StringBuilder,
    index: Int,
    tag: String?,
): String {
    builder.append(index)
    builder.append(tag)
    return builder.toString()
}

fun appendBoolCharResult(
    builder: StringBuilder,
    flag: Boolean,
    key: Char,
): String {
    builder.append(flag)
    builder.append(key)
    return builder.toString()
}

fun appendLongCharResult(
    builder: StringBuilder,
    index: Long,
    key: Char,
): String {
    builder.append(index)
    builder.append(key)
    return builder.toString()
}

fun appendIntCharResult(builder: StringBuilder, index: Int, key: Char): String {
    builder.append(index)
    builder.append(key)
    return builder.toString()
}

fun appendDecodedTextQuiet(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: String?,
) {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun concatIntsAndStrings(tag: String?, index1: Int, text: String?, index2: Int): String {
    return tag + index1 + text + index2
}

/**
 * Combines the list's content hash with two ints using wrapping Int arithmetic, as hashCombine
 * does.
 */
fun List<*>.hashList(arg1: Int, arg2: Int) = (this.hashCode() + arg1) * arg2

fun String?.concatStrInt(index: Int) = this + index

fun setWheelAdapter(start: Int, end: Int, wheelView: WheelView) {
    // Replaces any adapter the wheel already has with a new range adapter. No earlier selection is
    // carried over by this call.
    wheelView.adapter = RangeWheelAdapter(start, end)
}

fun appendThreeStrings(builder: StringBuilder, first: String?, tag: String?, text: String?) {
    builder.append(first)
    builder.append(tag)
    builder.append(text)
}

/**
 * Maps a value linearly from one range to another. For example value 5, lowerStart 2, scale 3 and
 * upperStart 10 give (5 - 2) * 3 + 10 = 19.
 */
fun lowerToUpper(value: Float, lowerStart: Float, scale: Float, upperStart: Float) =
    (value - lowerStart) * scale + upperStart

/**
 * sin takes radians. When tag * text + offset is 0, the result is exactly nameRemix.
 */
fun sinScale(tag: Double, text: Double, offset: Double, scale: Double, nameRemix: Double) =
    sin(tag * text + offset) * scale + nameRemix

fun appendDecodedText(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    suffix: String?,
): String {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(suffix)
    return builder.toString()
}

fun putFourIntEntries(
    data: Int,
    map: HashMap<Any?, Any?>,
    key1: String?,
    index: Int,
    key2: String?,
    text: Int,
    key3: String?,
    results: Int,
    key4: String?,
) {
    // The puts run in this order, so if two keys are equal the later value wins. For example, if
    // key1 equals key3, the map ends with text under that key.
    map[key1] = data
    map[key2] = index
    map[key3] = text
    map[key4] = results
}

fun appendDecodedIntQuiet(encoded: ByteArray, keyByte: Int, builder: StringBuilder, appended: Int) {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun appendDecodedBoolResult(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Boolean,
): String {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

fun appendDecodedIntResult(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Int,
): String {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

fun invokeWithUInt(
    data: IntArray,
    index: Int,
    function: Function1<UInt, Any?>,
): Any? {
    val value = data[index]
    // toUInt reads the bits as unsigned, so -1 is passed as 4294967295.
    return function.invoke(value.toUInt())
}

fun predicateIterator(
    data: Iterable<*>?,
    dataName: String,
    predicate: Function1<*, *>?,
    predicateName: String,
): Iterator<*> {
    // After both null checks pass, only the iterable's iterator is returned and the predicate is
    // never applied.
    Intrinsics.checkNotNullParameter(data, dataName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    return data!!.iterator()
}

fun appendNumberClass(number: Number, builder: StringBuilder) {
    // An Int argument arrives boxed, so this appends "java.lang.Integer" and not "int".
    builder.append(number.javaClass.name)
}

fun concatWithInt(tag: String?, text: Int, result: String?) = tag + text + result

/**
 * Float division by a zero offset does not throw. It gives Infinity, or NaN when tag equals text.
 */
fun normalizeScale(tag: Float, text: Float, offset: Float, scale: Float) =
    (tag - text) / offset + scale

fun buildFourStrings(
    data: Int,
    tag: String?,
    text: String?,
    results: String?,
    offset: String?,
): StringBuilder {
    // The Int constructor sets the initial capacity, not the content, so data never shows up in
    // the text. A negative value throws NegativeArraySizeException.
    val sb = StringBuilder(data)
    sb.append(tag)
    sb.append(text)
    sb.append(results)
    sb.append(offset)
    return sb
}

fun appendDecodedLong(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Long,
): String {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

fun appendDecodedLongQuiet(encoded: ByteArray, keyByte: Int, builder: StringBuilder, appended: Long) {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun String?.appendUrl(builder: StringBuilder): String {
    // The receiver is passed to makeUrl as is, including when it is null, and the builder's whole
    // content is returned.
    builder.append(UMLogUtils.makeUrl(this))
    return builder.toString()
}

fun matchesDefaultKey(value: String): Boolean {
    return value == SettingsGroup.SettingsKeys.resolve(SettingsGroup.currentKey())
}

/**
 * Any list already stored under key is replaced. LinkedHashMap keeps a re-put key in its first
 * insertion position.
 */
fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map[key] = list
    return list
}

fun MutableMap<Any?, Any?>.putNewListInMap(key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    this[key] = list
    return list
}

fun invokeWithULong(
    data: LongArray,
    index: Int,
    function: Function1<ULong, Any?>,
): Any? {
    val value = data[index]
    // toULong reads the bits as unsigned, so -1L is passed as 18446744073709551615.
    return function.invoke(value.toULong())
}

fun launchWithData(
    uriContext: Context, intent: Intent, launchContext: Context, launchIntent: Intent,
): Boolean {
    // The URI is set on intent, but launchIntent is what gets launched, so the URI goes with the
    // launch only when both arguments are the same object.
    intent.data = IntentLauncher.dataUri(uriContext)
    return IntentLauncher.launch(launchContext, launchIntent)
}

fun appendDecodedLongRaw(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Long,
) {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun reportDecodedSingle(
    encoded: ByteArray,
    keyByte: Int,
    key: String?,
    eventName: String?,
) {
    // Sends a one-entry map whose value is the text decoded by StringDecoder. reportDecodedEvent
    // below is the same call but uses ByteStringDecoder.
    AnalyticsBridge.report(eventName, mapOf(key to StringDecoder.decode(encoded, keyByte)))
}

fun logWarningBuilder(first: Int, second: String?, third: Int, tag: String?) {
    // StringBuilder(first) uses first as the capacity, so only second and third appear in the
    // warning.
    androidx.media2.exoplayer.external.util.Log.w(tag, StringBuilder(first).append(second).append(third).toString())
}

fun logErrorWithException(tag: String?, message: String?, exception: Exception?) {
    Global.getInstance().logger.logError(tag, message, exception)
}

fun concatThree(first: String?, second: String?, third: String?): String {
    return first + second + third
}

fun appendDecodedInt(encoded: ByteArray, keyByte: Int, builder: StringBuilder, appended: Int) {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun appendStringCharResult(builder: StringBuilder, text: String?, key: Char): String {
    builder.append(text)
    builder.append(key)
    return builder.toString()
}

fun splashMonitorInfoWithStatus(status: Int): SplashMonitorInfo =
    SplashMonitorInfo().setStatus(status)

fun invokeWithUShort(
    data: ShortArray,
    index: Int,
    function: Function1<UShort, Any?>,
): Any? {
    val value = data[index]
    // toUShort reads the bits as unsigned, so -1 is passed as 65535.
    return function.invoke(value.toUShort())
}

/**
 * Single calls are synchronized, but iterating over the map still needs a manual synchronized
 * block on the returned map.
 */
fun newSynchronizedMap(): MutableMap<Any?, Any?> = Collections.synchronizedMap(HashMap())

/**
 * append writes the digits, so 12 gives "12". Passing the Int to the StringBuilder constructor
 * would set the capacity instead.
 */
fun newBuilderWithInt(value: Int) = StringBuilder().append(value)

fun relativeParamsWithAnchor(width: Int, height: Int, verb: Int, anchor: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    // anchor is read as the id of the sibling view that the verb rule refers to.
    params.addRule(verb, anchor)
    return params
}

fun logErrorThrowable(message: String?, throwable: Throwable?, tag: String?) {
    // Concatenation uses the throwable's toString(), so only its class and message are logged,
    // without the stack trace.
    Log.e(tag, message + throwable)
}

fun appendDecodedBoolQuiet(encoded: ByteArray, keyByte: Int, builder: StringBuilder, appended: Boolean) {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun builderOf(prefix: String?, value: Int, suffix: String?) =
    StringBuilder().append(prefix).append(value).append(suffix)

fun relativeParamsWithRule(width: Int, height: Int, verb: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    params.addRule(verb)
    return params
}

fun describeClass(type: Class<*>, builder: StringBuilder, separator: String?, suffix: String?): String {
    // The simple name is written twice, around the separator. For example String with "=" and ";"
    // appends "String=String;".
    builder.append(type.simpleName)
    builder.append(separator)
    builder.append(type.simpleName)
    builder.append(suffix)
    return builder.toString()
}

fun newBuilderWithChar(value: Char) = StringBuilder().append(value)

fun appendDecodedBool(encoded: ByteArray, keyByte: Int, builder: StringBuilder, appended: Boolean) {
    builder.append(ByteStringDecoder.decode(encoded, keyByte))
    builder.append(appended)
}

fun checkedSequenceIterator(
    data: Sequence<*>?,
    dataName: String,
    function: Function1<*, *>?,
    functionName: String,
): Iterator<*> {
    Intrinsics.checkNotNullParameter(data, dataName)
    Intrinsics.checkNotNullParameter(function, functionName)
    // As in predicateIterator, the function only passes the null check and the sequence's iterator
    // is returned unchanged.
    return data!!.iterator()
}

fun concatWithAny(text: String?, value: Any?): String = text + value

fun appendDecodedIntText(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Int,
): String {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

fun logDebugText(builder: StringBuilder, text: String?, tag: String?) {
    builder.append(text)
    Logger2.d(tag, builder.toString())
}

// Fills the drawable with the decoded color string and converts the size for the context.
fun applyDecodedColor(
    encoded: ByteArray,
    keyByte: Int,
    drawable: GradientDrawable,
    context: Context,
    size: Float,
): Int {
    // Color.parseColor throws IllegalArgumentException on text it cannot parse. The color is set
    // first, so a failure leaves the drawable as it was and no size is converted.
    drawable.setColor(Color.parseColor(StringDecoder.decode(encoded, keyByte)))
    // The returned pixel count is independent of the color and depends only on size and the
    // context's screen metrics.
    return ScreenUtils2.dpToPx(context, size)
}

fun concatStringsInt(first: String?, second: String?, value: Int): String {
    return first + second + value
}

fun appendInfoSummary(source: InfoSource, builder: StringBuilder): String {
    builder.append(source.summary())
    return builder.toString()
}

fun newBuilderOfThree(first: String?, second: String?, third: String?) =
    StringBuilder().append(first).append(second).append(third)

fun matchesConfigKey(value: String): Boolean {
    return value == ConfigGroup.ConfigKeys.resolve(ConfigGroup.currentKey())
}

fun appendDecodedTextOnly(encoded: ByteArray, keyByte: Int, builder: StringBuilder): String {
    builder.append(StringDecoder.decode(encoded, keyByte))
    return builder.toString()
}

fun logErrorException(message: String?, exception: Exception?, tag: String?) {
    // Same as logErrorThrowable with the argument order changed. The exception's toString() is
    // joined to the message with no separator.
    Log.e(tag, message + exception)
}

fun appendTwoStringsResult(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendDecodedObject(
    encoded: ByteArray,
    keyByte: Int,
    builder: StringBuilder,
    appended: Any?,
): String {
    builder.append(StringDecoder.decode(encoded, keyByte))
    builder.append(appended)
    return builder.toString()
}

fun appendStringTwoChars(builder: StringBuilder, text: String?, first: Char, second: Char): String {
    builder.append(text)
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun putRepeatedValues(
    firstCount: Int,
    firstValue: String,
    map: MultiValueStore.StringListMap,
    firstKey: String,
    secondCount: Int,
    secondValue: String,
    secondKey: String,
    thirdCount: Int,
    thirdValue: String,
    thirdKey: String,
) {
    // Collections.nCopies returns an immutable list of count references to the same value and
    // throws IllegalArgumentException for a negative count. Count 0 stores an empty list.
    map.put(firstKey, Collections.nCopies(firstCount, firstValue))
    map.put(secondKey, Collections.nCopies(secondCount, secondValue))
    map.put(thirdKey, Collections.nCopies(thirdCount, thirdValue))
}

// Adds to the raw value of the unsigned int, wrapping on overflow.
fun addToUInt(value: UInt?, delta: Int): UInt = value!! + delta.toUInt()

// Always throws from the coroutines flow stub before the exception is returned.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNREACHABLE_CODE", "EXPOSED_FUNCTION_RETURN_TYPE")
fun unsupportedFlowOperation(): KotlinNothingValueException {
    kotlinx.coroutines.flow.noImpl()
    return KotlinNothingValueException()
}

fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun sinWave(value: Double, amplitude: Double, offset: Double) = sin(value) * amplitude + offset

fun newBuilderOfTwo(first: String?, second: String?) = StringBuilder().append(first).append(second)

fun putIntAndClass(value: Int, array: SparseArray<Any?>, valueKey: Int, classKey: Int, type: Class<*>?) {
    // If valueKey equals classKey, the class put second overwrites the value.
    array.put(valueKey, value)
    array.put(classKey, type)
}

fun fileExists(path: String): Boolean {
    // File.exists is also true for a directory, so a true result does not mean the path is a
    // regular file.
    return File(path).exists()
}

/**
 * An Int's hashCode is the value itself, so (4, 1, 3) gives (4 + 1) * 3 = 15.
 */
fun hashInt(value: Int, offset: Int, multiplier: Int) = (value.hashCode() + offset) * multiplier

fun appendStringCharString(builder: StringBuilder, first: String?, separator: Char, second: String?) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
}

fun reportDecodedEvent(
    encoded: ByteArray,
    keyByte: Int,
    key: String?,
    eventName: String?,
) {
    AnalyticsBridge.report(eventName, mapOf(key to ByteStringDecoder.decode(encoded, keyByte)))
}

fun setWheelLabel(view: View, resId: Int, wheelView: WheelView) {
    // The label text is resolved through the view's context, so it follows that context's locale
    // and configuration.
    wheelView.setLabel(view.context.getString(resId))
}

fun logJsonException(exception: JSONException?) {
    Global.getInstance().logger.logError(exception)
}

fun invokeWithChar(data: CharSequence, index: Int, function: Function1<Char, Any?>): Any? {
    // A CharSequence index out of range throws before the function is called.
    return function.invoke(data[index])
}

fun buildWithCapacity(capacity: Int, text: String?, value: Int): String {
    // The capacity only sizes the buffer in advance and does not limit the text. A negative
    // capacity throws NegativeArraySizeException.
    return StringBuilder(capacity).append(text).append(value).toString()
}
