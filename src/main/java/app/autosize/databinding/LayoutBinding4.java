package app.autosize.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout k3. */
public class LayoutBinding4 extends StaticLayoutBinding {
    public LayoutBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
