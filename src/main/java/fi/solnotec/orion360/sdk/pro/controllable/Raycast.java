package fi.solnotec.orion360.sdk.pro.controllable;

import fi.solnotec.math.Vec3f;

public class Raycast {
	public Vec3f raycastOrigin;
	public Vec3f raycastDirection;
	public long raycastFlags;

	/**
	 * Returns true iff this raycast has all the specified flags set.
	 */
	public boolean hasAllFlags(long flags) {
		// Returns true when flags is 0. With raycastFlags 0b0110, flags 0b0010 gives true and
		// flags 0b1010 gives false.
		return ((raycastFlags & flags) == flags);
	}

	/**
	 * Returns true iff this raycast has any of the specified flags set.
	 */
	public boolean hasAnyFlag(long flags) {
		// Returns false when flags is 0.
		return ((raycastFlags & flags) != 0);
	}

	// Called by JNI
	protected void init(long raycastFlags,
						float originX, float originY, float originZ,
						float directionX, float directionY, float directionZ)
	{
		// New vectors are created on every call, so references taken earlier keep their old
		// values.
		this.raycastFlags = raycastFlags;
		raycastOrigin = new Vec3f(originX, originY, originZ);
		raycastDirection = new Vec3f(directionX, directionY, directionZ);
	}

	public enum Status {
		OUT(0),
		IN(1);
		int value = 0;
		Status(int value) {
			this.value = value;
		}

		/**
		 * Returns null for any value other than 0 or 1.
		 */
		public static Status fromValue(int value) {
			for (Status s : Status.values()) {
				if(value == s.ordinal()) {
					return s;
				}
			}
			return null;
		}
	}
}
