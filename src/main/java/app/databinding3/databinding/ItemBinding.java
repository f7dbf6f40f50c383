package app.databinding3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lql.wlqx.R;

import app.ui.agreement.ConfigItem;

/** Binding of one row of a consent dialog's list: its icon and texts. */
public class ItemBinding extends ViewsBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @Nullable
    private ConfigItem item;

    private ItemBinding(@NonNull View root) {
        super(root);
        iconView = root.findViewById(R.id.launch_item_icon);
        titleView = root.findViewById(R.id.launch_item_title);
        descriptionView = root.findViewById(R.id.launch_item_description);
    }

    @Nullable
    public ConfigItem getItem() {
        return item;
    }

    public void setItem(@Nullable ConfigItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bindValues() {
        if (item == null) return;
        iconView.setImageResource(item.getIconRes());
        titleView.setText(item.getTitle());
        descriptionView.setText(item.getDescription());
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new ItemBinding(inflateLayout(inflater, R.layout.launch_consent_item, parent, attach));
    }
}
