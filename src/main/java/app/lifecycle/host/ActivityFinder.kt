/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers, and exposes it as a
 * LifecycleOwner only when it is a FragmentActivity.
 */
package app.lifecycle.host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

object ActivityFinder {

    /**
     * Application and Service are themselves ContextWrappers, so they are checked first and end
     * the search with null instead of being unwrapped further.
     */
    fun findActivity(context: Context): Activity? {
        var ctx: Context? = context
        while (true) {
            ctx = when {
                ctx == null -> null
                ctx is Application -> null
                ctx is Service -> null
                ctx is Activity -> ctx
                ctx is ContextWrapper -> ctx.baseContext
                else -> null
            }
            if (ctx is Activity || ctx == null) return ctx as? Activity
        }
    }

    /**
     * A plain Activity that is not a FragmentActivity yields null here.
     */
    fun getLifecycleOwner(context: Context): LifecycleOwner? =
        findActivity(context) as? FragmentActivity
}
