package app.cities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ChoiceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView firstOption;

  @NonNull
  public final android.widget.TextView secondOption;

  protected ChoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView firstOption, android.widget.TextView secondOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @NonNull
  public static ChoiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ChoiceFragmentBinding>inflateInternal(inflater, R.layout.zt2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChoiceFragmentBinding bind(@NonNull View view) {
    return (ChoiceFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.zt2);
  }
}
