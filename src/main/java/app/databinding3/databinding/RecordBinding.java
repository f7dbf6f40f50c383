package app.databinding3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lql.wlqx.R;

import app.ui.agreement.MenuItem;

/** Binding of one row of a consent dialog's list: its icon and texts. */
public class RecordBinding extends ViewsBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @Nullable
    private MenuItem item;

    private RecordBinding(@NonNull View root) {
        super(root);
        iconView = root.findViewById(R.id.launch_item_icon);
        titleView = root.findViewById(R.id.launch_item_title);
    }

    @Nullable
    public MenuItem getItem() {
        return item;
    }

    public void setItem(@Nullable MenuItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bindValues() {
        if (item == null) return;
        iconView.setImageResource(item.getIconRes());
        titleView.setText(item.getTitle());
    }

    @NonNull
    public static RecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new RecordBinding(inflateLayout(inflater, R.layout.launch_consent_record, parent, attach));
    }
}
