/*
 * Concrete binding for R.layout.guv, with no variables or expressions. mapBindings collects two
 * views: the root NestedScrollView in slot 0 and, through viewIdMap, the FrameLayout with id quj
 * in slot 1. The constructor hands the FrameLayout to the base class. invalidateAll sets
 * dirtyFlags to 1, executeBindings clears it and does nothing else, and hasPendingBindings reports
 * whether it is nonzero.
 */
package oOoOoOO.oo00OO.binding.scroll;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public class ScrollLayoutBindingImpl extends ScrollLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final NestedScrollView scrollView;

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    static {
        // Puts the quj view in slot 1 of the array from mapBindings; the constructor reads the
        // root from slot 0.
        viewIdMap.put(R.id.quj, 1);
    }

    public ScrollLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, includedLayouts, viewIdMap));
    }

    private ScrollLayoutBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (FrameLayout) objArr[1]);
        this.dirtyFlags = -1;
        this.scrollView = (NestedScrollView) objArr[0];
        // Clears the tag left on the root by the layout, then links this binding to the root view.
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes dirtyFlags under this binding's lock, as hasPendingBindings and executeBindings
        // do when they read or reset it.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
