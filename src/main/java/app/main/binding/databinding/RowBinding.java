package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout eq7. */
public class RowBinding extends StaticLayoutBinding {
    public RowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
