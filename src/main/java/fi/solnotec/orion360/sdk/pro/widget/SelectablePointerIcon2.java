/*
 * Builds a selectable icon from three sprites placed together (the icon, a pie-progress sprite and
 * a focus sprite) plus a RaycastWatcher bound to the icon sprite. The watcher's listener sends IN
 * and OUT reports to a counter guarded by this object's lock, and ENTER and EXIT reports to the
 * focus state. After each counter change, updateAnimation turns count divided by trigger into a
 * progress value that grows the icon and pie sprites and drives the pie filter. When the counter
 * reaches the trigger it restarts at zero and the selection callback fires: directly on the
 * reporting thread for the rendering listener, and posted to the main looper for the UI listener.
 * The sprites and watcher enter a scene through onBindWidget, and setPointer gives the watcher the
 * pointer it tracks.
 */
package fi.solnotec.orion360.sdk.pro.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controllable.Raycast;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastReceiver;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;
import fi.solnotec.orion360.sdk.pro.item.sprite.OrionSprite;
import fi.solnotec.orion360.sdk.pro.item.sprite.fx.PieTextureFilter;
import fi.solnotec.orion360.sdk.pro.watcher.RaycastWatcher;

public class SelectablePointerIcon2 implements OrionWidget {
	/**
	 * Callbacks for selection and focus; one instance may be registered for the reporting thread
	 * and another for the UI thread.
	 */
	public interface Listener {
		public void onSelectionTrigger();
		public void onSelectionFocusGained();
		public void onSelectionFocusLost();
	}
	
	/**
	 * Icon scale at zero progress; updateAnimation interpolates linearly from here to mScaleMax.
	 */
	private float mScaleBase = 0.1f;
	private float mScaleMax = 0.16f;
	/**
	 * Count of IN reports, kept between zero and mSelectionTrigger minus one in normal flow
	 * because reaching the trigger resets it to zero.
	 */
	private int mSelectionCount = 0;
	/**
	 * Number of IN reports needed to fire onSelectionTrigger; with zero or less the count never
	 * rises and progress stays 0.
	 */
	private int mSelectionTrigger = 60;
	private OrionSprite mSprite; /**< The main icon sprite. */
	private RaycastWatcher mWatcher; /**< Watches selection rays. */
	private OrionSceneItem mPointer = null; /**< The pointer to project. */
	private PieTextureFilter mPieFX; /**< The PieTextureFilter for animating the selection progress. */
	private OrionSprite mPieSprite; /**< The effect sprite where the PieFX is bound to. */
	private OrionSprite mFocusSprite = null; /**< The sprite for showing the focus status. */
	private Vec3f mFocusFxScale = new Vec3f(1.5f, 1.5f, 1.5f); /**< Target scale for the focus FX sprite. */
	private boolean mFocusFxScaleIsRelative = false; /**< Toggle scaling a fixed scale or relative scale. */
	private boolean mIsFocused = false;
	private Listener mUiThreadListener; /**< Listener that will be called on UI thread. */
	private Listener mGlThreadListener; /**< Listener that will be called on GL thread. */
	/** Used for posting UI related functions on the UI thread. */
	private Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
	
