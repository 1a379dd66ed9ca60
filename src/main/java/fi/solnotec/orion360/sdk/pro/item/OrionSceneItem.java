package fi.solnotec.orion360.sdk.pro.item;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.orion360.sdk.pro.controllable.ColorFx;
import fi.solnotec.orion360.sdk.pro.controllable.ColorFxControllable;
import fi.solnotec.orion360.sdk.pro.controllable.Float1Controllable;
import fi.solnotec.orion360.sdk.pro.controllable.Raycast;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastHit;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastListener;
import fi.solnotec.orion360.sdk.pro.controllable.Raycastable;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;
import fi.solnotec.orion360.sdk.pro.controllable.Vec3fControllable;
import fi.solnotec.orion360.sdk.pro.controller.OrionRaycastWatcher;

/**
 * Base class for all scene items.
 *
 */
public abstract class OrionSceneItem extends OrionObjectBase implements Rotateable, Float1Controllable, Vec3fControllable, Raycastable {

    /**
     * Resolves to the simple name of the enclosing class, here "OrionSceneItem", without a string
     * literal. Subclasses declare their own TAG, which hides this one rather than overriding it.
     */
    public static final String TAG = new Object() { }.getClass().getEnclosingClass().getSimpleName();

    /**
     * Alpha amplification of the scene item.
     *
     * Variable type: float 1d.
     *
     * @see #getAmpAlpha()
     * @see #setAmpAlpha(float)
     */
    @Deprecated
    public static final int VAR_FLOAT1_AMP_ALPHA        = 2;


    /**
     * Adds amplification to scale object (scene item) for all components (XYZ).
     * Final scale factor is {@code VAR_VEC3F_SCALE * VAR_FLOAT1_AMP_SCALE}.
     *
     * Variable type: float 1d.
     *
     * @see #VAR_VEC3F_SCALE
     * @see #VAR_FLOAT1_RENDERING_AMP_SCALE
     */
    public static final int VAR_FLOAT1_AMP_SCALE        = 64;

    /**
     * Adds amplification to scale object (scene item) for rendering (mesh)
     * for all components (XYZ).
     * Final scale factor is {@code VAR_VEC3F_SCALE * VAR_FLOAT1_RENDERING_AMP_SCALE}.
     *
     * Variable type: float 1d.
     *
     * @see #VAR_VEC3F_SCALE
     * @see #VAR_FLOAT1_AMP_SCALE
     */
    public static final int VAR_FLOAT1_RENDERING_AMP_SCALE        = 65;


    /**
     * 3D scale vector. <br><br>
     * Affects on all components (XYZ). <br><br>
     *
     * Variable type: 3D float vector.
     *
     * @see #getScale()
     * @see #setScale(Vec3f)
     * @see #setScale(float)
     */
    public static final int VAR_VEC3F_SCALE             = 66;

    /**
     * 3D model translation vector. <br><br>
     *
     * Variable type: 3D float vector.
     *
     * @see #getModelTranslation()
     * @see #setModelTranslation(Vec3f)
     * @see #setModelTranslation(float, float, float)
     */
    public static final int VAR_VEC3F_MODEL_TRANSLATION    = 73;

    /**
     * 3D world translation vector.
     *
     * Variable type: 3D float vector.
     *
     * @see #getWorldTranslation()
     * @see #setWorldTranslation(float, float, float)
     * @see #setWorldTranslation(Vec3f)
     */
    public static final int VAR_VEC3F_WORLD_TRANSLATION   = 72;

    /**
     * Quaternion for rotation.
     *
     * @see #getRotation()
     * @see #setRotation(Quatf)
     */
    public static final int VAR_QUATF_ROTATION          = 80;

    /**
     * Quaternion for rotation.
     *
     * @see #VAR_QUATF_ROTATION_1
     * @see #VAR_QUATF_ROTATION_2
     * @see #VAR_QUATF_ROTATION_3
     */
    public static final int VAR_QUATF_ROTATION_0        = 81;

    /**
     * Quaternion for rotation base.
     *
     * @see #VAR_QUATF_ROTATION_BASE
     * @see #VAR_QUATF_ROTATION_0
     * @see #VAR_QUATF_ROTATION_2
     * @see #VAR_QUATF_ROTATION_3
     */
    public static final int VAR_QUATF_ROTATION_1        = 82;

    /**
     * Quaternion for rotation offset.
     *
     * @see #VAR_QUATF_ROTATION_OFFSET
     * @see #VAR_QUATF_ROTATION_0
     * @see #VAR_QUATF_ROTATION_1
     * @see #VAR_QUATF_ROTATION_3
     */
    public static final int VAR_QUATF_ROTATION_2        = 83;

