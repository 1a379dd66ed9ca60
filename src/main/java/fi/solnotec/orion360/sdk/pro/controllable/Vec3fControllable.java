/*
 * An Orion object holding three-float variables, set from three components or a vector and read
 * back by variable ID.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionObject;

public interface Vec3fControllable extends OrionObject {
  void setVec3fVariable(int varID, float x, float y, float z);
  void setVec3fVariable(int varID, Vec3f value);
  Vec3f getVec3fVariable(int varID);
}
