package app.error;

import androidx.annotation.IntRange;

public interface ItemIndexer<T> {

  @IntRange(from = 0L)
  int computeIndex(int position, T item);

}
