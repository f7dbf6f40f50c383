/*
 * Abstract binding base that exposes the two buttons, the divider and the two text views of layout
 * xxv as final fields. Its static inflate and bind overloads supply the default
 * DataBindingComponent when none is given. Each of them ends in ViewDataBinding's inflateInternal
 * or bind for that layout id. The concrete view lookup happens in a subclass such as
 * ButtonBarBinding.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, View divider, TextView firstText,
      TextView secondText) {
    // The local field count sizes the base class's tracking of observable fields; ButtonBarBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonsBinding>inflateInternal(inflater, R.layout.xxv, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ButtonsBinding>inflateInternal(inflater, R.layout.xxv, null, false, component);
  }

  public static ButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using layout id xxv and casts the result to this type.
    return (ButtonsBinding)bind(component, view, R.layout.xxv);
  }
}
