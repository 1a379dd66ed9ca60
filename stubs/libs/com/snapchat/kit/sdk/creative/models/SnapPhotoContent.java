// Stand-in for Snap Kit (not served): a photo share.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;

public final class SnapPhotoContent extends SnapContent {
  private final SnapPhotoFile photo;

  public SnapPhotoContent(SnapPhotoFile photo) { this.photo = photo; }
}
