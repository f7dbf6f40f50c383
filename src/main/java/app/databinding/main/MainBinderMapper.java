/*
 * Maps one layout, R.layout.i54, to ScrollPanelBindingImpl and lists fifteen dependent mappers,
 * among them DetailBinderMapper, so the framework can resolve every other layout through them.
 * Lookups run tag string to resource id through MainLayoutIdMap, then resource id to internal code
 * through INTERNAL_LAYOUT_CODE_MAP, then code to binding inside getDataBinder. MainBrIdMap
 * supplies names for binding ids 0 to 3. The tables are static and are written only in their
 * static initializers.
 */
package app.databinding.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.decode.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.text.helper.MiscHelper;

public class MainBinderMapper extends DataBinderMapper {
  private static final int MAIN_LAYOUT_CODE = 1;

  /**
   * For example, R.layout.i54 yields 1 and goes on to the switch; any other id yields
   * SparseIntArray's default 0 and is left to other mappers.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_CODE_MAP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_CODE_MAP.put(R.layout.i54, MAIN_LAYOUT_CODE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 15, and exactly fifteen mappers are added, including DetailBinderMapper from
    // the cache service package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding2.BindingMapper());
    result.add(new app.binding.mapper.project.ProjectBinderMapper());
    result.add(new app.binding3.LayoutBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.calendar.service.LibraryDataBinderMapper());
    result.add(new app.binding.base.BaseDataBinderMapper());
    result.add(new app.binding.generated.ModuleBinderMapper());
    result.add(new app.binding.lite.BindingMapperLite());
    result.add(new app.ui.binding.main.LayoutBinderMapper());
    result.add(new app.ui.adtab.AppDataBinderMapper());
    result.add(new app.forecast.ui.AppDataBinderMapper());
    result.add(new app.cache.service.DetailBinderMapper());
    result.add(new app.binding.timer.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any localId outside 0 to 3.
    String localizedName = MainBrIdMap.brNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_CODE_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root view must carry its layout tag; a null tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException(app.util.text.helper.decoder.StringDecoder.decode(new byte[] {}, 39));
      }
      switch(localizedLayoutId) {
        case  MAIN_LAYOUT_CODE: {
          // A tag that matches builds ScrollPanelBindingImpl. Any other non-null tag throws with
          // the tag text appended, so a mismatched layout fails loudly.
          if(StringDecoder.decode(new byte[] {}, 13).equals(tag)) {
            return new app.databinding.main.layout.ScrollPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[] {}, 141, new StringBuilder(), tag));
        }
      }
    }
    // Reached only for layout ids this mapper does not own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unmapped tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = MainLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_CODE_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only view[0] is checked, and only for a null tag. Otherwise the method returns null even
      // for R.layout.i54.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {}, 29));
      }
    }
    return null;
  }

  public static class MainLayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put(StringDecoder.decode(new byte[] {}, 29), R.layout.i54);
    }

    private MainLayoutIdMap() {
    }
  }

  public static class MainBrIdMap {

    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      // Four entries, keyed 0 to 3, matching the capacity of 4.
      brNames.put(0, StringDecoder.decode(new byte[] {}, 214));
      brNames.put(1, app.util.text.helper.decoder.StringDecoder.decode(new byte[] {}, 55));
      brNames.put(2, StringDecoder.decode(new byte[] {}, 185));
      brNames.put(3, app.util.text.helper.decoder.StringDecoder.decode(new byte[] {}, 23));
    }

    private MainBrIdMap() {
    }
  }
}
