/*
 * Gives typed access to seven views of the nrg layout and creates or attaches it through
 * ViewDataBinding. Every inflate and bind overload ends in inflateInternal or the static bind with
 * R.layout.nrg, differing only in parent, attach flag and binding component.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView hintText;

    /**
     * The first three arguments go unchanged to ViewDataBinding; the view fields are final, so
     * they are set here once and never reassigned.
     */
    public PageLayoutBinding(Object root, View rootView, int count,
            AppCompatTextView titleText, TextView subtitleText, ConstraintLayout rootLayout,
            RecyclerView itemList, TextView footerText, TextView statusText, TextView hintText) {
        super(root, rootView, count);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.footerText = footerText;
        this.statusText = statusText;
        this.hintText = hintText;
    }

    @Deprecated
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object root) {
        // Despite its name, root is passed as the binding component; the layout is inflated with
        // no parent and is not attached.
        return ViewDataBinding.<PageLayoutBinding>inflateInternal(inflater, R.layout.nrg, null,
                false, root);
    }

    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PageLayoutBinding>inflateInternal(inflater, R.layout.nrg, root,
                attachToRoot, component);
    }

    @Deprecated
    public static PageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the static bind for R.layout.nrg and casts the result to this type.
        return (PageLayoutBinding) bind(component, view, R.layout.nrg);
    }

    public static PageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the deprecated two-argument inflate, so the default component is used and
        // the view gets no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
