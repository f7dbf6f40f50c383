package app.binding.detail.mapper.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout zci. */
public class DetailPageBinding extends StaticLayoutBinding {
    public DetailPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
