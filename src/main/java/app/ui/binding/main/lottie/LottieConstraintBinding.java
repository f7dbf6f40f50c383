/*
 * Concrete binding for R.layout.r91 with a ConstraintLayout root and no bound variables. The
 * constructor lets ViewDataBinding.mapBindings collect the root and the two id-tagged views into
 * an array, then hands the Lottie and text views to AbstractLottieBinding. After that the class
 * keeps only a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding.main.lottie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lql.wlqx.R;

public class LottieConstraintBinding extends AbstractLottieBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * The dirty flag is -1 during construction, 1 after invalidateAll and 0 after executeBindings.
     */
    private long rootFields;
    @NonNull
    private final ConstraintLayout rootFlags;

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.ss0, 1);
        sViewsWithIds.put(R.id.ba3, 2);
    }

    public LottieConstraintBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array has 3 slots: slot 0 holds the root, and the id-tagged views fill slots 1 and
        // 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LottieConstraintBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[2], (LottieAnimationView) objArr[1]);
        this.rootFields = -1;
        this.rootFlags = (ConstraintLayout) objArr[0];
        // Clears the layout tag that the mapper checked, after which setRootTag records this
        // binding on the root view.
        this.rootFlags.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent when invalidation and execution run on different
        // threads.
        synchronized (this) {
            this.rootFields = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.rootFields != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables or expressions exist, so executing only clears the flag.
            this.rootFields = 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports any variable id as accepted without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }
}
