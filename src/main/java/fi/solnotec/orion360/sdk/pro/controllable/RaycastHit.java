/*
 * Holds one ray hit's distance, hit point, model coordinates and model tag, filled in by init from
 * flat float arguments.
 */
package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.math.Vec3f;

public class RaycastHit {
	public float raycastDistance;
	public Vec3f raycastDestination;
	public Vec3f modelCoords;
	public String modelTag;

	// Called by JNI
	protected void init(float raycastDistance,
						float destinationX, float destinationY, float destinationZ,
						float modelCoordsX, float modelCoordsY, float modelCoordsZ,
						String modelTag)
	{
		this.raycastDistance = raycastDistance;
		raycastDestination = new Vec3f(destinationX, destinationY, destinationZ);
		modelCoords = new Vec3f(modelCoordsX, modelCoordsY, modelCoordsZ);
		// A null tag becomes an empty string, so readers need no null check.
		this.modelTag = (modelTag != null ? modelTag : "");
	}

}
