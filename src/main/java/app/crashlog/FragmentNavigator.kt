/*
 * Builds and commits fragment transactions for a caller-supplied FragmentManager and container.
 * commitFragment is the shared path: replaceFragment forwards to it with no animations, and
 * navigateTo resolves a route through ARouter and passes a Fragment result to replaceFragment.
 * removeFragment builds its own transaction instead. Both commit paths use
 * commitAllowingStateLoss, so they do not throw after the host has saved its state.
 */
package app.crashlog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.textguard.runtime.strings.StringDecoder

import app.logging2.Logs

import app.strings.codec.AdListener

import com.alibaba.android.arouter.launcher.ARouter

object FragmentNavigator {
    @JvmField
    val TAG: String = AdListener.decode(byteArrayOf(), 249)


    // Universal method to create and commit fragment transactions
    fun commitFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        Logs.warnMessage(
            StringDecoder.decode(byteArrayOf(), 236),
            StringDecoder.decode(byteArrayOf(), 49) + fragment + StringDecoder.decode(byteArrayOf(), 20) + containerId
        )
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        // An already-added fragment is only shown again, so containerId and tag are ignored for
        // it.
        if (fragment.isAdded) {
            // If the fragment is already added, show it
            transaction.show(fragment)
        } else {
            // Otherwise, replace the fragment in the container
            if (tag.isEmpty())
                // The default empty tag adds the fragment untagged, so it cannot later be looked
                // up by tag.
                transaction.replace(containerId, fragment)
            else
                transaction.replace(containerId, fragment, tag)
        }

        // Apply custom animations if provided
        if (enterAnim != 0 && exitAnim != 0) {
            // Animations apply only when both ids are nonzero; for example, enterAnim 5 with
            // exitAnim 0 uses no custom animation at all.
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }

        // The commit is scheduled rather than run at once, and the change may be lost if the
        // host's state is later restored.
        transaction.commitAllowingStateLoss() // Safely commit the transaction
    }

    // Method to replace the currently displayed fragment
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,tag: String = ""
    ) {
        Logs.warnMessage(
            AdListener.decode(byteArrayOf(), 17),
            StringDecoder.decode(byteArrayOf(), 130) + fragment + StringDecoder.decode(byteArrayOf(), 234) + containerId
        )
        commitFragment(
            fragmentManager = fragmentManager,
            fragment = fragment,
            containerId = containerId,
            tag = tag,
            enterAnim = 0,
            exitAnim = 0
        )
    }

    fun navigateTo(
        fragmentManager: FragmentManager,
        deepLink: String,
        containerId: Int
    ) {
        val f = ARouter
            .getInstance().build(deepLink).navigation()

        // Any other navigation result, including null, leaves the container unchanged.
        if (f is Fragment) {
            replaceFragment(fragmentManager, f, containerId)
        }
    }

    // Method to remove a fragment
    fun removeFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment
    ) {
        Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 77), AdListener.decode(byteArrayOf(), 181) + fragment)
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        // For a fragment that is not added, the begun transaction is never committed, so nothing
        // happens.
        if (fragment.isAdded) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }
}
