/*
 * Binds a touch rotater and a touch pincher to one camera when the widget is bound to a scene, and
 * undoes it when the widget is released. The rotater gets the camera itself and the pincher only
 * its zoom variable, and both run as routines of the scene.
 */
package fi.solnotec.orion360.sdk.pro.widget;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controller.TouchPincher;
import fi.solnotec.orion360.sdk.pro.controller.TouchRotater;
import fi.solnotec.orion360.sdk.pro.item.OrionCamera;

/**
 * Touch control of a camera: dragging rotates it and pinching zooms it.
 */
public class SimpleTouchController extends OrionWidgetBase {

	private final OrionCamera mCamera;
	private final TouchRotater mRotater;
	private final TouchPincher mPincher;

	public SimpleTouchController(OrionContext ctx, OrionCamera camera) {
		super(ctx);
		mCamera = camera;
		// Both controllers are made once, in the widget's context, so the same pair is bound and
		// released every time.
		mRotater = new TouchRotater(ctx);
		mPincher = new TouchPincher(ctx);
	}

	@Override
	public void onBindWidget(OrionScene scene) {
		mRotater.bindControllable(mCamera);
		// The pincher drives only VAR_FLOAT1_ZOOM, and releasing it needs that same variable ID.
		mPincher.bindControllable(mCamera, OrionCamera.VAR_FLOAT1_ZOOM);
		scene.bindRoutine(mRotater);
		scene.bindRoutine(mPincher);
	}

	@Override
	public void onReleaseWidget(OrionScene scene) {
		// The reverse of onBindWidget.
		scene.releaseRoutine(mPincher);
		// Routines leave the scene before their camera bindings are dropped.
		scene.releaseRoutine(mRotater);
		mPincher.releaseControllable(mCamera, OrionCamera.VAR_FLOAT1_ZOOM);
		mRotater.releaseControllable(mCamera);
	}
}