    /**
     * Quaternion for rotation.
     *
     * @see #VAR_QUATF_ROTATION_0
     * @see #VAR_QUATF_ROTATION_1
     * @see #VAR_QUATF_ROTATION_2
     */
    public static final int VAR_QUATF_ROTATION_3        = 84;

    /**
     * Quaternion for rotation base (same variable as {@link #VAR_QUATF_ROTATION_1}).
     *
     * @see #getRotationBase()
     */
    public static final int VAR_QUATF_ROTATION_BASE     = 82;

    /**
     * Quaternion for rotation offset (same variable as {@link #VAR_QUATF_ROTATION_2}).
     *
     * @see #getRotationOffset()
     */
    public static final int VAR_QUATF_ROTATION_OFFSET   = 83;

    /**
     * Scene item should ignore depth values. Disabling depth test
     * (optionally also depth write) may be needed to reduce misordering
     * artifacts when the scene view is being transformed by very high speed.
     *
     * <br><br>
     * Flag: yes. <br><br>
     *
     * @see #setRenderingPriority(float)
     * @see #setActive(boolean)
     */
    public static final int FLAG_DISABLE_DEPTH_TEST     = 2048;

    /**
     * Scene item should ignore depth values. Disabling depth write
     * (optionally also depth test) may be needed to reduce misordering
     * artifacts when the scene view is being transformed by very high speed.
     *
     * <br><br>
     * Flag: yes. <br><br>
     *
     * @see #setRenderingPriority(float)
     * @see #setActive(boolean)
     */
    public static final int FLAG_DISABLE_DEPTH_WRITE    = 1024;


    /**
     * Automatically deactivate scene item when object alpha is set below 1.0.
     * <br><br>
     *
     * Flag:  yes.<br><br>
     *
     * @see #setAmpAlpha(float)
     */
    public static final int FLAG_INACTIVE_ON_ALPHA_BELOW_ONE = 4096;


    /**
     * Enable rendering of mesh edges (= triangle borders). <br><br>
     *
     * Flag: yes. <br><br>
     */
    public static final int FLAG_ENABLE_DRAW_MESH_EDGES = 8192;


    /**
     * Only the ordinal of a value reaches native code in setRenderingMode, so the declared order
     * is the contract: CAMERA_DISABLED is 0, PERSPECTIVE is 1 and ORTHOGRAPHIC is 2. Reordering or
     * inserting values changes what native code receives.
     */
    public enum RenderingMode {
        CAMERA_DISABLED,
        PERSPECTIVE,
        ORTHOGRAPHIC
    }

    /**
     * Receives rotation base controller state changes forwarded by the
     * Java_onRotationBaseController* callbacks near the end of this class. Ready and Released are
     * delivered while the item's monitor is held.
     */
    public interface RotationBaseControllerListener {
        void onRotationBaseControllerReady(OrionSceneItem sceneItem, Quatf rotation);
        void onRotationBaseControllerBound(OrionSceneItem sceneItem);
        void onRotationBaseControllerReleased(OrionSceneItem sceneItem, Quatf currentRotationBase);
        void onRotationBaseControllerError(OrionSceneItem sceneItem);
    }

    /**
     * Default behaviour. When the controller reports ready, its rotation becomes the base constant
     * offset. Bound, released and error are ignored.
     */
    public static class RotationBaseControllerListenerBase implements RotationBaseControllerListener {
        @Override
        public void onRotationBaseControllerReady(OrionSceneItem sceneItem, Quatf rotation) {
            // setRotationBaseConstantOffset returns without a native call for null, so a null
            // rotation leaves the offset unchanged.
            sceneItem.setRotationBaseConstantOffset(rotation);
        }

        @Override
        public void onRotationBaseControllerBound(OrionSceneItem sceneItem) {

        }

        @Override
        public void onRotationBaseControllerReleased(OrionSceneItem sceneItem, Quatf currentRotationBase) {

        }

        @Override
        public void onRotationBaseControllerError(OrionSceneItem sceneItem) {

        }
    }


    /**
     * One shared instance serves every item because RotationBaseControllerListenerBase holds no
     * state. The field is not final. Reassigning it affects only items constructed afterwards,
     * because each item copies the reference when its fields are initialized.
     */
    public static RotationBaseControllerListener DEFAULT_ROTATION_BASE_CONTROLLER_LISTENER = new RotationBaseControllerListenerBase();



    /**
     * Created on the first getColorFx call and reused after that, so every caller of getColorFx
     * gets the same object.
     */
    private ColorFx mColorFx = null;
    private RaycastListener mRaycastListener;
    /**
     * Set to null through setRotationBaseControllerListener to silence rotation base callbacks.
     * Every Java_onRotationBaseController* method checks for null before calling.
     */
    private RotationBaseControllerListener mRotationBaseControllerListener = DEFAULT_ROTATION_BASE_CONTROLLER_LISTENER;


    public OrionSceneItem(OrionContext context) {
        super(context);
    }


