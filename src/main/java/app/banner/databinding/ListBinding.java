package app.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.yi4, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListBinding bind(@NonNull View view) {
    return (ListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.yi4);
  }
}
