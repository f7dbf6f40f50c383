package app.redeem.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lql.wlqx.R;

import app.ui.binding3.PickerFragmentBinding;

/** Binding of layout kdn: its wheel and two actions, bound by id; it has no variables. */
public class Layout1Binding extends PickerFragmentBinding {
    public Layout1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.wheel_view),
                root.findViewById(R.id.first_action_text), root.findViewById(R.id.second_action_text));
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
