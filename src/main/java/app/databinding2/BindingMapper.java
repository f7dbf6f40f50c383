/*
 * A top-level data-binding mapper that gathers eleven dependency mappers and owns no layouts of
 * its own. Its layout and name tables are created empty, while its BR table holds names for IDs 0
 * through 5. Each view binder looks up the layout ID, demands a root-view tag only for a mapped
 * layout, and then returns null. Name lookups map null or unknown tags to 0, and BR lookups return
 * null for IDs outside the filled range.
 */
package app.databinding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shared.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class BindingMapper extends DataBinderMapper {
    private static final int LAYOUT_MAX = 0;
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(LAYOUT_MAX);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the eleven entries added below, and the list keeps them in the
        // order they are added.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new DataBinderMapperImpl());
        result.add(new app.binding2.BindingMapper());
        result.add(new app.databinding.mapper.AppBinderMapper());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        result.add(new app.redeem.ui.AdRepository());
        result.add(new app.binding.base.BaseDataBinderMapper());
        result.add(new app.events.api.SupportBinderMapper());
        result.add(new app.databinding5.AppDataBinderMapper());
        result.add(new app.banner.ViewBinderMapper());
        result.add(new app.banner.ViewBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped ID reads as 0, which skips the tag check, so the method returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A mapped layout whose root view lacks a tag is rejected with a decoded message.
                throw new RuntimeException(app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 209));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards the views[0] read below against a null or empty array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag decides whether the call throws.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 139));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching LayoutIdMap.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.idsByName.get(tag);
        // Names missing from the map come back as null and are turned into 0 instead of being
        // unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // IDs 0 through 5 have entries; for example, 6 or -1 returns null.
        return BrIdStrings.brStrings.get(localId);
    }

    public static class LayoutIdMap {
        /**
         * Read by getLayoutId; created empty.
         */
        public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
    }

    public static class BrIdStrings {
        /**
         * Sized for the six entries, keyed 0 to 5, that the static block fills from two decoder
         * classes.
         */
        public static final SparseArray<String> brStrings = new SparseArray<String>(6);
        static {
            brStrings.put(0, StringDecoder.decode(new byte[]{}, 83));
            brStrings.put(1, StringDecoder.decode(new byte[]{}, 52));
            brStrings.put(2, StringDecoder.decode(new byte[]{}, 22));
            brStrings.put(3, app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 208));
            brStrings.put(4, app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 114));
            brStrings.put(5, StringDecoder.decode(new byte[]{}, 140));
        }
    }
}
