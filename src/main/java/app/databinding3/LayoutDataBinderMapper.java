/*
 * Resolves Android data binding requests for sixteen layouts and answers lookups between tag
 * strings, layout ids and binding variable ids. A layout resource id is first turned into a local
 * type code from 1 to 16 through layoutCodes. The single-view getDataBinder then checks the root
 * view's tag against an expected decoded string and builds the matching ViewBinder class.
 * LayoutIdMap serves the reverse lookup from tag string to layout id, BrIdNames maps variable ids
 * to names, and collectDependencies lists further mappers to be used alongside this one. All
 * tables are filled once in static initializers, and the methods here only read them.
 */
package app.databinding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.support.strings.codec.StringDecoder;
import com.lql.wlqx.R;

import app.util.secure.codec.impl.StringCipher;
import app.util.text.helper.MiscHelper;
import app.module.databinding3.views.ViewBinderEight;
import app.module.databinding3.views.ViewBinderEleven;
import app.module.databinding3.views.ViewBinderFifteen;
import app.module.databinding3.views.ViewBinderFive;
import app.module.databinding3.views.ViewBinderFour;
import app.module.databinding3.views.ViewBinderFourteen;
import app.module.databinding3.views.ViewBinderNine;
import app.module.databinding3.views.ViewBinderOne;
import app.module.databinding3.views.ViewBinderSeven;
import app.module.databinding3.views.ViewBinderSix;
import app.module.databinding3.views.ViewBinderTen;
import app.module.databinding3.views.ViewBinderThirteen;
import app.module.databinding3.views.ViewBinderThree;
import app.module.databinding3.views.ViewBinderTwelve;
import app.module.databinding3.views.ViewBinderTwo;
import app.module.databinding3.views.ViewBinderSixteen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override returns a neutral value, null or 0, for any input outside its own tables, so
 * callers can tell "not handled here" apart from a result.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
     * free to mean "layout not handled by this mapper".
     */
    private static final int LAYOUT_TYPE_1 = 1;

    private static final int LAYOUT_TYPE_2 = 2;

    private static final int LAYOUT_TYPE_3 = 3;

    private static final int LAYOUT_TYPE_4 = 4;

    private static final int LAYOUT_TYPE_5 = 5;

    private static final int LAYOUT_TYPE_6 = 6;

    private static final int LAYOUT_TYPE_7 = 7;

    private static final int LAYOUT_TYPE_8 = 8;

    private static final int LAYOUT_TYPE_9 = 9;

    private static final int LAYOUT_TYPE_10 = 10;

    private static final int LAYOUT_TYPE_11 = 11;

    private static final int LAYOUT_TYPE_12 = 12;

    private static final int LAYOUT_TYPE_13 = 13;

    private static final int LAYOUT_TYPE_14 = 14;

    private static final int LAYOUT_TYPE_15 = 15;

    private static final int LAYOUT_TYPE_16 = 16;

    // Maps a layout resource id to the local binder type handled by this mapper
    private static final SparseIntArray layoutCodes = new SparseIntArray(16);


    static {
        // For example, R.layout.view_binder_three is stored with code 3, so getDataBinder later
        // reaches case LAYOUT_TYPE_3 and may build a ViewBinderThree. A new layout needs an entry
        // here, a new code constant and a new switch case.
        layoutCodes.put(R.layout.view_binder_one,
                LAYOUT_TYPE_1);
        layoutCodes.put(R.layout.view_binder_two,
                LAYOUT_TYPE_2);
        layoutCodes.put(R.layout.view_binder_three,
                LAYOUT_TYPE_3);
        layoutCodes.put(R.layout.view_binder_four,
                LAYOUT_TYPE_4);
        layoutCodes.put(R.layout.view_binder_five,
                LAYOUT_TYPE_5);
        layoutCodes.put(R.layout.view_binder_six,
                LAYOUT_TYPE_6);
        layoutCodes.put(R.layout.view_binder_seven,
                LAYOUT_TYPE_7);
        layoutCodes.put(R.layout.view_binder_eight,
                LAYOUT_TYPE_8);
        layoutCodes.put(R.layout.view_binder_nine,
                LAYOUT_TYPE_9);
        layoutCodes.put(R.layout.view_binder_ten,
                LAYOUT_TYPE_10);
        layoutCodes.put(R.layout.view_binder_eleven,
                LAYOUT_TYPE_11);
        layoutCodes.put(R.layout.view_binder_twelve,
                LAYOUT_TYPE_12);
        layoutCodes.put(R.layout.view_binder_thirteen,
                LAYOUT_TYPE_13);
        layoutCodes.put(R.layout.view_binder_fourteen,
                LAYOUT_TYPE_14);
        layoutCodes.put(R.layout.view_binder_fifteen,
                LAYOUT_TYPE_15);
        layoutCodes.put(R.layout.view_binder_sixteen,
                LAYOUT_TYPE_16);
    }

    /**
     * Builds a fresh list of other mappers on every call, nine in all; the initial capacity of 9
     * matches that count, so adding one only grows the list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new DataBinderMapperImpl());
        result.add(new app.databinding.LayoutBinderMapper());
        result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
        result.add(new app.redeem.ui.AdRepository());
        result.add(new app.databinding4.AppDataBinderMapper());
        result.add(new app.autosize.AppDataBinderMapper());
        result.add(new app.binding.timer.AppDataBinderMapper());
        result.add(new app.binding.generated.ModuleBinderMapper());
        result.add(new app.binding.mapper.base.LayoutBinderMapper());
        return result;
    }

    /**
     * Static holder for the reverse lookup used by getLayoutId, keyed by tag string and valued by
     * layout resource id.
     */
    public static class LayoutIdMap
    {

        /**
         * Holds sixteen entries, one per layout in layoutCodes; if two keys decoded to the same
         * string, the later put would replace the earlier layout id.
         */
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(16);

        static {
            // Each key string is decoded once, when this holder class is first initialized, not on
            // every lookup.
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 75), R.layout.view_binder_one);
            layoutIdsByName.put(StringCipher.decode(new byte[]{}, 124), R.layout.view_binder_two);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 148), R.layout.view_binder_three);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 142), R.layout.view_binder_four);
            layoutIdsByName.put(StringCipher.decode(new byte[]{}, 130), R.layout.view_binder_five);
            layoutIdsByName.put(StringCipher.decode(new byte[]{}, 241), R.layout.view_binder_six);
            layoutIdsByName.put(StringCipher.decode(new byte[]{}, 105), R.layout.view_binder_seven);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 190), R.layout.view_binder_eight);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 184), R.layout.view_binder_nine);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 102), R.layout.view_binder_ten);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 125), R.layout.view_binder_eleven);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 211), R.layout.view_binder_twelve);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 186), R.layout.view_binder_thirteen);
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 77), R.layout.view_binder_fourteen);
            layoutIdsByName.put(StringCipher.decode(new byte[]{}, 224), R.layout.view_binder_fifteen);
            layoutIdsByName.put(StringCipher.decode(new byte[]{}, 51), R.layout.view_binder_sixteen);
        }

        /**
         * The private constructor keeps the class as a pure static holder that cannot be
         * instantiated.
         */
        private LayoutIdMap() {}
    }


    /**
     * Returns a new binder only if the layout id is known here and the view's tag equals the
     * string expected for that layout. Otherwise it throws, or returns null for unknown layout
     * ids.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
    {
        // An id absent from layoutCodes yields 0, so the positive check below sends every unknown
        // layout straight to the final null return.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag is the only thing used to confirm that the inflated view really
            // belongs to the requested layout.
            final Object tag = view.getTag();
            // A known layout whose view has no tag is rejected before the switch, so every case
            // below can assume a non-null tag.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 167));
            }
            // The view tag must match the expected layout before a binder is created
            switch(localizedLayoutId) {
                // The decoded string is compared with equals against an Object tag, so a tag that
                // is not a String, or a String with different text, fails the check and falls to
                // the throw. The other fifteen cases follow the same pattern.
                case  LAYOUT_TYPE_1: {
                    if(StringCipher.decode(new byte[]{}, 44).equals(tag)) {
                        return new ViewBinderOne(bindingComponent, view);
                    }
                    // The exception message is built with a fresh StringBuilder and the offending
                    // tag. A mismatched tag therefore aborts binding and never falls through to
                    // another case.
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 147, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_2: {
                    if(StringDecoder.decode(new byte[]{}, 243).equals(tag)) {
                        return new ViewBinderTwo(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 206, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_3: {
                    if(StringCipher.decode(new byte[]{}, 147).equals(tag)) {
                        return new ViewBinderThree(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 108, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_4: {
                    if(StringDecoder.decode(new byte[]{}, 186).equals(tag)) {
                        return new ViewBinderFour(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 139, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_5: {
                    if(StringDecoder.decode(new byte[]{}, 13).equals(tag)) {
                        return new ViewBinderFive(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 188, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_6: {
                    if(StringCipher.decode(new byte[]{}, 35).equals(tag)) {
                        return new ViewBinderSix(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 223, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_7: {
                    if(StringCipher.decode(new byte[]{}, 202).equals(tag)) {
                        return new ViewBinderSeven(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 9, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_8: {
                    if(StringCipher.decode(new byte[]{}, 212).equals(tag)) {
                        return new ViewBinderEight(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 153, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_9: {
                    if(StringDecoder.decode(new byte[]{}, 175).equals(tag)) {
                        return new ViewBinderNine(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 255, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_10: {
                    if(StringDecoder.decode(new byte[]{}, 92).equals(tag)) {
                        return new ViewBinderTen(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 115, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_11: {
                    if(StringCipher.decode(new byte[]{}, 152).equals(tag)) {
                        return new ViewBinderEleven(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 188, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_12: {
                    if(StringDecoder.decode(new byte[]{}, 105).equals(tag)) {
                        return new ViewBinderTwelve(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 43, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_13: {
                    if(StringDecoder.decode(new byte[]{}, 175).equals(tag)) {
                        return new ViewBinderThirteen(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 23, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_14: {
                    if(StringDecoder.decode(new byte[]{}, 54).equals(tag)) {
                        return new ViewBinderFourteen(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 67, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_15: {
                    if(StringDecoder.decode(new byte[]{}, 207).equals(tag)) {
                        return new ViewBinderFifteen(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 190, new StringBuilder(), tag));
                }
                case  LAYOUT_TYPE_16: {
                    if(StringDecoder.decode(new byte[]{}, 13).equals(tag)) {
                        return new ViewBinderSixteen(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 71, new StringBuilder(), tag));
                }
            }
        }
        // Reached only when layoutCodes has no entry for the id, since every stored code from 1 to
        // 16 has a case that returns or throws.
        return null;
    }

    /**
     * Gives the layout id for a tag string, or 0 when the tag is null or has no entry. For
     * example, any string not among the sixteen keys returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check comes first so that a null tag gets the same 0 result as an unknown one.
        if (tag == null) {
            return 0;
        }
        // The Integer from the map is unboxed only after the null test, because unboxing a missing
        // entry would throw a NullPointerException.
        Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Multi-view variant: a null or empty array gives null. For a known layout it checks only the
     * first view's tag, and in every case that does not throw it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutCodes.get(layoutId) > 0) {
            // Only views[0] is inspected; a null tag there for a known layout id raises a
            // RuntimeException, while tags on later views are not checked.
            if(views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 95));
            }
        }
        return null;
    }

    /**
     * Static table from binding variable id to its name, with six entries for ids 0 to 5, all
     * decoded when the class is initialized.
     */
    public static class BrIdNames {
        public static final SparseArray<String> idToName = new SparseArray<String>(6);

        static {
            idToName.put(0, StringCipher.decode(new byte[]{}, 150));
            idToName.put(1, StringCipher.decode(new byte[]{}, 195));
            idToName.put(2, StringCipher.decode(new byte[]{}, 109));
            idToName.put(3, StringDecoder.decode(new byte[]{}, 47));
            idToName.put(4, StringCipher.decode(new byte[]{}, 92));
            idToName.put(5, StringCipher.decode(new byte[]{}, 246));
        }

        private BrIdNames() {}
    }

    /**
     * Looks the id up in BrIdNames and returns its name. SparseArray.get gives null for an id with
     * no entry, so for example 6 or -1 return null.
     */
    @Override
    public String convertBrIdToString(int id)
    {
        String tmpVal = BrIdNames.idToName.get(id);
        return tmpVal;
    }
}
