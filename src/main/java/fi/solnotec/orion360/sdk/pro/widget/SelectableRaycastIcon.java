package fi.solnotec.orion360.sdk.pro.widget;

import android.graphics.Color;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controllable.Raycast;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastHit;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastListenerBase;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;
import fi.solnotec.orion360.sdk.pro.controllable.Raycastable;
import fi.solnotec.orion360.sdk.pro.controller.OrionController;
import fi.solnotec.orion360.sdk.pro.controller.OrionRaycastWatcher;
import fi.solnotec.orion360.sdk.pro.item.sprite.OrionSprite;
import fi.solnotec.orion360.sdk.pro.item.sprite.fx.PieTextureFilter;
import fi.solnotec.orion360.sdk.pro.variable.OutVariable;
import fi.solnotec.orion360.sdk.pro.variable.QuatfVariable;
import fi.solnotec.orion360.sdk.pro.variable.Vec3fVariable;

/**
 * A sprite controlled by raycast, which has 2 states (focus and trigger) with support for focus
 * gaining delay timer, which allows interruptable activation operations.
 */
public class SelectableRaycastIcon extends SelectableIconBase {

    /**
     * mSprite carries the raycast listener. The pie and focus sprites are overlays placed through
     * the same translation and rotation variables.
     */
    private OrionSprite mSprite;
    private OrionSprite mPieSprite;
    private OrionSprite mFocusSprite;
    private PieTextureFilter mPieFX;

    /**
     * Focus overlay scale. It is absolute unless mFocusFxScaleIsRelative is set; then
     * updateAnimation multiplies it by the current icon scale.
     */
    private Vec3f m_focusFxScale = new Vec3f(1.5f, 1.5f, 1.5f);
    private boolean mFocusFxScaleIsRelative = false;

    private OutVariable<Vec3f> mWorldTranslation;
    private OutVariable<Quatf> mRotation;
    /**
     * True when this object created the variable itself. The setters replace any variable not
     * owned here before writing a value.
     */
    private boolean mWorldTranslationOwned = false;
    private boolean mRotationOwned = false;

    /**
     * Constructor
     *
     * @param context orion context
     */
    public SelectableRaycastIcon(OrionContext context) {
        super(context);
        init();
    }

    /**
     * Constructor creates and owns icon sprite for this container.
     *
     * @param context          orion context
     * @param worldTranslation the world translation variable of target icon sprite
     * @param rotation         the rotation variable of the icon sprite
     */
    public SelectableRaycastIcon(OrionContext context, OutVariable<Vec3f> worldTranslation, OutVariable<Quatf> rotation) {
        super(context);
        mWorldTranslation = worldTranslation;
        mRotation = rotation;
        init();
    }

