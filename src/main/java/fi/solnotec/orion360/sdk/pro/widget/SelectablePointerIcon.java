/*
 * Combines three perspective sprites (the icon, a pie sprite driven by a PieTextureFilter, and a
 * focus sprite) with an OrionDirectionWatcher aimed at the icon's position. The watcher listener
 * turns IN and OUT events into focus gained and lost callbacks. It feeds the per-frame IN_REPEATED
 * and OUT_REPEATED events into the base class counters, and updateAnimation then turns those
 * counters into sprite scale and pie progress. Placement and rotation methods move all three
 * sprites together and re-aim the watcher. onBindWidget and onReleaseWidget add the sprites and
 * the watcher routine to a scene and remove them again.
 */
package fi.solnotec.orion360.sdk.pro.widget;

import android.graphics.Color;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;
import fi.solnotec.orion360.sdk.pro.controller.OrionController;
import fi.solnotec.orion360.sdk.pro.controller.OrionDirectionWatcher;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;
import fi.solnotec.orion360.sdk.pro.item.sprite.OrionSprite;
import fi.solnotec.orion360.sdk.pro.item.sprite.fx.PieTextureFilter;

/**
 * 3D sprite that can be selected using a {@link OrionDirectionWatcher}.
 */
public class SelectablePointerIcon extends SelectableIconBase {

	/**
	 * Center icon sprite.
	 */
	private OrionSprite mSprite;
	private OrionDirectionWatcher mWatcher;
	private float mWatcherRangePc = 1f;
	private OrionSceneItem mPointer = null;
	private OrionSprite mFocusSprite = null;

	private PieTextureFilter mPieFX;
	private OrionSprite mPieSprite;

	private Vec3f mFocusFxScale = new Vec3f(1.5f,1.5f,1.5f);
	private boolean mFocusFxScaleIsRelative = false;

	public SelectablePointerIcon(OrionContext context) {
		super(context);
		init();
	}

	private void init() {
		mSprite = new OrionSprite(mOrionContext, OrionSceneItem.RenderingMode.PERSPECTIVE);
		mSprite.setTextureAlign(OrionSprite.AlignMode.CENTER);

		mWatcher = new OrionDirectionWatcher(mOrionContext);
		// The range is derived from mScaleBase, which is still its default of 0.1 here, so the
		// starting range is atan(0.1 * 1), about 0.0997 rad.
		setWatcherRangePercent(mWatcherRangePc);
		mWatcher.setListener(mDirectionListener);
		// The listener below needs the repeated statuses to step the counters every frame, and the
		// single IN and OUT statuses to report focus changes.
		mWatcher.setRaycastCallbackEnabled(true, RaycastStatus.IN, RaycastStatus.OUT, RaycastStatus.IN_REPEATED, RaycastStatus.OUT_REPEATED);

		mPieFX = new PieTextureFilter(mOrionContext);
		mPieFX.setPieOrigin(new Vec2f(0.5f, 0.5f));
		mPieFX.setAnimAngle1(0, 0);
		// updateAnimation sets the animation progress of this filter from the trigger progress, so
		// the pie fills as the trigger count rises.
		mPieFX.setAnimAngle2(0, 360);
		mPieFX.setAmpColorIn(Color.argb(255, 255, 255, 255));
		mPieFX.setAmpColorOut(Color.argb(0, 255, 255, 255));

		mPieSprite = new OrionSprite(mOrionContext, OrionSceneItem.RenderingMode.PERSPECTIVE);
		mPieSprite.setTextureAlign(OrionSprite.AlignMode.CENTER);
		mPieSprite.bindFX(mPieFX);

		mFocusSprite = new OrionSprite(mOrionContext, OrionSceneItem.RenderingMode.PERSPECTIVE);
		mFocusSprite.setTextureAlign(OrionSprite.AlignMode.CENTER);
	}

	@Override
	public OrionController getWatcher() {
		return mWatcher;
	}

