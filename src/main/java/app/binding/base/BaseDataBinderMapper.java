/*
 * Data-binding mapper that lists the stock base-adapters mapper as its one dependency and builds
 * no bindings itself. Both getDataBinder overloads return null, after throwing only when the
 * layout has a tag marker and the view has no tag. Its layout and tag tables start empty, and BR
 * id 0 is the only name it knows.
 */
package app.binding.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDataBinderMapper extends DataBinderMapper {
  /**
   * Starts empty, so the tag checks below throw only if other code adds layout entries.
   */
  public static final SparseIntArray viewTags = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a layout id it does not hold, so such layouts skip the
    // check.
    int view_tagRes = viewTags.get(layoutId);
    if (view_tagRes > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] view,
      int layoutId) {
    // Only the first root view's tag is checked, and a null or empty array returns null without
    // throwing.
    if (view != null && view.length != 0 && viewTags.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LayoutIdMap.ids.get(tag);
    // A tag missing from the map gives 0, the same result as a null tag.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localVal = BrNames.brNames.get(localId);
    return localVal;
  }

  public static class BrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<>(0);
  }
}
