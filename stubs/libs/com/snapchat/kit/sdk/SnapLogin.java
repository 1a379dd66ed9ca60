// Stand-in for Snap Kit's Login Kit (com.snapchat.kit.sdk, not served): a sign-in service that
// cannot be reached here. No one is ever logged in; a token grant ends as cancelled (a failed
// login) and user data cannot be fetched.
package com.snapchat.kit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.snapchat.kit.sdk.core.controller.AuthTokenManager;
import com.snapchat.kit.sdk.core.controller.LoginStateController;
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback;
import java.net.HttpURLConnection;
import java.util.Map;

public final class SnapLogin {
  private static final LoginStateController LOGIN_STATE = new LoginStateController();
  private static final AuthTokenManager AUTH_TOKENS = new AuthTokenManager(LOGIN_STATE);

  private SnapLogin() {}

  public static LoginStateController getLoginStateController(Context context) { return LOGIN_STATE; }

  public static AuthTokenManager getAuthTokenManager(Context context) { return AUTH_TOKENS; }

  public static void fetchUserData(Context context, String query, Map<String, Object> variables,
      FetchUserDataCallback callback) {
    new Handler(Looper.getMainLooper()).post(
        () -> callback.onFailure(false, HttpURLConnection.HTTP_UNAUTHORIZED));
  }
}
