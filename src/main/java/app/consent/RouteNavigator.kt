package app.consent

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import app.util.strings.StringDecoder
import com.alibaba.android.arouter.facade.Postcard
import com.common.strings.codec.TextDecoder

/**
 * RouteNavigator
 *
 * Provides global helper functions for navigating between screens
 * using NavigatorHost route paths.
 */

/**
 * open(context, url)
 *
 * Opens a route passing the value as a string extra.
 */
fun open(context: Context, url: String) {
    openWithParam(
        context,
        TextDecoder.decode(byteArrayOf(), 176),
        url
    )
}

/**
 * openWithListener(context, url, listener)
 *
 * Opens a route and hands the Postcard to the listener first.
 */
fun openWithListener(
    context: Context,
    url: String,
    listener: (Postcard) -> Unit
) {
    openWithCallback(
        context,
        TextDecoder.decode(byteArrayOf(), 124),
        url,
        listener
    )
}

/**
 * openRouteWithListener(context, url, listener)
 *
 * Opens a route and hands the Postcard to the listener first.
 */
fun openRouteWithListener(
    context: Context,
    url: String,
    listener: (Postcard) -> Unit
) {
    openWithCallback(
        context,
        StringDecoder.decode(byteArrayOf(), 250),
        url,
        listener
    )
}

/**
 * openCallback(context, path, listener)
 *
 * Opens a route with callback support.
 */
fun openCallback(
    context: Context,
    path: String,
    listener: (Postcard) -> Unit
) {
    openWithCallback(
        context,
        TextDecoder.decode(byteArrayOf(), 153),
        path,
        listener
    )
}

/**
 * openDefault(context, tag)
 *
 * Opens a route passing the value as a string extra.
 */
fun openDefault(
    context: Context,
    tag: String
) {
    openWithParam(
        context,
        TextDecoder.decode(byteArrayOf(), 154),
        tag
    )
}

/**
 * openPage(context, name)
 *
 * Opens a route passing the value as a string extra.
 */
fun openPage(
    context: Context,
    name: String
) {
    openWithParam(
        context,
        TextDecoder.decode(byteArrayOf(), 190),
        name
    )
}

/**
 * openWithCallback(context, path, value, listener)
 *
 * Builds the Postcard, lets the listener adjust it, then navigates.
 */
fun openWithCallback(
    context: Context,
    path: String,
    value: String,
    listener: (Postcard) -> Unit
) {
    val postcard = ARouter.getInstance()
        .build(path)
        .withString(TextDecoder.decode(byteArrayOf(), 218), value)
    listener(postcard)
    postcard.navigation(context)
}

/**
 * openWithParam(context, path, value)
 *
 * Simple navigation with one string extra.
 */
fun openWithParam(
    context: Context,
    path: String,
    value: String
) {
    ARouter.getInstance()
        .build(path)
        .withString(TextDecoder.decode(byteArrayOf(), 155), value)
        .navigation(context)
}
