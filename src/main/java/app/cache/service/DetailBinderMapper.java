/*
 * Connects one layout resource to its generated binding for the Android data binding framework,
 * and lists the other mappers the framework should consult too. getLayoutId turns a layout tag
 * string into a resource id through DetailLayoutIdMap. getDataBinder then maps that resource id to
 * an internal code through INTERNAL_LAYOUT_CODE_MAP and checks the root view's tag before building
 * DetailBindingImpl. convertBrIdToString reads DetailBrIdMap. All tables are static and filled
 * once, in static initializers.
 */
package app.cache.service;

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

import app.cache.service.detail.DetailBindingImpl;
import app.util.text.helper.MiscHelper;

public class DetailBinderMapper extends DataBinderMapper {
  private static final int DETAIL_LAYOUT_CODE = 1;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for an absent key, so any code above
   * 0 marks a layout this mapper owns.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_CODE_MAP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_CODE_MAP.put(R.layout.uqz, DETAIL_LAYOUT_CODE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the eight mappers added below, each of which resolves its own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding2.BindingMapper());
    result.add(new app.binding.mapper.project.ProjectBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.binding.base.BaseDataBinderMapper());
    result.add(new app.binding.generated.ModuleBinderMapper());
    result.add(new app.binding.lite.BindingMapperLite());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null when localId has no entry; only id 0 is registered in DetailBrIdMap.
    String localizedName = DetailBrIdMap.brNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_CODE_MAP.get(layoutId);
    // A layout id this mapper does not own skips to the final null return, so another mapper can
    // answer for it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound layout root must carry its layout tag, so a missing tag is an error, not a miss.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {}, 43));
      }
      switch(localizedLayoutId) {
        case  DETAIL_LAYOUT_CODE: {
          // Only the one expected tag builds a binding; any other non-null tag throws, with the
          // tag appended to the message.
          if(StringDecoder.decode(new byte[] {}, 166).equals(tag)) {
            return new DetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper.appendDecodedObject(new byte[] {}, 49, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, which callers treat as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = DetailLayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // Checks only the first view's tag. Every path that does not throw returns null, so no
    // multi-root binding is built here.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_CODE_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {}, 56));
      }
    }
    return null;
  }

  public static class DetailLayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      // The single tag-to-layout entry, the reverse of the lookup in getLayoutId.
      layoutIds.put(StringDecoder.decode(new byte[] {}, 11), R.layout.uqz);
    }

    private DetailLayoutIdMap() {
    }
  }

  public static class DetailBrIdMap {

    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, app.util.text.helper.decoder.StringDecoder.decode(new byte[] {}, 245));
    }

    private DetailBrIdMap() {
    }
  }
}
