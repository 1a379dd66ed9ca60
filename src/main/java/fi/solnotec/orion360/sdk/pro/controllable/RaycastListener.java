/*
 * Receives a watcher's raycast status against a raycastable, with the hit details, and notice when
 * a raycast becomes inactive for it.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.controller.OrionRaycastWatcher;

public interface RaycastListener {
	public void onRaycastStatus(OrionRaycastWatcher raycastWatcher,
								Raycast raycast,
								RaycastHit raycastHit,
								Raycastable raycastable,
								int raycastStatus);

	public void onRaycastInactive(OrionRaycastWatcher raycastWatcher,
								  Raycast raycast,
								  Raycastable raycastable,
								  int flags);
}
