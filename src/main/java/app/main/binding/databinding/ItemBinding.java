package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.core.city.databinding.LocationPickerBindingImpl;

/** Binding of layout io3. */
public class ItemBinding extends LocationPickerBindingImpl {
    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