	public OrionDirectionWatcher getDirectionWatcher() {
		return mWatcher;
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

	@Override
	public void onBindWidget(OrionScene scene) {
		scene.bindSceneItem(mSprite);
		scene.bindSceneItem(mPieSprite);
		scene.bindSceneItem(mFocusSprite);
		scene.bindRoutine(mWatcher);
	}

	@Override
	public void onReleaseWidget(OrionScene scene) {
		scene.releaseSceneItem(mSprite);
		scene.releaseSceneItem(mPieSprite);
		scene.releaseSceneItem(mFocusSprite);
		scene.releaseRoutine(mWatcher);
	}

	@Override
	public void setScale(float nonSelected, float selected) {
		super.setScale(nonSelected, selected);
		// The watch range depends on mScaleBase, so it must be recomputed whenever the base scale
		// changes.
		setWatcherRangePercent(mWatcherRangePc);
	}

	@Override
	public void setWorldTranslation(Vec3f pos) {
		mSprite.setWorldTranslation(pos);
		// Scaling by 0.999 pulls the pie and focus sprites slightly toward the world origin, so
		// they sit just in front of the icon when viewed from there.
		mPieSprite.setWorldTranslation(pos.multiply(0.999f));
		mFocusSprite.setWorldTranslation(pos.multiply(0.999f));
		mWatcher.setWatchDirection(pos);
	}

	public void setRotation(Quatf rot) {
		mSprite.setRotation(rot);
		mPieSprite.setRotation(rot);
		mFocusSprite.setRotation(rot);
	}

	@Override
	public void setWorldTransformFromPolar(Quatf rotO, double radius, Vec3f origin) {
		// With radius 2, an identity rotation and a zero origin, p is FRONT * 2 and pp is FRONT *
		// 1.998. The watcher is aimed at p, which includes the origin offset.
		Vec3f p = Vec3f.FRONT.multiply(radius).rotate(rotO).add(origin);

		// Place the pie and focus sprites slightly closer to the origin than the icon.
		Vec3f pp = Vec3f.FRONT.multiply(radius * 0.999f).rotate(rotO).add(origin);

		mSprite.setWorldTranslation(p);
		mSprite.setRotation(rotO);

		mPieSprite.setWorldTranslation(pp);
		mPieSprite.setRotation(rotO);

		mFocusSprite.setWorldTranslation(pp);
		mFocusSprite.setRotation(rotO);

		mWatcher.setWatchDirection(p);
	}

	public void setPointer(OrionSceneItem pointer) {
		// Rebinding the same pointer would release it and bind it again, so that case returns
		// early.
		if (mPointer == pointer) {
			return;
		}

		if (mPointer != null) {
			mWatcher.releaseControllable(mPointer);
		}

		mPointer = pointer;
		mWatcher.bindControllable(pointer);
	}

	/**
	 * Set scaling multiplier for focus effect sprite.
	 */
	public void setFocusFxScale(Vec3f scale, boolean relative) {
		mFocusFxScale = scale;
		mFocusFxScaleIsRelative = relative;
		updateAnimation();
	}

	/**
	 * Set percentage of  this object's bounds that watcher direction needs to be within to accept hits.
	 */
	public void setWatcherRangePercent(float perc) {
		mWatcherRangePc = perc;
		// The angle follows the unselected scale, not the selected one. For example, a base scale
		// of 0.2 at 50 percent gives atan(0.1), about 0.0997 rad.
		float rad = (float) Math.atan((double) (mScaleBase  * mWatcherRangePc));
		mWatcher.setWatchDirectionRangeRad(rad);
	}

	/**
	 * Enable or disable both the sprites and the watcher.
	 */
	public void setEnabled(boolean enable) {
		setEnabled(enable, enable);
	}

	/**
	 * Set whether sprite and watcher are enabled separately.
	 */
	public void setEnabled(boolean spriteEnabled, boolean watcherEnabled) {
		mSprite.setVisible(spriteEnabled);
		mSprite.setActive(spriteEnabled);

		mPieSprite.setVisible(spriteEnabled);

		mFocusSprite.setVisible(spriteEnabled);

		if (!spriteEnabled) {
			// Clearing both counters and redrawing returns the icon to its base scale and empties
			// the pie.
			mSelectionFocusCount = 0;
			mSelectionTriggerCount = 0;
			updateAnimation();
		}

		mWatcher.setEnabled(watcherEnabled);
		if (!watcherEnabled) {
			mSelectionFocusCount = 0;
			mSelectionTriggerCount = 0;
			updateAnimation();
		}
	}

	@Override
	void updateAnimation() {
		// With a base of 0.1, a max of 0.16 and a focus count of 30 out of 60, progress is 0.5 and
		// the scale is 0.13.
		float scale = (mScaleBase + (mScaleMax - mScaleBase) * getFocusAnimationProgress());
		Vec3f scaleVec3 = new Vec3f(scale, scale, scale);
		mSprite.setScale(scaleVec3);
		mPieSprite.setScale(scaleVec3);

		mPieFX.setAnimationProgress(getTriggerAnimationProgress());

		if (mFocusFxScaleIsRelative) {
			// In relative mode the focus scale follows the icon. For example, 1.5 × 0.13 gives
			// 0.195 on each axis; otherwise mFocusFxScale is used as an absolute scale.
			mFocusSprite.setScale(mFocusFxScale.multiply(scale));
		} else {
			mFocusSprite.setScale(mFocusFxScale);
		}
	}

	private OrionDirectionWatcher.Listener mDirectionListener = new OrionDirectionWatcher.Listener() {
		@Override
		public void onDirectionWatchStatus(OrionDirectionWatcher watcher, Rotateable target, RaycastStatus rayStatus, Vec3f vec3f, float v) {
			// Each frame inside the range steps both counters up. onSelectionIn can fire the
			// trigger, and with reset-on-trigger enabled that zeroes the counters. The sprites are
			// only redrawn when a counter actually changed.
			if (rayStatus == RaycastStatus.IN_REPEATED) {
				if (onSelectionIn(target, true, true)) {
					updateAnimation();
				}
			} else if (rayStatus == RaycastStatus.OUT_REPEATED) {
				// Each frame outside the range decays both counters by one, so the focus and pie
				// animations shrink back gradually.
				if (onSelectionOut(target)) {
					updateAnimation();
				}
			} else if (rayStatus == RaycastStatus.IN) {
				// Entering and leaving the range happen once per crossing; they set the focus flag
				// and notify the listeners without touching the counters.
				onSelectionFocusGained(target);
			} else if (rayStatus == RaycastStatus.OUT) {
				onSelectionFocusLost(target);
			}
		}
	};
}
