package fi.solnotec.orion360.sdk.pro.widget;

import android.os.Handler;
import android.os.Looper;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObject;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.controller.OrionController;

/**
 * Sprite object which can be looked at and selected using a watcher. Watchers are provided by
 * implementations.
 */
public abstract class SelectableIconBase extends OrionWidgetBase {

	private Handler mUiThreadHandler;
	private Listener mUiThreadListener;
	private Listener mGlThreadListener;

	float mScaleBase = 0.1f;
	float mScaleMax = 0.16f;

	int mSelectionFocusCount = 0;
	int mSelectionTriggerCount = 0;
	int mSelectionFocusMaxCount = 60;
	int mSelectionTriggerMaxCount = 60;

	boolean mIsFocused = false;
	boolean mSelectionTriggerAtMaxCount = true;
	boolean mSelectionResetAtTrigger = true;

	/**
	 * Applies the current scale and progress values to the rendered items. Called after any change
	 * to them.
	 */
	abstract void updateAnimation();

	public static interface Listener {
		void onSelectionFocusGained();

		void onSelectionFocusLost();

		void onSelectionTrigger();
	}

	/**
	 * Empty implementation to prevent having to override all listener methods when only some are needed.
	 */
	public static class ListenerBase implements Listener {
		@Override
		public void onSelectionFocusGained() {
		}

		@Override
		public void onSelectionFocusLost() {
		}

		@Override
		public void onSelectionTrigger() {
		}
	}

