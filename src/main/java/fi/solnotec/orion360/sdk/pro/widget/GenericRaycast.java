package fi.solnotec.orion360.sdk.pro.widget;

/**
 * Listing of the flags used by the raycast watcher for objects. Includes widget specific flags for
 * predefined pointer type behaviour.
 */
public class GenericRaycast {

	/** Delayed trigger raycast flag. */
	public static long RAYCAST_FLAG_TRIGGER_DELAYED = 1 << 11;

	/** Immediate trigger raycast flag. */
	public static long RAYCAST_FLAG_TRIGGER = 1 << 10;

	/** Focus raycast flag. */
	public static long RAYCAST_FLAG_FOCUS = 1 << 9;
}
