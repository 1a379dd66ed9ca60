// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf, not served): network
// traces that record nothing. The connection is handed back as it is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
  private FirebasePerfUrlConnection() {}

  public static URLConnection instrument(URLConnection connection) { return connection; }
}
