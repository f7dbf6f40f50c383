/*
 * Concrete binding for layout nrg. The constructor finds eight views in one mapBindings pass,
 * hands seven of them to PageLayoutBinding, and keeps the root itself. No variables or observable
 * fields are declared, so binding work is reduced to a dirty flag: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

public class MainItemBindingImpl extends PageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * A nonzero value means a bind is pending; 0 means none.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayoutCompat rootContainer;

  static {
    VIEW_IDS.put(R.id.s6x, 1);
    VIEW_IDS.put(R.id.p9t, 2);
    VIEW_IDS.put(R.id.l9o, 3);
    VIEW_IDS.put(R.id.mj_, 4);
    VIEW_IDS.put(R.id.j7u, 5);
    VIEW_IDS.put(R.id.g9b, 6);
    VIEW_IDS.put(R.id.bxa, 7);
  }

  public MainItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 8 is the root slot plus the seven VIEW_IDS entries.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
  }

  private MainItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
    // The casts go by slot, not by parameter order: for example, slot 2 (p9t) is the
    // AppCompatTextView and slot 7 (bxa) is the RecyclerView. Any change to VIEW_IDS must keep
    // these indices matched.
    super(bindingComponent, root, 0, (AppCompatTextView)mapBindings[2], (TextView)mapBindings[3],
        (ConstraintLayout)mapBindings[1], (RecyclerView)mapBindings[7], (TextView)mapBindings[5],
        (TextView)mapBindings[6], (TextView)mapBindings[4]);
    this.rootContainer = (LinearLayoutCompat)mapBindings[0];
    // Clears the tag mapBindings used to find the view, before setRootTag marks the root.
    rootContainer.setTag(null);

    setRootTag(root);
    // Marks the binding dirty and schedules the first bind.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
