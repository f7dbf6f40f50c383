package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class NativeAdBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final android.widget.ImageView logoView;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.FrameLayout mediaContainer;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView descView;

  @NonNull
  public final android.widget.TextView closeView;

  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animationView, android.widget.ImageView logoView,
      android.widget.ImageView iconView, android.widget.FrameLayout mediaContainer,
      android.widget.TextView titleView, android.widget.TextView descView, android.widget.TextView closeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.logoView = logoView;
    this.iconView = iconView;
    this.mediaContainer = mediaContainer;
    this.titleView = titleView;
    this.descView = descView;
    this.closeView = closeView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NativeAdBinding>inflateInternal(inflater, R.layout.ba0, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NativeAdBinding bind(@NonNull View view) {
    return (NativeAdBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ba0);
  }
}
