package app.binding.mapper.project;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout list_adapter2. */
public class ListAdapter2 extends StaticLayoutBinding {
    public ListAdapter2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
