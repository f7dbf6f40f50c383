/*
 * Declares how fragments are created, either from two strings or from an int and a string. It also
 * declares asynchronous operations that deliver results through ResultCallback instead of
 * returning them, with list results wrapped in Envelope. isEnabled and isVisible carry a Kotlin
 * deprecation annotation.
 */
package app.ad.fragment;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.ad.callback.Envelope;
import app.ad.callback.ResultCallback;
import app.auth.model.ShareMessage;

public interface AdFragmentProvider {
  /**
   * This is a synchronous readiness query; checkState delivers its Boolean through a callback
   * instead.
   */
  boolean isReady();

  @kotlin.Deprecated(message = "please custom app widget")
  boolean isEnabled();

  @kotlin.Deprecated(message = "please custom app widget")
  boolean isVisible();

  Fragment createFragment(String s, String s2);

  Fragment createFragmentById(int i, String s);

  void attachFragment(ShareMessage shareMessage, int i, ResultCallback<Envelope<List<Object>>> resultCallback);

  void checkState(ResultCallback<Boolean> resultCallback);

  void loadFragmentList(int i, ResultCallback<Envelope<List<Object>>> resultCallback);

  void loadFragments(ResultCallback<Envelope<List<Object>>> resultCallback);

  void loadFragmentItems(int i, ResultCallback<Envelope<List<ShareMessage>>> resultCallback);
}
