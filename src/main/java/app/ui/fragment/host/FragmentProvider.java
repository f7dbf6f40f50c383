/*
 * ARouter provider that creates FragmentControllers from route, key, menu, title and icon strings,
 * wraps existing Fragments, and opens a Fragment in a Context by route.
 */
package app.ui.fragment.host;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FragmentProvider extends IProvider {
    FragmentController createController(String targetRoute, String targetRoute2, String key, String menuId, String title, String iconRes);

    Fragment wrapFragment(Fragment fragment);

    void openFragment(Context context, String targetRoute, String targetRoute2, String key, boolean allOpen);
}
