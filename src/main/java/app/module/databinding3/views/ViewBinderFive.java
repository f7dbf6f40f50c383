package app.module.databinding3.views;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout view_binder_five. */
public class ViewBinderFive extends StaticLayoutBinding {
    public ViewBinderFive(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
