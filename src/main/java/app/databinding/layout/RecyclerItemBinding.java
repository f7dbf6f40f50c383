/*
 * Abstract base for the R.layout.q8h binding that exposes its RecyclerView and offers a typed
 * inflate method.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerItemBinding inflate(@NonNull final LayoutInflater inflater, final @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component. The cast holds because the mapper builds a
        // ConstraintItemBinding for this layout, or throws if the root's tag does not match.
        return (RecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.q8h, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
