/*
 * Resolves data-binding layouts R.layout.zci and R.layout.mzo into their binding classes and lists
 * nine other mappers to consult. getDataBinder first maps a layout id to a local number, 1 or 2,
 * through layoutIdMap. It then checks that the root view's tag equals a decoded string before it
 * builds DetailPageBinding or DetailItemBinding. LayoutIdTable gives the reverse lookup from a tag
 * string to a layout id, and BrNames holds a single name, under id 0.
 */
package app.ui.binding.detail;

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

public class MultiLayoutBinderMapper extends DataBinderMapper {
  /**
   * BR ids mapped to their names.
   */
  public static class BrNames {
    /**
     * Only key 0 is stored, so convertBrIdToString returns null for every other id.
     */
    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<>(1);
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, 221));
    }
    private BrNames() {
    }
  }

  private static final int VIEW_COUNT = 1;
  private static final int MODE_COUNT = 2;
  /**
   * Keys are R.layout ids and values are the local numbers 1 and 2 used by the switch in
   * getDataBinder; SparseIntArray.get yields 0 for any other key, which means the layout is not
   * handled here.
   */
  private static final SparseIntArray layoutIdMap;

  /**
   * Layout tag names mapped to layout ids.
   * @see #getLayoutId
   */
  public static class LayoutIdTable {
    /**
     * Both entries point at the same two layouts that layoutIdMap holds, so the two tables have to
     * change together.
     */
    public static final HashMap<String, Integer> nameToLayoutId;

    static {
      nameToLayoutId = new HashMap<>(2);
      nameToLayoutId.put(TextDecoder.decode(new byte[]{}, 224), R.layout.zci);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{}, 224), R.layout.mzo);
    }
    private LayoutIdTable() {
    }
  }

  static {
    layoutIdMap = new SparseIntArray(2);
    layoutIdMap.put(R.layout.zci, 1);
    layoutIdMap.put(R.layout.mzo, 2);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of nine mapper instances on each call, always in this order; the capacity
    // of 9 matches the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding2.BindingMapper());
    result.add(new app.binding.mapper.project.ProjectBinderMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.binding.base.BaseDataBinderMapper());
    result.add(new app.events.api.SupportBinderMapper());
    result.add(new app.autosize.AppDataBinderMapper());
    result.add(new app.binding2.BindingMapper());
    result.add(new app.ui.tabs.dispatch.NotificationBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.mzo gives 2 and reaches the DetailItemBinding case, while an id from
    // another module gives 0 and falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root carries no tag fails with RuntimeException instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{},
                26)
        );
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the decoded string exactly; any other tag raises
          // IllegalArgumentException, with a message built from decoded text followed by the tag.
          if(StringDecoder.decode(new byte[]{}, 196).equals(tag)) {
            return new app.binding.detail.mapper.layout.DetailPageBinding(component, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 192,
                  new StringBuilder(), tag));
        }
        case  2: {
          if(StringDecoder.decode(new byte[]{}, 63).equals(tag)) {
            return new app.binding.detail.mapper.layout.DetailItemBinding(component, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 239,
                  new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0; a known tag is unboxed from the Integer in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdTable.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNames.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index exception can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{},
                27)
        );
      }
    }
    return null;
  }
}