	public SelectableIconBase(OrionContext context) {
		super(context);
		// Bound to the main looper so UI listener callbacks always run on the UI thread, whichever
		// thread reports the event.
		mUiThreadHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Get the watcher that can be associated with an {@link OrionController} and a scene item
	 * controllable.
	 */
	public abstract OrionController getWatcher();

	/**
	 * Returns {@link Listener} that is called in the UI thread to receive callbacks for focus and trigger selection
	 * events.
	 */
	public Listener getUiThreadListener() {
		return mUiThreadListener;
	}

	/**
	 * Returns {@link Listener} that is called in the GL rendering thread to receive callbacks for focus and trigger
	 * selection events.
	 */
	public Listener getRenderingThreadListener() {
		return mGlThreadListener;
	}

	public void setWorldTranslation(float x, float y, float z) {
		setWorldTranslation(new Vec3f(x, y, z));
	}

	public abstract void setWorldTranslation(Vec3f pos);

	public void setWorldTransformFromPolarZXY(double ax, double ay, double az, double radius) {
		setWorldTransformFromPolar(Quatf.fromEulerRotationZXY(ax, ay, az), radius, Vec3f.ZERO);
	}

	public void setWorldTransformFromPolarZXY(double ax, double ay, double az, double radius, Vec3f origin) {
		setWorldTransformFromPolar(Quatf.fromEulerRotationZXY(ax, ay, az), radius, origin);
	}

	public void setWorldTransformFromPolarZXYDeg(double degZ, double degX, double degY, double radius) {
		setWorldTransformFromPolar(Quatf.fromEulerRotationZXYDeg(degZ, degX, degY), radius, Vec3f.ZERO);
	}

	public void setWorldTransformFromPolarZXYDeg(double degZ, double degX, double degY, double radius, Vec3f origin) {
		setWorldTransformFromPolar(Quatf.fromEulerRotationZXYDeg(degZ, degX, degY), radius, origin);
	}

	public abstract void setWorldTransformFromPolar(Quatf rotation, double radius, Vec3f origin);

	public boolean isFocused() {
		return mIsFocused;
	}

	public float getFocusAnimationProgress() {
		// Fraction of the focus threshold reached, e.g. 30 of 60 gives 0.5. A threshold of zero or
		// less gives 0 instead of dividing.
		return mSelectionFocusMaxCount > 0 ? (float) mSelectionFocusCount / (float) mSelectionFocusMaxCount : 0f;
	}

	public float getTriggerAnimationProgress() {
		return mSelectionTriggerMaxCount > 0 ? (float) mSelectionTriggerCount / (float) mSelectionTriggerMaxCount : 0f;
	}

	/**
	 * Set the number of frames that need to pass selection (by either selection or trigger selection) before it
	 * triggers selection.
	 */
	public void setSelectionMaxFrameCount(int count) {
		// Uses the same threshold for both trigger and focus.
		setSelectionMaxFrameCount(count, count);
	}

	/**
	 * Set the number of frames that need to pass for selection triggers for focus and trigger selection.
	 */
	public void setSelectionMaxFrameCount(int triggerSelectionThreshold, int focusSelectionThreshold) {
		synchronized (this) {
			mSelectionTriggerMaxCount = triggerSelectionThreshold;
			// Lowering a threshold below the current count pulls the count to one under it, so the
			// next IN frame reaches the new maximum, e.g. count 50 with new threshold 30 becomes
			// 29. A count equal to the new threshold is left as is.
			if (mSelectionTriggerCount > triggerSelectionThreshold) {
				mSelectionTriggerCount = triggerSelectionThreshold - 1;
			}

			mSelectionFocusMaxCount = focusSelectionThreshold;
			if (mSelectionFocusCount > focusSelectionThreshold) {
				mSelectionFocusCount = focusSelectionThreshold - 1;
			}
		}

		// Runs after the lock is released, so the new thresholds apply to scale and pie progress
		// right away.
		updateAnimation();
	}

	/**
	 * If true, trigger selection executes when the trigger frame count reaches its maximum.
	 */
	public void setTriggerOnMaxFrameCount(boolean flag) {
		mSelectionTriggerAtMaxCount = flag;
	}

	/**
	 * Set whether selection state should be reset in {@link #onSelectionTrigger()}.
	 */
	public void setSelectionResetOnTrigger(boolean flag) {
		mSelectionResetAtTrigger = flag;
	}

	public void setScale(float nonSelected, float selected) {
		synchronized (this) {
			mScaleBase = nonSelected;
			mScaleMax = selected;
		}
		updateAnimation();
	}

	/**
	 * Set listener that is called in the UI thread to receive callbacks for focus and trigger
	 * selection events.
	 */
	public synchronized void setUiThreadListener(Listener listener) {
		mUiThreadListener = listener;
	}

	/**
	 * Set listener that is called in the GL rendering thread to receive callbacks for focus and trigger
	 * selection events.
	 */
	public synchronized void setGlThreadListener(Listener listener) {
		mGlThreadListener = listener;
	}

	/**
	 * Counts one frame of gaze. Returns true when any count changed; the caller refreshes the
	 * animation only then.
	 */
	boolean onSelectionIn(final OrionObject obj, boolean triggersSelection, boolean triggerFocus) {
		boolean selectionHandled = false;
		boolean activateRaycastChecker = false;
		boolean trigger = false;
		synchronized (this) {
			// Callbacks for OUT are switched on only when leaving the fully idle state (both
			// counts zero) and a count actually grew.
			if (mSelectionFocusCount == 0 && mSelectionTriggerCount == 0) {
				activateRaycastChecker = true;
			}

			if (triggerFocus && mSelectionFocusCount < mSelectionFocusMaxCount) {
				mSelectionFocusCount++;
				selectionHandled = true;
			}

			if (triggersSelection && mSelectionTriggerCount < mSelectionTriggerMaxCount) {
				mSelectionTriggerCount++;
				// Fires only on the frame the count first reaches the maximum. After that the
				// count stops growing, so the trigger cannot repeat until the count decays or is
				// reset.
				trigger = mSelectionTriggerCount == mSelectionTriggerMaxCount && mSelectionTriggerAtMaxCount;
				selectionHandled = true;
			}
		}

		// Enable OUT callbacks on the object once selection starts.
		if (activateRaycastChecker && selectionHandled) {
			obj.setRaycastCallbackEnabled(true, RaycastStatus.OUT);
		}

		// Called outside the lock; onSelectionTrigger may zero both counts.
		if (trigger) {
			onSelectionTrigger();
		}

		return selectionHandled;
	}

	boolean onSelectionOut(OrionObject obj) {
		boolean selectionHandled = false;
		boolean deactivateRaycastChecker = false;
		synchronized (this) {
			// Each OUT frame takes one off each count, so looking away for N frames undoes N
			// frames of progress.
			if (mSelectionFocusCount > 0) {
				mSelectionFocusCount--;
				selectionHandled = true;
			}

			if (mSelectionTriggerCount > 0) {
				mSelectionTriggerCount--;
				selectionHandled = true;
			}

			// Also true when both counts were already zero, so OUT callbacks are switched off even
			// if nothing decayed.
			if (mSelectionFocusCount == 0 && mSelectionTriggerCount == 0) {
				deactivateRaycastChecker = true;
			}
		}

		// Disable OUT callbacks on the object once selection has fully decayed.
		if (deactivateRaycastChecker) {
			obj.setRaycastCallbackEnabled(false, RaycastStatus.OUT);
		}

		return selectionHandled;
	}

	void onSelectionFocusGained(OrionObject obj) {
		mIsFocused = true;
		// Listeners are read once. A posted UI callback keeps the listener set at posting time,
		// even if it is replaced before it runs.
		final Listener size = getRenderingThreadListener();
		final Listener su = getUiThreadListener();
		if (size != null) {
			size.onSelectionFocusGained();
		}
		if (su != null) {
			mUiThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					su.onSelectionFocusGained();
				}
			});
		}
	}

	void onSelectionFocusLost(OrionObject obj) {
		mIsFocused = false;
		final Listener size = getRenderingThreadListener();
		final Listener su = getUiThreadListener();
		if (size != null) {
			size.onSelectionFocusLost();
		}

		if (su != null) {
			mUiThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					su.onSelectionFocusLost();
				}
			});
		}
	}

	void onSelectionTrigger() {
		// When reset is on, both progress values drop to 0 and the next IN frame counts from the
		// idle state again.
		if (mSelectionResetAtTrigger) {
			mSelectionFocusCount = 0;
			mSelectionTriggerCount = 0;
		}

		final Listener simpleUiListener = getRenderingThreadListener();
		if (simpleUiListener != null) {
			simpleUiListener.onSelectionTrigger();
		}

		final Listener uiListener = getUiThreadListener();
		if (uiListener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					uiListener.onSelectionTrigger();
				}
			});
		}
	}
}
