package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.cities.databinding.ChoiceFragmentBindingImpl;

/** Binding of layout zt2. */
public class ButtonBinding extends ChoiceFragmentBindingImpl {
    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
