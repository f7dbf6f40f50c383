package app.redeem.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout kdn. */
public class Layout1Binding extends StaticLayoutBinding {
    public Layout1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
