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
  private static final int LAYOUT_P3L = 4;
  private static final int LAYOUT_ACTIVITY_CONTENT = 5;
  private static final int LAYOUT_EQ2 = 6;
  private static final int LAYOUT_PAGES_TOOLBAR = 7;
  private static final int LAYOUT_PAGES_WEB = 8;
  private static final int LAYOUT_PAGES_WEB_DIALOG = 9;
  private static final int LAYOUT_PAGES_WEB_EMBED = 10;
  private static final int LAYOUT_PAGES_WEB_TOOLBAR = 11;
  private static final int LAYOUT_S1F = 12;
  private static final int LAYOUT_HOME_TAB_LOADER = 13;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guv, LAYOUT_GUV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ssm, LAYOUT_SSM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rbh, LAYOUT_RBH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.p3l, LAYOUT_P3L);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITY_CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eq2, LAYOUT_EQ2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_toolbar, LAYOUT_PAGES_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_web, LAYOUT_PAGES_WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_web_dialog, LAYOUT_PAGES_WEB_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_web_embed, LAYOUT_PAGES_WEB_EMBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pages_web_toolbar, LAYOUT_PAGES_WEB_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.s1f, LAYOUT_S1F);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_loader, LAYOUT_HOME_TAB_LOADER);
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
        case LAYOUT_P3L: {
          if ("layout/p3l_0".equals(tag)) {
            return new app.ui.widget.databinding.TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for p3l is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITY_CONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new app.sdk.core.databinding.ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case LAYOUT_EQ2: {
          if ("layout/eq2_0".equals(tag)) {
            return new core.feature.ui.databinding.AdError2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for eq2 is invalid. Received: " + tag);
        }
        case LAYOUT_PAGES_TOOLBAR: {
          if ("layout/pages_toolbar_0".equals(tag)) {
            return new core.feature.ui.databinding.ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_PAGES_WEB: {
          if ("layout/pages_web_0".equals(tag)) {
            return new app.pipe.sense.databinding.AdError2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_web is invalid. Received: " + tag);
        }
        case LAYOUT_PAGES_WEB_DIALOG: {
          if ("layout/pages_web_dialog_0".equals(tag)) {
            return new app.main.ui.binding.ActivityLauncherImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_web_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_PAGES_WEB_EMBED: {
          if ("layout/pages_web_embed_0".equals(tag)) {
            return new app.pipe.sense.web.databinding.EmbedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_web_embed is invalid. Received: " + tag);
        }
        case LAYOUT_PAGES_WEB_TOOLBAR: {
          if ("layout/pages_web_toolbar_0".equals(tag)) {
            return new app.pipe.sense.web.databinding.WebToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pages_web_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_S1F: {
          if ("layout/s1f_0".equals(tag)) {
            return new app.binding.mapper.project.AdError2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for s1f is invalid. Received: " + tag);
        }
        case LAYOUT_HOME_TAB_LOADER: {
          if ("layout/home_tab_loader_0".equals(tag)) {
            return new app.main.ui.binding.AdTaskImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_loader is invalid. Received: " + tag);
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.cities.databinding.CitiesBinderMapper());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/guv_0", R.layout.guv);
      sKeys.put("layout/ssm_0", R.layout.ssm);
      sKeys.put("layout/rbh_0", R.layout.rbh);
      sKeys.put("layout/p3l_0", R.layout.p3l);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/eq2_0", R.layout.eq2);
      sKeys.put("layout/pages_toolbar_0", R.layout.pages_toolbar);
      sKeys.put("layout/pages_web_0", R.layout.pages_web);
      sKeys.put("layout/pages_web_dialog_0", R.layout.pages_web_dialog);
      sKeys.put("layout/pages_web_embed_0", R.layout.pages_web_embed);
      sKeys.put("layout/pages_web_toolbar_0", R.layout.pages_web_toolbar);
      sKeys.put("layout/s1f_0", R.layout.s1f);
      sKeys.put("layout/home_tab_loader_0", R.layout.home_tab_loader);
    }
  }
}
