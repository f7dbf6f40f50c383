package app.binding.project.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.autosize.databinding.StaticLayoutBinding;

/** Binding of layout action_ids. */
public class ActionIds extends StaticLayoutBinding {
    public ActionIds(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
