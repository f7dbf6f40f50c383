/*
 * Fragment helpers. One shows a container's existing fragment or a fallback, one builds a fragment
 * from a navigation key through the factory, and one returns the application held by the debug
 * flags.
 */
package app.databinding.state

import app.sdk.core.util.DebugFlags
import android.app.Application
import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.AppFactory
import app.text.codec.TextDecoder
import kotlin.jvm.internal.Ref
import app.network2.FragmentNavigator

// Shows the fragment already in the container, or the fallback when there is none
fun showFragmentById(manager: FragmentManager, @IdRes containerId: Int, fallback: Fragment?) {
    val fragment = manager.findFragmentById(containerId) ?: fallback
    if (fragment != null) {
        FragmentNavigator.replaceFragment(manager, fragment, containerId)
    }
}

fun createFragment(context: Context, navKey: String): Fragment? {
    return try {
        val rb = AppFactory.forUri(navKey)
        // The listener writes the fragment into this holder, which starts as null. The result is
        // read right after into(), so it stays null unless the listener ran before that call
        // returned.
        val ref = Ref.ObjectRef<Fragment?>()
        rb.into(context, ResultRefListener(ref))
        ref.element
    } catch (e: Exception) {
        // Any exception from the lookup or the request is logged, and the caller gets null.
        AppLog2.logError(TextDecoder.decode(byteArrayOf(), 124) + e.message)
        null
    }
}

fun requireApplication(): Application {
    return DebugFlags.application
}
