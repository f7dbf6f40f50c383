package app.module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_GUV = 1;
  private static final int LAYOUT_SSM = 2;
  private static final int LAYOUT_RBH = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guv, LAYOUT_GUV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ssm, LAYOUT_SSM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rbh, LAYOUT_RBH);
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
        case LAYOUT_GUV: {
          if ("layout/guv_0".equals(tag)) {
            return new oOoOoOO.oo00OO.binding.scroll.ScrollLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guv is invalid. Received: " + tag);
        }
        case LAYOUT_SSM: {
          if ("layout/ssm_0".equals(tag)) {
            return new app.ui.binding2.FrameContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ssm is invalid. Received: " + tag);
        }
        case LAYOUT_RBH: {
          if ("layout/rbh_0".equals(tag)) {
            return new app.weather.ui.databinding.WeatherItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rbh is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/guv_0", R.layout.guv);
      sKeys.put("layout/ssm_0", R.layout.ssm);
      sKeys.put("layout/rbh_0", R.layout.rbh);
    }
  }
}
