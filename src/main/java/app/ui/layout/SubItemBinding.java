/*
 * Abstract binding type for layout otm that exposes four text views and offers static factories.
 * Each factory passes R.layout.otm to ViewDataBinding.bind or inflateInternal, which go through
 * the registered mapper to build SubItemBindingImpl. The root view has no public field here.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class SubItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  /**
   * The implementation passes 0 observable fields.
   */
  public SubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleText, TextView dateText, TextView footerText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Deprecated
  public static SubItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding result; a root tag that does not match makes
    // AppDataBinderMapper throw.
    return (SubItemBinding)bind(component, view, R.layout.otm);
  }

  @Deprecated
  @NonNull
  public static SubItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached.
    return inflateInternal(inflater, R.layout.otm, null, false, component);
  }

  @NonNull
  public static SubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The only factory here that is not deprecated; it delegates with the default component.
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout params, and attachToRoot decides whether the view is added to
    // it.
    return (SubItemBinding)inflateInternal(inflater, R.layout.otm, root, attachToRoot, component);
  }

  public static SubItemBinding bindDefault(@NonNull View view) {
    // Same as bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with the default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
