package app.ui.util.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lql.wlqx.R;

import app.databinding3.databinding.ViewsBinding;

/** Binding of the about page: the app's name and version and a close button. */
public class BindingBase extends ViewsBinding {
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView appVersion;
    @NonNull
    public final View closeView;

    private BindingBase(@NonNull View root) {
        super(root);
        appName = root.findViewById(R.id.launch_app_name);
        appVersion = root.findViewById(R.id.launch_app_version);
        closeView = root.findViewById(R.id.launch_close);
    }

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new BindingBase(inflateLayout(inflater, R.layout.launch_info, parent, attach));
    }
}
