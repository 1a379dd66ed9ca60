// Stand-in for the Insider SDK (com.useinsider.insider, not served): a marketing service that
// cannot be reached here. It takes the app's calls and sends nothing.
package com.useinsider.insider;

import android.app.Application;
import com.google.firebase.messaging.RemoteMessage;

public enum Insider {
  Instance;

  private final InsiderUser currentUser = new InsiderUser();

  public void init(Application application, String partnerName) {}

  public void setSplashActivity(Class<?> splashActivity) {}

  public void startTrackingGeofence() {}

  public void handleOpenLog(RemoteMessage remoteMessage) {}

  public InsiderUser getCurrentUser() { return currentUser; }

  public InsiderEvent tagEvent(String name) { return new InsiderEvent(); }
}
