/*
 * Abstract binding for layout R.layout.xds that exposes its AppCompatImageView and
 * AppCompatTextView and offers static factories to inflate or bind that layout. The non-deprecated
 * factories pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.xds, and
 * AppDataBinderMapper answers with an XdsBindingImpl.
 */
package app.ui.adtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class XdsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * i is the observable-field count given to ViewDataBinding; XdsBindingImpl passes 0.
     */
    public XdsBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.imageView = appCompatImageView;
        this.textView = appCompatTextView;
    }

    @NonNull
    public static XdsBinding inflateWithDefaults(@NonNull LayoutInflater layoutInflater) {
        // Creates the binding with a null parent and no attach, leaving placement of the root to
        // the caller.
        return inflateDetached(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static XdsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateInto(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XdsBinding inflateInto(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // viewGroup supplies layout parameters, and z decides whether the root is added to it.
        return (XdsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xds, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static XdsBinding inflateDetached(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (XdsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xds, null, false, obj);
    }

    public static XdsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XdsBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on view coming from R.layout.xds; a view from another layout leads to a
        // different binding or to an exception in the mapper.
        return (XdsBinding) ViewDataBinding.bind(obj, view, R.layout.xds);
    }
}
