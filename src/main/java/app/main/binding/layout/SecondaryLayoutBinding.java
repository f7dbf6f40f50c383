package app.main.binding.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout bl2. */
public class SecondaryLayoutBinding extends StaticLayoutBinding {
    public SecondaryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
