// Stand-in for Snap Kit (not served): what a share sends: the media, an optional sticker and an
// attachment link.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapSticker;

public abstract class SnapContent {
  private SnapSticker snapSticker;
  private String attachmentUrl;

  public SnapSticker getSnapSticker() { return snapSticker; }

  public void setSnapSticker(SnapSticker snapSticker) { this.snapSticker = snapSticker; }

  public String getAttachmentUrl() { return attachmentUrl; }

  public void setAttachmentUrl(String attachmentUrl) { this.attachmentUrl = attachmentUrl; }
}
