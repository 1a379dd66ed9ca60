// Stand-in for Firebase Remote Config (not served): fetch settings. With no server to fetch from,
// none apply.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
  private FirebaseRemoteConfigSettings() {}

  public static final class Builder {
    public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
  }
}
