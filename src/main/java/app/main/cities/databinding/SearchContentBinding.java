package app.main.cities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class SearchContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout searchContainer;

  @NonNull
  public final android.widget.EditText searchBar;

  protected SearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout searchContainer, android.widget.EditText searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContainer = searchContainer;
    this.searchBar = searchBar;
  }

  @NonNull
  public static SearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SearchContentBinding>inflateInternal(inflater, R.layout.pages2_search_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SearchContentBinding bind(@NonNull View view) {
    return (SearchContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages2_search_content);
  }
}
