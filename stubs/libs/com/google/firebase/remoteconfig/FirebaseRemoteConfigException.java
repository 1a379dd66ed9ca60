// Stand-in for Firebase Remote Config (not served): a failed fetch or update, with its code.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
  private final Code code;

  public FirebaseRemoteConfigException(String message, Code code) {
    super(message);
    this.code = code;
  }

  public Code getCode() { return code; }

  public enum Code { UNKNOWN }
}
