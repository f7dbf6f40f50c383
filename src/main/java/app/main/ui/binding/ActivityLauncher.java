package app.main.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ActivityLauncher extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout container;

  protected ActivityLauncher(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
  }

  @NonNull
  public static ActivityLauncher inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLauncher>inflateInternal(inflater, R.layout.pages_web_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLauncher bind(@NonNull View view) {
    return (ActivityLauncher) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages_web_dialog);
  }
}
