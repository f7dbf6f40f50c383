package app.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final com.lorviren.TitleBarView titleBar;

  @NonNull
  public final com.youth.banner.Banner banner;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lorviren.TitleBarView titleBar, com.youth.banner.Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.banner = banner;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.bko, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BannerBinding bind(@NonNull View view) {
    return (BannerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bko);
  }
}
