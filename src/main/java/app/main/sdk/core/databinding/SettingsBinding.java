package app.main.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

/** Binding of layout settings: a switch over a list. It has no variables. */
public class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final RecyclerView recyclerView;

    public SettingsBinding(@NonNull View root) {
        super(null, root, 0);
        this.toggleSwitch = root.findViewById(R.id.toggle_switch);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new SettingsBinding(inflater.inflate(R.layout.settings, root, attachToRoot));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
