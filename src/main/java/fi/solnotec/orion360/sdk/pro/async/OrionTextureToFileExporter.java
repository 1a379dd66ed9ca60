package fi.solnotec.orion360.sdk.pro.async;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;

/**
 * Exports a texture to the file at the given path.
 */
public class OrionTextureToFileExporter extends OrionAsyncTaskBase {
  /**
   * Specifies the vertical flip mode used for the exported image.
   */
  enum FlipVerticalMode {
    /**
     * Use the image as is.
     */
    DISABLED,

    /**
     * Vertically flip the image upside-down.
     */
    ENABLED,

    /**
     * The vertical flip state is decided dynamically based on texture's ST-matrix.
     */
    DECIDE_BY_ST
  }

  /**
   * @param videoPath The path of the output file.
   * @param sourceTexture Can be null.
   */
  public OrionTextureToFileExporter(OrionContext context,
                                    AsyncTaskListener asyncTaskListener,
                                    String videoPath,
                                    OrionTexture sourceTexture) {
    super(context, asyncTaskListener);

    // The path is always set. A source is bound only when sourceTexture is not null.
    nativeSetUri(mOrionContext.getOrionContextID(), getOrionObjectID(), videoPath);

    if (sourceTexture != null) {
      nativeBindSourceTexture(mOrionContext.getOrionContextID(), getOrionObjectID(), sourceTexture.getOrionObjectID());
    }
  }

  public void setFlipVerticalMode(FlipVerticalMode flipMode) {
    // The mode is sent by ordinal, so the declared order DISABLED, ENABLED, DECIDE_BY_ST maps to
    // 0, 1, 2 and must not change.
    nativeSetFlipVerticalMode(mOrionContext.getOrionContextID(), getOrionObjectID(), flipMode.ordinal());
  }

  /* Native functions */

  private native void nativeSetUri(int ctx, int objectID, String videoPathAbsolute);
  private native void nativeBindSourceTexture(int ctx, int objectID, int textureID);
  private native void nativeSetFlipVerticalMode(int ctx, int objectID, int flipMode);
}
