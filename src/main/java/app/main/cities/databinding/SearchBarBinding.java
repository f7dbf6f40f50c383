package app.main.cities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClear;

  @NonNull
  public final android.widget.EditText etSearch;

  /** The same input as {@link #etSearch}. */
  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvResults;

  @NonNull
  public final EmptyStateBinding emptyState;

  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnClear, android.widget.EditText etSearch, androidx.recyclerview.widget.RecyclerView rvResults, EmptyStateBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.etSearch = etSearch;
    this.searchInput = etSearch;
    this.rvResults = rvResults;
    this.emptyState = emptyState;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SearchBarBinding>inflateInternal(inflater, R.layout.pages2_search_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SearchBarBinding bind(@NonNull View view) {
    return (SearchBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages2_search_bar);
  }
}
