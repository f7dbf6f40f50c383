package app.main.cities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAction;

  @NonNull
  public final android.widget.TextView tvEmpty;

  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAction, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.pages2_search_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EmptyStateBinding bind(@NonNull View view) {
    return (EmptyStateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages2_search_empty);
  }
}
