package app.binding.mapper2.layouts;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout olv. */
public class SecondLayoutBinding extends StaticLayoutBinding {
    public SecondLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
