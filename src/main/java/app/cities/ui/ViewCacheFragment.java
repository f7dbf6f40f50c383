/*
 * A sheet fragment with a fixed layout that memoizes findViewById lookups in a map keyed by view
 * id, and clears the map when its view is destroyed so that stale views are not returned.
 */
package app.cities.ui;

import android.view.View;

import com.lql.wlqx.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.cities.binding.FragmentCityBinding;
import app.ui.base.BaseSheetFragment;

public final class ViewCacheFragment extends BaseSheetFragment<FragmentCityBinding> {

    public Map<Integer, View> viewCache;

    public ViewCacheFragment() {
        super(R.layout.aox);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public View findViewById(int id) {
        Map<Integer, View> cache = viewCache;
        // Only non-null results are cached, so an id that is missing is searched again on each
        // call; with no root view the result is null.
        View view = cache.get(id);
        if (view == null) {
            View vv = getView();
            if (vv != null) {
                view = vv.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
