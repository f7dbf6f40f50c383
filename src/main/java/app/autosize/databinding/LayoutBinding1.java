package app.autosize.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout r6o. */
public class LayoutBinding1 extends StaticLayoutBinding {
    public LayoutBinding1(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
