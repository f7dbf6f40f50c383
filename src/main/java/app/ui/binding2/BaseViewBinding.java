/*
 * Abstract data-binding class for the R.layout.ssm layout that exposes the layout's FrameLayout as
 * contentFrame. Its static factories either bind a view that is already inflated or inflate the
 * layout, through ViewDataBinding.bind or inflateInternal. They take either an explicit binding
 * component or DataBindingUtil's default component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class BaseViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    public BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }

    @Deprecated
    public static BaseViewBinding bindView(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view passed in must have been inflated from
        // R.layout.ssm.
        return (BaseViewBinding) bind(component, view, R.layout.ssm);
    }
    @Deprecated
    @NonNull
    public static BaseViewBinding inflateOnce(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // No parent and no attach: the root is inflated on its own, and the caller must add it
            // to a view hierarchy.
            return inflateInternal(inflater, R.layout.ssm
                    , null, false, component);
    }
    @NonNull
    public static BaseViewBinding inflate(@NonNull LayoutInflater inflater
                ,@Nullable ViewGroup g
                ,boolean b) {
        // g is the parent that supplies layout params and b says whether the root is attached to
        // it, as in LayoutInflater.inflate.
        return inflateWithGroup(inflater, g, b, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseViewBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup g, boolean b, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.ssm
                , g, b, component);
    }
    public static BaseViewBinding bindViewDefault(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseViewBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateOnce(inflater, DataBindingUtil.getDefaultComponent());
    }
}
