// Stand-in for Snap Kit (not served): a video share.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public final class SnapVideoContent extends SnapContent {
  private final SnapVideoFile video;

  public SnapVideoContent(SnapVideoFile video) { this.video = video; }
}
