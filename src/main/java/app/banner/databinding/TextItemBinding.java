package app.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TextItemBinding>inflateInternal(inflater, R.layout.kmg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TextItemBinding bind(@NonNull View view) {
    return (TextItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kmg);
  }
}
