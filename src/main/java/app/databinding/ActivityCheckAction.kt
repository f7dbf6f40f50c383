/*
 * A no-argument action that takes the fragment's host activity, casts it to AppCompatActivity, and
 * runs a LazyHolder block returning it.
 */
package app.databinding

import androidx.appcompat.app.AppCompatActivity
import app.lazy.LazyHolder

class ActivityCheckAction(val fragment: ListFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().run {
            // The host has to be an AppCompatActivity
            val activity = this as AppCompatActivity
            LazyHolder.run { activity }
        }
    }
}
