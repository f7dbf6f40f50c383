/*
 * Binds a layout whose root is a NestedScrollView to the sixteen view fields declared by
 * ContentViewBinding. The public constructor has ViewDataBinding.mapBindings fill a 17-slot array,
 * using VIEW_ID_MAP to place each view ID in a slot. The private constructor then casts those
 * slots into the parent's fields. No variables or observable fields are bound, so the shared
 * pendingFlags, guarded by the instance lock, only tracks whether a rebind is pending.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public class ScrollContentBinding extends ContentViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    private long pendingFlags;

    @NonNull
    private final NestedScrollView rootScrollView;

    static {
        INCLUDED_LAYOUTS = null;
        // Slot numbers 1 to 16 match the indices read in the private constructor; slot 0 is left
        // for the root view.
        VIEW_ID_MAP = new SparseIntArray();

        VIEW_ID_MAP.put(R.id.ebn, 1);
        VIEW_ID_MAP.put(R.id.a8s, 2);
        VIEW_ID_MAP.put(R.id.s25, 3);
        VIEW_ID_MAP.put(R.id.bho, 4);
        VIEW_ID_MAP.put(R.id.xj2, 5);
        VIEW_ID_MAP.put(R.id.zud, 6);
        VIEW_ID_MAP.put(R.id.fpa, 7);
        VIEW_ID_MAP.put(R.id.abe, 8);
        VIEW_ID_MAP.put(R.id.qx6, 9);
        VIEW_ID_MAP.put(R.id.k4s, 10);
        VIEW_ID_MAP.put(R.id.fsr, 11);
        VIEW_ID_MAP.put(R.id.klc, 12);
        VIEW_ID_MAP.put(R.id.qnj, 13);
        VIEW_ID_MAP.put(R.id.uf5, 14);
        VIEW_ID_MAP.put(R.id.j2y, 15);
        VIEW_ID_MAP.put(R.id.o8c, 16);

    }

    public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots hold the root plus the sixteen mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                17, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order; for example,
        // slot 7 becomes firstText and slot 2 becomes secondText. A local field count of 0 means
        // no observable fields are watched.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (ImageView) bindings[15],
                (ImageView) bindings[14],
                (ImageView) bindings[16],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[9],
                (ConstraintLayout) bindings[8],
                (View) bindings[1]
        );
        // Starts with every bit set, but the invalidateAll call below overwrites it with 1.
        this.pendingFlags = -1L;
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the tag the root view was matched by, then setRootTag links the root to this
        // binding.
        this.rootScrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit marks a full rebind as pending. requestRebind runs outside the lock.
            this.pendingFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id, although no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to write to views, so executing only clears the flags and
            // hasPendingBindings then reports false.
            this.pendingFlags = 0L;
        }

    }
}
