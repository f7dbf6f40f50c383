/*
 * Base binding type for layout R.layout.i54, holding its five FrameLayout views as public final
 * fields set once by the constructor. The static inflate and bind helpers all pass R.layout.i54 to
 * ViewDataBinding. The non-deprecated ones use DataBindingUtil's default component, and the
 * deprecated WithComponent ones take a component from the caller. Each helper casts the result,
 * which relies on the registered mapper building a ScrollPanelBinding subclass for that layout.
 */
package app.databinding.main.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ScrollPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameFive;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ScrollPanelBindingImpl passes 0, since the
   * layout has no observable fields.
   */
  public ScrollPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour,
      FrameLayout frameFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds binding.getRoot() to a
    // view tree itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollPanelBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ScrollPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.i54, null, false, bindingComponent);
  }

  @NonNull
  public static ScrollPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollPanelBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With root given and attachToRoot false, root only supplies layout params for the inflated
    // view.
    return (ScrollPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.i54, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view already inflated from R.layout.i54. MainBinderMapper throws if the view's tag does
   * not match that layout.
   */
  public static ScrollPanelBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollPanelBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ScrollPanelBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.i54);
  }
}
