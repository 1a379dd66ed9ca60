// Stand-in for Snap Kit (not served): a photo to share.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public final class SnapPhotoFile {
  final File file;

  SnapPhotoFile(File file) { this.file = file; }
}
