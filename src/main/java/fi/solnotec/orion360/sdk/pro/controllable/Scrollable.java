package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.math.Vec2f;
import fi.solnotec.orion360.sdk.pro.OrionObject;

public interface Scrollable extends OrionObject {
  /**
   * this method will be called when there is user interaction for current object.
   * this method need to be overridden.
   *
   * @param scrollPosition is new scroll position which current view moved user interaction.
   */
  void onTranslationChanged(Vec2f scrollPosition);

  void onTranslationLimitReached(Vec2f direction);

  void onTranslationStepReached(Vec2f direction);

  /**
   * These take separate floats, while the methods above take a Vec2f.
   */
  void Java_onTranslationChanged(float translationX, float translationY);

  void Java_onTranslationLimitReached(float directionX, float directionY);

  void Java_onTranslationStepReached(float directionX, float directionY);
}
