package app.core.city.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class PanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView clearButton;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchList;

  @NonNull
  public final HeaderBinding header;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView clearButton, android.widget.EditText searchInput, androidx.recyclerview.widget.RecyclerView searchList, HeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.searchList = searchList;
    this.header = header;
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PanelBinding>inflateInternal(inflater, R.layout.pages2_city_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PanelBinding bind(@NonNull View view) {
    return (PanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages2_city_panel);
  }
}
