/*
 * Maps the single layout R.layout.ulm to its generated binding for Android data binding. A layout
 * id is first turned into a local code through LAYOUT_CODES. getDataBinder then checks the view's
 * tag and builds ScrollContentBinding. getLayoutId resolves a tag string back to the layout id
 * through InnerLayoutIdLookup. collectDependencies lists the mappers of other modules so the
 * framework can consult them as well, and convertBrIdToString reads names from BrIdNameArray.
 */
package app.binding4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.stringguard.runtime.util.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBinderMapper extends DataBinderMapper {
  private static final int FIRST_LAYOUT_CODE = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, so any layout id other than R.layout.ulm maps
   * to 0 and fails the > 0 checks below.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(1);

  static {
    LAYOUT_CODES.put(R.layout.ulm, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below, and they are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding2.BindingMapper());
    result.add(new app.binding.mapper.project.ProjectBinderMapper());
    result.add(new app.binding.mapper.base.LayoutBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.binding.base.BaseDataBinderMapper());
    result.add(new app.ui.adtab.AppDataBinderMapper());
    result.add(new app.binding5.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String id = BrIdNameArray.ID_TO_NAME.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException(app.common.strings.codec.impl.EncodedStrings.decode(new byte[0],117));
      }
      switch(localizedLayoutId) {
        case  FIRST_LAYOUT_CODE: {
          // Only a tag equal to this string yields a binding; any other tag for this layout
          // throws, with a message built from that tag.
          if(StringDecoder.decode(new byte[0],50).equals(tag)) {
            return new app.binding.layout.ScrollContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(app.common.text.format.MessageBuilder.buildMessage(new byte[0],192, new StringBuilder(), tag));
        }
      }
    }
    // Null means this mapper has no binding for layoutId, for example any id for which
    // LAYOUT_CODES gives 0.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for a null or empty array before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws; when a tag is present,
      // control falls through to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(app.common.strings.codec.impl.EncodedStrings.decode(new byte[0],79));
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds one entry, keyed by a string from EncodedStrings.decode and mapping to R.layout.ulm;
     * getLayoutId reads it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put(app.common.strings.codec.impl.EncodedStrings.decode(new byte[0],213), R.layout.ulm);
    }

    private InnerLayoutIdLookup() {
    }
  }

  public static class BrIdNameArray {
    /**
     * Holds only BR id 0, so convertBrIdToString returns null for any other id, as SparseArray.get
     * does for absent keys.
     */
    public static final SparseArray<String> ID_TO_NAME = new SparseArray<String>(1);

    static {
      ID_TO_NAME.put(0, StringDecoder.decode(new byte[0], 231));
    }
    private BrIdNameArray() {
    }
  }
}
