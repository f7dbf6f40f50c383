/*
 * Maps layout resource ids to the binding classes that data binding should build for them, and
 * lists other mappers that handle further layouts. When a view is inflated, getDataBinder turns
 * the resource id into a local key from 1 to 12 through LAYOUT_IDS. It then checks the root view's
 * tag against a decoded expected string before constructing the matching LayoutBinding class.
 * getLayoutId and convertBrIdToString only read the two nested static tables, which are filled
 * once in static initializers when each class loads.
 */
package app.databinding4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shield.text.codec.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding4.layout.LayoutBinding1;
import app.databinding4.layout.LayoutBinding10;
import app.databinding4.layout.LayoutBinding11;
import app.databinding4.layout.LayoutBinding12;
import app.databinding4.layout.LayoutBinding2;
import app.databinding4.layout.LayoutBinding3;
import app.databinding4.layout.LayoutBinding4;
import app.databinding4.layout.LayoutBinding5;
import app.databinding4.layout.LayoutBinding6;
import app.databinding4.layout.LayoutBinding7;
import app.databinding4.layout.LayoutBinding8;
import app.databinding4.layout.LayoutBinding9;
import app.util.text.helper.MiscHelper;
import app.util.text.codec.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local keys are the switch labels in getDataBinder and must stay above zero, because zero is
   * the value SparseIntArray returns for a missing resource id.
   */
  private static final int LAYOUT_ID_5 = 5;

  private static final int LAYOUT_ID_6 = 6;

  private static final int LAYOUT_ID_7 = 7;

  private static final int LAYOUT_ID_11 = 11;

  private static final int LAYOUT_ID_10 = 10;

  private static final int LAYOUT_ID_3 = 3;

  private static final int LAYOUT_ID_2 = 2;

  private static final int LAYOUT_ID_4 = 4;

  private static final int LAYOUT_ID_9 = 9;

  private static final int LAYOUT_ID_1 = 1;

  private static final int LAYOUT_ID_8 = 8;

  private static final int LAYOUT_ID_12 = 12;

  /**
   * Sized to 12 because that is how many entries the static block below puts into it.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(12);

  static {
    // Each resource id gets its own local key, so the switch below can branch on small constants
    // instead of R.layout values.
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.xhy, LAYOUT_ID_1);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.um7, LAYOUT_ID_2);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.if4, LAYOUT_ID_3);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.lz, LAYOUT_ID_4);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.g6o, LAYOUT_ID_5);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.ba0, LAYOUT_ID_6);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.d5i, LAYOUT_ID_7);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.dz1, LAYOUT_ID_8);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.na3, LAYOUT_ID_9);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.l1t, LAYOUT_ID_10);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.at2, LAYOUT_ID_11);
    AppDataBinderMapper.LAYOUT_IDS.put(R.layout.vut, LAYOUT_ID_12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper in this list handles its own layouts, and together they cover layouts this class
    // does not map. The list is rebuilt with fresh instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.LayoutBinderMapper());
    result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
    result.add(new app.redeem.ui.AdRepository());
    result.add(new app.autosize.AppDataBinderMapper());
    result.add(new app.binding.mapper.base.LayoutBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId reads as 0 from SparseIntArray. It then fails the check below, and the
    // method returns null.
    int localizedLayoutId = AppDataBinderMapper.LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is what each case matches against. Without any tag the view
      // cannot be checked, so this throws before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 203));
      }
      // For example, LAYOUT_IDS maps R.layout.um7 to 2, so LAYOUT_ID_2 runs. It returns
      // LayoutBinding2 only when the tag equals its decoded string.
      switch(localizedLayoutId) {
        case  LAYOUT_ID_1: {
          if(TextDecoder.decode(new byte[]{}, 192).equals(tag)) {
            return new LayoutBinding1(bindingComponent, view);
          }
          // When the tag does not match, the message is built in a fresh StringBuilder and
          // includes the tag that was found.
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 162, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_2: {
          if(StringDecoder.decode(new byte[]{}, 52).equals(tag)) {
            return new LayoutBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 227, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_3: {
          if(StringDecoder.decode(new byte[]{}, 29).equals(tag)) {
            return new LayoutBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 36, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_4: {
          if(TextDecoder.decode(new byte[]{}, 73).equals(tag)) {
            return new LayoutBinding4(bindingComponent, view);
          }
          // This case and the next four build their error text with decodeWithValue rather than
          // decodeAndAppend. The arguments are the same: the bytes, a number, a new StringBuilder
          // and the tag.
          throw new IllegalArgumentException(MiscHelper.decodeWithValue(new byte[]{}, 193, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_5: {
          if(StringDecoder.decode(new byte[]{}, 225).equals(tag)) {
            return new LayoutBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeWithValue(new byte[]{}, 243, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_6: {
          if(StringDecoder.decode(new byte[]{}, 25).equals(tag)) {
            return new LayoutBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeWithValue(new byte[]{}, 173, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_7: {
          if(StringDecoder.decode(new byte[]{}, 40).equals(tag)) {
            return new LayoutBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeWithValue(new byte[]{}, 174, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_8: {
          if(StringDecoder.decode(new byte[]{}, 93).equals(tag)) {
            return new LayoutBinding8(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeWithValue(new byte[]{}, 163, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_9: {
          if(StringDecoder.decode(new byte[]{}, 14).equals(tag)) {
            return new LayoutBinding9(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 239, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_10: {
          if(TextDecoder.decode(new byte[]{}, 157).equals(tag)) {
            return new LayoutBinding10(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 171, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_11: {
          if(TextDecoder.decode(new byte[]{}, 82).equals(tag)) {
            return new LayoutBinding11(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 159, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_12: {
          if(StringDecoder.decode(new byte[]{}, 49).equals(tag)) {
            return new LayoutBinding12(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.decodeAndAppend(new byte[]{}, 210, new StringBuilder(), tag));
        }
      }
    }
    // Reached only for layout ids missing from LAYOUT_IDS. The switch covers every key that the
    // static block stores.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array cannot supply a root view, so null is returned before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is examined. When it is present, control falls through to the null
    // return whether or not the layout is known.
    int localizedLayoutId = AppDataBinderMapper.LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 15));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag would have no entry in the map, so 0 is returned at once, the same result as an
    // unknown name.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded: a missing name gives null from HashMap, and that becomes 0.
    Integer tmpVal = LayoutIdLookup.LAYOUT_ID_BY_NAME.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray returns null for ids that are not stored. With only keys 0 and 1 present, any
    // other localId yields null.
    String tmpVal = BrIdLookup.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  /**
   * Holds the name-to-resource table behind getLayoutId. The private constructor means it is used
   * only through its static field.
   */
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_ID_BY_NAME;

    private LayoutIdLookup() {
    }

    static {
      // Later puts with an equal key replace the earlier value. With a HashMap, the last put for a
      // given string decides what getLayoutId returns.
      LAYOUT_ID_BY_NAME = new HashMap<String, Integer>(12);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 24), R.layout.xhy);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(StringDecoder.decode(new byte[]{}, 142), R.layout.um7);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 21), R.layout.if4);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 53), R.layout.lz);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 19), R.layout.g6o);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 159), R.layout.ba0);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 157), R.layout.d5i);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 53), R.layout.dz1);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(StringDecoder.decode(new byte[]{}, 158), R.layout.na3);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 166), R.layout.l1t);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 236), R.layout.at2);
      LayoutIdLookup.LAYOUT_ID_BY_NAME.put(TextDecoder.decode(new byte[]{}, 19), R.layout.vut);
    }
  }

  /**
   * Holds the id-to-name table behind convertBrIdToString. The private constructor means it is
   * reached only through its static field.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> BR_ID_NAMES;

    private BrIdLookup() {
    }

    static {
      // Capacity 2 matches the two entries, keys 0 and 1, added just below.
      BR_ID_NAMES = new SparseArray<String>(2);
      BrIdLookup.BR_ID_NAMES.put(0, TextDecoder.decode(new byte[]{}, 21));
      BrIdLookup.BR_ID_NAMES.put(1, TextDecoder.decode(new byte[]{}, 145));
    }
  }
}
