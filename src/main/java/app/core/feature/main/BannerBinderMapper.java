/*
 * Data binding mapper that resolves no layouts of its own: its layout table and binding flags are
 * empty, so tag lookups return 0 and both getDataBinder overloads return null. Its real work is in
 * collectDependencies, which lists the other modules' mappers for the data binding framework to
 * consult. It also keeps a four-entry table that turns binding ids 0 to 3 into names.
 */
package app.core.feature.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.common.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.events.api.SupportBinderMapper;
import app.util.strings.codec.impl.TextDecoder;

public class BannerBinderMapper extends DataBinderMapper {
    public static class RootLayoutIds {
        /**
         * Left empty, so getLayoutId finds no entry for any tag.
         */
        public static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(0);
        
        private RootLayoutIds() {
        }
    }
    public static class RootBrStrings {
        /**
         * The capacity of 4 matches ids 0 to 3 filled below, and any other id passed to
         * convertBrIdToString gives null.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(4);
        
        static {
            brNames.put(0, TextDecoder.decode(new byte[]{}, 240));
            brNames.put(1, TextDecoder.decode(new byte[]{}, 124));
            brNames.put(2, StringDecoder.decode(new byte[]{}, 43));
            brNames.put(3, StringDecoder.decode(new byte[]{}, 215));
        }
        
        private RootBrStrings() {
        }
    }
    
    /**
     * Holds no entries, so get returns the SparseIntArray default 0 for every layoutId and the tag
     * checks in getDataBinder never throw.
     */
    private static final SparseIntArray bindingFlags = new SparseIntArray(0);
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list keeps insertion order, and its capacity of 10 equals the ten mappers added, so
        // it never grows.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new DataBinderMapperImpl());
        result.add(new app.binding.base.BaseDataBinderMapper());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        result.add(new app.redeem.ui.AdRepository());
        result.add(new SupportBinderMapper());
        result.add(new app.databinding.mapper.AppBinderMapper());
        result.add(new app.banner.ViewBinderMapper());
        result.add(new app.binding.mapper.BindingMapper());
        result.add(new app.binding.mapper.base.LayoutBinderMapper());
        return result;
    }
    
    @Override
    public int getLayoutId(String tag) {
        // Returning 0 for a null tag gives the same answer as a tag with no entry.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = RootLayoutIds.layouts.get(tag);
        // The null check matters because unboxing a missing entry would throw
        // NullPointerException; for example getLayoutId("x") returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        return RootBrStrings.brNames.get(localId);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Only a layout flagged with a positive value demands a tagged view, and with the empty
        // flag table every call falls through to null.
        if(bindingFlags.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 82));
            }
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        if(bindingFlags.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 121));
        }
        return null;
    }
}
