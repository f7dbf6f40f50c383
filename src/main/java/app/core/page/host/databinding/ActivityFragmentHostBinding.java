package app.core.page.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ActivityFragmentHostBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.ImageView backButton;

  protected ActivityFragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView, android.widget.ImageView backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backButton = backButton;
  }

  @NonNull
  public static ActivityFragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFragmentHostBinding>inflateInternal(inflater, R.layout.pages_fragment_host, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFragmentHostBinding bind(@NonNull View view) {
    return (ActivityFragmentHostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages_fragment_host);
  }
}
