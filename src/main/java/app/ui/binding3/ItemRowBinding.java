/*
 * Holds typed references to the views of the lmv layout and offers static factories that inflate
 * that layout or wrap a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.lmv. When the caller gives no binding
 * component, the default one from DataBindingUtil is used.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorviren.TitleBarView;
import com.lql.wlqx.R;

/**
 * The abstract class for the data binding.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ItemRowBinding extends ViewDataBinding {
    // Each view field is final, set once in the constructor and marked NonNull, so callers use it
    // without null checks.
    @NonNull
    public final TitleBarView toolbarView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;

    // _localFieldCount tells the base class how many observable fields to track, and the views
    // arrive already found by the subclass.
    public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView toolbarView, LinearLayout containerLayout, TextView titleText,
        TextView subtitleText, View divider, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarView = toolbarView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.footerText = footerText;
    }

    @NonNull
    public static app.ui.binding3.ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.ui.binding3.ItemRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // attachToRoot decides whether the inflated row is added to root; a null root gives no parent
    // layout params.
    @Deprecated
    @NonNull
    public static app.ui.binding3.ItemRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        Object _bindingComponent) {
        return (ItemRowBinding) ViewDataBinding.<ItemRowBinding>inflateInternal(
            inflater, R.layout.lmv, root, attachToRoot, _bindingComponent);
    }

    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // in a hierarchy.
    @Deprecated
    @NonNull
    public static app.ui.binding3.ItemRowBinding inflate(
        @NonNull LayoutInflater inflater,
        Object _bindingComponent) {
        return (ItemRowBinding) ViewDataBinding.<ItemRowBinding>inflateInternal(
            inflater, R.layout.lmv, null, false, _bindingComponent);
    }

    public static ItemRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // Wraps a view that was already inflated from R.layout.lmv, and the layout id selects the
    // matching binding class.
    @Deprecated
    public static ItemRowBinding bind(@NonNull View view, Object _bindingComponent) {
        return (ItemRowBinding) bind(_bindingComponent, view, R.layout.lmv);
    }
}
