/*
 * Top-level helpers for views and navigation: a short toast shown on the application context,
 * click wiring through ViewClickListener, and routes opened through AppFactory with a logging
 * listener attached.
 */
@file:JvmName("ViewHelper")

package app.ui.actions

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import app.core.AppFactory
import app.databinding.state.requireApplication
import com.textcodec.decoding.runtime.StringDecoder

fun showToast(text: String) { Toast.makeText(requireApplication(), text, Toast.LENGTH_SHORT).show() }
// Opens a fixed route and hands the tag over in its arguments.
fun persistAndOpen(context: Context, persistedTag: String) {
    // The decoded route and argument key are the same on every call; DebugLogListener then logs
    // how long the request took.
    AppFactory.forUri(StringDecoder.decode(byteArrayOf(), 94)).also { it.arguments.putString(StringDecoder.decode(byteArrayOf(), 89), persistedTag) }.into(context, DebugLogListener)
}
@SuppressLint("CheckResult")
fun setClickAction(view: View, action: (View) -> Unit) { view.setOnClickListener(ViewClickListener(action, view)) }
fun startActivity(context: Context, link: String) { AppFactory.forUri(link).into(context, LogListener) }
