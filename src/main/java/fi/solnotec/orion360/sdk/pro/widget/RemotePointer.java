package fi.solnotec.orion360.sdk.pro.widget;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;
import fi.solnotec.orion360.sdk.pro.controller.OrionControllerBase;
import fi.solnotec.orion360.sdk.pro.controller.OrionRaycastWatcher;
import fi.solnotec.orion360.sdk.pro.controller.RaycastProperties;
import fi.solnotec.orion360.sdk.pro.item.OrionPointer;
import fi.solnotec.orion360.sdk.pro.item.sprite.OrionSprite;

/**
 * Pointer visualisation by means of a sprite that follows the position and rotation of an
 * OrionPointer. This utility class is used to make the pointer visible in the scene and has
 * additional raycast watcher routine and predefined raycast objects, further used to manage
 * actions on items that have raycast station on them.
 * 
 * <p>
 * The aim is to build for example menu of icons that gets managed by a remote control interface,
 * such as the Google Cardboard viewer. However, the pointer can be used independently with any type
 * of rotation based controller.
 * </p>
 * 
 */
public class RemotePointer extends OrionWidgetBase {

	/** Rotation based controller for the pointer, often a Cardboard Remote */
	protected OrionControllerBase<Rotateable> mRemote;

	/** Rotating pointer, controlled by the remote. */
	protected OrionPointer mPointer;

	/**
	 * Visible sprite body for pointer, graphics of it can be replaced as needed and the item has
	 * defined methods for visibility management
	 */
	protected OrionSprite mPointerMarker;

	/**
	 * Raycast watcher that is bound to the current pointer, which manages its own raycast objects
	 * for looking at possible raycast stations in the scene.
	 */
	protected OrionRaycastWatcher mRaycastWatcher;

	/**
	 * Focus raycast type, will be shown while ray hits an item. Continuous update.
	 */
	protected RaycastProperties mFocusRaycast;

	/**
	 * Trigger raycast type, simply updates on IN and MISS to check whether the command raycast is
	 * currently hitting the station or not.
	 */
	protected RaycastProperties mTriggerRaycast;

	/** True when raycasting is enabled */
	protected boolean mRaycasterEnabled;

	/**
	 * Constructor.
	 * 
	 * @param ctx
	 *            Orion context representing the engine
	 * @param remote
	 *            Rotatable controller
	 */
	public RemotePointer(OrionContext ctx, OrionControllerBase<Rotateable> remote) {
		super(ctx);

		mRemote = remote;

		// Create marker drawing for the pointer (usually a sprite)
		mPointerMarker = new OrionSprite(mOrionContext);
		// The marker starts inactive.
		mPointerMarker.setActive(false);

		// Trigger and delayed trigger flags (1024 | 2048) for the marker sprite
		mPointerMarker.setFlags(3072);
		// The marker and pointer are given distinct fixed priorities, -1000 and -1001, so their
		// relative rendering order stays the same.
		mPointerMarker.setRenderingPriority(-1000.0F);

		// Create a pointer that is controlled by rotation, it handles all raycasting used further.
		// Trigger flag (1024).
		mPointer = new OrionPointer(mOrionContext);
		mPointer.setFlags(1024);
		mPointer.setRenderingPriority(-1001.0F);

		// Create raycasts for the pointer:
		// - Focus for set focus command that turns hover color on
		// - Trigger for immediate command activation
		mRaycastWatcher = new OrionRaycastWatcher(mOrionContext);
		mFocusRaycast = mRaycastWatcher.createRaycast();
		mFocusRaycast.setRaycastFlags(GenericRaycast.RAYCAST_FLAG_FOCUS);
		// The focus raycast starts with trigger count -1, the value setEnabled uses when
		// raycasting is on. mRaycasterEnabled still starts false until setEnabled is called.
		mFocusRaycast.setTriggerCount(-1);
		mTriggerRaycast = mRaycastWatcher.createRaycast();
		mTriggerRaycast.setRaycastFlags(GenericRaycast.RAYCAST_FLAG_TRIGGER);
		// Callbacks are limited to IN and MISS, so listeners only learn when the ray starts or
		// stops hitting a station.
		mTriggerRaycast.setCallbackMask(RaycastStatus.IN, RaycastStatus.MISS);
		mTriggerRaycast.setTriggerCount(-1);
	}

	@Override
	public void onBindWidget(OrionScene scene) {
		// Bind sprite and pointer
		scene.bindSceneItem(mPointerMarker);
		// Both items are bound to the scene before bindMarker links them.
		scene.bindSceneItem(mPointer);

		// Make marker follow pointer
		mPointer.bindMarker(mPointerMarker);

		// Wait for remote input (pointer's rotation changes by it)
		mRemote.bindControllable(mPointer);

		// Bind remote for scene execution
		scene.bindRoutine(mRemote);

		// Bind raycaster watcher into execution. The raycasts are dynamic children of it.
		mRaycastWatcher.bindPointer(mPointer);
		scene.bindRoutine(mRaycastWatcher);
	}

	@Override
	public void onReleaseWidget(OrionScene scene) {
		// Release remote rotation control of pointer and from scene execution
		scene.releaseRoutine(mRemote);
		// Release runs in the reverse order of onBindWidget: routines leave the scene before their
		// links are cut, and scene items go last.
		mRemote.releaseControllable(mPointer);

		// Release marker form follower. Natural order, detach before deleting.
		mPointer.releaseMarker();

		// Release raycast watcher from scene execution and from the pointer
		scene.releaseRoutine(mRaycastWatcher);
		mRaycastWatcher.releasePointer();

		// Release
		scene.releaseSceneItem(mPointer);
		scene.releaseSceneItem(mPointerMarker);
	}

	/** @return Used raycast watcher */
	public OrionRaycastWatcher getRaycastWatcher() {
		return mRaycastWatcher;
	}

	/** @return OrionSprite used as the pointer marker */
	public OrionSprite getPointerMarker() {
		return mPointerMarker;
	}

	/** @return Used raycast pointer */
	public OrionPointer getPointer() {
		return mPointer;
	}

	/** @return Used remote controller set for pointer their rotation */
	public OrionControllerBase<Rotateable> getRemote() {
		return mRemote;
	}

	/**
	 * Set different modes of visibility for pointer elements.
	 * 
	 * @param pointerVisible
	 *            True makes pointer item visible
	 * @param markerVisible
	 *            True makes marker item visible for draw, for example to be used as a cursor in 2D
	 * @param raycastEnabled
	 *            True activates focus raycast station detection which manages focus color events
	 */
	public void setEnabled(boolean pointerVisible, boolean markerVisible, boolean raycastEnabled) {
		mPointerMarker.setVisible(markerVisible);
		mPointer.setVisible(pointerVisible);
		// Only the focus raycast follows this flag. The trigger raycast's count is left as it is.
		mRaycasterEnabled = raycastEnabled;
		if (mRaycasterEnabled) {
			// -1 and 0 are the two trigger counts this class uses for the focus raycast, on and
			// off.
			mFocusRaycast.setTriggerCount(-1);
		} else {
			mFocusRaycast.setTriggerCount(0);
		}
	}
}
