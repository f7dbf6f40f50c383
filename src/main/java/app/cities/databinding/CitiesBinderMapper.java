package app.cities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitiesBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_IO3 = 1;
  private static final int LAYOUT_XEQ = 2;
  private static final int LAYOUT_ZT2 = 3;
  private static final int LAYOUT_ACTIVITY_LOCATION_SEARCH = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.io3, LAYOUT_IO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xeq, LAYOUT_XEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zt2, LAYOUT_ZT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_search, LAYOUT_ACTIVITY_LOCATION_SEARCH);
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
        case LAYOUT_IO3: {
          if ("layout/io3_0".equals(tag)) {
            return new app.core.city.databinding.LocationPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for io3 is invalid. Received: " + tag);
        }
        case LAYOUT_XEQ: {
          if ("layout/xeq_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xeq is invalid. Received: " + tag);
        }
        case LAYOUT_ZT2: {
          if ("layout/zt2_0".equals(tag)) {
            return new ChoiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zt2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITY_LOCATION_SEARCH: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new app.main.cities.databinding.LocationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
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
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/io3_0", R.layout.io3);
      sKeys.put("layout/xeq_0", R.layout.xeq);
      sKeys.put("layout/zt2_0", R.layout.zt2);
      sKeys.put("layout/activity_location_search_0", R.layout.activity_location_search);
    }
  }
}
