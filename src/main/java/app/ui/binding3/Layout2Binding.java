package app.ui.binding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lql.wlqx.R;

import app.redeem.ui.databinding.ItemRecordBinding;

/** Binding of layout glb: its label, status and day count, bound by id; it has no variables. */
public class Layout2Binding extends ItemRecordBinding {
    public Layout2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.label_view), root.findViewById(R.id.status_view),
                root.findViewById(R.id.days_view));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
