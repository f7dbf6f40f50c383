/*
 * Resolves layout resource ids to generated binding classes for two layouts and hands every other
 * layout to six other mappers. getDataBinder first turns a layout id into a local number, 1 or 2,
 * through LAYOUT_IDS. It then checks the root view's tag against an expected decoded string before
 * it builds CardItemBinding or ConstraintItemBinding. getLayoutId works the other way, from a tag
 * string to a layout id through LayoutIds, and convertBrIdToString reads names from BrIds. All
 * three tables are filled in static initializers, so they are complete before any method runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.base.BaseDataBinderMapper;
import app.databinding2.BindingMapper;
import app.databinding.layout.CardItemBinding;
import app.databinding.layout.ConstraintItemBinding;
import app.binding.mapper.project.ProjectBinderMapper;
import app.util.codec.strings.StringCodec;
import app.util.text.helper.MiscHelper;

import com.shield.runtime.strings.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the local case numbers used by the switch in
     * getDataBinder. SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not
     * handled here, and the real numbers therefore start at 1.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);
    static {
        LAYOUT_IDS.put(R.layout.ipn, 1);
        LAYOUT_IDS.put(R.layout.q8h, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call; the capacity 6 matches the six mappers added below, in
        // this fixed order.
        List<DataBinderMapper> mappers = new ArrayList<>(6);
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new BindingMapper());
        mappers.add(new ProjectBinderMapper());
        mappers.add(new app.ui.tabs.dispatch.NotificationBinderMapper());
        mappers.add(new app.databinding5.AppDataBinderMapper());
        mappers.add(new BaseDataBinderMapper());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that was never put, so only id 0 yields a name.
        String name = BrIds.brNames.get(localId);
        return name;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.q8h gives 2 and runs the second case, while any other layout gives
        // 0, skips the block and returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag on the root of a handled layout is treated as an error rather than a
            // miss, so it throws instead of returning null.
            if(tag == null) {
                String errStr = StringDecoder.decode(new byte[]{}, 242);
                throw new RuntimeException(errStr);
            }
            switch(localizedLayoutId) {
                case  1: {
                    // equals is called on the decoded string, so a tag that is not a String just
                    // fails the comparison instead of throwing here.
                    if(StringDecoder.decode(new byte[]{}, 186).equals(tag)) {
                        return new CardItemBinding(bindingComponent, view);
                    }
                    // A tag that is present but different leads to an IllegalArgumentException
                    // whose message MiscHelper builds from the tag.
                    StringBuilder appendTo = new StringBuilder();
                    String tagStr = MiscHelper.appendDecodedObjectResult(new byte[]{}, 160, appendTo, tag);
                    throw new IllegalArgumentException(tagStr);
                }
                case  2: {
                    if(StringDecoder.decode(new byte[]{}, 23).equals(tag)) {
                        return new ConstraintItemBinding(bindingComponent, view);
                    }
                    StringBuilder appendTo = new StringBuilder();
                    String tagStr = MiscHelper.appendDecodedObject(new byte[]{}, 80, appendTo, tag);
                    throw new IllegalArgumentException(tagStr);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same "not handled" value that LAYOUT_IDS
        // uses.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
        // The null check is needed because unboxing a missing entry would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This multi-root variant only validates. For a handled layout it throws when the first
        // view has no tag, and in every other case it returns null, so no binding is built here.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 180));
            }
        }
        return null;
    }

    public static class BrIds {
        /**
         * There is a single entry at id 0, which matches the capacity of 1.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, StringDecoder.decode(new byte[]{}, 120));
        }
    }

    public static class LayoutIds {
        /**
         * This is the inverse of LAYOUT_IDS, keyed by tag string; the first key comes from
         * StringCodec and the second from StringDecoder.
         */
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(2);
        static {
            layoutIdsByName.put(StringCodec.decode(new byte[]{}, 126), R.layout.ipn);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 60), R.layout.q8h);
        }
    }
}
