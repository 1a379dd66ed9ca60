/*
 * An Orion object that reports its direction, base direction and rotation, and receives callbacks
 * as a rotation base controller is bound, becomes ready, is released or fails; the ready and
 * released callbacks carry four components x, y, z and w.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * A rotateable native Orion object, identified by its Orion object id.
 */
public interface Rotateable extends OrionObject {
  Vec3f 	getDirection();
  Vec3f 	getDirectionBase();
  Quatf 	getRotation();
  void      Java_onRotationBaseControllerBound();
  void      Java_onRotationBaseControllerReady(float x, float y, float z, float w);
  void      Java_onRotationBaseControllerReleased(float x, float y, float z, float w);
  void      Java_onRotationBaseControllerError();
}
