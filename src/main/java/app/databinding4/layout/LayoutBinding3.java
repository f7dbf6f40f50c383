package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout if4. */
public class LayoutBinding3 extends StaticLayoutBinding {
    public LayoutBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
