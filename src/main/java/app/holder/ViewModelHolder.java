/*
 * Holds a shared, reassignable LoadMoreProvider, set at first to an AdError2 instance.
 */
package app.holder;

import app.binding.base.recycler.adapter.state.AdError2;
import app.binding.base.recycler.adapter.state.LoadMoreProvider;

public final class ViewModelHolder {
  public static LoadMoreProvider instance = new AdError2();
}
