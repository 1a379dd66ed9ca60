// Stand-in for Agora RTM (not served): a user attribute (key and value).
package io.agora.rtm;

public class RtmAttribute {
  private final String key;
  private final String value;

  public RtmAttribute(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
