/*
 * A data-binding mapper that lists the base-adapters mapper as its only dependency and resolves no
 * layouts itself. Both view binders translate the layout ID through LAYOUT_IDS and, for a mapped
 * layout, require a tag on the root view before returning null. getLayoutId and
 * convertBrIdToString read the static tables held in the two nested classes.
 */
package app.databinding.secondary;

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

public class SecondaryBindingMapper extends DataBinderMapper {
    private static final int LAYOUT_MAX = 0;
    /**
     * Starts empty, and SparseIntArray.get returns 0 for any ID not in it; the binders read 0 as
     * an unmapped layout.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(LAYOUT_MAX);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the single dependency it returns.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent ID gives 0, so the tag check is skipped; for example, layoutId 7 with no entry
        // returns null straight away.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A mapped layout whose root view has no tag fails fast with a decoded message
                // instead of returning a binding.
                throw new RuntimeException(app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 86));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, since that read would
        // otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(app.runtime.text.codec.TextDecoder.decode(new byte[]{}, 173));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the no-layout value, without querying the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = SecondaryLayoutIdMap.idsByName.get(tag);
        // The map returns null for unknown names, and the null check avoids unboxing it.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any ID without an entry; only ID 0 is filled below.
        return SecondaryBrIdStrings.brStrings.get(localId);
    }

    public static class SecondaryLayoutIdMap {
        /**
         * The name-to-layout-ID table read by getLayoutId, created empty.
         */
        public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
    }

    public static class SecondaryBrIdStrings {
        /**
         * The BR-ID-to-name table, filled once when the class first loads.
         */
        public static final SparseArray<String> brStrings = new SparseArray<String>(1);
        static {
            brStrings.put(0, StringDecoder.decode(new byte[]{}, 37));
        }
    }
}