    /**
     * varIndex is forwarded to native code unchecked. It should be one of the VAR_FLOAT1_*
     * indices.
     */
    @Override
    public float getFloat1Variable(int varIndex) {
        return nativeGetFloat1Variable(getOrionContextID(), getOrionObjectID(), varIndex);
    }

    @Override
    public void setFloat1Variable(int varIndex, float value) {
        nativeSetFloat1Variable(getOrionContextID(), getOrionObjectID(), varIndex, value);
    }

    @Override
    public Vec3f getVec3fVariable(int varIndex) {
        // Each call wraps the native result in a new Vec3f. Changing the returned vector does not
        // change the item; use setVec3fVariable for that.
        return new Vec3f(nativeGetVec3fVariable(getOrionContextID(), getOrionObjectID(), varIndex));
    }

    @Override
    public void setVec3fVariable(int varIndex, Vec3f value) {
        // value is dereferenced without a null check, so it must be non-null. Use the float
        // overload below to pass components directly.
        nativeSetVec3fVariable(getOrionContextID(), getOrionObjectID(), varIndex, value.x, value.y, value.z);
    }

    @Override
    public void setVec3fVariable(int varIndex, float x, float y, float z) {
        nativeSetVec3fVariable(getOrionContextID(), getOrionObjectID(), varIndex, x, y, z);
    }


    /**
     * Returns rotation base quaternion. Rotation base and offset can be used separately
     * to implement flexible sensor fusion, playback, calibration, etc. system.
     *
     * @see #setRotationBaseConstantRotation(Quatf)
     * @see #setRotationBaseConstantOffset(Quatf)
     *
     * @see #getRotation()
     * @see #getRotationOffset()
     *
     * @return new object for rotation base.
     */
    public Quatf getRotationBase() {
        // Returns a new object on every call, so changes to it do not reach the item until passed
        // to a setter.
        return new Quatf(nativeGetRotationBase(getOrionContextID(), getOrionObjectID()));
    }

    /**
     * Returns rotation offset quaternion. Useful when simple offset is needed little extra for e.g.
     * user calibration.
     *
     * @see #setRotationOffset(Quatf)
     *
     * @see #getRotation()
     * @see #getRotationBase()
     *
     * @return new object for rotation offset.
     */
    public Quatf getRotationOffset() {
        return new Quatf(nativeGetRotationOffset(getOrionContextID(), getOrionObjectID()));
    }

    /**
     * Returns rotation quaternion at this instance in time.
     * To get rotation base or offset, use {@link #getRotationBase()} and {@link #getRotationOffset()} respectively.
     *
     * @see #setRotation(Quatf)
     * @see #setDefaultRotationYaw(float)
     *
     * @return new object for rotation.
     */
    @Override
    public Quatf getRotation() {
        // Returns the current rotation, which getRotationBase and getRotationOffset let you read
        // as separate parts.
        return new Quatf(nativeGetRotation(getOrionContextID(), getOrionObjectID()));
    }


    /**
     * Returns direction vector the scene item is currently facing.
     *
     * @return direction vector current item is facing.
     */
    @Override
    public Vec3f getDirection() {
        return new Vec3f(nativeGetDirection(getOrionContextID(), getOrionObjectID()));
    }


    /**
     * Returns base direction vector of the scene item.
     *
     * @return direction vector.
     */
    @Override
    public Vec3f getDirectionBase() {
        return new Vec3f(nativeGetDirectionBase(getOrionContextID(), getOrionObjectID()));
    }


    /**
     * Returns world translation of the scene item.
     *
     * @see #VAR_VEC3F_WORLD_TRANSLATION
     *
     * @return world translation of the scene item.
     */
    public Vec3f getWorldTranslation() {
        return new Vec3f(nativeGetWorldTranslation(getOrionContextID(), getOrionObjectID()));
    }

    /**
     * Returns model translation of the scene item.
     *
     * @see #VAR_VEC3F_MODEL_TRANSLATION
     *
     * @return model translation of the scene item.
     */
    public Vec3f getModelTranslation() {
        // There is no dedicated native getter for model translation. It is read through the
        // generic Vec3f variable path, the same path setModelTranslation writes through.
        return new Vec3f(nativeGetVec3fVariable(getOrionContextID(), getOrionObjectID(), VAR_VEC3F_MODEL_TRANSLATION));
    }


    /**
     * Lazy creation is not synchronized. The ColorFx wraps this item, so its changes apply to this
     * scene item.
     */
    public ColorFx getColorFx() {
        if (mColorFx == null) {
            mColorFx = new ColorFxControllable<>(this);
        }
        return mColorFx;
    }



