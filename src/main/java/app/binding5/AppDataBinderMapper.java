/*
 * Top-level data-binding mapper: collectDependencies lists eight further mappers, and
 * getDataBinder builds bindings for two layouts itself. layoutTags maps each of those layout
 * resources to case 1 or 2. The view's tag must equal the decoded string expected for that case,
 * and then a PrimaryLayoutBinding or SecondaryLayoutBinding is built. LayoutIdHolder maps decoded
 * tag strings back to the same two layout ids for getLayoutId, and BrIdHolder holds the one name
 * for BR id 0. The static block at the end fills layoutTags when the class loads.
 */
package app.binding5;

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
import app.main.binding.layout.PrimaryLayoutBinding;
import app.main.binding.layout.SecondaryLayoutBinding;
import app.databinding2.BindingMapper;
import app.binding.mapper.base.LayoutBinderMapper;
import app.binding.mapper.project.ProjectBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import app.util.text.helper.MiscHelper;
import app.util.text.codec.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Filled by the static block at the end of the class. A value of 0 means this mapper does not
   * handle the layout.
   */
  public static final SparseIntArray layoutTags = new SparseIntArray(2);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new BindingMapper());
    result.add(new ProjectBinderMapper());
    result.add(new LayoutBinderMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new BaseDataBinderMapper());
    result.add(new app.databinding.mapper.AppBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // Unlisted layout ids give 0 here and fall through to return null.
    int view_tagRes = layoutTags.get(layoutId);
    if (view_tagRes > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException(
            StringDecoder.decode(new byte[]{}, 183));
      }
      // The case number picks the expected tag and the binding class. If the tag does not match,
      // an IllegalArgumentException is thrown with a message built from the actual tag.
      switch (view_tagRes) {
        case 1: {
          if (!StringDecoder.decode(new byte[]{}, 84)
              .equals(tag)) {
            throw new IllegalArgumentException(
                MiscHelper.appendDecodedObjectResult(
                    new byte[]{}, 247, new StringBuilder(),
                    tag));
          }
          return new PrimaryLayoutBinding(mBindingComponent, view);
        }
        case 2: {
          if (!StringDecoder.decode(new byte[]{}, 203)
              .equals(tag)) {
            throw new IllegalArgumentException(
                MiscHelper.appendDecodedObjectText(
                    new byte[]{}, 107, new StringBuilder(),
                    tag));
          }
          return new SecondaryLayoutBinding(mBindingComponent, view);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] view,
      int layoutId) {
    // Layouts with several root views are never bound here. This only throws when the first root
    // has no tag.
    if (view != null && view.length != 0 && layoutTags.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException(TextDecoder.decode(new byte[]{}, 69));
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LayoutIdHolder.ids.get(tag);
    // Tags absent from the map yield 0, the same result as a null tag.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localVal = BrIdHolder.names.get(localId);
    return localVal;
  }

  public static class BrIdHolder {
    public static final SparseArray<String> names = new SparseArray<String>(1);
    static {
      names.put(0, TextDecoder.decode(new byte[]{}, 184));
    }
  }

  public static class LayoutIdHolder {
    public static final HashMap<String, Integer> ids = new HashMap<>(2);
    static {

      ids.put(StringDecoder.decode(new byte[]{}, 39), R.layout.j9k);

      ids.put(StringDecoder.decode(new byte[]{}, 254), R.layout.bl2);
    }
  }

  static {
    // Static initializers run in order, so layoutTags already exists here and is filled before any
    // getDataBinder call reads it.
    layoutTags.put(R.layout.j9k, 1);
    layoutTags.put(R.layout.bl2, 2);
  }
}
