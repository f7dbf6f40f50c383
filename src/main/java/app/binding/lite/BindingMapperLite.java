/*
 * Extends the data-binding mapper with lookups that are empty or failing by default. It lists
 * eight other mappers as dependencies, maps BR ids 0 to 3 to names, and resolves every layout tag
 * to 0. Neither getDataBinder overload ever builds a binding: each returns null. First, each can
 * throw when tagRequired flags the layout and the view has no tag.
 */
package app.binding.lite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;


import com.strings.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapperLite extends DataBinderMapper {

    /**
     * This array is public and empty here, and SparseIntArray.get yields 0 for absent keys. So the
     * tag check passes until some code stores an entry above zero for a layout.
     */
    public static final SparseIntArray tagRequired = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a fresh list of new mapper instances in this fixed order.
        List<DataBinderMapper> mappers = new ArrayList<>(8);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new app.databinding.mapper.AppBinderMapper());
        mappers.add(new app.binding.mapper.project.ProjectBinderMapper());
        mappers.add(new app.databinding.secondary.SecondaryBindingMapper());
        mappers.add(new app.databinding5.AppDataBinderMapper());
        mappers.add(new app.binding.base.BaseDataBinderMapper());
        mappers.add(new app.binding.generated.ModuleBinderMapper());
        mappers.add(new app.binding.timer.AppDataBinderMapper());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The first read of BrIds runs its static block, and ids outside 0 to 3 give null.
        return BrIds.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        if (tagRequired.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 245));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map starts empty, so any tag gives 0 unless entries are added.
        Integer layoutId = LayoutIds.layoutIdsByName.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
        // A null or empty array skips the check, and only the first view's tag is examined.
        if (view != null && view.length != 0 && tagRequired.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 205));
        }
        return null;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
    }

    public static class BrIds {
        public static final SparseArray<String> brNames = new SparseArray<>(4);

        static {
            brNames.put(0, StringDecoder.decode(new byte[]{}, 223));

            brNames.put(1, app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 52));

            brNames.put(2, StringDecoder.decode(new byte[]{}, 125));

            brNames.put(3, app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 149));

        }
    }
}
