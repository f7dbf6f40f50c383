package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout aox. */
public class TextBinding extends StaticLayoutBinding {
    public TextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
