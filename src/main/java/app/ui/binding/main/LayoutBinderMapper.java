/*
 * Resolves the single data-binding layout R.layout.r91 into LottieConstraintBinding and lists
 * eight other mappers to consult. getDataBinder maps the layout id to local number 1 through
 * layoutIdMap and checks the root tag against a decoded string before it constructs the binding.
 * LayoutIds gives the reverse lookup from tag string to layout id, and BrIds holds a single name,
 * under id 0.
 */
package app.ui.binding.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.text.helper.MiscHelper;
import app.util.text.codec.core.TextDecoder;
import com.lql.wlqx.R;
import com.strings.codec.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * BR ids mapped to their names.
   */
  public static class BrIds {
    /**
     * Any id other than 0 is absent, so convertBrIdToString returns null for it.
     */
    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<>(1);
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, 37));
    }
    private BrIds() {
    }
  }

  private static final int LAYOUT_COUNT = 1;
  private static final SparseIntArray layoutIdMap;

  /**
   * Layout tag names mapped to layout ids.
   * @see #getLayoutId
   */
  public static class LayoutIds {
    /**
     * Its one entry must name the same layout as layoutIdMap, or getLayoutId and getDataBinder
     * would disagree.
     */
    public static final HashMap<String, Integer> nameToLayoutId;

    static {
      nameToLayoutId = new HashMap<>(1);
      nameToLayoutId.put(TextDecoder.decode(new byte[]{}, 234), R.layout.r91);
    }
    private LayoutIds() {
    }
  }

  static {
    // LAYOUT_COUNT sizes the array for its one entry, which gives R.layout.r91 the local number 1.
    layoutIdMap = new SparseIntArray(LAYOUT_COUNT);
    layoutIdMap.put(R.layout.r91, 1);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of eight mapper instances on each call, always in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding2.BindingMapper());
    result.add(new app.binding.mapper.project.ProjectBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.binding.base.BaseDataBinderMapper());
    result.add(new app.module.binding.ModuleBinderMapper());
    result.add(new app.binding.lite.BindingMapperLite());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.r91 gives 1 and reaches the only case; any other id gives 0 and returns
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A matching layout whose root has no tag is an error, not a miss, so it throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{},
                174)
        );
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only an exact match with the decoded string builds the binding; any other tag throws
          // IllegalArgumentException, whose message ends with the tag.
          if(TextDecoder.decode(new byte[]{}, 96).equals(tag)) {
            return new app.ui.binding.main.lottie.LottieConstraintBinding(component, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 13,
                  new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, which reads as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{},
                53)
        );
      }
    }
    return null;
  }
}
