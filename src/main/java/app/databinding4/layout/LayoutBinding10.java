package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout l1t. */
public class LayoutBinding10 extends StaticLayoutBinding {
    public LayoutBinding10(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
