/*
 * Resolves data-binding classes for five layouts and chains six further mappers. The static
 * SparseIntArray turns each layout resource id into a local index from 1 to 5. getDataBinder
 * switches on that index, checks the root view's tag against a decoded string and builds the
 * matching binding class. getLayoutId works the other way, going from a tag string to a layout id
 * through LayoutIds, and convertBrIdToString reads BrIdStrings. All three tables are filled in
 * static initializers, so they are ready before any of these methods runs.
 */
package app.redeem.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.codec.text.util.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.base.BaseDataBinderMapper;
import app.databinding2.BindingMapper;
import app.binding.mapper.project.ProjectBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import app.redeem.ui.databinding.Layout1Binding;
import app.ui.binding3.Layout2Binding;
import app.ui.binding3.Layout4Binding;
import app.ui.binding3.RecyclerScreenBindingImpl;
import app.ui.binding3.SettingsPanelBindingImpl;
import app.util.codec.strings.core.TextDecoder;
import app.util.text.helper.MiscHelper;

public class AdRepository extends DataBinderMapper {
    private static final int LAYOUT_INDEX_1 = 1;
    private static final int LAYOUT_INDEX_2 = 2;
    private static final int LAYOUT_INDEX_3 = 3;
    private static final int LAYOUT_INDEX_4 = 4;
    private static final int LAYOUT_INDEX_5 = 5;
    /**
     * Maps a layout resource id to a local index. SparseIntArray.get returns 0 for an unlisted id,
     * and both getDataBinder overloads read 0 as a layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIndexes;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns the other mappers this one depends on: six of them, matching the list's initial
        // capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new DataBinderMapperImpl());
        result.add(new ProjectBinderMapper());
        result.add(new BindingMapper());
        result.add(new SecondaryBindingMapper());
        result.add(new app.databinding5.AppDataBinderMapper());
        result.add(new BaseDataBinderMapper());
        return result;
    }

    static {
        // The indexes 1 to 5 stored here must stay in step with the case labels in getDataBinder.
        // A layout put here without a matching case falls out of the switch, and the method
        // returns null.
        SparseIntArray indexes = new SparseIntArray(5);
        // The field is assigned before the puts, so the put through the local and the later puts
        // through the field fill the same array.
        layoutIndexes = indexes;
        indexes.put(R.layout.kdn, 1);
        layoutIndexes.put(R.layout.glb, 2);
        layoutIndexes.put(R.layout.b5v, 3);
        layoutIndexes.put(R.layout.lmv, 4);
        layoutIndexes.put(R.layout.r5q, 5);
    }

    public static class BrIdStrings {
        /**
         * Only key 0 is filled, so convertBrIdToString returns null for any other id.
         */
        public static final SparseArray<String> stringByBrId = new SparseArray<>(1);

        private BrIdStrings() {
        }

        static {
            stringByBrId.put(0, StringDecoder.decode(new byte[]{}, 197));
        }
    }

    public static class LayoutIds {
        /**
         * Maps a decoded tag string to a layout resource id. getLayoutId reads this map.
         */
        public static final HashMap<String, Integer> idByLayoutName = new HashMap<>(5);

        private LayoutIds() {
        }

        static {
            idByLayoutName.put(TextDecoder.decode(new byte[]{}, 203), Integer.valueOf(R.layout.kdn));
            idByLayoutName.put(StringDecoder.decode(new byte[]{}, 174), Integer.valueOf(R.layout.glb));
            idByLayoutName.put(TextDecoder.decode(new byte[]{}, 133), Integer.valueOf(R.layout.b5v));
            idByLayoutName.put(TextDecoder.decode(new byte[]{}, 90), Integer.valueOf(R.layout.lmv));
            idByLayoutName.put(TextDecoder.decode(new byte[]{}, 108), Integer.valueOf(R.layout.r5q));
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a view inflated from R.layout.b5v maps to index 3, so a matching tag yields
        // SettingsPanelBindingImpl. An id this mapper does not list maps to 0, and the method
        // returns null.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A listed layout whose root view has no tag is rejected with the RuntimeException in
            // the else branch; it does not get null.
            if (tag != null) {
                switch (localizedLayoutId) {
                    case 1:
                        // Each case accepts the view only when its tag equals the decoded string
                        // for that layout. Any other tag raises an IllegalArgumentException, whose
                        // message MiscHelper builds from decoded text and the tag itself.
                        if (StringDecoder.decode(new byte[]{}, 140).equals(tag)) {
                            return new Layout1Binding(component, view);
                        }
                        throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 154, new StringBuilder(), tag));
                    case 2:
                        if (TextDecoder.decode(new byte[]{}, 134).equals(tag)) {
                            return new Layout2Binding(component, view);
                        }
                        throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 219, new StringBuilder(), tag));
                    case 3:
                        if (StringDecoder.decode(new byte[]{}, 44).equals(tag)) {
                            return new SettingsPanelBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 63, new StringBuilder(), tag));
                    case 4:
                        if (StringDecoder.decode(new byte[]{}, 213).equals(tag)) {
                            return new Layout4Binding(component, view);
                        }
                        throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 19, new StringBuilder(), tag));
                    case 5:
                        if (StringDecoder.decode(new byte[]{}, 182).equals(tag)) {
                            return new RecyclerScreenBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 24, new StringBuilder(), tag));
                }
            } else {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 152));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for a null or empty array, for a layout this mapper does not list, or when
        // the first view already has a tag. Only a listed layout whose first view has no tag
        // reaches the exception.
        if (views == null || views.length == 0 || layoutIndexes.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 215));
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and a tag absent from LayoutIds both yield 0.
        if (tag == null || (tmpVal = LayoutIds.idByLayoutName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Uses SparseArray.get, so any id without an entry gives null.
        return BrIdStrings.stringByBrId.get(localId);
    }
}
