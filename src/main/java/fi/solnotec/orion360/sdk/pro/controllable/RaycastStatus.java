package fi.solnotec.orion360.sdk.pro.controllable;

public enum RaycastStatus {
	UNKNOWN(-1),      // Used as a function return value when raycast is not possible
	OUT(0),           // Reported always after IN status unless a missHandler is defined.
					  // This status is repeated after the RaycastWatcher has fully exited the Raycastable.
					  // In some cases the status is not repeated but treated as MISS status.
	IN(1),            // Reported always every time the RaycastWatcher has fully entered the Raycastable.
	OUT_REPEATED(2),  // This status is repeated in some cases when the raycast does not intersect the Raycastable.
	IN_REPEATED(3),   // This status is repeated in some cases when the raycast intersects the Raycastable.
	MISS(4),          // Used as a function return value when a raycast hits nothing (no Raycastable).
	INACTIVE(5);      // For internal use only.

	public int value = -1;

	RaycastStatus(int value) { this.value = value; }

	/**
	 * Statuses are looked up by value, not by ordinal, because UNKNOWN is -1. An unknown number
	 * returns null.
	 */
	public static RaycastStatus fromValue(int value) {
		for (RaycastStatus status : RaycastStatus.values()) {
			if (value == status.value) {
				return status;
			}
		}
		return null;
	}

	/**
	 * A null element throws NullPointerException.
	 */
	public static int[] asIntArray(RaycastStatus[] status) {
		int[] i = new int[status.length];
		for (int n = 0; n < status.length; n++) {
			i[n] = status[n].value;
		}
		return i;
	}

	/**
	 * Each status with value n sets bit n, and negative values such as UNKNOWN are skipped. For
	 * example, {IN, MISS} gives 0b10010, which is 18.
	 */
	public static long asBitMask(RaycastStatus[] status) {
		long bitMask = 0;

		for (RaycastStatus s : status) {
			if (s.value >= 0) {
				bitMask |= (long) 1 << s.value;
			}
		}
		return bitMask;
	}
}
