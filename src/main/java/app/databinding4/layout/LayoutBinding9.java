package app.databinding4.layout;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout na3. */
public class LayoutBinding9 extends StaticLayoutBinding {
    public LayoutBinding9(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
