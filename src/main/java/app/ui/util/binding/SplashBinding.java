package app.ui.util.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lql.wlqx.R;

import app.databinding3.databinding.ViewsBinding;

/** Binding of the animated splash: the animation and the ad's container. */
public class SplashBinding extends ViewsBinding {
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final FrameLayout adContainer;

    private SplashBinding(@NonNull View root) {
        super(root);
        lottieView = root.findViewById(R.id.launch_animation);
        adContainer = root.findViewById(R.id.launch_ad_container);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new SplashBinding(inflateLayout(inflater, R.layout.launch_splash, parent, attach));
    }
}