	public SelectablePointerIcon2() {
		mSprite = new OrionSprite(OrionSceneItem.RenderingMode.PERSPECTIVE);
		mSprite.setTextureAlign(OrionSprite.AlignMode.CENTER);
		// Create and initialize the selection watcher.
		mWatcher = new RaycastWatcher();
		// Flag 1 is later set while a selection count is running, and flags 2 and 8 are swapped on
		// focus changes.
		mWatcher.resetWatcherFlags(4L, 1L, 2L, 8L);
		mWatcher.setListener(mRaycastListener);
		// Only rays on the main icon sprite are watched, not the pie or focus sprites.
		mWatcher.bindWatchedObject(mSprite);
		// Initialize the pie FX, phases.
		mPieFX = new PieTextureFilter();
		mPieFX.setPieOrigin(new Vec2f(0.5f, 0.5f));
		// The first pie angle stays at 0 while the second sweeps 0 to 360, so the filled wedge
		// follows progress.
		mPieFX.setAnimAngle1(0, 0);
		mPieFX.setAnimAngle2(0, 360);
		// Colour inside the pie is opaque white and colour outside is fully transparent white.
		mPieFX.setAmpColorIn(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
		mPieFX.setAmpColorOut(Color.argb(0x00, 0xFF, 0xFF, 0xFF));
		mPieSprite = new OrionSprite(OrionSceneItem.RenderingMode.PERSPECTIVE);
		mPieSprite.setTextureAlign(OrionSprite.AlignMode.CENTER);
		mPieSprite.bindFX(mPieFX);
		mFocusSprite = new OrionSprite(OrionSceneItem.RenderingMode.PERSPECTIVE);
		mFocusSprite.setTextureAlign(OrionSprite.AlignMode.CENTER);
	}
	
	public boolean isFocused() {
		return mIsFocused;
	}
	
	public OrionSprite getIcon() {
		return mSprite;
	}
	
	public PieTextureFilter getPieFX() {
		return mPieFX;
	}
	
	public OrionSprite getPieSprite() {
		return mPieSprite;
	}
	
	public OrionSprite getFocusSprite() {
		return mFocusSprite;
	}
	
	public RaycastWatcher getRaycastWatcher() {
		return mWatcher;
	}
	
	public Listener getUiThreadListener() {
		return mUiThreadListener;
	}
	
	public Listener getRenderingThreadListener() {
		return mGlThreadListener;
	}
	
	@Override
	public void onBindWidget(OrionScene scene) {
		// Binds all three sprites and the watcher so they appear and respond together;
		// onReleaseWidget removes the same four objects.
		scene.bindSceneItem(mSprite);
		scene.bindSceneItem(mPieSprite);
		scene.bindSceneItem(mFocusSprite);
		scene.bindWatcher(mWatcher);
	}
	
	@Override
	public void onReleaseWidget(OrionScene scene) {
		scene.releaseSceneItem(mSprite);
		scene.releaseSceneItem(mPieSprite);
		scene.releaseSceneItem(mFocusSprite);
		scene.releaseWatcher(mWatcher);
	}
	
	public void setWorldTranslation(Vec3f position) {
		mSprite.setWorldTranslation(position);
		// The pie and focus sprites sit at 0.999 of the icon position, slightly nearer the origin,
		// for example (0,0,-1) gives (0,0,-0.999).
		float distToPieFX = 0.999f;
		mPieSprite.setWorldTranslation(position.multiply(distToPieFX));
		mFocusSprite.setWorldTranslation(position.multiply(distToPieFX));
	}
	
	public void setRotation(Quatf rotation) {
		mSprite.setRotation(rotation);
		mPieSprite.setRotation(rotation);
		mFocusSprite.setRotation(rotation);
	}
	
	/**
	 * Radian variant; the rotation supplies both the sprite orientation and the direction of the
	 * placement.
	 */
	public void setLocationPolarZXY(double rX, double rY, double rZ, double d) {
		Quatf rotation = Quatf.fromEulerRotationZXY(rX, rY, rZ);
		setLocationPolar(rotation, d, Vec3f.ZERO);
	}
	
	public void setLocationPolarZXY(double rX, double rY, double rZ, double d, Vec3f offset) {
		Quatf rotation = Quatf.fromEulerRotationZXY(rX, rY, rZ);
		setLocationPolar(rotation, d, offset);
	}
	
	public void setLocationPolarZXYDeg(double rX, double rY, double rZ, double d) {
		Quatf rotation = Quatf.fromEulerRotationZXYDeg(rX, rY, rZ);
		setLocationPolar(rotation, d, Vec3f.ZERO);
	}
	
	public void setLocationPolarZXYDeg(double rX, double rY, double rZ, double d, Vec3f offset) {
		Quatf rotation = Quatf.fromEulerRotationZXYDeg(rX, rY, rZ);
		setLocationPolar(rotation, d, offset);
	}
	
	public void setLocationPolar(Quatf rotation, double d) {
		setLocationPolar(rotation, d, Vec3f.ZERO);
	}
	
	/**
	 * Helper to easily position the billboard using angles and distance.
	 *
	 * @param rotation The yaw and pitch source rotation.
	 * @param d The distance from center of view.
	 */
	public void setLocationPolar(Quatf rotation, double d, Vec3f offset) {
		// Unlike setWorldTranslation, the offset is added after scaling, so the 0.999 factor
		// shrinks only the rotated distance and not the offset.
		float distToPieFX = 0.999f;
		Vec3f position = Vec3f.AXIS_FRONT.multiply(d);
		position = position.rotate(rotation).add(offset);
		// Pie FX position is a bit closer.
		Vec3f fxPosition = Vec3f.AXIS_FRONT.multiply(d * distToPieFX).rotate(rotation).add(offset);
		// set positions.
		mSprite.setWorldTranslation(position);
		mSprite.setRotation(rotation);
		mPieSprite.setWorldTranslation(fxPosition);
		mPieSprite.setRotation(rotation);
		mFocusSprite.setWorldTranslation(fxPosition);
		mFocusSprite.setRotation(rotation);
	}
	
	/**
	 * Set active tracking pointer. The pointer type is not relevant.
	 * <p>
	 * NOTE: This should never be null after the initialization.
	 *
	 * @param pointer The pointer to project.
	 */
	public void setPointer(OrionSceneItem pointer) {
		// Passing the same reference again does nothing, so the watcher is not released and
		// rebound needlessly.
		if (mPointer == pointer) {
			return;
		}
		// Any previous pointer is released before the new one is bound, so the watcher tracks only
		// one pointer.
		if (mPointer != null) {
			mWatcher.releasePointer();
		}
		mPointer = pointer;
		mWatcher.bindPointer(pointer);
	}
	
	public void setScale(float min, float max) {
		synchronized (this) {
			mScaleBase = min;
			mScaleMax = max;
		}
		updateAnimation();
	}
	
	public void setFocusFxScale(Vec3f scale, boolean isRelative) {
		mFocusFxScale = scale;
		mFocusFxScaleIsRelative = isRelative;
		updateAnimation();
	}
	
	public void setSelectionTriggerFrameCount(int value) {
		synchronized (this) {
			mSelectionTrigger = value;
			// Keeps the count below the new trigger so progress stays under 1; for example, count
			// 40 with a new trigger of 30 becomes 29.
			if (mSelectionCount >= value) {
				mSelectionCount = value - 1;
			}
		}
		updateAnimation();
	}
	
	public void setEnabled(boolean value) {
		setEnabled(value, value);
	}
	
	public void setEnabled(boolean visibility, boolean rayCasting) {
		// Visibility affects only the main icon sprite; the pie and focus sprites keep their own
		// state.
		mSprite.setVisible(visibility);
		mSprite.setActive(visibility);
		mWatcher.setEnabled(rayCasting);
		// Turning ray casting off drops any progress, clears flag 1 and refreshes scales so the
		// icon returns to mScaleBase.
		if (!rayCasting) {
			synchronized (this) {
				mSelectionCount = 0;
			}
			mWatcher.clearWatcherFlags(1L);
			updateAnimation();
		}
	}
	
	public synchronized void setUiThreadListener(Listener value) {
		mUiThreadListener = value;
	}
	
	public synchronized void setGlThreadListener(Listener value) {
		mGlThreadListener = value;
	}
	
	private void onSelectionIn() {
		boolean startedSelection = false;
		boolean triggeredSelection = false;
		// Threadsafe updates, increase index count.
		synchronized (this) {
			// Records whether this IN report starts a new run, which includes the first report
			// after a trigger reset.
			startedSelection = (mSelectionCount == 0);
			if (mSelectionCount < mSelectionTrigger) {
				mSelectionCount++;
				// Run/Stop & callback if trigger reached.
				if (mSelectionTrigger > 0) {
					// Example with trigger 60: the 60th increment resets the count to 0 and fires
					// the trigger, so progress falls back to 0.
					if (mSelectionCount == mSelectionTrigger) {
						mSelectionCount = 0;
						triggeredSelection = true;
					}
				}
			}
		}
		if (startedSelection) {
			mWatcher.setWatcherFlags(1L);
		}
		if (triggeredSelection) {
			// Listeners are copied to final locals so the posted Runnable can capture them and
			// later setter calls do not change this callback.
			final Listener glThreadListener = getRenderingThreadListener();
			final Listener uiThreadListener = getUiThreadListener();
			if (glThreadListener != null) {
				glThreadListener.onSelectionTrigger();
			}
			if (uiThreadListener != null) {
				// Post the callback on the UI thread.
				Handler uiThreadHandler = new Handler(Looper.getMainLooper());
				// The UI listener runs later on the main thread, after the rendering listener has
				// already returned.
				uiThreadHandler.post(new Runnable() {
					public void run() {
						uiThreadListener.onSelectionTrigger();
					}
				});
			}
		}
	}
	
	private void onSelectionOut() {
		boolean endedSelection = false;
		// Threadsafe updates, decrease index count.
		synchronized (this) {
			// The count never goes below zero; a repeated OUT at zero still counts as ended and
			// clears flag 1 again.
			if (mSelectionCount > 0) {
				mSelectionCount--;
			}
			endedSelection = (mSelectionCount == 0);
		}
		if (endedSelection) {
			mWatcher.clearWatcherFlags(1L);
		}
	}
	
	private void onSelectionFocusGained() {
		mIsFocused = true;
		// Focus gain clears flag 2 and sets flag 8; onSelectionFocusLost does the reverse, so
		// exactly one of the two is set after any focus event.
		mWatcher.clearWatcherFlags(2L);
		mWatcher.setWatcherFlags(8L);
		final Listener glThreadListener = getRenderingThreadListener();
		final Listener uiThreadListener = getUiThreadListener();
		if (glThreadListener != null) {
			glThreadListener.onSelectionFocusGained();
		}
		if (uiThreadListener != null) {
			// Uses the shared main-looper handler held in mUiThreadHandler.
			mUiThreadHandler.post(new Runnable() {
				public void run() {
					uiThreadListener.onSelectionFocusGained();
				}
			});
		}
	}
	
	private void onSelectionFocusLost() {
		mIsFocused = false;
		mWatcher.setWatcherFlags(2L);
		mWatcher.clearWatcherFlags(8L);
		final Listener glThreadListener = getRenderingThreadListener();
		final Listener uiThreadListener = getUiThreadListener();
		if (glThreadListener != null) {
			glThreadListener.onSelectionFocusLost();
		}
		if (uiThreadListener != null) {
			mUiThreadHandler.post(new Runnable() {
				public void run() {
					uiThreadListener.onSelectionFocusLost();
				}
			});
		}
	}
	
	private void updateAnimation() {
		// Threadsafe calculation, update the animation.
		float progress = getAnimationProgress();
		// Example with base 0.1, max 0.16 and progress 0.5 (count 30 of 60): scale is 0.1 + 0.06 *
		// 0.5 = 0.13.
		float scale = mScaleBase + (mScaleMax - mScaleBase) * progress;
		Vec3f sceleVec = new Vec3f(scale, scale, scale);
		mSprite.setScale(sceleVec);
		mPieSprite.setScale(sceleVec);
		mPieFX.setAnimationProgress(progress);
		// When relative, the focus sprite follows the icon growth, for example 1.5 * 0.13 = 0.195
		// per axis; otherwise it stays at the fixed mFocusFxScale.
		if (mFocusFxScaleIsRelative) {
			mFocusSprite.setScale(mFocusFxScale.multiply(scale));
		} else {
			mFocusSprite.setScale(mFocusFxScale);
		}
	}
	
	private synchronized float getAnimationProgress() {
		float progress = 0f;
		// Guards against division by zero and gives 0 for a zero or negative trigger.
		if (mSelectionTrigger > 0) {
			progress = (float) mSelectionCount / mSelectionTrigger;
		}
		return progress;
	}
	
	/** The RaycastListener for this widget. */
	private RaycastWatcher.Listener mRaycastListener
			= new RaycastWatcher.Listener() {
		@Override
		public void onRaycastWatchStatus(RaycastWatcher watcher,
				RaycastReceiver receiver, RaycastWatcher.Status status, Raycast castHit) {
			// IN and OUT change the counter and therefore refresh the animation, while ENTER and
			// EXIT only toggle focus flags and callbacks.
			if (status == RaycastWatcher.Status.IN) {
				onSelectionIn();
				updateAnimation();
			} else if (status == RaycastWatcher.Status.OUT) {
				onSelectionOut();
				updateAnimation();
			} else if (status == RaycastWatcher.Status.ENTER) {
				onSelectionFocusGained();
			} else if (status == RaycastWatcher.Status.EXIT) {
				onSelectionFocusLost();
			}
		}
	};
}
