package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lql.wlqx.R;

/** Binding of the native ad card, layout {@code ba0}. */
public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView closeView;

  private NativeAdBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView,
      @NonNull ImageView logoView, @NonNull ImageView iconView, @NonNull FrameLayout mediaContainer,
      @NonNull TextView titleView, @NonNull TextView descView, @NonNull TextView closeView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.logoView = logoView;
    this.iconView = iconView;
    this.mediaContainer = mediaContainer;
    this.titleView = titleView;
    this.descView = descView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ba0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    return new NativeAdBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.animation_view),
        rootView.findViewById(R.id.logo_view),
        rootView.findViewById(R.id.icon_view),
        rootView.findViewById(R.id.media_container),
        rootView.findViewById(R.id.title_view),
        rootView.findViewById(R.id.desc_view),
        rootView.findViewById(R.id.close_view));
  }
}
