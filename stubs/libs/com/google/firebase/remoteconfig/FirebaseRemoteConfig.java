// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served). No config
// server can be reached: it holds the defaults the app sets, a fetch and activate complete with
// nothing new, and the getters read the defaults (false, 0 or "" for a key with none).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();

  private FirebaseRemoteConfig() {}

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) instance = new FirebaseRemoteConfig();
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    return Tasks.forResult(null);
  }

  /** Replaces the defaults; values are kept as text, as the service keeps them. */
  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
    this.defaults.clear();
    for (Map.Entry<String, Object> entry : defaults.entrySet()) {
      this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return Tasks.forResult(null);
  }

  /** Completes at once with false: nothing was fetched, so nothing new is active. */
  public Task<Boolean> fetchAndActivate() { return Tasks.forResult(false); }

  public Task<Boolean> activate() { return Tasks.forResult(false); }

  /**
   * Without a server there are no real-time updates, so the listener is never called and its
   * registration has nothing to take off.
   */
  public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
    return () -> {};
  }

  public synchronized String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }

  public boolean getBoolean(String key) {
    String value = getString(key).toLowerCase(Locale.ROOT);
    return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
        || value.equals("y") || value.equals("on");
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
