/*
 * Maps three layout resources of this module to their generated binding classes. A layout resource
 * id is first turned into a local constant from 1 to 3 via layoutIds. getDataBinder then checks
 * that the root view carries a tag, compares it with the tag string expected for that layout, and
 * constructs ListAdapter2, ActionIds or AdManager, throwing if the tag is missing or differs. The
 * array overload only checks the tag and builds no binding. getLayoutId resolves layout names
 * through LayoutIdMap, and collectDependencies lists four further mappers for the framework to
 * consult.
 */
package app.binding.mapper.project;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.strings.codec.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.base.BaseDataBinderMapper;
import app.databinding2.BindingMapper;
import app.binding.project.databinding.ActionIds;
import app.binding.project.databinding.AdManager;
import app.binding.mapper.project.ListAdapter2;
import app.strings.message.impl.MessageStringDecoder;
import app.strings.simple.impl.SimpleStringDecoder;

public class ProjectBinderMapper extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, so 0 can mark a
     * layout that is not this module's.
     */
    final static int LAYOUT_LISTADAPTER2 = 1;

    final static int LAYOUT_ACTIONIDS = 2;

    final static int LAYOUT_ADMANAGER = 3;

    /**
     * The capacity of 3 fits the three entries put in the static block. For example,
     * get(R.layout.action_ids) yields 2, while any other layout id yields 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);
    static {
        layoutIds.put(R.layout.list_adapter2, LAYOUT_LISTADAPTER2);
        layoutIds.put(R.layout.action_ids, LAYOUT_ACTIONIDS);
        layoutIds.put(R.layout.ad_manager, LAYOUT_ADMANAGER);
    }

    public ProjectBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root view without a tag cannot be matched to a binding, so this throws a
            // RuntimeException instead of returning null.
            if(tag == null) {
                String message = StringDecoder.decode(new byte[]{}, 64);
                throw new RuntimeException(message);
            }
            // Each case returns a new binding only on an exact equals match with the decoded tag.
            // Otherwise it appends the actual tag to a decoded message and throws
            // IllegalArgumentException, so none of the three cases falls through to the final
            // null.
            switch(localizedLayoutId) {
                case  LAYOUT_LISTADAPTER2: {
                    if(StringDecoder.decode(new byte[]{}, 29).equals(tag)) {
                        return new ListAdapter2(component, view);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    String message = MessageStringDecoder.appendDecoded(new byte[]{}, 153, stringBuilder, tag);
                    throw new IllegalArgumentException(message);
                }
                case  LAYOUT_ACTIONIDS: {
                    if(StringDecoder.decode(new byte[]{}, 83).equals(tag)) {
                        return new ActionIds(component, view);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    String message = MessageStringDecoder.appendDecoded(new byte[]{}, 210, stringBuilder, tag);
                    throw new IllegalArgumentException(message);
                }
                case  LAYOUT_ADMANAGER: {
                    if(SimpleStringDecoder.decode(new byte[]{}, 241).equals(tag)) {
                        return new AdManager(component, view);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    String message = MessageStringDecoder.appendDecoded(new byte[]{}, 25, stringBuilder, tag);
                    throw new IllegalArgumentException(message);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Known layouts still get null here once the tag is present; only the missing-tag case is
        // reported.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                String message = SimpleStringDecoder.decode(new byte[]{}, 63);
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
        // Unknown and null names both give 0, the same "no layout" value that the binder lookups
        // use.
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new DataBinderMapperImpl());
        result.add(new BindingMapper());
        result.add(new app.databinding5.AppDataBinderMapper());
        result.add(new BaseDataBinderMapper());
        return result;
    }

    // Maps a layout name to its layout id.
    public static class LayoutIdMap {

        /**
         * Keys are decoded layout names and values are the matching R.layout ids; the capacity of
         * 3 fits the three puts.
         */
        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(3);
        static {
            String layoutName = StringDecoder.decode(new byte[]{}, 103);
            layoutIdByName.put(layoutName, R.layout.list_adapter2);
            layoutName = StringDecoder.decode(new byte[]{}, 103);
            layoutIdByName.put(layoutName, R.layout.action_ids);
            layoutName = StringDecoder.decode(new byte[]{}, 140);
            layoutIdByName.put(layoutName, R.layout.ad_manager);
        }

    }

    // Maps a BR id to its name.
    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            String message = SimpleStringDecoder.decode(new byte[]{}, 201);
            brNames.put(0, message);
        }
    }
}
