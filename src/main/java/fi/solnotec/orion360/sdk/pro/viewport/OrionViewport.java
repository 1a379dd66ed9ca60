/*
 * Wraps a native viewport object: each method forwards to a native call keyed by the context ID
 * and this object's ID, and through these calls the viewport gets its camera, scenes, effect,
 * input textures, clear color, rendering priority and VR mode. Controllable variables are read and
 * written by index in the same way. The native side calls back through the Java_on* methods, which
 * wrap the coordinates in a Vec2f and pass them to on* hooks left empty here for subclasses to
 * override. The only Java-side state is the lazily created ColorFx wrapper.
 */
package fi.solnotec.orion360.sdk.pro.viewport;

import android.graphics.Color;

import fi.solnotec.math.Vec2f;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.orion360.sdk.pro.OrionScene;
import fi.solnotec.orion360.sdk.pro.controllable.ColorFx;
import fi.solnotec.orion360.sdk.pro.controllable.ColorFxControllable;
import fi.solnotec.orion360.sdk.pro.controllable.Float1Controllable;
import fi.solnotec.orion360.sdk.pro.controllable.Scrollable;
import fi.solnotec.orion360.sdk.pro.controllable.Vec3fControllable;
import fi.solnotec.orion360.sdk.pro.item.OrionCamera;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;
import fi.solnotec.orion360.sdk.pro.viewport.fx.OrionViewportFX;

public abstract class OrionViewport extends OrionObjectBase implements Float1Controllable, Vec3fControllable, Scrollable {

    private static final String TAG = "OrionViewport";

    /**
     * The int value is what setVRMode hands to the native side: VR_LEFT sends -1, VR_NONE 0 and
     * VR_RIGHT 1.
     */
    public enum VRMode {
        VR_LEFT(-1),
        VR_NONE(0),
        VR_RIGHT(1);

        protected int value;

        public int getValue() {
            return value;
        }

        VRMode(int value) {
            this.value = value;
        }
    }

    /**
     * Stays null until the first getColorFx call, then the same wrapper is returned on every later
     * call.
     */
    private ColorFx mColorFx = null;

    public OrionViewport(OrionContext context) {
        super(context);
    }

    @Override
    public float getFloat1Variable(int index) {
        return nativeGetFloat1Variable(getOrionContextID(), getOrionObjectID(), index);
    }

    @Override
    public void setFloat1Variable(int index, float value) {
        nativeSetFloat1Variable(getOrionContextID(), getOrionObjectID(), index, value);
    }

    @Override
    public Vec3f getVec3fVariable(int index) {
        // Each call builds a new Vec3f from the values the native side returns.
        return new Vec3f(nativeGetVec3fVariable(getOrionContextID(), getOrionObjectID(), index));
    }

    @Override
    public void setVec3fVariable(int index, Vec3f value) {
        nativeSetVec3fVariable(getOrionContextID(), getOrionObjectID(), index, value.x, value.y, value.z);
    }

    @Override
    public void setVec3fVariable(int index, float x, float y, float z) {
        nativeSetVec3fVariable(getOrionContextID(), getOrionObjectID(), index, x, y, z);
    }

    public ColorFx getColorFx() {
        if (mColorFx == null) {
            // The wrapper is given this viewport, so it works through this object's controllable
            // variable methods.
            mColorFx = new ColorFxControllable<>(this);
        }
        return mColorFx;
    }

    public void setClearColor(int color) {
        // Color unpacks each 8-bit channel from the ARGB int and dividing by 255 maps it to 0..1,
        // so 0x80FF0000 gives r=1, g=0, b=0 and a=128/255, about 0.502.
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float a = Color.alpha(color) / 255f;
        nativeSetClearColor(getOrionContextID(), getOrionObjectID(), r, g, b, a);
    }

    /**
     * Whether the clear color is applied is set apart from the color itself, so setClearColor
     * alone does not switch clearing on or off.
     */
    public void setClearColorEnabled(boolean enabled) {
        nativeSetClearColorEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }

    public ColorFx.MergeMode getColorFxMergeMode() {
        int mode = nativeGetColorFxMergeMode(getOrionContextID(), getOrionObjectID());
        // The native side stores the mode as an int, which fromValue maps back to the enum.
        return ColorFx.MergeMode.fromValue(mode);
    }

    public void setColorFxMergeMode(ColorFx.MergeMode mergeMode) {
        nativeSetColorFxMergeMode(getOrionContextID(), getOrionObjectID(), mergeMode.value);
    }

    public void setRenderingPriority(float priority) {
        nativeSetRenderingPriority(getOrionContextID(), getOrionObjectID(), priority);
    }

    final public void setVRMode(VRMode mode){
        nativeSetVRMode(getOrionContextID(), getOrionObjectID(), mode.value);
    }