    /**
     * Creates any missing transform variables, then the icon and its two overlays, all bound to
     * the same translation and rotation variables.
     */
    public void init() {
        if (mWorldTranslation == null) {
            mWorldTranslation = new Vec3fVariable(mOrionContext);
            mWorldTranslationOwned = true;
        }
        if (mRotation == null) {
            mRotation = new QuatfVariable(mOrionContext);
            mRotationOwned = true;
        }
        {
            OrionSprite.AlignMode alignMode = OrionSprite.AlignMode.CENTER;
            mSprite = new OrionSprite(mOrionContext);
            mSprite.setTextureAlign(alignMode);
        }
        mSprite.setRaycastListener(new RaycastListenerBase() {
            @Override
            public void onRaycastStatus(OrionRaycastWatcher sender, Raycast raycast, RaycastHit hitInfo, Raycastable hitTarget, int repeatCount) {
                // A trigger raycast acts only on a hit; a trigger raycast that misses is ignored.
                if (raycast.hasAllFlags(GenericRaycast.RAYCAST_FLAG_TRIGGER)) {
                    if (hitInfo != null) {
                        onSelectionTrigger();
                    }
                } else {
                    boolean isDelayed = raycast.hasAllFlags(GenericRaycast.RAYCAST_FLAG_TRIGGER_DELAYED);
                    boolean hasFocus = raycast.hasAllFlags(GenericRaycast.RAYCAST_FLAG_FOCUS);
                    if (hitInfo != null) {
                        // A report with repeatCount 0 gains or loses focus; later repeats only
                        // advance the selection state.
                        if (repeatCount == 0) {
                            // User pointed the icon:
                            onSelectionFocusGained(mSprite);
                        } else {
                            // The animation is refreshed only when onSelectionIn returns true.
                            if (onSelectionIn(mSprite,
                                    isDelayed, hasFocus)) {
                                updateAnimation();
                            }
                        }
                    } else {
                        if (repeatCount == 0) {
                            // User aimed to another object:
                            onSelectionFocusLost(mSprite);
                        } else {
                            if (onSelectionOut(mSprite)) {
                                updateAnimation();
                            }
                        }
                    }
                }
            }
        });
        // The mask lists the three flags the listener distinguishes.
        mSprite.setRaycastMask(GenericRaycast.RAYCAST_FLAG_TRIGGER | GenericRaycast.RAYCAST_FLAG_TRIGGER_DELAYED | GenericRaycast.RAYCAST_FLAG_FOCUS);
        // Repeated statuses are enabled so the repeat branches of the listener keep receiving
        // calls while the ray stays on or off the icon.
        mSprite.setRaycastCallbackEnabled(true, RaycastStatus.IN, RaycastStatus.IN_REPEATED, RaycastStatus.OUT, RaycastStatus.OUT_REPEATED);
        mSprite.bindVariable(72, mWorldTranslation);
        mSprite.bindVariable(82, mRotation);

        {
            mPieFX = new PieTextureFilter(mOrionContext);
            // The pie is centred on the texture. Angle 1 stays at 0 while angle 2 sweeps 0 to 360,
            // so the wedge grows into a full circle over the animation, fading from opaque white
            // to transparent white.
            mPieFX.setPieOrigin(new Vec2f(0.5f, 0.5f));
            mPieFX.setAnimAngle1(0.0f, 0.0f);
            mPieFX.setAnimAngle2(0.0f, 360.0f);
            mPieFX.setAmpColorIn(Color.argb(255, 255, 255, 255));
            mPieFX.setAmpColorOut(Color.argb(0, 255, 255, 255));

            {
                OrionSprite.AlignMode alignMode = OrionSprite.AlignMode.CENTER;
                mPieSprite = new OrionSprite(mOrionContext);
                mPieSprite.setTextureAlign(alignMode);
                mPieSprite.bindFX(mPieFX);
                mPieSprite.bindVariable(72, mWorldTranslation);
                mPieSprite.bindVariable(82, mRotation);
                // A small z offset keeps the overlay out of the icon's exact plane.
                mPieSprite.setModelTranslation(0.0f, 0.0f, 0.0001f);
            }
        }
        {
            OrionSprite.AlignMode alignMode = OrionSprite.AlignMode.CENTER;
            mFocusSprite = new OrionSprite(mOrionContext);
            mFocusSprite.setTextureAlign(alignMode);
            mFocusSprite.bindVariable(72, mWorldTranslation);
            mFocusSprite.bindVariable(82, mRotation);
            // Same small z offset as the pie overlay.
            mFocusSprite.setModelTranslation(0.0f, 0.0f, 0.0001f);
        }
    }

    /**
     * @return The target icon this container manages.
     */
    public OrionSprite getIcon() {
        return mSprite;
    }


    /**
     * @return The target pie texture fx. Makes possible to setup custom appearance of the pie effect.
     */
    public PieTextureFilter getPieFX() {
        return mPieFX;
    }

    /**
     * @return The actual sprite which has the pie texturefx bound.
     */
    public OrionSprite getPieSprite() {
        return mPieSprite;
    }

    /**
     * @return The focus sprite. This image is shown to give visual feedback to user when in focus.
     */
    public OrionSprite getFocusSprite() {
        return mFocusSprite;
    }

    public Raycastable getRaycastable() {
        return mSprite;
    }

    /**
     * This widget has no controller of its own; hit events reach it through the sprite listener.
     */
    @Override
    public OrionController getWatcher() {
        return null;
    }

    @Override
    public void onBindWidget(OrionScene scene) {
        // onReleaseWidget undoes these same three bindings.
        scene.bindSceneItem(mSprite);
        scene.bindSceneItem(mPieSprite);
        scene.bindSceneItem(mFocusSprite);
    }

    @Override
    public void onReleaseWidget(OrionScene scene) {
        scene.releaseSceneItem(mSprite);
        scene.releaseSceneItem(mPieSprite);
        scene.releaseSceneItem(mFocusSprite);
    }


    /**
     * Sets the icon world transform.
     *
     * @param translate the world space translation of the icon.
     */
    @Override
    public void setWorldTranslation(Vec3f translate) {
        // The first call detaches from a caller-supplied variable: a new owned variable is created
        // and all three sprites are rebound to it, so the caller's variable no longer moves the
        // icon. Later calls only set the value.
        if (!mWorldTranslationOwned) {
            Vec3fVariable newVariable = new Vec3fVariable(mOrionContext);
            mWorldTranslation = newVariable;
            mWorldTranslationOwned = true;
            mSprite.bindVariable(72, newVariable);
            mPieSprite.bindVariable(72, mWorldTranslation);
            mFocusSprite.bindVariable(72, mWorldTranslation);
        }
        ((Vec3fVariable) mWorldTranslation).setValue(translate);
    }

