// Stand-in for Snap Kit (not served): wraps files as Snap media, refusing files that are not there.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;
import java.io.FileNotFoundException;

public final class SnapMediaFactory {
  public SnapPhotoFile getSnapPhotoFromFile(File file) throws FileNotFoundException {
    return new SnapPhotoFile(existing(file));
  }

  public SnapVideoFile getSnapVideoFromFile(File file) throws FileNotFoundException {
    return new SnapVideoFile(existing(file));
  }

  public SnapSticker getSnapStickerFromFile(File file) throws FileNotFoundException {
    return new SnapSticker(existing(file));
  }

  private static File existing(File file) throws FileNotFoundException {
    if (!file.isFile()) throw new FileNotFoundException(file.getPath());
    return file;
  }
}
