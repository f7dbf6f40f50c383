package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.cities.databinding.ItemCityBindingImpl;

/** Binding of layout xeq. */
public class ListBinding extends ItemCityBindingImpl {
    public ListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
