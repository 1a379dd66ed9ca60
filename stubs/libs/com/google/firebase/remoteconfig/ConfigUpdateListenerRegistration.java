// Stand-in for Firebase Remote Config (not served): what adding a real-time update listener
// returns; remove() takes that listener off.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
  void remove();
}
