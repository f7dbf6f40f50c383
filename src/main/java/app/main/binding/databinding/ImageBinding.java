package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout a13. */
public class ImageBinding extends StaticLayoutBinding {
    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
