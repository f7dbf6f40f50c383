package app.binding.mapper2.layouts;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout onk. */
public class ThirdLayoutBinding extends StaticLayoutBinding {
    public ThirdLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
