/*
 * Resolves color resources against the current theme; the fragment version passes a null theme
 * when it has no host activity.
 */
package app.cache3

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/* ── Color extensions ── */
fun Fragment.getFragmentColor(@ColorRes colorRes: Int): Int =
    resources.getColor(colorRes, activity?.theme)

fun Activity.getActivityColor(@ColorRes colorRes: Int): Int =
    resources.getColor(colorRes, theme)
