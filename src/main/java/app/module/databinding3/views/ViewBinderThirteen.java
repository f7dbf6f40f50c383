package app.module.databinding3.views;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout view_binder_thirteen. */
public class ViewBinderThirteen extends StaticLayoutBinding {
    public ViewBinderThirteen(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
