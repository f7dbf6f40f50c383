/*
 * Mapper built like the other binder mappers: it owns no layouts, names a single binding id, and
 * defers to two dependency mappers, the framework's base adapters mapper and AppBinderMapper. Both
 * getDataBinder overloads end by returning null after a tag check that the empty flag table keeps
 * from firing.
 */
package app.events.api;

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

import app.util.strings.codec.impl.TextDecoder;

public class SupportBinderMapper extends DataBinderMapper {
    public static class SupportLayoutIds {
        public static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(0);
        
        private SupportLayoutIds() {
        }
    }
    public static class SupportBrStrings {
        /**
         * Holds one entry at id 0, so any other id gives null from convertBrIdToString.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(1);
        
        static {
            brNames.put(0, TextDecoder.decode(new byte[]{}, 161));
        }
        
        private SupportBrStrings() {
        }
    }
    
    /**
     * Empty and final, so get yields 0 for every layoutId.
     */
    private static final SparseIntArray bindingFlags = new SparseIntArray(0);
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 fits the two mappers, and DataBinderMapperImpl is added first.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new app.databinding.mapper.AppBinderMapper());
        return result;
    }
    
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = SupportLayoutIds.layouts.get(tag);
        // A tag with no entry gives 0 instead of unboxing a null Integer.
        return tmpVal == null ? 0 : tmpVal;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        return SupportBrStrings.brNames.get(localId);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // A flagged layout with an untagged view would throw here, but no layout is flagged.
        if(bindingFlags.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 236));
            }
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // This guards the read of views[0] against a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        if(bindingFlags.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 99));
        }
        return null;
    }
}
