package app.client.main.core;

/** The ids of the variables that this module's layouts bind. */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
