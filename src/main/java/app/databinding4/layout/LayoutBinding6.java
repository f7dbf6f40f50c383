package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout ba0. */
public class LayoutBinding6 extends StaticLayoutBinding {
    public LayoutBinding6(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
