/*
 * Maps layout resource ids and layout tag strings to generated view bindings for two layouts. A
 * layout id is first turned into a local code through layoutCodes, then the root view's tag is
 * checked against the string expected for that layout before the matching binding is built.
 * Layouts this mapper does not know yield null or 0, leaving them to the mappers returned by
 * collectDependencies.
 */
package app.databinding5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.guard.runtime.text.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding4.ButtonBarBinding;
import app.ui.binding4.ImageTextItemBinding;
import app.util.codec.strings.TextDecoder;
import app.util.text.helper.MiscHelper;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Filled by the static block at the bottom; SparseIntArray.get returns 0 for any id not put
     * here, which getDataBinder reads as an unknown layout.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(2);
    private static final int layoutZkbCode = 1;
    private static final int layoutXxvCode = 2;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.binding.base.BaseDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name, so any other id gives null.
        return BrIdMap.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        final int code = layoutCodes.get(layoutId);
        if (code > 0) {
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched, so this fails hard
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 21));
            }
            switch (code) {
                case layoutZkbCode: {
                    // The tag must equal the exact string recorded for this layout; a mismatch
                    // throws with a message built from the actual tag.
                    if (!StringDecoder.decode(new byte[]{}, 108).equals(tag)) {
                        throw new IllegalArgumentException(MiscHelper.buildMessage(new byte[]{},
                                251, new StringBuilder(), tag));
                    }
                    return new ImageTextItemBinding(component, view);
                }
                case layoutXxvCode: {
                    if (!StringDecoder.decode(new byte[]{}, 249).equals(tag)) {
                        throw new IllegalArgumentException(MiscHelper.buildMessage(new byte[]{},
                                216, new StringBuilder(), tag));
                    }
                    return new ButtonBarBinding(component, view);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags map to 0 as well, the same result as the null-tag case above.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        final int code = layoutCodes.get(layoutId);
        // Unlike the single-view overload, even a known layout with a tag falls through to null
        // here; only the first view's tag is checked.
        if (code > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 41));
            }
        }
        return null;
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put(StringDecoder.decode(new byte[]{}, 31),
                    com.lql.wlqx.R.layout.zkb);
            sKeys.put(StringDecoder.decode(new byte[]{}, 133),
                    R.layout.xxv);
        }

        private InnerLayoutIdLookup() {
        }
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, StringDecoder.decode(new byte[]{}, 58));
        }

        private BrIdMap() {
        }
    }

    static {
        // These codes must equal layoutZkbCode and layoutXxvCode, or the switch in getDataBinder
        // will not reach either case.
        layoutCodes.put(R.layout.zkb, 1);
        layoutCodes.put(R.layout.xxv, 2);
    }
}
