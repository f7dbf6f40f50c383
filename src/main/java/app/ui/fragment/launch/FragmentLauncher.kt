/*
 * Top-level helpers that create a request with AppFactory.forUri, put arguments on it, let a
 * caller adjust the builder, and then pass it to into with a context and a completion function.
 * Three private completion functions only write a verbose log line that includes the request's
 * duration. createFragment reads a fragment back through the completion callback. The other
 * helpers start an intent built from the package name or narrow a Context to a LifecycleOwner.
 */
package app.ui.fragment.launch

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.core.AppFactory
import app.logging2.Logs
import app.request.RequestBuilder
import app.request.RequestBuilder2
import app.util.strings.codec.TextDecoder
import app.util.text.helper.MiscHelper
import com.strings.codec.runtime.StringDecoder

fun startFragmentWithKey(context: Context, key: String){
    AppFactory.forUri(StringDecoder.decode(byteArrayOf(), 44))
        .also {
            it.arguments.putString(TextDecoder.decode(byteArrayOf(), 31), key)
        }
        .into(context, ::sendCancelBroadcast)
}

fun createFragment(context: Context, key: String): Fragment? {
    var frag: Fragment?
    try {
        var outFrag: Fragment? = null
        // frag only gets the fragment if into runs this callback before it returns; otherwise, or
        // when any Exception is thrown, the result is null.
        AppFactory.forUri(key)
            .into(context){ resultHolder ->
                //reference outFrag outside to populate its result
                outFrag = resultHolder.fragment
            }
        frag = outFrag
    }
    catch (e: Exception){
        frag = null
    }
    return frag
}

fun presentFragment(context: Context, key: String, func: (RequestBuilder2) -> Unit = EmptyFragmentCallbackAlt) {
    AppFactory.forUri(StringDecoder.decode(byteArrayOf(), 237))
        .also {
            it.arguments.putString(TextDecoder.decode(byteArrayOf(), 69), key)
        }
        .also {
            // This runs after the key argument is set, so the caller's function can read or
            // overwrite it before the request is dispatched.
            func(it)
        }
        .into(context, ::sendDismissBroadcast)
}

fun presentDialog(context: Context, title: String, message: String = "",
                  @ColorInt positiveTextColor: Int? = null,
                  @ColorInt negativeTextColor: Int? = null,
                  func: (RequestBuilder2) -> Unit = EmptyFragmentCallback) {
    val targetUri = TextDecoder.decode(byteArrayOf(), 246)
    val argKeyTitle = TextDecoder.decode(byteArrayOf(), 228)
    val argKeyMessage = TextDecoder.decode(byteArrayOf(), 50)
    val argKeyPositiveTextColor = StringDecoder.decode(byteArrayOf(), 117)
    val argKeyNegativeTextColor = StringDecoder.decode(byteArrayOf(), 11)

    AppFactory.forUri(targetUri)
        .also {
            it.arguments.putString(argKeyTitle, title)
            it.arguments.putString(argKeyMessage, message)
            // The colours are nullable Ints, so they are stored as Serializable values rather than
            // with putInt.
            it.arguments.putSerializable(argKeyPositiveTextColor, positiveTextColor)
            it.arguments.putSerializable(argKeyNegativeTextColor, negativeTextColor)
        }
        .also {
            func(it)
        }
        .into(context, ::sendShowBroadcast)
}

fun launchPackageIntent(context: Context){
    // The action comes from a decoded value combined with a StringBuilder that holds this app's
    // package name.
    val intent = Intent(MiscHelper.appendDecodedOnly(byteArrayOf(), 174, StringBuilder().append(context.packageName)))
    intent.addCategory(TextDecoder.decode(byteArrayOf(), 251))
    context.startActivity(intent)
}

fun asLifecycleOwner(context: Context): LifecycleOwner? {
    // A FragmentActivity is a LifecycleOwner; an application or service context gives null.
    return if(context is FragmentActivity) context as LifecycleOwner
        else null
}

/**
 * This is passed to into as the completion function and only logs a verbose message with the
 * request duration appended.
 */
private fun sendCancelBroadcast(request: RequestBuilder) {
    Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 58),
        TextDecoder.decode(byteArrayOf(), 252) + request.duration)
}

private fun sendDismissBroadcast(request: RequestBuilder){
    Logs.verboseMessage(TextDecoder.decode(byteArrayOf(), 121),
        StringDecoder.decode(byteArrayOf(), 188) + request.duration)
}

private fun sendShowBroadcast(request: RequestBuilder){
    Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 206),
        TextDecoder.decode(byteArrayOf(), 54) + request.duration)
}

/**
 * This is the default no-op callback; as an object, every call that leaves out func shares this
 * one instance.
 */
private object EmptyFragmentCallback: (RequestBuilder2) -> Unit{
    override fun invoke(builder: RequestBuilder2) {}
}

private object EmptyFragmentCallbackAlt: (RequestBuilder2) -> Unit{
    override fun invoke(builder: RequestBuilder2) {}
}
