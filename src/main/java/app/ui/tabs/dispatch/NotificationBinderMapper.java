package app.ui.tabs.dispatch;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_J16 = 1;
  private static final int LAYOUT_HK1 = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.j16, LAYOUT_J16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hk1, LAYOUT_HK1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_J16: {
          if ("layout/j16_0".equals(tag)) {
            return new app.ui.tabs.dispatch.databinding.TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for j16 is invalid. Received: " + tag);
        }
        case LAYOUT_HK1: {
          if ("layout/hk1_0".equals(tag)) {
            return new app.ui.tabs.dispatch.binding.TabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hk1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/j16_0", R.layout.j16);
      sKeys.put("layout/hk1_0", R.layout.hk1);
    }
  }
}
