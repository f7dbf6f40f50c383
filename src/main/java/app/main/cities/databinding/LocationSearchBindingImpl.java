package app.main.cities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public class LocationSearchBindingImpl extends LocationSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search_open_panel, 1);
    sViewsWithIds.put(R.id.search_refresh, 2);
    sViewsWithIds.put(R.id.search_list, 3);
    sViewsWithIds.put(R.id.search_header, 4);
    sViewsWithIds.put(R.id.search_bar, 5);
    sViewsWithIds.put(R.id.search_content, 6);
  }

  private long mDirtyFlags = -1L;

  public LocationSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  // The search bar sits inside the content: the content's binding is made first, so that the bar's
  // binding, which marks its views bound, leaves the content's search field to it.
  private LocationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, bindings, new SearchContentBindingImpl(bindingComponent, (View) bindings[6]));
  }

  private LocationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings, SearchContentBinding content) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , new SearchHeaderBindingImpl(bindingComponent, (View) bindings[4])
        , new SearchBarBindingImpl(bindingComponent, (View) bindings[5])
        , content);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
