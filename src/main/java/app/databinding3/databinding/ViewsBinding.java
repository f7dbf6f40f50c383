package app.databinding3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Base of the launch part's bindings: the root view of one layout and the views found in it. */
public abstract class ViewsBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected ViewsBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    protected static View inflateLayout(@NonNull LayoutInflater inflater, int layout, @Nullable ViewGroup parent, boolean attach) {
        return inflater.inflate(layout, parent, attach);
    }

    /** Shows the bound values in the views. */
    protected void bindValues() {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindValues();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
