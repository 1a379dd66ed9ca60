// Stand-in for Snap Kit (not served): tells the listeners how a login ended.
package com.snapchat.kit.sdk.core.controller;

import java.util.ArrayList;
import java.util.List;

public final class LoginStateController {
  private final List<OnLoginStateChangedListener> listeners = new ArrayList<>();

  public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
    listeners.add(listener);
  }

  public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
    listeners.remove(listener);
  }

  /** Called by the token manager when a grant does not end in a token. */
  void onLoginFailed() {
    for (OnLoginStateChangedListener listener : new ArrayList<>(listeners)) listener.onLoginFailed();
  }

  public interface OnLoginStateChangedListener {
    void onLoginSucceeded();

    void onLoginFailed();

    void onLogout();
  }
}
