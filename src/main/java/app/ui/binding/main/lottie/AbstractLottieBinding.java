/*
 * Base binding for layout R.layout.r91, exposing its title text view and Lottie animation view as
 * final fields set once by the constructor. The static factories come in pairs: the overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. Every factory binds or inflates R.layout.r91 and casts the result to this type, which
 * relies on LayoutBinderMapper mapping that layout to LottieConstraintBinding.
 */
package app.ui.binding.main.lottie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lql.wlqx.R;

public abstract class AbstractLottieBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * The int is the local field count passed to ViewDataBinding; LottieConstraintBinding passes 0
     * because it observes no fields.
     */
    public AbstractLottieBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, LottieAnimationView lottieAnimationView) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.animationView = lottieAnimationView;
    }

    @NonNull
    public static AbstractLottieBinding inflateDefault(@NonNull LayoutInflater layoutInflater) {
        return inflateDefault(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractLottieBinding bindView(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractLottieBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds a view that is already inflated; the cast holds only while R.layout.r91 resolves
        // to a subclass of this type.
        return (AbstractLottieBinding) ViewDataBinding.bind(obj, view, R.layout.r91);
    }


    @NonNull
    @Deprecated
    public static AbstractLottieBinding inflateDefault(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent and no attach, LayoutInflater ignores the layout params declared on the
        // root element.
        return (AbstractLottieBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.r91, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static AbstractLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The boolean decides whether the inflated root is added to viewGroup, and viewGroup also
        // supplies the root's layout params.
        return (AbstractLottieBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.r91, viewGroup, z, obj);
    }
}
