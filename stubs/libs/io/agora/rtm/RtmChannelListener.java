// Stand-in for Agora RTM (not served): channel events.
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {
  void onMemberCountUpdated(int memberCount);

  void onAttributesUpdated(List<RtmChannelAttribute> attributes);

  void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

  void onMemberJoined(RtmChannelMember member);

  void onMemberLeft(RtmChannelMember member);
}
