package fi.solnotec.orion360.sdk.pro.widget;

import fi.solnotec.orion360.sdk.pro.OrionScene;

/**
 * Orion widget interface with methods for binding and releasing widget in a scene.
 * 
 * <p>
 * This abstraction layer is useful for management of user interface elements that come in kit with
 * the widget. Once there should not be any of the user interface on screen, releaseWidget can be
 * called.
 * </p>
 */
public interface OrionWidget {

	/**
	 * Binds the widget to the scene and or graphics pipeline, including camera and routine access.
	 * 
	 * @param scene
	 *            Orion scene where the widget gets bound
	 */
	public void onBindWidget(OrionScene scene);

	/**
	 * Releases the widget from all current scene bindings, including camera, routine access,
	 * graphics pipeline and scene.
	 * 
	 * @param scene
	 *            Orion scene where the widget is bound
	 */
	public void onReleaseWidget(OrionScene scene);

}
