package app.binding.detail.mapper.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout mzo. */
public class DetailItemBinding extends StaticLayoutBinding {
    public DetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
