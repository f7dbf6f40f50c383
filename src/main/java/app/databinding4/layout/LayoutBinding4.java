package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout lz. */
public class LayoutBinding4 extends StaticLayoutBinding {
    public LayoutBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
