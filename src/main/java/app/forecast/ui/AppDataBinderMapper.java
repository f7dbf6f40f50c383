/*
 * Connects data-binding layout resources to their binding classes for three layouts and hands
 * every other lookup to the mappers in collectDependencies. getLayoutId turns a root tag string
 * into a layout resource through LayoutIds. getDataBinder turns that resource into a local
 * constant through layoutIds, checks the root view's tag against an expected string, and only then
 * constructs the matching binding implementation. The two tables are filled in static blocks, so
 * both are ready before any call.
 */
package app.forecast.ui;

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
import app.binding.mapper.project.ProjectBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import app.databinding2.BindingMapper;
import app.ui.layout.MainItemBindingImpl;
import app.ui.layout.SectionItemBindingImpl;
import app.ui.layout.SubItemBindingImpl;
import app.binding.lite.BindingMapperLite;
import app.module.binding.ModuleBinderMapper;
import app.util.codec.strings.core.TextDecoder;
import app.util.text.helper.MiscHelper;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * check in getDataBinder treats 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_NRG = 1;

  private static final int LAYOUT_OTM = 2;

  private static final int LAYOUT_NSX = 3;

  /**
   * Keyed by layout resource id; the value is one of the local constants above.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.nrg, LAYOUT_NRG);
    layoutIds.put(R.layout.otm, LAYOUT_OTM);
    layoutIds.put(R.layout.nsx, LAYOUT_NSX);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new BaseDataBinderMapper());
    result.add(new ProjectBinderMapper());
    result.add(new SecondaryBindingMapper());
    // The name is fully qualified because its simple name is the same as this class's name.
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new BindingMapper());
    result.add(new ModuleBinderMapper());
    result.add(new BindingMapperLite());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered in BrIds, so SparseArray.get returns null for any other id.
    return BrIds.names.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.otm gives 2 and selects LAYOUT_OTM, while a layout not in the table
    // gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view without a tag cannot be matched to a layout variant, so this throws instead
        // of returning null.
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 53));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NRG: {
          // If the tag differs from the expected string, the IllegalArgumentException below
          // carries decoded text followed by the actual tag.
          if(StringDecoder.decode(new byte[]{}, 254).equals(tag)) {
            return new MainItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscHelper.joinDecoded(new byte[]{}, 81, new StringBuilder(), tag));
        }
        case  LAYOUT_OTM: {
          if(StringDecoder.decode(new byte[]{}, 55).equals(tag)) {
            return new SubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscHelper.concatDecoded(new byte[]{}, 128, new StringBuilder(), tag));
        }
        case  LAYOUT_NSX: {
          if(TextDecoder.decode(new byte[]{}, 65).equals(tag)) {
            return new SectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MiscHelper.concatDecoded(new byte[]{}, 40, new StringBuilder(), tag));
        }
      }
    }
    // Returns null for any layout id that is not in layoutIds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from LayoutIds both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This is the multi-root variant. A missing tag on the first view throws, but a known layout
    // with a tag still reaches the null return, since no case builds a binding here.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 103));
      }
    }
    return null;
  }

  /**
   * Maps binding variable ids to names; the only entry is id 0.
   */
  public static class BrIds {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, StringDecoder.decode(new byte[]{}, 166));
    }

    private BrIds() {
    }
  }

  public static class LayoutIds {
    /**
     * The keys are the decoded strings that getLayoutId compares with root tags. Capacity 3 fits
     * the three layouts.
     */
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(3);

    static {
      ids.put(StringDecoder.decode(new byte[]{}, 234), R.layout.nrg);
      ids.put(StringDecoder.decode(new byte[]{}, 129), R.layout.otm);
      ids.put(TextDecoder.decode(new byte[]{}, 85), R.layout.nsx);
    }

    private LayoutIds() {
    }
  }
}
