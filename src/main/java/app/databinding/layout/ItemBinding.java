/*
 * Abstract base for the R.layout.ipn binding that gives callers a typed inflate entry point.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ItemBinding extends ViewDataBinding {

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView textView0
                , ImageView imageView
                , TextView textView3
    ) {
        // Only the component, the root and the local field count are forwarded to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull final LayoutInflater inflater, final @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the mapper returning an ItemBinding subclass for this layout; if the
        // root's tag does not match, the mapper throws before the cast is reached.
        return (ItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ipn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
