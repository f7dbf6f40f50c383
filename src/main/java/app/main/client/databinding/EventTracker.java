package app.main.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lql.wlqx.R;

import app.databinding3.databinding.AgreementBinding;

/** Binding of the agreement sheet: link text, the two lists, an animation and the two buttons. */
public class EventTracker extends AgreementBinding {
    @NonNull
    public final TextView linkText;
    @NonNull
    public final RecyclerView actionList;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView positiveButton;
    @NonNull
    public final TextView negativeButton;

    private EventTracker(@NonNull View root) {
        super(root, root.findViewById(R.id.launch_title), root.findViewById(R.id.launch_summary), null);
        linkText = root.findViewById(R.id.launch_summary);
        actionList = root.findViewById(R.id.launch_menu_list);
        itemList = root.findViewById(R.id.launch_item_list);
        animationView = root.findViewById(R.id.launch_animation);
        positiveButton = root.findViewById(R.id.launch_positive);
        negativeButton = root.findViewById(R.id.launch_negative);
    }

    @NonNull
    public static EventTracker inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new EventTracker(inflateLayout(inflater, R.layout.launch_agreement_sheet, parent, attach));
    }
}
