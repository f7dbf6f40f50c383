package app.main.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lql.wlqx.R;

/** Binding of a tab page that loads its fragment: header, content with its container, progress and message. */
public abstract class AdTask extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headerView;

  @NonNull
  public final android.widget.FrameLayout contentView;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.LinearLayout progressView;

  @NonNull
  public final android.widget.TextView messageView;

  protected AdTask(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView headerView, android.widget.FrameLayout contentView, android.widget.FrameLayout container, android.widget.LinearLayout progressView, android.widget.TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.contentView = contentView;
    this.container = container;
    this.progressView = progressView;
    this.messageView = messageView;
  }

  @NonNull
  public static AdTask inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdTask>inflateInternal(inflater, R.layout.home_tab_loader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
