package app.binding.timer;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ui.binding.CheckboxLayoutBinding;
import app.ui.binding.ContentViewBinding;
import app.binding.timer.core.databinding.HeaderBinding;
import app.binding.timer.core.databinding.ItemViewModelBinding;
import app.binding.timer.core.databinding.ListItemBinding;
import app.ui.binding.TextConstraintBinding;
import app.util.codec.bytes.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

import com.text.codec.strings.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int typeOne = 1;
    private static final int typeTwo = 2;
    private static final int typeThree = 3;
    private static final int typeFour = 4;
    private static final int typeFive = 5;
    private static final int typeSix = 6;

    private static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(6);

    static {
        layoutIdMap.put(R.layout.t65, typeOne);
        layoutIdMap.put(R.layout.juc, typeTwo);
        layoutIdMap.put(R.layout.e6m, typeThree);
        layoutIdMap.put(R.layout.xus, typeFour);
        layoutIdMap.put(R.layout.o96, typeFive);
        layoutIdMap.put(R.layout.xbs, typeSix);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new DataBinderMapperImpl());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        result.add(new app.redeem.ui.AdRepository());
        result.add(new app.databinding4.AppDataBinderMapper());
        result.add(new app.autosize.AppDataBinderMapper());
        result.add(new app.binding.mapper.base.LayoutBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        String tmpVal = BrIds.brNames.get(id, null);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 148));
            }
            switch(localizedLayoutId) {
                case  typeOne: {
                    if (StringDecoder.decode(new byte[]{}, 233).equals(tag)) {
                        return new ListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 144,
                            new StringBuilder(), tag));
                }
                case  typeTwo: {
                    if (TextDecoder.decode(new byte[]{}, 213).equals(tag)) {
                        return new HeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 18,
                            new StringBuilder(), tag));
                }
                case  typeThree: {
                    if (StringDecoder.decode(new byte[]{}, 152).equals(tag)) {
                        return new CheckboxLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 210,
                            new StringBuilder(), tag));
                }
                case  typeFour: {
                    if (StringDecoder.decode(new byte[]{}, 12).equals(tag)) {
                        return new ContentViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 203,
                            new StringBuilder(), tag));
                }
                case  typeFive: {
                    if (StringDecoder.decode(new byte[]{}, 153).equals(tag)) {
                        return new ItemViewModelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 92,
                            new StringBuilder(), tag));
                }
                case  typeSix: {
                    if (TextDecoder.decode(new byte[]{}, 79).equals(tag)) {
                        return new TextConstraintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 145,
                            new StringBuilder(), tag));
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
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 37));
            }
        }
        return null;
    }
    public static class LayoutIds {
        private LayoutIds() {
        }
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);
        static {
            layoutIds.put(TextDecoder.decode(new byte[]{}, 136), (R.layout.t65));
            layoutIds.put(StringDecoder.decode(new byte[]{}, 110), (R.layout.juc));
            layoutIds.put(StringDecoder.decode(new byte[]{}, 13), (R.layout.e6m));
            layoutIds.put(TextDecoder.decode(new byte[]{}, 246), (R.layout.xus));
            layoutIds.put(StringDecoder.decode(new byte[]{}, 249), (R.layout.o96));
            layoutIds.put(StringDecoder.decode(new byte[]{}, 126), (R.layout.xbs));
        }
    }
    public static class BrIds {
        private BrIds() {
        }
        public static final SparseArray<String> brNames = new SparseArray<String>(4);
        static {
            brNames.put(0, TextDecoder.decode(new byte[]{}, 67));
            brNames.put(1, TextDecoder.decode(new byte[]{}, 78));
            brNames.put(2, StringDecoder.decode(new byte[]{}, 209));
            brNames.put(3, TextDecoder.decode(new byte[]{}, 44));
        }
    }
}
