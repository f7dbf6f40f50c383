/*
 * Maps three layout resources to their binding classes for the data binding framework.
 * getDataBinder looks up a layout ID in layoutIds to get a small internal number. It then compares
 * the root view's tag with strings from StringDecoder.decode to choose the binding class; the
 * first layout accepts two tags with different classes. getLayoutId maps a tag to a layout
 * resource through LayoutNameMap, and convertBrIdToString resolves BR ids 0 to 5 through BrIdMap.
 * collectDependencies returns the other mappers the framework consults.
 */
package app.binding.mapper2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.core.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.mapper2.layouts.FirstAltLayoutBinding;
import app.binding.mapper2.layouts.FirstLayoutBinding;
import app.binding.mapper2.layouts.SecondLayoutBinding;
import app.binding.mapper2.layouts.ThirdLayoutBinding;
import app.util.text.helper.MiscHelper;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * The internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can mean "not this mapper's layout".
     */
    private static final int layoutIdFirst = 1;
    private static final int layoutIdSecond = 2;
    private static final int layoutIdThird = 3;
    private static final SparseIntArray layoutIds;
    static {
        layoutIds = new SparseIntArray(3);
        layoutIds.put(R.layout.y95, LayoutBinderMapper.layoutIdFirst);
        layoutIds.put(R.layout.olv, LayoutBinderMapper.layoutIdSecond);
        layoutIds.put(R.layout.onk, LayoutBinderMapper.layoutIdThird);
    }

    @Override
    public ViewDataBinding getDataBinder(
            final DataBindingComponent bindingComponent,
            final View view,
            final int layoutId
    ) {
        // A layout not in layoutIds yields 0, skips the switch and returns null.
        final int localizedLayoutId = LayoutBinderMapper.layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A view with no tag cannot be matched to any variant, so binding fails with an
                // exception.
                throw new RuntimeException(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 198));
            }
            switch(localizedLayoutId) {
                case LayoutBinderMapper.layoutIdFirst: {
                    // equals is called on the decoded string, so a tag that is not an equal String
                    // falls through to the next check.
                    if(StringDecoder.decode(new byte[]{}, 235).equals(tag)) {
                        return new FirstLayoutBinding(bindingComponent, view);
                    }
                    // A second accepted tag for the same layout resource selects
                    // FirstAltLayoutBinding instead.
                    if(StringDecoder.decode(new byte[]{}, 99).equals(tag)) {
                        return new FirstAltLayoutBinding(bindingComponent, view);
                    }
                    // An unrecognised tag ends in an IllegalArgumentException whose message
                    // combines decoded text with the tag.
                    throw new IllegalArgumentException(MiscHelper.appendDecoded(new byte[]{}, 181,
                            new StringBuilder(), tag));
                }
                case LayoutBinderMapper.layoutIdSecond: {
                    if(StringDecoder.decode(new byte[]{}, 214).equals(tag)) {
                        return new SecondLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.concatDecoded(new byte[]{}, 226,
                            new StringBuilder(), tag));
                }
                case LayoutBinderMapper.layoutIdThird: {
                    if(StringDecoder.decode(new byte[]{}, 244).equals(tag)) {
                        return new ThirdLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.concatDecoded(new byte[]{}, 205,
                            new StringBuilder(), tag));
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, which the framework reads as an unknown layout.
        if(tag == null) {
            return 0;
        }
        // Two different names map to the y95 layout, matching its two binding variants.
        final Integer tmpVal = LayoutNameMap.layoutNames.get(tag);
        return tmpVal == null? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(
            final DataBindingComponent bindingComponent,
            final View[] views,
            final int layoutId
    ) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = LayoutBinderMapper.layoutIds.get(layoutId);
        // Only the tag of the first view is checked. For a known layout with a non-null tag the
        // method still reaches return null, since no case here builds a binding from several
        // views.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 33));
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 19 equals the number of entries added below, and they are kept in the
        // order listed.
        final ArrayList<DataBinderMapper> result = new ArrayList<>(19);
        result.add(new DataBinderMapperImpl());
        result.add(new app.binding.base.BaseDataBinderMapper());
        result.add(new app.binding.mapper.base.LayoutBinderMapper());
        result.add(new app.databinding.mapper.AppBinderMapper());
        result.add(new app.binding.generated.ModuleBinderMapper());
        result.add(new app.binding.generated.ModuleBinderMapper());
        result.add(new app.binding.generated.ModuleBinderMapper());
        result.add(new app.binding2.BindingMapper());
        result.add(new app.databinding5.AppDataBinderMapper());
        result.add(new app.binding4.ViewBinderMapper());
        result.add(new app.redeem.ui.AdRepository());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        result.add(new app.module.binding.ModuleBinderMapper());
        result.add(new app.forecast.ui.AppDataBinderMapper());
        result.add(new app.binding3.LayoutBinderMapper());
        result.add(new app.binding.mapper.base.LayoutBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(final int brId) {
        // SparseArray.get returns null for any id other than 0 to 5.
        return BrIdMap.brIdNames.get(brId);
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIdNames;
        static {
            // Each name's array index becomes its BR id key in the loop below.
            final String[] tmpNames = new String[6];
            tmpNames[0] = StringDecoder.decode(new byte[]{}, 192);
            tmpNames[1] = StringDecoder.decode(new byte[]{},
                    199);
            tmpNames[2] = app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 163);
            tmpNames[3] = StringDecoder.decode(new byte[]{}, 131);
            tmpNames[4] = app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 212);
            tmpNames[5] = app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 240);
            brIdNames = new SparseArray<>(6);
            for(int index = 0; index < tmpNames.length; index++) {
                brIdNames.put(index, tmpNames[index]);
            }
        }
        /**
         * The private constructor keeps this holder of static lookup data from being instantiated.
         */
        private BrIdMap() {

        }
    }

    public static class LayoutNameMap {
        public static final HashMap<String, Integer> layoutNames;
        static {
            // Capacity 4 matches the four tag names put below.
            layoutNames = new HashMap<>(4);
            layoutNames.put(StringDecoder.decode(new byte[]{}, 128),
                    Integer.valueOf(R.layout.y95));
            layoutNames.put(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 45),
                    Integer.valueOf(R.layout.y95));
            layoutNames.put(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{},
                    247),
                    Integer.valueOf(R.layout.olv));
            layoutNames.put(StringDecoder.decode(new byte[]{}, 36),
                    Integer.valueOf(R.layout.onk));
        }
        /**
         * The private constructor keeps this static name table from being instantiated.
         */
        private LayoutNameMap() {

        }
    }
}
