/*
 * Click handler that asks its AdSourceUtil to load more when the state is Fail or Complete.
 */
package app.holder;

import android.view.View;

import java.util.Objects;

import app.state.LoadState;

/**
 * 重试点击按钮
 */
public final class RetryClickListener implements View.OnClickListener {
  public final AdSourceUtil action;

  @Override
  public final void onClick(View view) {
    {
      // When the state is Loading, End or null, no load starts, and only the action is
      // null-checked.
      LoadState oldState = action.state;
      if (oldState == LoadState.Fail) {
        action.loadMore();
      } else if (oldState == LoadState.Complete) {
        action.loadMore();
      } else {
        Objects.requireNonNull(action);
      }
    }
  }

  public RetryClickListener(AdSourceUtil action) {
    this.action = action;
  }
}
