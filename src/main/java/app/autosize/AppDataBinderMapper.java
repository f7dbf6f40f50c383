/*
 * Maps layout resource ids to generated ViewDataBinding classes for five layouts, and also answers
 * name-to-layout and BR-id-to-name queries. A layout id is first translated through layoutIdLookup
 * into an internal id from one to five. The root view's tag is then checked against an expected
 * string before the matching LayoutBinding class is built. Unknown layouts yield null rather than
 * an error, while a known layout with a missing or mismatched tag throws. LayoutIdMap and
 * layoutIdLookup list the same five layouts and must be changed together.
 */
package app.autosize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.text.codec.util.StringDecoder;
import com.lql.wlqx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.codec.helper.core.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.autosize.databinding.LayoutBinding3;
import app.autosize.databinding.LayoutBinding5;
import app.autosize.databinding.LayoutBinding1;
import app.autosize.databinding.LayoutBinding2;
import app.autosize.databinding.LayoutBinding4;

/**
 * 应用的DataBinderMapper，按布局创建对应的ViewDataBinding.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Internal ids start at one because SparseIntArray returns zero for absent keys, so zero means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ID_ONE = 1;

  private static final int LAYOUT_ID_TWO = 2;

  private static final int LAYOUT_ID_THREE = 3;

  private static final int LAYOUT_ID_FOUR = 4;

  private static final int LAYOUT_ID_FIVE = 5;

  private static final SparseIntArray layoutIdLookup = new SparseIntArray(5);

  static {
    layoutIdLookup.put(R.layout.r6o, LAYOUT_ID_ONE);
    layoutIdLookup.put(R.layout.ik_, LAYOUT_ID_TWO);
    layoutIdLookup.put(R.layout.wfy, LAYOUT_ID_THREE);
    layoutIdLookup.put(R.layout.k3, LAYOUT_ID_FOUR);
    layoutIdLookup.put(R.layout.la_, LAYOUT_ID_FIVE);
  }

  /**
   * 获取依赖的DataBinderMapper.
   *
   * @return
   *  返回依赖的DataBinderMapper集合.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is returned as a dependency so bindings from that library are
    // resolved alongside this app's layouts.
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * 将BR id转换为对应字符串.
   *
   * @param id
   *  BR id.
   * @return
   *  对应的名称，没有则为null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get yields null for any id other than the single one registered in BrIdNames.
    String tmpString = BrIdNames.idToName.get(id);
    return tmpString;
  }


  /**
   * 按布局id为view创建对应的ViewDataBinding.
   *
   * @param bindingComponent
   *  DataBindingComponent.
   * @param view
   *  view.
   * @param layoutId
   *  layoutId.
   * @return
   *  dataBinding的ViewDataBinding，布局未知时为null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                       int layoutId) {
    // For example, R.layout.ik_ gives 2 and leads to LayoutBinding2, while an unregistered layout
    // gives 0 and falls through to return null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag is treated as an error, not as an unknown layout.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{ }, 193));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_ONE: {
          // The tag must equal the expected decoded string exactly; any other value throws, with a
          // message built from the tag itself.
          if(StringDecoder.decode(new byte[]{ }, 197).equals(tag)) {
            return new LayoutBinding1(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper
                  .appendDecodedObjectResult(new byte[] { }, 90, new StringBuilder(), tag));
                }
        case  LAYOUT_ID_TWO: {
          if(StringDecoder.decode(new byte[]{ }, 15).equals(tag)) {
            return new LayoutBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper
                  .appendDecodedObject(new byte[] { }, 56, new StringBuilder(), tag));
                }
        case  LAYOUT_ID_THREE: {
          if(StringDecoder.decode(new byte[]{ }, 12).equals(tag)) {
            return new LayoutBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper
                  .appendDecodedObjectResult(new byte[] { }, 59, new StringBuilder(), tag));
                }
        case  LAYOUT_ID_FOUR: {
          if(StringDecoder.decode(new byte[]{ }, 139).equals(tag)) {
            return new LayoutBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper
                  .appendDecodedObject(new byte[] { }, 100, new StringBuilder(), tag));
                }
        case  LAYOUT_ID_FIVE: {
          // This case decodes its expected tag with TextDecoder instead of StringDecoder; the
          // comparison works the same way.
          if(TextDecoder
                  .decode(new byte[]{ }, 70).equals(tag)) {
            return new LayoutBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException(MiscHelper
                  .appendDecodedObject(new byte[] { }, 248, new StringBuilder(), tag));
                }
      }
    }
    return null;
  }

  /**
   * 获取layoutId.
   *
   * @param key
   *  通过key来确定layout对应的id.
   * @return
   *  返回layoutId，没有则为0.
   */
  @Override
  public int getLayoutId(String key) {
    if (key == null) {
      return 0;
    }
    Integer tmpInt = LayoutIdMap.nameToLayoutId.get(key);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException;
    // unknown and null keys both give 0.
    return tmpInt == null ? 0 : tmpInt;
  }

  /**
   * 多个view的布局均不支持；已知布局的第一个view缺少tag时抛出异常.
   *
   * @param bindingComponent
   *  DataBindingComponent.
   * @param views
   *  views.
   * @param layoutId
   *  layoutId.
   * @return
   *  总是返回null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                       int layoutId) {
    // For known layouts only the first view's tag is checked; no binding is built from several
    // views, so every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{ }, 243));
      }
    }
    return null;
  }
  /**
   * Holds the only BR id name known to this mapper, registered under id 0.
   */
  public static class BrIdNames {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);
    static {
      idToName.put(0, StringDecoder.decode(new byte[]{ }, 249));
    }

    private BrIdNames() {}
  }

  /**
   * Names here must point at the same five layouts registered in layoutIdLookup, or getLayoutId
   * and getDataBinder would disagree.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> nameToLayoutId = new HashMap<String, Integer>(5);
    static {
      nameToLayoutId.put(TextDecoder.decode(new byte[]{ }, 77), R.layout.r6o);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{ }, 207), R.layout.ik_);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{ }, 155), R.layout.wfy);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{ }, 88), R.layout.k3);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{ }, 82), R.layout.la_);
    }

    private LayoutIdMap() {}
  }
}
