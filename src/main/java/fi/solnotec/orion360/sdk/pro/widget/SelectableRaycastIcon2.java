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
import fi.solnotec.orion360.sdk.pro.variable.BasicFunction;
import fi.solnotec.orion360.sdk.pro.variable.Float1ToFloat1Function;
import fi.solnotec.orion360.sdk.pro.variable.OutVariable;
import fi.solnotec.orion360.sdk.pro.variable.QuatfVariable;
import fi.solnotec.orion360.sdk.pro.variable.TimedFloatVariable;
import fi.solnotec.orion360.sdk.pro.variable.Vec3fVariable;

/**
 * A sprite controlled by raycast, which has 2 states (focus and trigger) with support for focus
 * gaining delay timer, which allows interruptable activation operations.
 * <p/>
 * This implementation uses function for surge animation, which allows edits in process.
 */
public class SelectableRaycastIcon2 extends SelectableIconBase {

    /**
     * Protected so subclasses can bind their own items to the same sprites and focus function.
     */
    protected OrionSprite mSprite;
    protected OrionSprite mPieSprite;
    protected OrionSprite mFocusSprite;
    protected PieTextureFilter mPieFX;
    /**
     * Both exist only while mFocusVariableID is non-zero; setFocusVariable creates and releases
     * them together.
     */
    protected Float1ToFloat1Function mFocusFunction;
    protected TimedFloatVariable mFocusVariable;
    protected int mFocusVariableID = 0;

    protected Vec3f mFocusFxScale = new Vec3f(1.5f, 1.5f, 1.5f);
    protected boolean mFocusFxScaleIsRelative = false;

    protected OutVariable<Vec3f> mWorldTranslation;
    protected OutVariable<Quatf> mRotation;
    protected boolean mWorldTranslationOwned = false;
    protected boolean mRotationOwned = false;

