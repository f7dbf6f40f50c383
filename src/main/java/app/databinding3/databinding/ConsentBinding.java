package app.databinding3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

/** Binding of the consent dialog: agreement texts, the two lists, the agree box and the two buttons. */
public class ConsentBinding extends AgreementBinding {
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final RecyclerView menuList;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView declineButton;

    private ConsentBinding(@NonNull View root) {
        super(root, root.findViewById(R.id.launch_title), root.findViewById(R.id.launch_summary), null);
        summaryText = root.findViewById(R.id.launch_summary);
        menuList = root.findViewById(R.id.launch_menu_list);
        itemList = root.findViewById(R.id.launch_item_list);
        agreeCheckBox = root.findViewById(R.id.launch_agree);
        confirmButton = root.findViewById(R.id.launch_positive);
        declineButton = root.findViewById(R.id.launch_negative);
    }

    @NonNull
    public static ConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new ConsentBinding(inflateLayout(inflater, R.layout.launch_consent_dialog, parent, attach));
    }
}
