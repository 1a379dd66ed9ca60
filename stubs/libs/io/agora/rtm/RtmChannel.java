// Stand-in for Agora RTM (not served): a channel shared by the clients of this process that
// joined it under the same app id and channel id. Members are told when others join or leave and
// receive the messages the others send.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Members are tracked in one static map keyed by app id and channel id, so only channels in this
 * process meet, whereas Agora RTM reaches members on other devices through its servers.
 */
public class RtmChannel {
  private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

  private final RtmClient client;
  private final String key;
  private final RtmChannelListener listener;
  private String memberId;

  RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
    this.client = client;
    this.key = client.appId + "/" + channelId;
    this.listener = listener;
  }

  public void join(ResultCallback<Void> callback) {
    if (client.userId == null) {
      client.fail(callback, "Not logged in");
      return;
    }
    synchronized (JOINED) {
      List<RtmChannel> members = JOINED.computeIfAbsent(key, k -> new ArrayList<>());
      if (members.contains(this)) {
        client.fail(callback, "Already joined");
        return;
      }
      memberId = client.userId;
      members.add(this);
      client.succeed(callback, null);
      RtmChannelMember joined = new RtmChannelMember(memberId);
      int count = members.size();
      for (RtmChannel other : members) {
        if (other != this) other.post(() -> other.listener.onMemberJoined(joined));
        other.post(() -> other.listener.onMemberCountUpdated(count));
      }
    }
  }

  public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
    synchronized (JOINED) {
      List<RtmChannel> members = JOINED.get(key);
      if (members == null || !members.contains(this)) {
        client.fail(callback, "Not in the channel");
        return;
      }
      RtmChannelMember sender = new RtmChannelMember(memberId);
      String text = message.getText();
      for (RtmChannel other : members) {
        if (other == this) continue;
        RtmMessage copy = new RtmMessage();
        copy.setText(text);
        other.post(() -> other.listener.onMessageReceived(copy, sender));
      }
      client.succeed(callback, null);
    }
  }

  public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
    synchronized (JOINED) {
      List<RtmChannel> members = JOINED.get(key);
      if (members == null || !members.contains(this)) {
        client.fail(callback, "Not in the channel");
        return;
      }
      List<RtmChannelMember> result = new ArrayList<>();
      for (RtmChannel member : members) result.add(new RtmChannelMember(member.memberId));
      client.succeed(callback, result);
    }
  }

  /** Leaves the channel if it was joined; the object is not used again. */
  public void release() { leaveOnLogout(); }

  void leaveOnLogout() {
    synchronized (JOINED) {
      List<RtmChannel> members = JOINED.get(key);
      if (members == null || !members.remove(this)) return;
      RtmChannelMember left = new RtmChannelMember(memberId);
      int count = members.size();
      for (RtmChannel other : members) {
        other.post(() -> other.listener.onMemberLeft(left));
        other.post(() -> other.listener.onMemberCountUpdated(count));
      }
      if (members.isEmpty()) JOINED.remove(key);
    }
  }

  /**
   * Listener events are posted to the main thread here, whereas Agora RTM calls them on its own
   * SDK thread.
   */
  private void post(Runnable event) {
    if (listener != null) client.mainThread.post(event);
  }
}