    /**
     * Returns current object scaling XYZ factors.
     *
     * @see #VAR_VEC3F_SCALE
     * @see #setScale(Vec3f)
     * @see #setScale(float)
     *
     * @return scaling of the object.
     */
    public Vec3f getScale() {
        return new Vec3f(nativeGetScale(getOrionContextID(), getOrionObjectID()));
    }


    /**
     * Returns object amplification scaling factor.
     *
     * @see #VAR_FLOAT1_AMP_SCALE
     * @see #setAmpScale(float)
     *
     * @return amplification of the object.
     */
    public float getAmpScale() {
        // Reads the same variable that setAmpScale writes. Per the constant's doc, the effective
        // scale is VAR_VEC3F_SCALE multiplied by this factor.
        return nativeGetFloat1Variable(getOrionContextID(), getOrionObjectID(), VAR_FLOAT1_AMP_SCALE);
    }


    /**
     * Returns rendering amplification scaling factor.
     *
     * @see #VAR_FLOAT1_RENDERING_AMP_SCALE
     * @see #setRenderingAmpScale(float)
     *
     * @return rendering amplification of the object.
     */
    public float getRenderingAmpScale() {
        // Separate from getAmpScale. Per the constant's doc, this factor multiplies
        // VAR_VEC3F_SCALE for mesh rendering only.
        return nativeGetFloat1Variable(getOrionContextID(), getOrionObjectID(), VAR_FLOAT1_RENDERING_AMP_SCALE);
    }



    /**
     * Returns the raycast mask of this object. <br><br>
     *
     * Raycast mask is used to separate the objects for raycast
     * when multiple raycasts are used simultaneously with different
     * objects e.g for many simultaneous touch points on multi-touch displays.
     *
     * @see #setRaycastMask(long)
     * @see #setRaycastFlags(long)
     * @see #clearRaycastFlags(long)
     *
     * @return current raycast mask.
     */
    @Override
    public long getRaycastMask() {
        return nativeGetRaycastMask(getOrionContextID(), getOrionObjectID());
    }



    /**
     * Synchronized with setRaycastListener, so a raycast callback on another thread sees the most
     * recently set listener.
     */
    public synchronized RaycastListener getRaycastListener() {
        return mRaycastListener;
    }


    /**
     * Sets rendering priority of the scene item. Use this method only if you know
     * what you are doing! Higher priority items render earlier than those with
     * lower priority value.
     *
     * @param renderingPriority rendering priority of the scene item.
     *
     */
    public void setRenderingPriority(float renderingPriority) {
        nativeSetRenderingPriority(getOrionContextID(), getOrionObjectID(), renderingPriority);
    }

    /**
     * Sets rendering mode.
     *
     * @param renderingMode enum value for rendering mode.
     */
    public void setRenderingMode(RenderingMode renderingMode) {
        // Passes the ordinal, so this depends on the declared order of RenderingMode. A null
        // renderingMode throws NullPointerException.
        nativeSetRenderingMode(getOrionContextID(), getOrionObjectID(), renderingMode.ordinal());
    }


    /**
     * Activate/deactivate scene item.
     *
     * @param isActive true to activate, false to deactivate.
     */
    public void setActive(boolean isActive) {
        nativeSetActive(getOrionContextID(), getOrionObjectID(), isActive);
    }


    /**
     * Sets a new base (rotation) offset.
     * <br><br>
     *
     * Rotation base and offset can be used separately
     * to implement flexible sensor fusion, playback, calibration, etc. system.
     *
     * @see #getRotationBase()
     * @see #setRotationBaseConstantRotation(Quatf)
     *
     * @param rotOffset new rotation offset as quaternion.
     */
    public void setRotationBaseConstantOffset(Quatf rotOffset) {
        // A null quaternion is ignored with no native call, leaving the previous value in place.
        // The other quaternion and vector setters that check for null behave the same way.
        if (rotOffset == null) return;
        // The quaternion goes to native code with w first, then x, y, z.
        nativeSetRotationBaseConstantOffset(getOrionContextID(), getOrionObjectID(), rotOffset.w, rotOffset.x, rotOffset.y, rotOffset.z);
    }


    /**
     * Sets a new base (rotation) rotation.
     * <br><br>
     *
     * Rotation base and offset can be used separately
     * to implement flexible sensor fusion, playback, calibration, etc. system.
     *
     * @see #getRotationBase()
     * @see #setRotationBaseConstantOffset(Quatf)
     *
     * @param rotation new rotation as quaternion.
     */
    public void setRotationBaseConstantRotation(Quatf rotation) {
        if (rotation == null) return;
        nativeSetRotationBaseConstantRotation(getOrionContextID(), getOrionObjectID(), rotation.w, rotation.x, rotation.y, rotation.z);
    }


