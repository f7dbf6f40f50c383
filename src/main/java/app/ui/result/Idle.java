/*
 * Singleton Option state with no payload; use instance, since the constructor is private.
 */
package app.ui.result;

public final class Idle extends Option {

  public static final Idle instance = new Idle();

  private Idle() {
    super(null);
  }
}
