package app.main.binding.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout j9k. */
public class PrimaryLayoutBinding extends StaticLayoutBinding {
    public PrimaryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
