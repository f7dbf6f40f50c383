package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout g6o. */
public class LayoutBinding5 extends StaticLayoutBinding {
    public LayoutBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
