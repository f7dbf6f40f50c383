package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout xhy. */
public class LayoutBinding1 extends StaticLayoutBinding {
    public LayoutBinding1(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
