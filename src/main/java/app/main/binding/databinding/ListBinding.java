package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout xeq. */
public class ListBinding extends StaticLayoutBinding {
    public ListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
