package app.binding.banner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout qkz. */
public class BannerOneBinder extends StaticLayoutBinding {
    public BannerOneBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
