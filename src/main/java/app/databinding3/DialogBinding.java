package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lql.wlqx.R;

import app.databinding3.databinding.AgreementBinding;

/** Binding of the agreement dialog that plays an animation when agreed to. */
public class DialogBinding extends AgreementBinding {
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView playButton;
    @NonNull
    public final TextView cancelButton;

    private DialogBinding(@NonNull View root) {
        super(root, root.findViewById(R.id.launch_title), root.findViewById(R.id.launch_summary), root.findViewById(R.id.launch_footer));
        summaryText = root.findViewById(R.id.launch_summary);
        footerText = root.findViewById(R.id.launch_footer);
        animationView = root.findViewById(R.id.launch_animation);
        playButton = root.findViewById(R.id.launch_positive);
        cancelButton = root.findViewById(R.id.launch_negative);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new DialogBinding(inflateLayout(inflater, R.layout.launch_agreement_dialog, parent, attach));
    }
}
