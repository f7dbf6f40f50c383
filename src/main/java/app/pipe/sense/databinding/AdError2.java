package app.pipe.sense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.pipe.sense.web.WebViewModel;
import com.lql.wlqx.R;

public abstract class AdError2 extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final android.widget.TextView actionView;

  @Nullable
  protected WebViewModel mViewModel;

  protected AdError2(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView, android.widget.TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.actionView = actionView;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdError2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdError2>inflateInternal(inflater, R.layout.pages_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdError2 bind(@NonNull View view) {
    return (AdError2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pages_web);
  }
}
