package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout vut. */
public class LayoutBinding12 extends StaticLayoutBinding {
    public LayoutBinding12(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
