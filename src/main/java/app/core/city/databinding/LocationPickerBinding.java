package app.core.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class LocationPickerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final HeaderBinding toolbar;

  @NonNull
  public final PanelBinding panel;

  /** The search box is the panel's own box. */
  @NonNull
  public final PanelBinding searchBox;

  protected LocationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView closeButton, android.widget.TextView confirmButton, HeaderBinding toolbar, PanelBinding panel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
    this.panel = panel;
    this.searchBox = panel;
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LocationPickerBinding>inflateInternal(inflater, R.layout.io3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LocationPickerBinding bind(@NonNull View view) {
    return (LocationPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.io3);
  }
}
