package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.variable.OutVariable;

/**
 * This interface specifies a set of controls affecting color-based effects which can be
 * applied to different types of objects, overlays and overlay items.
 * <p>
 * The different color effect controls can be bound to variables using #bindOverrideAlpha()
 * or #bindAmpAlpha().
 */
public interface ColorFx {

  /**
   * Each mode carries a fixed number, and fromValue looks modes up by that number rather than by
   * ordinal.
   */
  enum MergeMode {
    ITEM_PREFERRED(0),     /* Args x,y,z are ignored; use overlay item's blend color */
    VIEWPORT_PREFERRED(1), /* Args x,y,z are ignored; use the viewport's blend color */
    ITEM_OVERRIDE(2),      /* Override the overlay item's blend color with args x,y,z */
    VIEWPORT_OVERRIDE(3);  /* Override the viewport's blend color with args x,y,z */

    public int value;

    MergeMode(int value) { this.value = value; }

    /**
     * Returns null for a number with no mode, for example 7.
     */
    public static MergeMode fromValue(int value) {
      for (MergeMode mode : values()) {
        if (mode.value == value) {
          return mode;
        }
      }
      return null;
    }
  }

  float getOverrideAlpha();

  void setOverrideAlpha(float alpha);

  void bindOverrideAlpha(OutVariable<Float> overrideAlphaVar);

  void releaseOverrideAlpha();

  float getAmpAlpha();

  void setAmpAlpha(float ampAlpha);

  void bindAmpAlpha(OutVariable<Float> ampAlphaVar);

  void releaseAmpAlpha();

  float getBlendFactor();

  /**
   * Returns the current blend color as a color int.
   *
   * @see Color
   */
  int getBlendColor();

  void setBlendFactor(float blendFactor);

  void bindBlendFactor(OutVariable<Float> blendFactorVar);

  void releaseBlendFactor();

  /**
   * Sets the blend color from the given specification.
   *
   * @param color  the new integer color value; for example, Color.parseColor("#7ff37d")
   * @see Color
   */
  void setBlendColor(int color);

  float getGrayscaleFactor();

  Vec3f getGrayscaleCoeffs();

  void setGrayscaleFactor(float grayscaleFactor);

  void setGrayscaleCoeffs(Vec3f grayscaleCoeffs);

  /**
   * Sets the grayscale color coefficients.
   *
   * @param grayscaleCoeffs a vector of length 3
   */
  void setGrayscaleCoeffs(float[] grayscaleCoeffs);

  /**
   * Sets the grayscale color coefficients.
   */
  void setGrayscaleCoeffs(float grayscaleCoeffR, float grayscaleCoeffG, float grayscaleCoeffB);

  void bindGrayscaleFactor(OutVariable<Float> grayscaleFactorVar);

  void releaseGrayscaleFactor();
}
