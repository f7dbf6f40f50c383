/*
 * Abstract data-binding class for layout R.layout.guv that exposes its FrameLayout as a public
 * field. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id. Each uses either a component from the caller or DataBindingUtil's default
 * component, then casts the result. The concrete subclass supplies the views through the
 * constructor.
 */
package oOoOoOO.oo00OO.binding.scroll;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ScrollLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @Deprecated
    @NonNull
    public static ScrollLayoutBinding inflateDeprecated(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // parent itself.
        return (ScrollLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.guv, null, false, component);
    }

    @NonNull
    public static ScrollLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateDeprecated(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrollLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is passed on as the attach-to-parent flag of the inflation.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScrollLayoutBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object component) {
        return (ScrollLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.guv, viewGroup, z, component);
    }

    @Deprecated
    public static ScrollLayoutBinding bindDeprecated(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view came from R.layout.guv.
        return (ScrollLayoutBinding) ViewDataBinding.bind(component, view, R.layout.guv);
    }

    public static ScrollLayoutBinding bindDefault(@NonNull View view) {
        return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * i goes to ViewDataBinding as the count of observed local fields.
     */
    public ScrollLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.frameLayout = frameLayout;
    }
}
