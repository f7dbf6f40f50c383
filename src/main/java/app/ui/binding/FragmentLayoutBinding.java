/*
 * Abstract binding base for layout R.layout.e6m. It holds the seven views that subclasses pass in,
 * keeps the bound SettingsViewModel, and offers static factories that inflate or bind that layout
 * and cast the result. inflate and inflateDefault use the default DataBindingComponent and
 * delegate to the variants that take a component, which call ViewDataBinding.inflateInternal. bind
 * attaches to an existing view instead of inflating one. Subclasses supply setViewModel and the
 * rebind logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

import app.dashboard.fragment.SettingsViewModel;

public abstract class FragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setViewModel, which also marks the dirty flags; assigning this field
   * directly does not request a rebind.
   */
  @Bindable
  public SettingsViewModel mViewModel;

  /**
   * The parameter order differs from the field order, so subclasses must pass views positionally
   * as recyclerView, checkBox, firstButton, secondBtn, flow, container, titleText.
   */
  public FragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CheckBox checkBox, Button firstButton, Button secondBtn, Flow flow,
      ConstraintLayout container, TextView titleText) {
    // _localFieldCount tells the base class how many observables a subclass may register, such as
    // 1 in the checkbox binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
    this.firstButton = firstButton;
    this.secondButton = secondBtn;
    this.flow = flow;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if this layout's binding is a FragmentLayoutBinding subclass; the parent
    // supplies layout params and receives the view only when attachToRoot is true.
    return (FragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.e6m, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLayoutBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLayoutBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated root gets no parent layout params and is not attached to any
    // view.
    return (FragmentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.e6m, null, false, bindingComponent);
  }

  public static FragmentLayoutBinding bindDefault(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view of this layout instead of creating a new one.
    return (FragmentLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.e6m);
  }
}
