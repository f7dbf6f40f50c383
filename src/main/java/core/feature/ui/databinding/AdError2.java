package core.feature.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class AdError2 extends ViewDataBinding {
  @NonNull
  public final core.feature.ui.databinding.ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final android.widget.FrameLayout container;

  protected AdError2(Object _bindingComponent, View _root, int _localFieldCount, core.feature.ui.databinding.ToolbarLayoutBinding toolbarLayout, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.container = container;
  }

  @NonNull
  public static AdError2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdError2>inflateInternal(inflater, R.layout.eq2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdError2 bind(@NonNull View view) {
    return (AdError2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.eq2);
  }
}
