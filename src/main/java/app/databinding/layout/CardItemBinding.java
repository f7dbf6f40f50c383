/*
 * Binds the layout R.layout.ipn, whose root is a CardView, and carries no variables or observable
 * fields. The public constructor runs ViewDataBinding.mapBindings to collect views into a
 * four-slot array. The private constructor then hands three of them to ItemBinding, clears the
 * root's tag, registers itself on the root and marks itself dirty. Executing the bindings only
 * clears dirtyFlags; no view is updated.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public class CardItemBinding extends ItemBinding {

    @Nullable
    public static final SparseIntArray sViewIds;
    static {
        // Values are slot indexes in the mapBindings array; slot 0 is left for the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.title, 1);
        sViewIds.put(R.id.lkr, 2);
        sViewIds.put(R.id.y6c, 3);
    }

    @NonNull
    public final CardView cardView;

    /**
     * It starts at -1, so hasPendingBindings reports true even before invalidateAll sets it to
     * 0x1.
     */
    public long dirtyFlags = -1;

    public CardItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // An array size of 4 covers slot 0 plus the three ids above, and no included layouts are
        // passed.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null , sViewIds
        ));
    }

    private CardItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slots are passed out of numeric order: slot 2 (lkr) as the first TextView, slot 3 (y6c)
        // as the ImageView and slot 1 (title) as the second TextView.
        super(_bindingComponent, _root, 0
                , (TextView)_bindings[2]
                , (ImageView)_bindings[3]
                , (TextView)_bindings[1]
        );
        this.cardView = ((CardView)_bindings[0]);
        // The tag is cleared after mapping and setRootTag is then called, so the root leads back
        // to this binding rather than to the layout tag string.
        this.cardView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts every variable id and ignores the value, because no variable is read anywhere in
        // this class.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
