package app.main.binding.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.cities.binding.FragmentCityBinding;

/** Binding of layout aox. */
public class TextBinding extends FragmentCityBinding {
    public TextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
