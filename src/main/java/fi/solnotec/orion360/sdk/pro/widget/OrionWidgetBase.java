package fi.solnotec.orion360.sdk.pro.widget;

import fi.solnotec.orion360.sdk.pro.OrionContext;

/**
 * Orion widget with a reference to the Orion engine context, providing parent class for
 * abstraction layers and ready-made pieces of user interface or useful utilities that need scene
 * bind and release.
 */
public abstract class OrionWidgetBase implements OrionWidget {

	// Orion engine context, saved for used when managing widget but possibly also when custom
	// operations are required
	protected OrionContext mOrionContext;

	/**
	 * Constructor.
	 * 
	 * @param ctx
	 *            Orion context representing the engine
	 */
	public OrionWidgetBase(OrionContext ctx) {
		// The context is stored as given. Subclasses such as RemotePointer use it to create their
		// items in their constructors.
		mOrionContext = ctx;
	}
}
