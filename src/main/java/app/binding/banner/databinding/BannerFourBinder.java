package app.binding.banner.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout yi4. */
public class BannerFourBinder extends StaticLayoutBinding {
    public BannerFourBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
