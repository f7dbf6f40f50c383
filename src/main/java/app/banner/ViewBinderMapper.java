/*
 * Resolves Android data binding classes for four banner layouts. A layout resource id is first
 * turned into a local view type through layoutIdMap. The inflated view's tag is then checked
 * against the string expected for that type, and the matching generated binder is built.
 * LayoutIdLookup maps tag strings back to layout ids, and ViewTagNames names binding variable ids.
 * Layouts not mapped here yield null or 0, and collectDependencies lists the other mappers that
 * can handle them.
 */
package app.banner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.strings.codec.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.text.helper.MiscHelper;
import app.util.text.codec.impl.StringDecoder2;
import app.binding.banner.databinding.BannerOneBinder;
import app.binding.banner.databinding.BannerTwoBinder;
import app.binding.banner.databinding.BannerThreeBinder;
import app.binding.banner.databinding.BannerFourBinder;

public class ViewBinderMapper extends DataBinderMapper {
  private static final int VIEW_TYPE_THREE = 3;

  private static final int VIEW_TYPE_TWO = 2;

  private static final int VIEW_TYPE_FOUR = 4;

  private static final int VIEW_TYPE_ONE = 1;

  // Maps layout resource ids to the local view type used in getDataBinder.
  private static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    // Every view type is positive because getDataBinder treats the 0 that SparseIntArray.get
    // returns for an absent key as a layout it does not handle.
    layoutIdMap.put(R.layout.qkz, VIEW_TYPE_ONE);
    layoutIdMap.put(R.layout.kmg, VIEW_TYPE_TWO);
    layoutIdMap.put(R.layout.bko, VIEW_TYPE_THREE);
    layoutIdMap.put(R.layout.yi4, VIEW_TYPE_FOUR);
  }

  /**
   * Lists six other mappers, including the library's base adapters mapper, so their layouts and
   * ids can be resolved alongside the four here; each call builds a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding2.BindingMapper());
    result.add(new app.binding.mapper.project.ProjectBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.binding.base.BaseDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unmapped layoutId gives 0 and goes straight to the null return; for example R.layout.kmg
    // gives 2 and reaches the BannerTwoBinder case.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a mapped layout a null tag is an error rather than a miss, since the binder choice
      // depends on the tag.
      if(tag == null) {
        throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 163));
      }
      switch(localizedLayoutId) {
        case  VIEW_TYPE_ONE: {
          if(StringDecoder.decode(new byte[]{}, 143).equals(tag)) {
            return new BannerOneBinder(bindingComponent, view);
          }
          // A mapped layout whose tag is not the expected string fails with a message that appends
          // the tag instead of falling through to null; the other three cases follow the same
          // pattern.
          throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 39, new StringBuilder(), tag));
        }
        case  VIEW_TYPE_TWO: {
          if(StringDecoder.decode(new byte[]{}, 226).equals(tag)) {
            return new BannerTwoBinder(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 153, new StringBuilder(), tag));
        }
        case  VIEW_TYPE_THREE: {
          if(StringDecoder2.decode(new byte[]{}, 18).equals(tag)) {
            return new BannerThreeBinder(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObjectResult(new byte[]{}, 79, new StringBuilder(), tag));
        }
        case  VIEW_TYPE_FOUR: {
          if(StringDecoder.decode(new byte[]{}, 239).equals(tag)) {
            return new BannerFourBinder(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[]{}, 141, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null tag or one missing from LayoutIdLookup, otherwise one of the four layout
   * ids; the null test on tmpVal keeps unboxing from throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Null or empty arrays return null; for a mapped layout only the first view's tag is checked for
   * null, and null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 211));
      }
    }
    return null;
  }

  /**
   * Only id 0 has a name, so SparseArray.get yields null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return ViewTagNames.tagNames.get(localId);
  }

  /**
   * Keys are tag strings and values are the same four layout ids held in layoutIdMap, filled once
   * at class load; the private constructor keeps it a static holder.
   */
  public static class LayoutIdLookup {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

    static {
      layoutIds.put(StringDecoder2.decode(new byte[]{}, 129), R.layout.qkz);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 72), R.layout.kmg);
      layoutIds.put(StringDecoder2.decode(new byte[]{}, 96), R.layout.bko);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 166), R.layout.yi4);
    }

    private LayoutIdLookup() {}
  }

  public static class ViewTagNames {
    public static final SparseArray<String> tagNames = new SparseArray<String>(1);

    static {
      tagNames.put(0, StringDecoder.decode(new byte[]{}, 209));
    }

    private ViewTagNames() {}
  }
}