    /**
     * Sets the icon rotation.
     *
     * @param rotation the model space rotation of this rectangle
     */
    public void setRotation(Quatf rotation) {
        // Same ownership switch as setWorldTranslation, applied to rotation.
        if (!mRotationOwned) {
            QuatfVariable newVariable = new QuatfVariable(mOrionContext);
            mRotation = newVariable;
            mRotationOwned = true;
            mSprite.bindVariable(82, newVariable);
            mPieSprite.bindVariable(82, mRotation);
            mFocusSprite.bindVariable(82, mRotation);
        }
        ((QuatfVariable) mRotation).setValue(rotation);
    }

    /**
     * Sets the icon world transform from polar coordinates.
     * @param rotation the model space rotation of this rectangle
     * @param radius the distance from origin
     * @param origin the origin coordinate
     */
    @Override
    public void setWorldTransformFromPolar(Quatf rotation, double radius, Vec3f origin) {
        // Places the icon at radius along FRONT, turned by rotation, then offset by origin. For
        // example, radius 2 with identity rotation and origin (0,0,0) gives 2 × FRONT. The icon
        // also takes the same rotation.
        Vec3f deviceCoordinate = Vec3f.FRONT.multiply(radius).rotate(rotation).add(origin);
        this.setWorldTranslation(deviceCoordinate);
        this.setRotation(rotation);
    }

    @Override
    public void setScale(float baseScale, float maxScale) {
        // Both values change together under this object's lock for code that also locks on it;
        // updateAnimation reads them afterwards without the lock.
        synchronized (this) {
            mScaleBase = baseScale;
            mScaleMax = maxScale;
        }
        updateAnimation();
    }

    /**
     * Sets the focus scale fx, which is shown when focus.
     *
     * @param scale            the scale to set
     * @param scaleIsRelative true if scale should be relative to icon scale
     */
    public void setFocusFxScale(Vec3f scale, boolean scaleIsRelative) {
        m_focusFxScale = scale;
        mFocusFxScaleIsRelative = scaleIsRelative;
        updateAnimation();
    }

    /**
     * The default usage pattern wrapper call for instantaneous disable/enable.
     *
     * @param enabled the state
     */
    public void setEnabled(boolean enabled) {
        setEnabled(enabled, enabled);
    }

    /**
     * Use case specific override to change visible and active states separately.
     * For example, let your slider be deactivated when grabbing, instead of disabling it.
     *
     * @param visible the visible state
     * @param active  the active state
     */
    public void setEnabled(boolean visible, boolean active) {
        mSprite.setVisible(visible);
        mSprite.setActive(active);
        mFocusSprite.setVisible(visible);
        mPieSprite.setVisible(visible);
        // Any disabled state zeroes the focus and trigger counts, then refreshes the animation
        // from that reset state. The overlays only follow visibility; their active state is
        // untouched.
        if (!visible || !active) {
            mSelectionFocusCount = 0;
            mSelectionTriggerCount = 0;
            updateAnimation();
        }
    }

    /**
     * Updates icon scale and focus effect and pie related animations.
     */
    void updateAnimation() {
        // The icon scale blends linearly from base to max by focus progress. For example, base
        // 1.0, max 2.0 and progress 0.25 give 1.25.
        float focusProgress = getFocusAnimationProgress();

        float iconScale = mScaleBase + (mScaleMax - mScaleBase) * focusProgress;

        // The icon keeps its base scale and gets the surge as a relative amp factor (1.25 / 1.0 =
        // 1.25 above). The pie takes the absolute value. mScaleBase must be non-zero, or the float
        // division yields Infinity or NaN.
        mSprite.setScale(mScaleBase);
        mSprite.setRenderingAmpScale(iconScale / mScaleBase);

        mPieSprite.setScale(iconScale);
        mPieFX.setAnimationProgress(getTriggerAnimationProgress());

        // Relative mode multiplies the overlay scale by the icon scale. For example, (1.5, 1.5,
        // 1.5) × 1.25 gives 1.875 per axis.
        if (mFocusFxScaleIsRelative) {
            mFocusSprite.setScale(m_focusFxScale.multiply(iconScale));
        } else {
            mFocusSprite.setScale(m_focusFxScale);
        }
    }
}
