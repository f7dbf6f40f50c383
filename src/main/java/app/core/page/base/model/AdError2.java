package app.core.page.base.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class AdError2 extends ViewDataBinding {
  protected AdError2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdError2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdError2>inflateInternal(inflater, R.layout.pages_fragment_frame, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdError2 bind(@NonNull View view) {
    return (AdError2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages_fragment_frame);
  }
}
