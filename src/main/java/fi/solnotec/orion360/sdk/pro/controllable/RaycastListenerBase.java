/*
 * Gives both raycast callbacks empty bodies, so a subclass overrides only the one it needs, and an
 * instance of this base ignores every event.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.orion360.sdk.pro.controller.OrionRaycastWatcher;

public class RaycastListenerBase implements RaycastListener {
	@Override
	public void onRaycastStatus(OrionRaycastWatcher raycastWatcher,
								Raycast raycast,
								RaycastHit raycastHit,
								Raycastable controllable,
								int raycastStatus) {
	}

	@Override
	public void onRaycastInactive(OrionRaycastWatcher raycastWatcher,
								  Raycast raycast,
								  Raycastable raycastable,
								  int flags) {
	}
}
