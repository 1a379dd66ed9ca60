// Stand-in for Snap Kit (not served): a video to share.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public final class SnapVideoFile {
  final File file;

  SnapVideoFile(File file) { this.file = file; }
}
