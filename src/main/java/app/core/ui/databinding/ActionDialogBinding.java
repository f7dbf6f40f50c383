package app.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lql.wlqx.R;

import app.databinding3.databinding.ViewsBinding;

/** Binding of the full-screen ad dialog: the ad's container, the overlay above it and the close button. */
public class ActionDialogBinding extends ViewsBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View overlay;
    @NonNull
    public final View closeButton;

    private ActionDialogBinding(@NonNull View root) {
        super(root);
        adContainer = root.findViewById(R.id.launch_ad_container);
        overlay = root.findViewById(R.id.launch_overlay);
        closeButton = root.findViewById(R.id.launch_close);
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new ActionDialogBinding(inflateLayout(inflater, R.layout.launch_action_dialog, parent, attach));
    }
}