    /**
     * Sets a new rotation offset.
     * <br><br>
     *
     * Using rotation offset can be convenient and simple method to
     * set default view or calibrate user tracking simply.
     *
     * @see #getRotationOffset()
     *
     * @param rotOffset new rotation offset as quaternion.
     */
    public void setRotationOffset(Quatf rotOffset) {
        if (rotOffset == null) return;
        nativeSetRotationOffset(getOrionContextID(), getOrionObjectID(), rotOffset.w, rotOffset.x, rotOffset.y, rotOffset.z);
    }

    /**
     * Sets a new rotation.
     * <br><br>
     *
     * @see #getRotation()
     *
     * @param rotation new rotation.
     */
    public void setRotation(Quatf rotation) {
        if (rotation == null) return;
        nativeSetRotation(getOrionContextID(), getOrionObjectID(), rotation.w, rotation.x, rotation.y, rotation.z);
    }

    /**
     * Sets scene item (yaw) rotation to given number of degrees.
     *
     * @see #getRotation()
     * @see #setDefaultRotationYaw(float)
     *
     * @param yawRotationDeg yaw rotation in degrees.
     *
     */
    public void setRotationYaw(float yawRotationDeg) {
        nativeSetRotationYaw(getOrionContextID(), getOrionObjectID(), yawRotationDeg);
    }


    /**
     * Sets rotation velocity.
     *
     * @see #getRotation()
     *
     * @param rotationVelocity rotation velocity.
     */
    public void setRotationVelocity(Vec3f rotationVelocity) {
        // No null check here, unlike setRotation. rotationVelocity must be non-null.
        nativeSetRotationVelocity(getOrionContextID(), getOrionObjectID(),
                rotationVelocity.x, rotationVelocity.y, rotationVelocity.z);
    }


    /**
     * Sets rotation acceleration.
     *
     * @param rotationAcceleration rotation acceleration.
     */
    public void setRotationAcceleration(Vec3f rotationAcceleration) {
        // rotationAcceleration must be non-null, for the same reason.
        nativeSetRotationAcceleration(getOrionContextID(), getOrionObjectID(),
                rotationAcceleration.x, rotationAcceleration.y, rotationAcceleration.z);
    }


    /**
     * Sets rotation speed maximum.
     *
     * @param rotationSpeedMax rotation speed maximum.
     */
    public void setRotationSpeedMax(float rotationSpeedMax) {
        nativeSetRotationSpeedMax(getOrionContextID(), getOrionObjectID(), rotationSpeedMax);
    }


    /**
     * Sets rotation friction amount.
     *
     * @param rotationFriction rotation friction.
     */
    public void setRotationFriction(float rotationFriction) {
        nativeSetRotationFriction(getOrionContextID(), getOrionObjectID(), rotationFriction);
    }


    /**
     * Sets default scene item (yaw) rotation to given number of degrees.
     *
     * @see #getRotation()
     * @see #setRotationYaw(float)
     *
     * @param yawRotationDeg yaw rotation in degrees.
     */
    public void setDefaultRotationYaw(float yawRotationDeg) {
        nativeSetDefaultRotationYaw(getOrionContextID(), getOrionObjectID(), yawRotationDeg);
    }


    /**
     * Sets world translation based on XYZ float components.
     *
     * @see #getWorldTranslation()
     *
     * @param x translation component along the X axis.
     * @param y translation component along the Y axis.
     * @param z translation component along the Z axis.
     */
    public void setWorldTranslation(float x, float y, float z) {
        nativeSetWorldTranslation(getOrionContextID(), getOrionObjectID(), x, y, z);
    }

    /**
     * Sets world translation based on provided vector.
     *
     * @see #getWorldTranslation()
     *
     * @param translation new world translation vector.
     */
    public void setWorldTranslation(Vec3f translation) {
        if (translation == null) return;
        nativeSetWorldTranslation(getOrionContextID(), getOrionObjectID(), translation.x, translation.y, translation.z);
    }


    /**
     * Sets rotation and translation of an orion item in 3D based on given
     * polar coordinates in ZXY order.
     *
     * @param angleZ rotation component along Z rotation axis in radians.
     * @param angleX rotation component along X rotation axis in radians.
     * @param angleY rotation component along Y rotation axis in radians.
     * @param radius distance from the center of the view.
     */
    public void setWorldTransformFromPolarZXY(double angleZ, double angleX, double angleY, float radius) {
        // Angles are in radians. Every polar variant, radians or degrees, ends in
        // setWorldTransformFromPolar(Quatf, float, Vec3f).
        Quatf rot = Quatf.fromEulerRotationZXY(angleZ, angleX, angleY);
        // A zero offset means the item sits exactly on the sphere of the given radius.
        setWorldTransformFromPolar(rot, radius, Vec3f.ZERO);
    }

