package app.databinding3.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

/**
 * Binding of the loading page (layout loading_fragment): the ad container and the loading image.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView loadingImage;

    protected LoadingBinding(Object component, View root, int localFieldCount, FrameLayout container, ImageView loadingImage) {
        super(component, root, localFieldCount);
        this.container = container;
        this.loadingImage = loadingImage;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LoadingBindingImpl(null, root);
    }
}
