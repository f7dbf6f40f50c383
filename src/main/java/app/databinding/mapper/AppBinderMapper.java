/*
 * Data binding mapper that creates no bindings itself and hands the work to the two mappers
 * returned by collectDependencies. Its lookup tables start empty, so both getDataBinder overloads
 * return null and getLayoutId returns 0 for every tag. convertBrIdToString knows only id 0.
 */
package app.databinding.mapper;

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

import app.support.text.codec.impl.TextDecoder;

public class AppBinderMapper extends DataBinderMapper {

    public AppBinderMapper() {
    }

    /**
     * Created with no entries and never filled in this class, so get returns SparseIntArray's
     * default 0 for any layout id and the tag checks below are skipped.
     */
    private static final SparseIntArray includedLayoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added, the library base-adapter mapper first and then
        // the module mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new app.binding.generated.ModuleBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (includedLayoutIds.get(layoutId) > 0) {
            Object binding = view.getTag();
            if (binding == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 21));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag, like a null one, maps to 0.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array is answered before view[0] is read, which would otherwise throw.
        if (view == null || view.length == 0) {
            return null;
        }
        if (includedLayoutIds.get(layoutId) > 0) {
            Object binding = view[0].getTag();
            if (binding == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 142));
            }
        }
        return null;
    }


    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than the single entry put into
        // BrIdNameMap.
        return BrIdNameMap.brIdNames.get(localId);
    }

    public static class BrIdNameMap {

        public final static SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, StringDecoder.decode(new byte[]{}, 214));
        }

        private BrIdNameMap() {
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

        private LayoutIdMap() {
        }
    }
}
