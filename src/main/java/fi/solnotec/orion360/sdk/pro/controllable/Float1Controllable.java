/*
 * An Orion object holding float variables that are read and written by numeric variable ID.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.OrionObject;

public interface Float1Controllable extends OrionObject {
  void setFloat1Variable(int varID, float value);
  float getFloat1Variable(int varID);
}
