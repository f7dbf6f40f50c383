package app.error;

public final class ZeroIndexer<T> implements ItemIndexer<T> {

  @Override
  public int computeIndex(int position, T item) {
    return 0;
  }
}
