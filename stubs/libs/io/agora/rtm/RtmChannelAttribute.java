// Stand-in for Agora RTM (not served): a channel attribute. Channels here carry none.
package io.agora.rtm;

public class RtmChannelAttribute {
  private RtmChannelAttribute() {}
}
