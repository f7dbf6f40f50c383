package app.cities.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout aox, the city sheet: no variables and no views bound by id. */
public abstract class FragmentCityBinding extends StaticLayoutBinding {
    protected FragmentCityBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
