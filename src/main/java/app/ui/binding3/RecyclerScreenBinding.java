package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lorviren.TitleBarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/** Abstract base for layout r5q: a title bar over a swipe list, its empty view and an action text. */
public abstract class RecyclerScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView emptyView;

  public RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TitleBarView titleBar, SwipeRecyclerView recyclerView,
      TextView secondText, AppCompatImageView emptyView, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
}
