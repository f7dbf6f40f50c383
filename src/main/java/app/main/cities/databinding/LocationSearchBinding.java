package app.main.cities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

public abstract class LocationSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOpenPanel;

  @NonNull
  public final android.widget.TextView btnRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final SearchHeaderBinding header;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final SearchContentBinding content;

  protected LocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOpenPanel, android.widget.TextView btnRefresh, androidx.recyclerview.widget.RecyclerView recyclerView, SearchHeaderBinding header, SearchBarBinding searchBar, SearchContentBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenPanel = btnOpenPanel;
    this.btnRefresh = btnRefresh;
    this.recyclerView = recyclerView;
    this.header = header;
    this.searchBar = searchBar;
    this.content = content;
  }

  @NonNull
  public static LocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LocationSearchBinding bind(@NonNull View view) {
    return (LocationSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_location_search);
  }
}
