/*
 * Controls a Fragment bound to a LifecycleOwner, exposing the current Fragment and an Observable
 * of Fragments, with refresh and destroy.
 */
package app.ui.fragment.host;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

public interface FragmentController {
    void bindLifecycle(LifecycleOwner lifecycleOwner);

    void destroy();

    Fragment getFragment();

    Observable<Fragment> observeFragments();

    void refresh();
}
