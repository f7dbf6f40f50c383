/*
 * Option state holding one value of type T, read through getValue.
 */
package app.ui.result;

public final class Success<T> extends Option<T> {

  private final T value;

  public Success(T value) {
    super(null);
    this.value = value;
  }

  public final T getValue() {
    return value;
  };
}
