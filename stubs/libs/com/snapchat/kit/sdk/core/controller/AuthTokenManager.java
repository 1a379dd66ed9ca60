// Stand-in for Snap Kit (not served): the access token of Login Kit. There is none; a grant
// ends as cancelled, which the login state reports as a failed login.
package com.snapchat.kit.sdk.core.controller;

import android.os.Handler;
import android.os.Looper;

public final class AuthTokenManager {
  private final LoginStateController loginState;

  public AuthTokenManager(LoginStateController loginState) { this.loginState = loginState; }

  public void startTokenGrant() {
    new Handler(Looper.getMainLooper()).post(loginState::onLoginFailed);
  }

  public void clearToken() {}
}
