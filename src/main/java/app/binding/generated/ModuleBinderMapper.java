/*
 * Acts as a data binding mapper that maps no layouts of its own and mainly gathers eleven other
 * mappers, among them app.banner.ViewBinderMapper, through collectDependencies. Its layoutKeys and
 * LayoutIdMap are empty, so both getDataBinder methods return null and getLayoutId returns 0 for
 * every input. BrIdNames supplies names for binding variable ids 0 to 5.
 */
package app.binding.generated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.text.codec.impl.StringDecoder2;

public class ModuleBinderMapper extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for any layout id and the tag checks below are never reached.
   */
  private static final SparseIntArray layoutKeys = new SparseIntArray(0);

  /**
   * Each call builds a fresh list of eleven mapper instances, which lets layouts from the banner,
   * detail, timer and other packages be resolved through this mapper's dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.binding.base.BaseDataBinderMapper());
    result.add(new app.databinding.LayoutBinderMapper());
    result.add(new app.ui.binding.detail.MultiLayoutBinderMapper());
    result.add(new app.redeem.ui.AdRepository());
    result.add(new app.binding.mapper.BindingMapper());
    result.add(new app.binding.mapper2.LayoutBinderMapper());
    result.add(new app.core.feature.main.BannerBinderMapper());
    result.add(new app.banner.ViewBinderMapper());
    result.add(new app.binding.timer.AppDataBinderMapper());
    result.add(new app.binding.mapper.base.LayoutBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 245));
      }
    }
    return null;
  }

  /**
   * With LayoutIdMap empty, any non-null tag also misses and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Null or empty arrays return null before views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 102));
      }
    }
    return null;
  }

  /**
   * Ids 0 to 5 have names; any other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.names.get(localId);
  }

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {}
  }

  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(6);

    static {
      names.put(0, StringDecoder.decode(new byte[]{}, 43));
      names.put(1, StringDecoder.decode(new byte[]{}, 241));
      names.put(2, StringDecoder.decode(new byte[]{}, 145));
      names.put(3, StringDecoder2.decode(new byte[]{}, 178));
      names.put(4, StringDecoder.decode(new byte[]{}, 21));
      names.put(5, StringDecoder2.decode(new byte[]{}, 71));
    }

    private BrIdNames() {}
  }
}
