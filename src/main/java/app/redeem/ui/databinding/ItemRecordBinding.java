package app.redeem.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The abstract class for the data binding of layout glb: a countdown row.
 */
public abstract class ItemRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelView;
    @NonNull
    public final View statusView;
    @NonNull
    public final TextView daysView;

    public ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelView, View statusView, TextView daysView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.statusView = statusView;
        this.daysView = daysView;
    }
}
