// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging;
// the served class registers through Google Play services, which can't be had here). It shadows that
// one class, as the RtcEngine stand-in does: the app's classes come before android-libs. It hands the
// app a registration token of this installation, made once and kept, as FCM keeps its token until
// the app's data is cleared. No message is sent or received.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public final class FirebaseMessaging {
  private final SharedPreferences store;

  private FirebaseMessaging(Context context) {
    store = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
  }

  public static FirebaseMessaging getInstance() {
    return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
  }

  public synchronized Task<String> getToken() {
    String token = store.getString("token", null);
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
      store.edit().putString("token", token).apply();
    }
    return Tasks.forResult(token);
  }
}
