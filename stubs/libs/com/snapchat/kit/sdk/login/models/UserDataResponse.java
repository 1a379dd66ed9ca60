// Stand-in for Snap Kit (not served): the answer to a user data query: data.me holds the display
// name, external id and Bitmoji avatar.
package com.snapchat.kit.sdk.login.models;

public final class UserDataResponse {
  private UserData data;

  public UserData getData() { return data; }

  public static final class UserData {
    private MeData me;

    public MeData getMe() { return me; }
  }

  public static final class MeData {
    private String displayName;
    private String externalId;
    private UserBitmojiData bitmojiData;

    public String getDisplayName() { return displayName; }

    public String getExternalId() { return externalId; }

    public UserBitmojiData getBitmojiData() { return bitmojiData; }
  }

  public static final class UserBitmojiData {
    private String avatar;

    public String getAvatar() { return avatar; }
  }
}
