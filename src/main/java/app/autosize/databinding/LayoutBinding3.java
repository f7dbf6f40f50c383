package app.autosize.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout wfy. */
public class LayoutBinding3 extends StaticLayoutBinding {
    public LayoutBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
