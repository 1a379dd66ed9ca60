// Stand-in for Agora RTM (io.agora.rtm, not served): a real-time messaging client that works
// between the clients of this one process. A client logs in under a user id, creates channels,
// joins them and sends text messages to the other members; callbacks arrive on the main thread.
// Nothing goes over the network.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class RtmClient {
  final String appId;
  final RtmClientListener listener;
  final Handler mainThread = new Handler(Looper.getMainLooper());
  private final List<RtmChannel> channels = new ArrayList<>();
  String userId;

  private RtmClient(String appId, RtmClientListener listener) {
    this.appId = appId;
    this.listener = listener;
  }

  public static RtmClient createInstance(Context context, String appId, RtmClientListener listener)
      throws Exception {
    if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("No app id");
    return new RtmClient(appId, listener);
  }

  public void login(String token, String userId, ResultCallback<Void> callback) {
    if (this.userId != null) {
      fail(callback, "Already logged in as " + this.userId);
    } else if (userId == null || userId.trim().isEmpty()) {
      fail(callback, "Invalid user id");
    } else {
      this.userId = userId;
      succeed(callback, null);
    }
  }

  public void logout(ResultCallback<Void> callback) {
    if (userId == null) {
      fail(callback, "Not logged in");
      return;
    }
    for (RtmChannel channel : channels) channel.leaveOnLogout();
    channels.clear();
    userId = null;
    succeed(callback, null);
  }

  public void renewToken(String token, ResultCallback<Void> callback) {
    if (userId == null) fail(callback, "Not logged in");
    else succeed(callback, null);
  }

  public RtmMessage createMessage() { return new RtmMessage(); }

  public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
    if (userId == null) throw new IllegalStateException("Not logged in");
    if (channelId == null || channelId.isEmpty() || channelId.length() > 64) {
      throw new IllegalArgumentException("Invalid channel id: " + channelId);
    }
    RtmChannel channel = new RtmChannel(this, channelId, listener);
    channels.add(channel);
    return channel;
  }

  /** Logs stay off: there is no SDK log to write. */
  public int setLogFile(String path) { return 0; }

  public int setLogFilter(int filter) { return 0; }

  <T> void succeed(ResultCallback<T> callback, T result) {
    if (callback != null) mainThread.post(() -> callback.onSuccess(result));
  }

  void fail(ResultCallback<?> callback, String description) {
    if (callback != null) mainThread.post(() -> callback.onFailure(new ErrorInfo(description)));
  }
}
