package app.autosize.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout ik_. */
public class LayoutBinding2 extends StaticLayoutBinding {
    public LayoutBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
