// Stand-in for Agora RTM (not served): a member of a channel.
package io.agora.rtm;

public class RtmChannelMember {
  private final String userId;

  RtmChannelMember(String userId) { this.userId = userId; }

  public String getUserId() { return userId; }
}
