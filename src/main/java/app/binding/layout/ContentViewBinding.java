package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

/**
 * Represents a binding layout that uses data binding to bind views
 * in the layout with data in a target object.
 */
public abstract class ContentViewBinding extends ViewDataBinding  {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final TextView eighthText;
    @NonNull
    public final TextView ninthText;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final View divider;

    public ContentViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout frameContainer, final ConstraintLayout constraintContainer, final TextView firstText, final TextView secondText, final ImageView firstImage, final ImageView secondImage, final ImageView thirdImage, final TextView thirdText, final TextView fourthText, final TextView fifthText, final TextView sixthText, final TextView seventhText, final TextView eighthText, final TextView ninthText, final ConstraintLayout bottomContainer, final View divider) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.constraintContainer = constraintContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.bottomContainer = bottomContainer;
        this.divider = divider;
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @param root The parent the views may be attached to, or null.
     * @param attachToRoot Whether the views should be immediately attached to the root view.
     * @param bindingComponent The bindingComponent used to bind the views.
     * @return The ContentViewBinding instance.
     */
    @Deprecated
    @NonNull
    public static ContentViewBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object bindingComponent) {
        return (ContentViewBinding)ViewDataBinding.<ContentViewBinding>inflateInternal(inflater,
                R.layout.ulm, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @param bindingComponent The bindingComponent used to bind the views.
     * @return The ContentViewBinding instance.
     */
    @Deprecated
    @NonNull
    public static ContentViewBinding inflateLegacy(@NonNull final LayoutInflater inflater,
            @Nullable final Object bindingComponent) {
        return (ContentViewBinding)ViewDataBinding.<ContentViewBinding>inflateInternal(inflater,
                R.layout.ulm, null, false, bindingComponent);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @param root The parent the views may be attached to, or null.
     * @param attachToRoot Whether the views should be immediately attached to the root view.
     * @return The ContentViewBinding instance.
     */
    @NonNull
    public static ContentViewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentViewBinding bindLegacy(@NonNull final View root,
            @Nullable final Object bindingComponent) {
        return (ContentViewBinding)ViewDataBinding.<ContentViewBinding>bind(bindingComponent, root, R.layout.ulm);
    }

    public static ContentViewBinding bindDefault(@NonNull final View root) {
        return ContentViewBinding.bindLegacy(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentViewBinding inflateDefault(@NonNull final LayoutInflater inflater) {
        return ContentViewBinding.inflateLegacy(inflater, DataBindingUtil.getDefaultComponent());
    }
}
