package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout at2. */
public class LayoutBinding11 extends StaticLayoutBinding {
    public LayoutBinding11(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
