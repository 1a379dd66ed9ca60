// Stand-in for Agora RTM's system helpers (not served): an id for this device, the same on every
// call, made from the build's identity.
package io.agora.rtm.internal;

import android.os.Build;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class AgoraSysUtils {
  private AgoraSysUtils() {}

  public static String getDeviceId() {
    String identity = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
    return UUID.nameUUIDFromBytes(identity.getBytes(StandardCharsets.UTF_8)).toString();
  }
}
