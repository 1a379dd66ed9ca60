// Stand-in for Firebase Performance Monitoring (not served): network traces that record nothing.
// The call runs as it is.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
  private FirebasePerfOkHttpClient() {}

  public static Response execute(Call call) throws IOException { return call.execute(); }
}
