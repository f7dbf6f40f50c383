/*
 * Routes data binding requests for six layouts to their generated binding classes. A layout
 * resource id is turned into a local index through layoutIds, and getDataBinder then checks the
 * root view's tag against an expected string before constructing the matching binding. getLayoutId
 * goes the other way, from a tag string to a layout resource through InnerLayoutIdLookup, and
 * convertBrIdToString maps variable ids through InnerBrLookup. collectDependencies hands back nine
 * further mappers for the data binding library to consult. All lookup tables are filled in static
 * initializers when their class loads.
 */
package app.binding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.lib.strings.codec.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.base.BaseDataBinderMapper;
import app.binding.lite.BindingMapperLite;
import app.main.binding.databinding.ButtonBinding;
import app.main.binding.databinding.ImageBinding;
import app.main.binding.databinding.ItemBinding;
import app.main.binding.databinding.ListBinding;
import app.main.binding.databinding.RowBinding;
import app.main.binding.databinding.TextBinding;
import app.databinding2.BindingMapper;
import app.binding.mapper.project.ProjectBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import app.util.format.builder.AdListener;
import app.util.text.codec.strings.ViewIds;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
     * mean "layout not handled here".
     */
    final static int LAYOUT_IO3 = 1;

    final static int LAYOUT_ZT2 = 2;

    final static int LAYOUT_AOX = 3;

    final static int LAYOUT_XEQ = 4;

    final static int LAYOUT_A13 = 5;

    final static int LAYOUT_EQ7 = 6;

    // Maps layout resource ids to the local indexes used by getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        // Each layout resource id is keyed to its local index; for example, R.layout.xeq maps to
        // 4, which getDataBinder turns into a ListBinding.
        layoutIds.put(R.layout.io3, LAYOUT_IO3);
        layoutIds.put(R.layout.zt2, LAYOUT_ZT2);
        layoutIds.put(R.layout.aox, LAYOUT_AOX);
        layoutIds.put(R.layout.xeq, LAYOUT_XEQ);
        layoutIds.put(R.layout.a13, LAYOUT_A13);
        layoutIds.put(R.layout.eq7, LAYOUT_EQ7);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped layoutId yields 0, which skips the switch and ends at return null, leaving
        // the layout to other mappers.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag identifies which layout was inflated; without a tag no binding
            // can be chosen, so a RuntimeException is thrown.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 242));
            }
            switch(localizedLayoutId) {
                case  LAYOUT_IO3: {
                    // The tag must be equal to the expected string, or an IllegalArgumentException
                    // is thrown whose message is built with the actual tag appended; the remaining
                    // cases follow the same pattern with their own expected string and binding
                    // class.
                    if (!ViewIds.decode(new byte[]{}, 2).equals(tag)) {
                        throw new IllegalArgumentException(AdListener.appendDecodedObject(new byte[]{}, 137, new StringBuilder(), tag));
                    }
                    return new ItemBinding(component, view);
                }
                case  LAYOUT_ZT2: {
                    if (!ViewIds.decode(new byte[]{}, 68).equals(tag)) {
                        throw new IllegalArgumentException(AdListener.appendDecodedObject(new byte[]{}, 154, new StringBuilder(), tag));
                    }
                    return new ButtonBinding(component, view);
                }
                case  LAYOUT_AOX: {
                    if (!StringDecoder.decode(new byte[]{}, 10).equals(tag)) {
                        throw new IllegalArgumentException(AdListener.appendDecodedObjectResult(new byte[]{}, 35, new StringBuilder(), tag));
                    }
                    return new TextBinding(component, view);
                }
                case  LAYOUT_XEQ: {
                    if (!ViewIds.decode(new byte[]{}, 113).equals(tag)) {
                        throw new IllegalArgumentException(AdListener.appendDecodedObjectResult(new byte[]{}, 229, new StringBuilder(), tag));
                    }
                    return new ListBinding(component, view);
                }
                case  LAYOUT_A13: {
                    if (!ViewIds.decode(new byte[]{}, 15).equals(tag)) {
                        throw new IllegalArgumentException(AdListener.appendDecodedObjectResult(new byte[]{}, 199, new StringBuilder(), tag));
                    }
                    return new ImageBinding(component, view);
                }
                case  LAYOUT_EQ7: {
                    if (!ViewIds.decode(new byte[]{}, 68).equals(tag)) {
                        throw new IllegalArgumentException(AdListener.appendDecodedObjectResult(new byte[]{}, 178, new StringBuilder(), tag));
                    }
                    return new RowBinding(component, view);
                }
            }
        }
        // Reached only for layouts outside the six mapped ones.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is examined, and only its absence throws; a known layout with
        // a tagged first view still falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 12));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag with no entry.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for an unknown tag, which is checked before unboxing, so the
        // result is 0 rather than a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 through 3.
        String localVal = InnerBrLookup.sKeys.get(localId);
        return localVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 9 equals the number of mappers added below, and the list keeps
        // the order in which they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new DataBinderMapperImpl());
        result.add(new BindingMapper());
        result.add(new ProjectBinderMapper());
        result.add(new SecondaryBindingMapper());
        result.add(new app.databinding5.AppDataBinderMapper());
        result.add(new BaseDataBinderMapper());
        result.add(new app.binding.generated.ModuleBinderMapper());
        result.add(new BindingMapperLite());
        result.add(new app.binding.timer.AppDataBinderMapper());
        return result;
    }

    /**
     * Maps the variable ids 0 through 3 to their names for convertBrIdToString.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, ViewIds.decode(new byte[]{}, 80));
            sKeys.put(1, StringDecoder.decode(new byte[]{}, 249));
            sKeys.put(2, StringDecoder.decode(new byte[]{}, 195));
            sKeys.put(3, StringDecoder.decode(new byte[]{}, 245));
        }
    }

    /**
     * Maps each tag string to a layout resource id, the same six layouts that layoutIds holds, for
     * getLayoutId.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put(StringDecoder.decode(new byte[]{}, 44), R.layout.io3);
            sKeys.put(StringDecoder.decode(new byte[]{}, 132), R.layout.zt2);
            sKeys.put(ViewIds.decode(new byte[]{}, 208), R.layout.aox);
            sKeys.put(StringDecoder.decode(new byte[]{}, 210), R.layout.xeq);
            sKeys.put(ViewIds.decode(new byte[]{}, 199), R.layout.a13);
            sKeys.put(ViewIds.decode(new byte[]{}, 90), R.layout.eq7);
        }
    }
}
