/*
 * Maps the two layouts R.layout.xcc and R.layout.xds to their binding classes and hands every
 * other layout to a chain of further mappers. A static SparseIntArray turns a layout resource id
 * into a local code, 1 or 2. getDataBinder switches on that code and checks the root view's tag
 * before building ItemBindingImpl or XdsBindingImpl. getLayoutId goes the other way, from a tag
 * string through LayoutIdLookup to a resource id. convertBrIdToString reads names from BrIdLookup,
 * and collectDependencies supplies the mappers the data binding runtime tries for layouts this one
 * answers with null.
 */
package app.ui.adtab;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shared.strings.codec.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.adtab.databinding.ItemBindingImpl;
import app.ui.adtab.databinding.XdsBindingImpl;
import app.binding.base.BaseDataBinderMapper;
import app.databinding2.BindingMapper;
import app.util.crypto.strings.core.BytesDecoder;
import app.util.text.helper.MiscHelper;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * reads 0 as a layout this mapper does not own.
     */
    private static final int LAYOUT_XCC = 1;
    private static final int LAYOUT_XDS = 2;
    private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    public static class LayoutIdLookup {
        /**
         * Keyed by tag string and valued by layout resource id; only getLayoutId reads it.
         */
        public static final HashMap<String, Integer> layoutIds;

        private LayoutIdLookup() {
        }

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(2);
            layoutIds = hashMap;
            // Keys are computed once, at class init, from the decoder call, and getLayoutId
            // matches a tag only when it equals one of them exactly.
            hashMap.put(BytesDecoder.decode(new byte[]{}, 186), Integer.valueOf((int) R.layout.xcc));
            hashMap.put(StringDecoder.decode(new byte[]{}, 238), Integer.valueOf((int) R.layout.xds));
        }
    }

    public static class BrIdLookup {
        /**
         * Index is the BR id, covering ids 0 through 3; ids 2 and 3 are built from identical
         * decoder arguments.
         */
        public static final SparseArray<String> brNames;

        private BrIdLookup() {
        }

        static {
            SparseArray<String> sparseArray = new SparseArray<>(4);
            brNames = sparseArray;
            sparseArray.put(0, BytesDecoder.decode(new byte[]{}, 58));
            sparseArray.put(1, BytesDecoder.decode(new byte[]{}, 224));
            sparseArray.put(2, BytesDecoder.decode(new byte[]{}, 83));
            sparseArray.put(3, BytesDecoder.decode(new byte[]{}, 83));
        }
    }

    static {
        // Must hold an entry for each layout getDataBinder can build, because an absent id yields
        // 0 and so a null binding.
        layoutIdMap.put(R.layout.xcc, 1);
        layoutIdMap.put(R.layout.xds, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 16 equals the sixteen mappers added below.
        ArrayList arrayList = new ArrayList(16);
        arrayList.add(new DataBinderMapperImpl());
        arrayList.add(new BindingMapper());
        arrayList.add(new app.binding2.BindingMapper());
        arrayList.add(new app.databinding.mapper.AppBinderMapper());
        arrayList.add(new app.calendar.service.LibraryDataBinderMapper());
        arrayList.add(new BaseDataBinderMapper());
        arrayList.add(new app.databinding.LayoutBinderMapper());
        arrayList.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        arrayList.add(new app.redeem.ui.AdRepository());
        arrayList.add(new app.events.api.SupportBinderMapper());
        arrayList.add(new app.autosize.AppDataBinderMapper());
        arrayList.add(new app.databinding5.AppDataBinderMapper());
        arrayList.add(new app.core.feature.main.BannerBinderMapper());
        arrayList.add(new app.ui.tabs.dispatch.NotificationBinderMapper());
        arrayList.add(new app.binding.timer.AppDataBinderMapper());
        arrayList.add(new app.binding.mapper.base.LayoutBinderMapper());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 3.
        return BrIdLookup.brNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.xds gives 2 and reaches the XdsBindingImpl branch, while a layout from
        // another module gives 0 and returns null at the end.
        int i = layoutIdMap.get(layoutId);
        if (i > 0) {
            Object tag = view.getTag();
            // A view with no tag is refused with a RuntimeException instead of being bound.
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 6));
            } else if (i != 1) {
                if (i == 2) {
                    if (StringDecoder.decode(new byte[]{}, 181).equals(tag)) {
                        return new XdsBindingImpl(bindingComponent, view);
                    }
                    // The exception message is built from the decoded text followed by the tag
                    // that did not match.
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 91, new StringBuilder(), tag));
                }
                // Reached only for a positive code other than 1 or 2, which layoutIdMap never
                // holds.
                return null;
            } else if (StringDecoder.decode(new byte[]{}, 47).equals(tag)) {
                return new ItemBindingImpl(bindingComponent, view);
            } else {
                throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 162, new StringBuilder(), tag));
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null when there are no views, the layout is not one of the two, or the first
        // view already carries a tag; otherwise it throws, because no binding is built from a view
        // array here.
        if (views == null || views.length == 0 || layoutIdMap.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(BytesDecoder.decode(new byte[]{}, 122));
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer num;
        // A null or unknown tag gives 0, the same "not found" value that layoutIdMap uses.
        if (tag == null || (num = LayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
