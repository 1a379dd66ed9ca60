// Stand-in for Snap Kit (not served): the outcome of a user data query.
package com.snapchat.kit.sdk.login.networking;

import com.snapchat.kit.sdk.login.models.UserDataResponse;

public interface FetchUserDataCallback {
  void onSuccess(UserDataResponse userDataResponse);

  void onFailure(boolean isNetworkError, int statusCode);
}
