/*
 * Concrete binding for a screen with a ConstraintLayout root. It finds six id-tagged child views
 * once and hands them to the parent binding's constructor. It has no variables or observable
 * fields, so its dirty flag only records that a rebind was requested and is cleared when the
 * bindings run.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorviren.TitleBarView;
import com.lql.wlqx.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The implement class for the data binding.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class RecyclerScreenBindingImpl extends RecyclerScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to a slot in the bindings array. Slot 0 is kept for the root, which is
        // why mapBindings below asks for 7 slots.
        sViewsWithIds.put(R.id.q8c, 1);
        sViewsWithIds.put(R.id.w7a, 2);
        sViewsWithIds.put(R.id.f9d, 3);
        sViewsWithIds.put(R.id.rx, 4);
        sViewsWithIds.put(R.id.r_c, 5);
        sViewsWithIds.put(R.id.mng, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RecyclerScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the parent's view parameters; for example R.id.f9d fills slot 3 and is
        // passed as the SwipeRecyclerView. A view of another type under that id makes the cast
        // throw.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TitleBarView) bindings[1]
            , (SwipeRecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then stores this binding on the root so
        // later bind calls on it can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set while nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the flags, under
            // the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
