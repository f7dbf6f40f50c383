package app.binding.banner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout kmg. */
public class BannerTwoBinder extends StaticLayoutBinding {
    public BannerTwoBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
