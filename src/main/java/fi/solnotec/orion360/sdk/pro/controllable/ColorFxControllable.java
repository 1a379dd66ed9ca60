/*
 * Implements the color effect controls by mapping each one to a numbered variable on a wrapped
 * object that stores float and three-float values. Scalar controls read and write float variables,
 * while blend color and grayscale coefficients go through three-float variables. Each bind method
 * attaches an output variable or, when given null, releases the binding instead. Colors are stored
 * as red, green and blue fractions in 0..1, with alpha dropped on the way in and forced to full on
 * the way out.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import android.graphics.Color;

import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.variable.OutVariable;

/**
 * Implements the ColorFx interface.
 *
 * @param <T> a Controllable object
 */
public class ColorFxControllable <T extends Float1Controllable & Vec3fControllable>
        implements ColorFx {
  /**
   * Variable IDs understood by the wrapped object; float and three-float controls share one
   * numbering from 1 to 6.
   */
  public static final int VAR_FLOAT1_OVERRIDE_ALPHA = 1;
  public static final int VAR_FLOAT1_AMP_ALPHA = 2;
  public static final int VAR_FLOAT1_BLEND_FACTOR = 3;
  public static final int VAR_VEC3F_BLEND_COLOR = 4;
  public static final int VAR_FLOAT1_GRAYSCALE_FACTOR = 5;
  public static final int VAR_VEC3F_GRAYSCALE_COEFFS = 6;

  /**
   * Every method forwards to this object, so a null object makes every call throw.
   */
  private T mObject = null;

  public ColorFxControllable(T object) {
    mObject = object;
  }

  @Override
  public float getOverrideAlpha() {
    return mObject.getFloat1Variable(VAR_FLOAT1_OVERRIDE_ALPHA);
  }

  @Override
  public void setOverrideAlpha(float overrideAlpha) {
    mObject.setFloat1Variable(VAR_FLOAT1_OVERRIDE_ALPHA, overrideAlpha);
  }

  @Override
  public void bindOverrideAlpha(OutVariable<Float> overrideAlphaVar) {
    // Null releases the binding rather than binding nothing, the same as releaseOverrideAlpha.
    if (overrideAlphaVar != null) {
      mObject.bindVariable(VAR_FLOAT1_OVERRIDE_ALPHA, overrideAlphaVar);
    } else {
      mObject.releaseVariable(VAR_FLOAT1_OVERRIDE_ALPHA);
    }
  }

  @Override
  public void releaseOverrideAlpha() {
    mObject.releaseVariable(VAR_FLOAT1_OVERRIDE_ALPHA);
  }

  @Override
  public float getAmpAlpha() {
    return mObject.getFloat1Variable(VAR_FLOAT1_AMP_ALPHA);
  }

  @Override
  public void setAmpAlpha(float ampAlpha) {
    mObject.setFloat1Variable(VAR_FLOAT1_AMP_ALPHA, ampAlpha);
  }

  @Override
  public void bindAmpAlpha(OutVariable<Float> ampAlphaVar) {
    // Null releases the binding, the same as releaseAmpAlpha.
    if (ampAlphaVar != null) {
      mObject.bindVariable(VAR_FLOAT1_AMP_ALPHA, ampAlphaVar);
    } else {
      mObject.releaseVariable(VAR_FLOAT1_AMP_ALPHA);
    }
  }

  @Override
  public void releaseAmpAlpha() {
    mObject.releaseVariable(VAR_FLOAT1_AMP_ALPHA);
  }

  @Override
  public float getBlendFactor() {
    return mObject.getFloat1Variable(VAR_FLOAT1_BLEND_FACTOR);
  }

  @Override
  public int getBlendColor() {
    Vec3f values = ((Vec3fControllable) mObject).getVec3fVariable(VAR_VEC3F_BLEND_COLOR);

    // Scales each stored fraction back to 0..255 with rounding and sets alpha to 255; a stored red
    // of 0.5 gives round(127.5) = 128.
    return Color.argb(255, Math.round(values.x * 255.0f), Math.round(values.y * 255.0f), Math.round(values.z * 255.0f));
  }

  @Override
  public void setBlendFactor(float blendFactor) {
    mObject.setFloat1Variable(VAR_FLOAT1_BLEND_FACTOR, blendFactor);
  }

  @Override
  public void bindBlendFactor(OutVariable<Float> blendFactorVar) {
    // Null releases the binding, the same as releaseBlendFactor.
    if (blendFactorVar != null) {
      mObject.bindVariable(VAR_FLOAT1_BLEND_FACTOR, blendFactorVar);
    } else {
      mObject.releaseVariable(VAR_FLOAT1_BLEND_FACTOR);
    }
  }

  @Override
  public void releaseBlendFactor() {
    mObject.releaseVariable(VAR_FLOAT1_BLEND_FACTOR);
  }

  @Override
  public void setBlendColor(int color) {
    // Alpha is ignored; for 0x7ff37d red is 0x7f = 127, stored as 127/255 ≈ 0.498, which
    // getBlendColor turns back into 127.
    float red = (float)Color.red(color)/255.0f;
    float green = (float)Color.green(color)/255.0f;
    float blue = (float)Color.blue(color)/255.0f;

    ((Vec3fControllable) mObject).setVec3fVariable(VAR_VEC3F_BLEND_COLOR, red, green, blue);
  }

  @Override
  public float getGrayscaleFactor() {
    return mObject.getFloat1Variable(VAR_FLOAT1_GRAYSCALE_FACTOR);
  }

  @Override
  public Vec3f getGrayscaleCoeffs() {
    return ((Vec3fControllable) mObject).getVec3fVariable(VAR_VEC3F_GRAYSCALE_COEFFS);
  }

  @Override
  public void setGrayscaleFactor(float grayscaleFactor) {
    mObject.setFloat1Variable(VAR_FLOAT1_GRAYSCALE_FACTOR, grayscaleFactor);
  }

  /**
   * A null vector throws before anything is set.
   */
  @Override
  public void setGrayscaleCoeffs(Vec3f grayscaleCoeffs) {
    ((Vec3fControllable) mObject).setVec3fVariable(VAR_VEC3F_GRAYSCALE_COEFFS, grayscaleCoeffs.x, grayscaleCoeffs.y, grayscaleCoeffs.z);
  }

  /**
   * Only the first three elements are used; a shorter array throws.
   */
  @Override
  public void setGrayscaleCoeffs(float[] grayscaleCoeffs) {
    ((Vec3fControllable) mObject).setVec3fVariable(VAR_VEC3F_GRAYSCALE_COEFFS, grayscaleCoeffs[0], grayscaleCoeffs[1], grayscaleCoeffs[2]);
  }

  @Override
  public void setGrayscaleCoeffs(float grayscaleCoeffR, float grayscaleCoeffG, float grayscaleCoeffB) {
    ((Vec3fControllable) mObject).setVec3fVariable(VAR_VEC3F_GRAYSCALE_COEFFS, grayscaleCoeffR, grayscaleCoeffG, grayscaleCoeffB);
  }

  @Override
  public void bindGrayscaleFactor(OutVariable<Float> grayscaleFactorVar) {
    // Null releases the binding, the same as releaseGrayscaleFactor.
    if (grayscaleFactorVar != null) {
      mObject.bindVariable(VAR_FLOAT1_GRAYSCALE_FACTOR, grayscaleFactorVar);
    } else {
      mObject.releaseVariable(VAR_FLOAT1_GRAYSCALE_FACTOR);
    }
  }

  @Override
  public void releaseGrayscaleFactor() {
    mObject.releaseVariable(VAR_FLOAT1_GRAYSCALE_FACTOR);
  }
}
