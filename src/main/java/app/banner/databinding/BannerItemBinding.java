package app.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class BannerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView url;

  @NonNull
  public final android.widget.TextView label;

  protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, android.widget.ImageView image, android.widget.TextView url, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.url = url;
    this.label = label;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.qkz, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BannerItemBinding bind(@NonNull View view) {
    return (BannerItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qkz);
  }
}
