package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.widget.wheel.view.WheelView;

/**
 * The abstract class for the data binding of layout kdn: a wheel and two actions.
 */
public abstract class PickerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final WheelView wheelView;
    @NonNull
    public final TextView firstActionText;
    @NonNull
    public final TextView secondActionText;

    public PickerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WheelView wheelView, TextView firstActionText, TextView secondActionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wheelView = wheelView;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
    }
}
