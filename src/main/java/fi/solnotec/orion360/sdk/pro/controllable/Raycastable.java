package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.OrionObject;
import fi.solnotec.orion360.sdk.pro.controller.OrionRaycastWatcher;

/**
 * An object that can be hit by a casted ray.
 *
 * {@link #onRaycastStatus(OrionRaycastWatcher, Raycast, RaycastHit, int)} or {@link #onRaycastInactive(OrionRaycastWatcher, Raycast, int)}
 * will be called to provide information about the hit.
 */
public interface Raycastable extends OrionObject {
	//getter
	public long getRaycastMask();
	//setter
	public void setRaycastMask(long raycastMask);
	public void clearRaycastFlags(long flags);

	// Method called by JNI
	public void setRaycastFlags(long flags);
	/**
	 * Called from native code with the hit data and an int status code.
	 */
	public void onRaycastStatus(OrionRaycastWatcher raycastWatcher, Raycast raycast, RaycastHit raycastHit, int status);
	public void onRaycastInactive(OrionRaycastWatcher raycastWatcher, Raycast raycast, int status);
}