    /**
     * Sets rotation and translation of an orion item in 3D based on given
     * polar coordinates in ZXY order and additional position offset.
     *
     * @param angleZ rotation component along Z rotation axis in radians.
     * @param angleX rotation component along X rotation axis in radians.
     * @param angleY rotation component along Y rotation axis in radians.
     * @param radius distance from the center of the view.
     * @param posOffset position offset of the vector.
     */
    public void setWorldTransformFromPolarZXY(double angleZ, double angleX, double angleY, float radius, Vec3f posOffset) {
        Quatf rot = Quatf.fromEulerRotationZXY(angleZ, angleX, angleY);
        setWorldTransformFromPolar(rot, radius, posOffset);
    }


    /**
     * Sets rotation and translation of an orion item in 3D based on given
     * polar coordinates in ZXY order.
     *
     * @param angleZ rotation component along Z rotation axis in degrees.
     * @param angleX rotation component along X rotation axis in degrees.
     * @param angleY rotation component along Y rotation axis in degrees.
     * @param radius distance from the center of the view.
     */
    public void setWorldTransformFromPolarZXYDeg(double angleZ, double angleX, double angleY, float radius) {
        // Same as the radian variant, but the Euler angles are converted from degrees.
        Quatf rot = Quatf.fromEulerRotationZXYDeg(angleZ, angleX, angleY);
        setWorldTransformFromPolar(rot, radius, Vec3f.ZERO);
    }

    /**
     * Sets rotation and translation of an orion item in 3D based on given
     * polar coordinates in ZXY order and additional position offset.
     *
     * @param angleZ rotation component along Z rotation axis in degrees.
     * @param angleX rotation component along X rotation axis in degrees.
     * @param angleY rotation component along Y rotation axis in degrees.
     * @param radius distance from the center of the view.
     * @param posOffset position offset of the vector.
     */
    public void setWorldTransformFromPolarZXYDeg(double angleZ, double angleX, double angleY, float radius, Vec3f posOffset) {
        Quatf rot = Quatf.fromEulerRotationZXYDeg(angleZ, angleX, angleY);
        setWorldTransformFromPolar(rot, radius, posOffset);
    }


    /**
     * Sets rotation and translation of an orion item in 3D based on given
     * rotation and distance, where rotation is applied before translation.
     *
     * @param rotation rotation quaternion.
     * @param radius distance from the center of the view.
     */
    public void setWorldTransformFromPolar(Quatf rotation, float radius) {
        setWorldTransformFromPolar(rotation, radius, Vec3f.ZERO);
    }


    /**
     * Sets rotation and translation of an orion item in 3D based on given
     * rotation and distance, where rotation is applied before translation,
     * followed by the position offset.
     *
     * @param rotation rotation quaternion.
     * @param radius distance from the center of the view.
     * @param posOffset position offset of the vector.
     */
    public void setWorldTransformFromPolar(Quatf rotation, float radius, Vec3f posOffset) {

        // The start point is the item at distance radius along negative Z. Rotating that point by
        // the quaternion places it on a sphere of that radius around the origin.
        Vec3f posDefault = new Vec3f(0.0f, 0.0f, -radius);
        Vec3f pos = posDefault.rotate(rotation);

        // The offset is added after rotation, so it is in world axes and is not rotated. Example:
        // identity rotation, radius 2 and offset (0, 1, 0) give position (0, 1, -2).
        pos = pos.add(posOffset);


        // The same quaternion sets both position and orientation, so the item's orientation
        // follows its position on the sphere.
        setRotation(rotation);
        setWorldTranslation(pos);
    }


    /**
     * Sets model translation based on XYZ float components.
     *
     * @see #VAR_VEC3F_MODEL_TRANSLATION
     * @see #getModelTranslation()
     *
     * @param x translation component along the X axis.
     * @param y translation component along the Y axis.
     * @param z translation component along the Z axis.
     */
    public void setModelTranslation(float x, float y, float z) {
        // Writes through the generic Vec3f variable path at VAR_VEC3F_MODEL_TRANSLATION.
        nativeSetVec3fVariable(getOrionContextID(), getOrionObjectID(), OrionSceneItem.VAR_VEC3F_MODEL_TRANSLATION, x, y, z);
    }

    /**
     * Sets model translation based on provided vector.
     *
     * @see #VAR_VEC3F_MODEL_TRANSLATION
     * @see #getModelTranslation()
     *
     * @param translation new model translation vector.
     */
    public void setModelTranslation(Vec3f translation) {
        if (translation == null) return;
        nativeSetVec3fVariable(getOrionContextID(), getOrionObjectID(), OrionSceneItem.VAR_VEC3F_MODEL_TRANSLATION, translation.x, translation.y, translation.z);
    }


    /**
     * Scales item in XYZ according to given scale vector.
     *
     * @see #VAR_VEC3F_SCALE
     * @see #getScale()
     *
     * @param scale new scaling to set for the item.
     */
    public void setScale(Vec3f scale) {
        if (scale == null) return;
        nativeSetScale(getOrionContextID(), getOrionObjectID(), scale.x, scale.y, scale.z);
    }

