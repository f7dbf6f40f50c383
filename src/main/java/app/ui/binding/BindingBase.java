package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lql.wlqx.R;

import app.dashboard.fragment.SettingsViewModel;

/**
 * Abstract base for layout xus: a title over a list. Subclasses supply the
 * binding logic.
 */
public abstract class BindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @Nullable
  public CharSequence mTitle;

  @Nullable
  public SettingsViewModel mViewModel;

  public BindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Flow flow, ConstraintLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.flow = flow;
    this.container = container;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  public abstract void setTitle(@Nullable CharSequence title);

  @NonNull
  public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (BindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.xus, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
