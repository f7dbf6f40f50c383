/*
 * Binds the layout R.layout.q8h, whose root is a ConstraintLayout holding an image and a
 * RecyclerView. The public constructor maps views into a three-slot array. The private one passes
 * slots 1 and 2 up to RecyclerItemBinding, keeps slot 0 as constraintLayout, replaces the root's
 * tag with the binding itself and calls invalidateAll. Because there are no variables, the dirty
 * flag only tracks whether a rebind was requested.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

public class ConstraintItemBinding extends RecyclerItemBinding {

    @Nullable
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // ws5 fills slot 1 and mtk fills slot 2; the casts below rely on these ids being an
        // AppCompatImageView and a RecyclerView.
        sViewIds.put(R.id.ws5, 1);
        sViewIds.put(R.id.mtk, 2);
    }

    @NonNull
    public final ConstraintLayout constraintLayout;

    public long dirtyFlags = -1;

    public ConstraintItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // There are three slots: the root plus the two ids in sViewIds.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null , sViewIds
        ));
    }

    private ConstraintItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
                , (AppCompatImageView)_bindings[1]
                , (RecyclerView)_bindings[2]
        );
        this.constraintLayout = ((ConstraintLayout)_bindings[0]);
        this.constraintLayout.setTag(null);
        setRootTag(_root);
        // invalidateAll runs last, so the first rebind is scheduled only after every field has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used, and any nonzero value counts as pending.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; a local field count of 0 was passed to the superclass, so
        // no observable is tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, which keeps it
            // consistent across threads; there is nothing else to apply.
            this.dirtyFlags = 0;
        }
    }
}
