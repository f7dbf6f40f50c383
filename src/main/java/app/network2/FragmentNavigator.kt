/*
 * Wraps FragmentManager transactions that show, replace or remove fragments in a container, and
 * logs each call through TokenHolder.debug first. addFragment only logs and then delegates to
 * replaceFragment with no animations, so both share the same show-or-replace logic. Every
 * transaction is committed with commitAllowingStateLoss, so it is not rejected after the host has
 * saved its state, but changes made then can be lost when that state is restored.
 */
package app.network2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.OO.OoOO.o.OO

object FragmentNavigator {
    
    @JvmField
    val TAG: String = OO.oo0oOoOO(byteArrayOf(), 214)

    /**
     * 添加 Fragment
     */
    fun addFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        val builder = StringBuilder()
            .append(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 0))
            .append(fragment)
        TokenHolder.debug(
            OO.oo0oOoOO(byteArrayOf(), 90),
            oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0OO0(byteArrayOf(), 244, builder, containerId)
        )
        // Passing 0 for both animations means no custom animations are set.
        replaceFragment(fragmentManager, fragment, containerId, tag, 0, 0)
    }

    /**
     * 替换 Fragment
     */
    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        val builder = StringBuilder()
            .append(OO.oo0oOoOO(byteArrayOf(), 239))
            .append(fragment)
        TokenHolder.debug(
            oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 174),
            oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0OO0(byteArrayOf(), 146, builder, containerId)
        )
        
        val transaction = fragmentManager.beginTransaction()
        
        // A fragment that is already added is only shown. Here containerId and tag are ignored,
        // and the fragment is not moved to another container.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            // An empty tag selects the untagged replace overload, so the fragment cannot later be
            // looked up by tag.
            if (tag.isEmpty()) {
                transaction.replace(containerId, fragment)
            } else {
                transaction.replace(containerId, fragment, tag)
            }
        }
        
        // Animations are set only when both ids are nonzero. Supplying just one of them has no
        // effect.
        if (enterAnim != 0 && exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }
        
        transaction.commitAllowingStateLoss()
    }

    /**
     * 移除 Fragment
     */
    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        TokenHolder.debug(
            OO.oo0oOoOO(byteArrayOf(), 236),
            "${OO.oo0oOoOO(byteArrayOf(), 128)}$fragment"
        )
        
        val transaction = fragmentManager.beginTransaction()
        // If the fragment is not added, the transaction is dropped without a commit, so the call
        // does nothing beyond logging.
        if (fragment.isAdded) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }
}