    /**
     * Binds a camera to this viewport, or releases the bound camera if null is given.
     * @param camera camera to bind
     */
    public void bindCamera(OrionCamera camera) {
        // A null camera releases the bound camera instead of binding one, the same as
        // releaseCamera.
        if (camera != null) {
            nativeBindCamera(getOrionContextID(), getOrionObjectID(), camera.getOrionObjectID());
        } else {
            nativeReleaseCamera(getOrionContextID(), getOrionObjectID());
        }
    }

    public void bindScene(OrionScene scene) {
        // A null scene is ignored, unlike in bindCamera and bindFX; scenes are detached only
        // through releaseScene or releaseScenes.
        if (scene != null) {
            nativeBindScene(getOrionContextID(), getOrionObjectID(), scene.getOrionObjectID());
        }
    }

    public void releaseCamera() {
        nativeReleaseCamera(getOrionContextID(), getOrionObjectID());
    }

    public void releaseScene(OrionScene scene){
        if (scene != null) {
            // Detaches just the given scene and leaves other bound scenes in place; a null scene
            // is ignored.
            nativeReleaseScene(getOrionContextID(), getOrionObjectID(), scene.getOrionObjectID());
        }
    }

    public void releaseScenes() {
        nativeReleaseScenes(getOrionContextID(), getOrionObjectID());
    }

    public void bindFX(OrionViewportFX viewportEffect) {
        // A null effect releases the bound effect, the same as releaseFX.
        if (viewportEffect != null) {
            nativeBindFX(getOrionContextID(), getOrionObjectID(), viewportEffect.getOrionObjectID());
        } else {
            nativeReleaseFX(getOrionContextID(), getOrionObjectID());
        }
    }

    public void releaseFX() {
        nativeReleaseFX(getOrionContextID(), getOrionObjectID());
    }

    public void bindInputTexture(OrionTexture orionTexture) {
        // Slot 0 is the default input slot, matched by the no-argument releaseInputTexture.
        bindInputTexture(0, orionTexture);
    }

    public void bindInputTexture(int slot, OrionTexture orionTexture) {
        // A null texture sends object ID 0 to the given slot rather than calling
        // nativeReleaseInputTexture.
        int textureObjectId = 0;
        if (orionTexture != null) {
            textureObjectId = orionTexture.getOrionObjectID();
        }

        nativeBindInputTexture(getOrionContextID(), getOrionObjectID(), slot, textureObjectId);
    }

    public void releaseInputTexture() {
        releaseInputTexture(0);
    }

    public void releaseInputTexture(int slot) {
        nativeReleaseInputTexture(getOrionContextID(), getOrionObjectID(), slot);
    }

    /// JNI callback

    @Override
    public void Java_onTranslationChanged(float x, float y) {
        // Called from native code with raw floats, which are wrapped in a Vec2f and passed to the
        // overridable hook.
        this.onTranslationChanged(new Vec2f(x, y));
    }

    @Override
    public void Java_onTranslationLimitReached(float x, float y) {
        this.onTranslationLimitReached(new Vec2f(x, y));
    }

    @Override
    public void Java_onTranslationStepReached(float x, float y) {
        this.onTranslationStepReached(new Vec2f(x, y));
    }

    /// JNI callback end


    @Override
    public void onTranslationChanged(Vec2f coordinate) {}

    /**
     * These hooks do nothing here, so translation events are dropped unless a subclass overrides
     * them.
     */
    @Override
    public void onTranslationLimitReached(Vec2f coordinate) {}

    @Override
    public void onTranslationStepReached(Vec2f coordinate) {}

    /**
     * Every native call takes the context ID and this object's ID first, which together name the
     * native viewport it acts on.
     */
    private native void nativeSetColorFxMergeMode(int contextID, int nativeID, int colorFxMergeMode);
    private native int nativeGetColorFxMergeMode(int contextID, int nativeID);
    private native void nativeSetClearColor(int contextID, int nativeID, float r, float g, float b, float a);
    private native void nativeSetClearColorEnabled(int contextID, int nativeID, boolean enabled);
    private native void nativeSetRenderingPriority(int contextID, int nativeID, float priority);
    private native void nativeBindCamera(int contextID, int nativeID, int cameraNativeID);
    private native void nativeBindScene(int contextID, int nativeID, int sceneNativeID);
    private native void nativeReleaseCamera(int contextID, int nativeID);
    private native void nativeReleaseScene(int contextID, int nativeID, int sceneID);
    private native void nativeReleaseScenes(int contextID, int nativeID);
    private native void nativeBindFX(int contextID, int nativeID, int viewportFxNativeID);
    private native void nativeReleaseFX(int contextID, int nativeID);
    private native void nativeBindInputTexture(int contextID, int nativeID, int slot, int textureNativeID);
    private native void nativeReleaseInputTexture(int contextID, int nativeID, int slot);

    private native void nativeSetVRMode(int contextID, int nativeID, int mode);
}
