package app.binding.base.recycler.adapter.listing;

import androidx.annotation.NonNull;

import java.util.List;

public interface AdInitListener<T> {
  /**
   * Called with the previous and the current list when the list changes.
   *
   * @param previousList The list that was previously presented.
   * @param currentList The new current list.
   */
  void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList);

}
