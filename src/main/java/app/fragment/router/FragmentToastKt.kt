/*
 * Shows short toasts from fragments or any context. The nearest AppCompatActivity is preferred as
 * the toast context, with the application context as the fallback. findActivity walks the
 * ContextWrapper chain through baseContext until it reaches an AppCompatActivity or a context that
 * cannot lead to one.
 */
package app.fragment.router

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.logging2.Logs
import com.protection.strings.runtime.StringDecoder

fun Fragment.showFragmentToast(@StringRes resId: Int) {
    // A detached fragment has no activity, so the toast is silently skipped.
    val activity = this.activity ?: return
    Toast.makeText(findActivity(activity) ?: activity.applicationContext, resId, Toast.LENGTH_SHORT).show()
}

fun Fragment.showFragmentMessage(message: CharSequence) {
    val activity = this.activity ?: return
    Toast.makeText(findActivity(activity) ?: activity.applicationContext, message, Toast.LENGTH_SHORT).show()
}

fun Context.showContextToast(@StringRes resId: Int) {
    Toast.makeText(findActivity(this) ?: this.applicationContext, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showContextMessage(message: CharSequence) {
    Toast.makeText(findActivity(this) ?: this.applicationContext, message, Toast.LENGTH_SHORT).show()
}

/**
 * When originalContext is given, it replaces context as the starting point of the walk.
 */
fun findActivity(context: Context, originalContext: Context? = null): AppCompatActivity? {
    var currentContext: Context? = originalContext ?: context

    while (currentContext !is AppCompatActivity) {
        // Application and Service are tested before ContextWrapper because both extend it and
        // neither wraps an activity. Any other wrapper steps one level down; for example, a
        // ContextThemeWrapper around an activity reaches it after one step.
        currentContext = when (currentContext) {
            is Application -> null
            is Service -> null
            is ContextWrapper -> currentContext.baseContext
            else -> {
                // A context that is not a ContextWrapper is logged with its class name and ends
                // the walk.
                Logs.debug("${StringDecoder.decode(byteArrayOf(), 203)}${currentContext?.javaClass?.simpleName}")
                null
            }
        }

        // Without this exit, a null would keep failing the AppCompatActivity check and the loop
        // would never end.
        if (currentContext == null) return null
    }

    return currentContext
}
