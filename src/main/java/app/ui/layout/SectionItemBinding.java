/*
 * Abstract binding type for layout nsx that exposes its five views as public final fields and
 * offers static factories. Each factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.nsx, so the concrete object comes from the app's registered binder mapper. The variants
 * differ only in whether they pass a given component or DataBindingUtil's default one.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class SectionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  /**
   * The implementation fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount is the number of observable fields tracked; the implementation passes 0.
   */
  public SectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleText, LinearLayout container, TextView dateText, TextView footerText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.container = container;
    this.dateText = dateText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Deprecated
  public static SectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns ViewDataBinding. A root tag that does not match the
    // expected one throws in AppDataBinderMapper.
    return (SectionItemBinding)bind(component, view, R.layout.nsx);
  }

  @Deprecated
  @NonNull
  public static SectionItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is left unattached. inflateInternal
    // is generic, so no cast is needed.
    return inflateInternal(inflater, R.layout.nsx, null, false, component);
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The only factory here that is not deprecated; it delegates with the default component.
    return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SectionItemBinding)inflateInternal(inflater, R.layout.nsx, root, attachToRoot, component);
  }

  public static SectionItemBinding bindDefault(@NonNull View view) {
    // Same as bind, with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionItemBinding inflateDefault(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with the default component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
