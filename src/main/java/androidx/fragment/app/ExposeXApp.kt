package androidx.fragment.app

import android.os.Bundle

/**
 * Reaches into the fragment library's saved state from the app's activities.
 */
object ExposeXApp {
    /** Key under which FragmentActivity keeps the state of its fragments in the saved-state registry. */
    private const val FRAGMENTS_KEY = "android:support:fragments"

    /** Drops the saved fragments from [outState], so that they are created anew rather than restored. */
    fun removeSaveInstance(outState: Bundle) {
        outState.remove(FRAGMENTS_KEY)
        outState.keySet().forEach { key -> (outState.get(key) as? Bundle)?.remove(FRAGMENTS_KEY) }
    }
}