    /**
     * Constructor
     *
     * @param context orion context
     */
    public SelectableRaycastIcon2(OrionContext context) {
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
    public SelectableRaycastIcon2(OrionContext context, OutVariable<Vec3f> worldTranslation, OutVariable<Quatf> rotation) {
        super(context);
        mWorldTranslation = worldTranslation;
        mRotation = rotation;
        init();
    }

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
        // A raycast with neither the trigger nor the focus flag is ignored.
        mSprite.setRaycastListener(new RaycastListenerBase() {
            @Override
            public void onRaycastStatus(OrionRaycastWatcher sender, Raycast raycast, RaycastHit hitInfo, Raycastable hitTarget, int repeatCount) {
                // Trigger acts only on a hit.
                if (raycast.hasAllFlags(GenericRaycast.RAYCAST_FLAG_TRIGGER)) {
                    if (hitInfo != null) {
                        onSelectionTrigger();
                    }
                } else if (raycast.hasAllFlags(GenericRaycast.RAYCAST_FLAG_FOCUS)) {
                    // Only first reports (repeatCount 0) change focus; repeats are ignored.
                    if (hitInfo != null && repeatCount == 0) {
                        // User pointed the icon:
                        onSelectionFocusGained(mSprite);
                    } else if (hitInfo == null && repeatCount == 0) {
                        // User aimed to another object:
                        onSelectionFocusLost(mSprite);
                    }
                }
            }
        });
        mSprite.setRaycastMask(GenericRaycast.RAYCAST_FLAG_TRIGGER | GenericRaycast.RAYCAST_FLAG_TRIGGER_DELAYED | GenericRaycast.RAYCAST_FLAG_FOCUS);
        // Only IN and OUT are enabled; surge timing comes from mFocusVariable rather than from
        // repeated callbacks.
        mSprite.setRaycastCallbackEnabled(true, RaycastStatus.IN, RaycastStatus.OUT);
        mSprite.bindVariable(72, mWorldTranslation);
        mSprite.bindVariable(82, mRotation);
        // setScale refreshes this whenever the base scale changes.
        mSprite.setAmpScale(mScaleBase);

        {
            mPieFX = new PieTextureFilter(mOrionContext);
            mPieFX.setPieOrigin(new Vec2f(0.5f, 0.5f));
            mPieFX.setAnimAngle1(0.0f, 0.0f);
            mPieFX.setAnimAngle2(0.0f, 360.0f);
            mPieFX.setAmpColorIn(Color.argb(255, 255, 255, 255));
            mPieFX.setAmpColorOut(Color.argb(0, 255, 255, 255));
            {
                OrionSprite.AlignMode alignMode = OrionSprite.AlignMode.CENTER;
                mPieSprite = new OrionSprite(mOrionContext);
                // The overlays start inactive, and setEnabled never changes that; only mSprite's
                // active state is toggled.
                mPieSprite.setActive(false);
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
            mFocusSprite.setActive(false);
            mFocusSprite.setTextureAlign(alignMode);
            mFocusSprite.bindVariable(72, mWorldTranslation);
            mFocusSprite.bindVariable(82, mRotation);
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

    @Override
    public OrionController getWatcher() {
        return null;
    }

    @Override
    public void onBindWidget(OrionScene scene) {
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
     *
     * @param varID The icon variable to use for surge animation.
     */
    public void setFocusVariable(int varID) {
        // Any previous binding is undone first. Variable 65 is released from all three sprites
        // before the function it refers to is released, then the timed variable. At most one focus
        // variable and function pair exists at a time.
        if (mFocusVariableID != 0) {
            mSprite.releaseVariable(65);
            mPieSprite.releaseVariable(65);
            mFocusSprite.releaseVariable(65);
            mSprite.releaseVariable(mFocusVariableID);
            mFocusFunction.release();
            mFocusFunction = null;
            mFocusVariable.release();
            mFocusVariable = null;
            mFocusVariableID = 0;
        }
        // A varID of 0 disables the surge and leaves both the function and the timed variable
        // null.
        mFocusVariableID = varID;
        if (varID != 0) {
            mFocusVariable = new TimedFloatVariable(mOrionContext);
            // One surge run lasts 500 ms.
            mFocusVariable.setDurationMs(500);
            mFocusVariable.setListener(new TimedFloatVariable.Listener() {
                @Override
                public void onAnimationFinished(float direction, float progress) {
                    // Only a run that ends exactly at full progress triggers; a run ending at any
                    // other progress does not.
                    if (progress == 1.0f) {
                        onSelectionTrigger();
                    }
                }
            });
            mSprite.bindVariable(varID, mFocusVariable);

            // The output spans 1.0 to max/base along a Hermite curve, a ratio relative to the base
            // scale. For example, base 2.0 and max 3.0 give 1.0 to 1.5. mScaleBase must be
            // non-zero.
            mFocusFunction = Float1ToFloat1Function.fromRange(mOrionContext, 1.0f, mScaleMax / mScaleBase, BasicFunction.HERMITE);
            mFocusFunction.bindInputVariable(mFocusVariable);
            mSprite.bindVariable(65, mFocusFunction);

            // The overlays share the same function, so they surge in step with the icon.
            mPieSprite.bindVariable(65, mFocusFunction);

            mFocusSprite.bindVariable(65, mFocusFunction);
        }
    }

    /**
     * Sets the icon world transform.
     *
     * @param translation the world space translation of the icon.
     */
    @Override
    public void setWorldTranslation(Vec3f translation) {
        // The first call replaces a caller-supplied variable with an owned one and rebinds all
        // sprites; later calls only write the value. A subclass that binds more items must check
        // ownership before calling this.
        if (!mWorldTranslationOwned) {
            Vec3fVariable variable = new Vec3fVariable(mOrionContext);
            mWorldTranslation = variable;
            mWorldTranslationOwned = true;
            mSprite.bindVariable(72, variable);
            mPieSprite.bindVariable(72, mWorldTranslation);
            mFocusSprite.bindVariable(72, mWorldTranslation);
        }
        ((Vec3fVariable) mWorldTranslation).setValue(translation);
    }

    /**
     * Sets the icon rotation.
     *
     * @param rotation the model space rotation of this rectangle
     */
    public void setRotation(Quatf rotation) {
        // Same ownership switch as setWorldTranslation, applied to rotation.
        if (!mRotationOwned) {
            QuatfVariable variable = new QuatfVariable(mOrionContext);
            mRotation = variable;
            mRotationOwned = true;
            mSprite.bindVariable(82, variable);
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
        // Same placement as the other icon: radius along FRONT, rotated, then offset by origin.
        Vec3f deviceCoordinate = Vec3f.FRONT.multiply(radius).rotate(rotation).add(origin);
        this.setWorldTranslation(deviceCoordinate);
        this.setRotation(rotation);
    }

    /**
     Defines the scaling of the sprite, which represents the icon.
     Scaling of pie sprite animates from baseScale to maxScale.
     @param baseScale the scaling applied to the content before triggering.
     @param maxScale the scaling applied to the pie element after trigger progress
     */
    @Override
    public void setScale(float baseScale, float maxScale) {
        // Both values change together under this object's lock for code that also locks on it.
        synchronized (this) {
            mScaleBase = baseScale;
            mScaleMax = maxScale;
        }
        mSprite.setAmpScale(mScaleBase);
        // Updates the existing function's range instead of rebinding, so bound items keep the same
        // function. Before a focus variable is set there is no function; setFocusVariable reads
        // the current scales when it creates one.
        if (mFocusFunction != null) {
            mFocusFunction.setRange(1.0f, mScaleMax / mScaleBase, BasicFunction.HERMITE);
        }
    }

    /**
     * Sets the focus scale fx, which is shown when focus.
     *
     * @param scale            the scale to set
     * @param scaleIsRelative true if scale should be relative to icon scale
     */
    public void setFocusFxScale(Vec3f scale, boolean scaleIsRelative) {
        mFocusFxScale = scale;
        mFocusFxScaleIsRelative = scaleIsRelative;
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
        // Without a focus function only visibility and activity change.
        if (mFocusFunction == null) {
            return;
        }
        // Switching the curve keeps the function bound, so re-enabling needs no rebinding. The
        // surge is disabled when either visible or active is false.
        if (visible && active) {
            // Enable the surge effect:
            mFocusFunction.setFunction(BasicFunction.HERMITE);
        } else {
            // Disable the surge effect:
            mFocusFunction.setFunction(BasicFunction.MIN);
        }
    }

    /**
     * Nothing to do here: scaling follows the bound focus function instead of explicit updates.
     */
    void updateAnimation() {
    }
}
