package fi.solnotec.orion360.sdk.pro.item.sprite;

/**
 * This enum defines the shape of the hitbox area of a OrionSprite object.
 */
public enum Hitbox2D
{
	/**
	 * These integers are what setHitbox passes to native code, so they must keep their numbers.
	 */
	RECTANGLE(0),
	ELLIPSE(1),
	DIAMOND(2);

	/** Stores the integer value of enum. */
	public int value;

	/**
	 * Constructor.
	 * @param value the integer value of enum
	 */
	private Hitbox2D(int value)
	{
		this.value = value;
	}
}
