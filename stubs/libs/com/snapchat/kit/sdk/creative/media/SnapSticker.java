// Stand-in for Snap Kit (not served): a sticker placed on the shared Snap (size in dp, position
// as a fraction of the screen).
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public final class SnapSticker {
  final File file;
  private float widthDp;
  private float heightDp;
  private float posX;
  private float posY;

  SnapSticker(File file) { this.file = file; }

  public float getWidthDp() { return widthDp; }

  public void setWidthDp(float widthDp) { this.widthDp = widthDp; }

  public float getHeightDp() { return heightDp; }

  public void setHeightDp(float heightDp) { this.heightDp = heightDp; }

  public float getPosX() { return posX; }

  public void setPosX(float posX) { this.posX = posX; }

  public float getPosY() { return posY; }

  public void setPosY(float posY) { this.posY = posY; }
}