    /**
     * Scales item uniformly in XYZ according to given scale factor.
     *
     * @see #VAR_VEC3F_SCALE
     * @see #getScale()
     *
     * @param scale new scaling to set for the item.
     */
    public void setScale(float scale) {
        // Uniform scaling: the one factor is written to all three axes, so 2 becomes (2, 2, 2).
        nativeSetScale(getOrionContextID(), getOrionObjectID(), scale, scale, scale);
    }

    /**
     * Sets object amplification scaling factor.
     *
     * @see #VAR_FLOAT1_AMP_SCALE
     * @see #getAmpScale()
     *
     * @param ampScale new amplification scaling value to set.
     */
    public void setAmpScale(float ampScale) {
        // Goes through setFloat1Variable, so it lands at the same index that getAmpScale reads.
        setFloat1Variable(VAR_FLOAT1_AMP_SCALE, ampScale);
    }


    /**
     * Sets rendering amplification scaling factor.
     *
     * @see #VAR_FLOAT1_RENDERING_AMP_SCALE
     * @see #getRenderingAmpScale()
     *
     * @param renderingAmpScale new rendering amplification scaling value to set.
     */
    public void setRenderingAmpScale(float renderingAmpScale) {
        // Stored separately from VAR_FLOAT1_AMP_SCALE at its own index.
        setFloat1Variable(VAR_FLOAT1_RENDERING_AMP_SCALE, renderingAmpScale);
    }


    /**
     * Sets rotation base controller listener for this sceneItem.
     * Listener is used to define what actions are executed when the
     * rotation base controller bound to this sceneItem changes state.
     *
     * @param rotationBaseControllerListener used to deal with rotation controller related issues on the Java layer.
     */
    public synchronized void setRotationBaseControllerListener(RotationBaseControllerListener rotationBaseControllerListener) {
        // Synchronized, like the Ready and Released callbacks that read this field. null is
        // allowed and stops all rotation base callbacks from reaching Java listeners.
        mRotationBaseControllerListener = rotationBaseControllerListener;
    }


    /**
     * Sets the raycast mask of this object. <br><br>
     *
     * Raycast mask is used to separate the objects for raycast
     * when multiple raycasts are used simultaneously with different
     * objects e.g for many simultaneous touch points on multi-touch displays.
     *
     * @see #getRaycastMask()
     *
     * @param raycastMask new raycast mask to set.
     */
    @Override
    public void setRaycastMask(long raycastMask) {
        nativeSetRaycastMask(getOrionContextID(), getOrionObjectID(), raycastMask);
    }


    /**
     * Sets the raycast flags for this object. <br><br>
     *
     * Raycast flags are used to enable or disable raycasting or
     * to enable or disable raycast callbacks.
     *
     * @see #clearRaycastFlags(long)
     * @see #setRaycastMask(long)
     * @see #getRaycastMask()
     *
     * @param mFlags raycasting related flags.
     */
    @Override
    public void setRaycastFlags(long mFlags) {
        // Per the interface doc, these flags enable raycasting or raycast callbacks for this item.
        // clearRaycastFlags with the same bits turns them off again.
        nativeSetRaycastFlags(getOrionContextID(), getOrionObjectID(), mFlags);
    }


    /**
     * Clears the raycast flags from this object.
     *
     * @see #setRaycastFlags(long)
     * @see #getRaycastMask()
     * @see #setRaycastMask(long)
     *
     * @param mFlags raycasting related flags.
     */
    @Override
    public void clearRaycastFlags(long mFlags) {
        nativeClearRaycastFlags(getOrionContextID(), getOrionObjectID(), mFlags);
    }


    /**
     * Synchronized with getRaycastListener. null is allowed; the raycast callbacks then do
     * nothing.
     */
    public synchronized void setRaycastListener(RaycastListener raycastListener) {
        mRaycastListener = raycastListener;
    }


    @Override
    public void onRaycastInactive(OrionRaycastWatcher orionRaycastWatcher,
                                  Raycast raycast, int pointId) {

        // Read once into a local, so the null check and the call use the same listener even if it
        // is replaced concurrently.
        RaycastListener raycastListener = getRaycastListener();
        if (raycastListener != null) {
            // Passes this item through, so one listener can serve several items.
            raycastListener.onRaycastInactive(orionRaycastWatcher, raycast, this, pointId);
        }

    }

    @Override
    public void onRaycastStatus(OrionRaycastWatcher orionRaycastWatcher,
                                Raycast raycast, RaycastHit raycastHit, int pointId) {

        RaycastListener raycastListener = getRaycastListener();
        if (raycastListener != null) {
            // raycastHit comes from the raycast watcher and is passed through unchanged.
            raycastListener.onRaycastStatus(orionRaycastWatcher, raycast, raycastHit, this, pointId);
        }

    }


