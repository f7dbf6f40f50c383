package app.autosize.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout la_. */
public class LayoutBinding5 extends StaticLayoutBinding {
    public LayoutBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
