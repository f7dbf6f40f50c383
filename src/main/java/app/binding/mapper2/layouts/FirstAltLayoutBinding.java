package app.binding.mapper2.layouts;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout y95. */
public class FirstAltLayoutBinding extends StaticLayoutBinding {
    public FirstAltLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
