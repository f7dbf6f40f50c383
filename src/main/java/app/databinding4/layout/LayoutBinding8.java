package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout dz1. */
public class LayoutBinding8 extends StaticLayoutBinding {
    public LayoutBinding8(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
