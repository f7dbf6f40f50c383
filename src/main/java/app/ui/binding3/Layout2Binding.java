package app.ui.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout glb. */
public class Layout2Binding extends StaticLayoutBinding {
    public Layout2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
