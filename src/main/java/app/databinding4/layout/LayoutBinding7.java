package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout d5i. */
public class LayoutBinding7 extends StaticLayoutBinding {
    public LayoutBinding7(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
