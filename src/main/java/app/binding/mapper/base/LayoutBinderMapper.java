/*
 * Implements the data binding mapper contract for a module that declares no layouts of its own.
 * Its layout table and name map start empty, so lookups fall through to defaults, while
 * collectDependencies hands the framework six other mappers to consult. Both getDataBinder
 * overloads look up the layout id first, require a tagged root view for any mapped layout, and
 * otherwise return null. getLayoutId and convertBrIdToString read the two nested static maps.
 */
package app.binding.mapper.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.base.BaseDataBinderMapper;
import app.databinding2.BindingMapper;
import app.binding.mapper.project.ProjectBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import app.strings.simple.impl.SimpleStringDecoder;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Keyed by layout resource id and valued by a positive local id. It is created empty with
     * capacity 0, so get returns the default 0 for every id unless entries are added elsewhere.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public LayoutBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Zero means the layout is not one of this mapper's, so null is returned and the caller
        // must look elsewhere.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                String message = StringDecoder.decode(new byte[]{}, 46);
                throw new RuntimeException(message);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before views[0] is read, so no index error can occur
        // here.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                String message = SimpleStringDecoder.decode(new byte[]{}, 75);
                throw new RuntimeException(message);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, and the list keeps that insertion
        // order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new DataBinderMapperImpl());
        result.add(new BindingMapper());
        result.add(new ProjectBinderMapper());
        result.add(new SecondaryBindingMapper());
        result.add(new app.databinding5.AppDataBinderMapper());
        result.add(new BaseDataBinderMapper());
        return result;
    }

    // Maps a layout name to its layout id.
    public static class LayoutIdMap {

        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(0);
    }

    // Maps a BR id to its name.
    public static class BrIdMap {
        /**
         * Only key 0 is filled, in the static block, so get returns null for any other id.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            String message = SimpleStringDecoder.decode(new byte[]{}, 61);
            brNames.put(0, message);
        }
    }
}
