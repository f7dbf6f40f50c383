package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lql.wlqx.R;

import app.databinding3.databinding.AgreementBinding;

/** Binding of the user-agreement dialog: agreement texts, the agree box and the two buttons. */
public class SecondPageGuideDialogBinding extends AgreementBinding {
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView cancelButton;

    private SecondPageGuideDialogBinding(@NonNull View root) {
        super(root, root.findViewById(R.id.launch_title), root.findViewById(R.id.launch_summary), root.findViewById(R.id.launch_footer));
        summaryView = root.findViewById(R.id.launch_summary);
        footerView = root.findViewById(R.id.launch_footer);
        agreeCheckBox = root.findViewById(R.id.launch_agree);
        submitButton = root.findViewById(R.id.launch_positive);
        cancelButton = root.findViewById(R.id.launch_negative);
    }

    @NonNull
    public static SecondPageGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new SecondPageGuideDialogBinding(inflateLayout(inflater, R.layout.launch_user_agreement_dialog, parent, attach));
    }
}
