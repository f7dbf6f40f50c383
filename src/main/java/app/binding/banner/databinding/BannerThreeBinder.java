package app.binding.banner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout bko. */
public class BannerThreeBinder extends StaticLayoutBinding {
    public BannerThreeBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
