/*
 * Abstract binding for layout R.layout.xcc that exposes its TabPagerLayout as includedView and
 * offers static factories to inflate or bind that layout. The non-deprecated factories fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce an ItemBindingImpl
 * through AppDataBinderMapper.
 */
package app.ui.adtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltenex.tabs.TabPagerLayout;
import com.lql.wlqx.R;

public abstract class ItemBinding extends ViewDataBinding {
    @NonNull
    public final TabPagerLayout includedView;

    /**
     * i is the count of observable fields passed to ViewDataBinding; ItemBindingImpl passes 0.
     */
    public ItemBinding(Object obj, View view, int i, TabPagerLayout tabPagerLayout) {
        super(obj, view, i);
        this.includedView = tabPagerLayout;
    }

    @NonNull
    public static ItemBinding inflateWithDefaults(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return inflateDetached(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateInto(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflateInto(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true the inflated root is attached to viewGroup.
        return (ItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xcc, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflateDetached(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.xcc, null, false, obj);
    }

    public static ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only when view was inflated from R.layout.xcc, since the mapper builds
        // ItemBindingImpl for that layout id.
        return (ItemBinding) ViewDataBinding.bind(obj, view, R.layout.xcc);
    }
}
