/*
 * Runnable whose run only null-checks the held callback, throwing NullPointerException when it is
 * null.
 */
package app.holder;

import java.util.Objects;

public final class CallbackRunnable implements Runnable {
  public final AdSourceUtil callback;

  public CallbackRunnable(AdSourceUtil callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    Objects.requireNonNull(callback);
  }
}
