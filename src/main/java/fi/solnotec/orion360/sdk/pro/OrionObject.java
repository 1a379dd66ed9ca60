package fi.solnotec.orion360.sdk.pro;

import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.variable.Variable;

/**
 * An object of the Orion engine, created in an {@link OrionContext} and known there by its ID.
 */
public interface OrionObject {

  OrionContext getOrionContext();

  int getOrionObjectID();

  int getOrionContextID();

  String getOrionObjectName();

  void addReference();

  void removeReference();

  void removeReferenceAndDestroy();

  void destroy();

  /** Called when the object has been released and destroyed. */
  void onDestroyed();

  void setFlags(int flags);

  void clearFlags(int flags);

  boolean isRaycastCallbackEnabled(RaycastStatus status);

  void setRaycastCallbackEnabled(boolean enable, RaycastStatus... status);

  void clearRaycastCallbackMask();

  void bindVariable(int variableID, Variable variable);

  void releaseVariable(int variableID);
}
