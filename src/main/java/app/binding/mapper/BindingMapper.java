/*
 * Acts as a data-binding mapper that contributes no bindings of its own. It chains ten other
 * mappers as dependencies, names BR ids 0 through 5, and maps every layout tag to 0. Both
 * getDataBinder overloads return null. First, each throws when tagRequired marks the layout with a
 * value above zero and the view carries no tag.
 */
package app.binding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding3.LayoutDataBinderMapper;

import com.strings.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {

    /**
     * This array is private and no entries are stored in it here. get returns 0 for an absent
     * layout, which skips both throw branches.
     */
    private static final SparseIntArray tagRequired = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the ten mappers added. A new list and new instances are built on
        // every call.
        List<DataBinderMapper> mappers = new ArrayList<>(10);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new app.databinding.LayoutBinderMapper());
        mappers.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        mappers.add(new app.redeem.ui.AdRepository());
        mappers.add(new app.events.api.SupportBinderMapper());
        mappers.add(new app.autosize.AppDataBinderMapper());
        mappers.add(new LayoutDataBinderMapper());
        mappers.add(new app.binding.timer.AppDataBinderMapper());
        mappers.add(new app.binding3.LayoutBinderMapper());
        mappers.add(new app.binding.mapper.base.LayoutBinderMapper());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int id) {
        // BrIds initialises on first use, and unmapped ids such as 6 return null.
        return BrIds.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Any non-null tag on the view passes this check, whatever its value.
        if (tagRequired.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 121));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map lookup.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIds.layoutIdsByName.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
        // The short-circuit order keeps view[0] from being read when the array is null or empty.
        if (view != null && view.length != 0 && tagRequired.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException(app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 159));
        }
        return null;
    }

    public static class LayoutIds {
        /**
         * The private constructor keeps this holder static-only, so it is reached only through its
         * map.
         */
        private LayoutIds() {
        }

        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
    }

    public static class BrIds {
        /**
         * The private constructor means the names are reached only through the static brNames
         * array.
         */
        private BrIds() {
        }

        public static final SparseArray<String> brNames = new SparseArray<>(6);

        static {
            brNames.put(0, StringDecoder.decode(new byte[]{}, 171));

            brNames.put(1, StringDecoder.decode(new byte[]{}, 187));

            brNames.put(2, StringDecoder.decode(new byte[]{}, 219));

            brNames.put(3, app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 224));

            brNames.put(4, StringDecoder.decode(new byte[]{}, 231));

            brNames.put(5, StringDecoder.decode(new byte[]{}, 87));

        }
    }
}
