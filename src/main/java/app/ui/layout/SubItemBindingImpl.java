/*
 * Concrete binding for layout otm. The constructor maps five views once and keeps the root
 * LinearLayout privately, since SubItemBinding has no field for it. Binding state is only a dirty
 * flag: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.ui.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public class SubItemBindingImpl extends SubItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout rootView;

  static {
    // Slot 0 is the root, so mapped views start at slot 1.
    VIEW_IDS.put(R.id.l9o, 1);
    VIEW_IDS.put(R.id.mj_, 2);
    VIEW_IDS.put(R.id.j7u, 3);
    VIEW_IDS.put(R.id.g9b, 4);
  }

  public SubItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 5 is the root plus four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  private SubItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
    // Slot order differs from parameter order: slot 1 is subtitleText, 3 is dateText, 4 is
    // footerText and 2 is titleText.
    super(bindingComponent, root, 0, (TextView)mapBindings[1], (TextView)mapBindings[3],
        (TextView)mapBindings[4], (TextView)mapBindings[2]);
    this.rootView = (LinearLayout)mapBindings[0];
    // The tag is cleared before setRootTag marks the root.
    rootView.setTag(null);

    setRootTag(root);
    // The first bind is scheduled right away.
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
    // Every id is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no bindings to run; this only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
