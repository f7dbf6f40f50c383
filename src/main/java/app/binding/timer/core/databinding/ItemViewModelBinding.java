package app.binding.timer.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout o96. */
public class ItemViewModelBinding extends StaticLayoutBinding {
    public ItemViewModelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