    @Deprecated
    public float getAmpAlpha() {
        // Creates the ColorFx if it does not exist yet. VAR_FLOAT1_AMP_ALPHA is not used on this
        // path.
        return getColorFx().getAmpAlpha();
    }

    @Deprecated
    public void setAmpAlpha(float ampAlpha) {
        getColorFx().setAmpAlpha(ampAlpha);
    }


    // ---------------------
    // Custom JNI callbacks
    // ---------------------

    @Override
    public void Java_onRotationBaseControllerBound() {
        // Bound and Error are not synchronized, unlike Ready and Released. They copy the field to
        // a local so the null check and the call use the same reference.
        RotationBaseControllerListener listener = mRotationBaseControllerListener;
        if (listener != null) {
            listener.onRotationBaseControllerBound(this);
        }
    }

    /**
     * Synchronized, so the listener runs while holding this item's monitor. Other threads calling
     * this item's synchronized methods wait until the listener returns.
     */
    @Override
    public synchronized void Java_onRotationBaseControllerReleased(float w, float x, float y, float z) {
        RotationBaseControllerListener listener = mRotationBaseControllerListener;
        if (listener != null) {
            listener.onRotationBaseControllerReleased(this, new Quatf(w, x, y, z));
        }
    }

    @Override
    public void Java_onRotationBaseControllerError() {
        RotationBaseControllerListener listener = mRotationBaseControllerListener;
        if (listener != null) {
            listener.onRotationBaseControllerError(this);
        }
    }



    /**
     * Synchronized like Released. With the default listener, the reported rotation is applied as
     * the rotation base constant offset.
     */
    @Override
    public synchronized void Java_onRotationBaseControllerReady(float w, float x, float y, float z) {
        RotationBaseControllerListener listener = mRotationBaseControllerListener;
        if (listener != null) {
            listener.onRotationBaseControllerReady(this, new Quatf(w, x, y, z));
        }
    }


    // --------------
    // Native methods
    // --------------
    private native void     nativeSetRenderingPriority(int contextID, int objectID, float renderingPriority);
    /**
     * renderingModeID is the ordinal of RenderingMode.
     */
    private native void     nativeSetRenderingMode(int contextID, int objectID, int renderingModeID);
    private native void     nativeSetActive(int contextID, int objectID, boolean isActive);
    private native void     nativeSetDefaultRotationYaw(int contextID, int objectID, float yawRotationDeg);
    private native void     nativeSetRotationYaw(int contextID, int objectID, float yawRotationDeg);
    private native void     nativeSetRotationVelocity(int contextID, int objectID, float vx, float vy, float vz);
    private native void     nativeSetRotationAcceleration(int contextID, int objectID, float vx, float vy, float vz);
    private native void     nativeSetRotationSpeedMax(int contextID, int objectID, float rotationSpeedMax);
    private native void     nativeSetRotationFriction(int contextID, int objectID, float rotationFriction);
    /**
     * The parameters a, b, c, d receive w, x, y, z in that order from every Java caller in this
     * class.
     */
    private native void     nativeSetRotationBaseConstantOffset(int contextID, int objectID, float a, float b, float c, float d);
    private native void     nativeSetRotationBaseConstantRotation(int contextID, int objectID, float a, float b, float c, float d);
    private native void     nativeSetRotationOffset(int contextID, int objectID, float a, float b, float c, float d);
    private native void     nativeSetRotation(int contextID, int objectID, float a, float b, float c, float d);
    private native void     nativeSetScale(int contextID, int objectID, float sx, float sy, float sz);
    private native void     nativeSetWorldTranslation(int contextID, int objectID, float sx, float sy, float sz);
    private native void     nativeSetRaycastMask(int contextID, int objectID, long rayMask);

    /**
     * Each float[] getter is wrapped by its Java caller into a new Vec3f or Quatf.
     */
    private native float[]  nativeGetWorldTranslation(int contextID, int objectID);
    private native float[]  nativeGetRotationBase(int contextID, int objectID);
    private native float[]  nativeGetRotationOffset(int contextID, int objectID);
    private native float[]  nativeGetRotation(int contextID, int objectID);
    private native float[]  nativeGetScale(int contextID, int objectID);
    private native float[]  nativeGetDirection(int contextID, int objectID);
    private native float[]  nativeGetDirectionBase(int contextID, int objectID);
    /**
     * The raycast mask is a 64-bit long, read and written as a whole.
     */
    private native long     nativeGetRaycastMask(int contextID, int objectID);

    private native void     nativeSetRaycastFlags(int contextID, int objectID, long mFlags);
    private native void     nativeClearRaycastFlags(int contextID, int objectID, long mFlags);


}
