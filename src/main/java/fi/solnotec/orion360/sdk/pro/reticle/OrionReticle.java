package fi.solnotec.orion360.sdk.pro.reticle;

import android.graphics.RectF;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;
import fi.solnotec.orion360.sdk.pro.item.sprite.fx.OrionSpriteFX;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;
import fi.solnotec.orion360.sdk.pro.viewport.OrionViewport;

/**
 * Reticle, a transparent overlay used to draw stuff always on top of the scene objects. The
 * implementation is based on textured sprite. User can set reticle rotation by setting quaternion,
 * or rotating it in two steps: 1) direction 2) rotation of the direction. In practice the former
 * one is applied when reticle is used as a decoration to mark e.g. the middle of the view. Latter
 * one, in turn, can be applied when reticle is used to indicate interaction. In that case user may
 * want to coordinate y-axis rotation separate to x-axis rotation. In that case the reticle cannot
 * be in upright position; there is a bit of rotation in it.
 */
public class OrionReticle extends OrionObjectBase implements Rotateable
{

    /**
     * Tag for logging.
     */
    public static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

    // Used variable constants, variables with their type
    public final static int VAR_VEC3F_SCALE = 66;
    /**
     * These are the IDs of variables held by the native object. The type in each name gives the
     * value layout: Vec3f is three floats, Quatf is four, FLOAT1 is one.
     */
    public final static int VAR_VEC3F_DISTANCE = 67;
    public final static int VAR_QUATF_ROTATION = 80;
    public final static int VAR_QUATF_ROTATION_0 = 81;
    public final static int VAR_QUATF_ROTATION_BASE = 82;
    public final static int VAR_QUATF_ROTATION_OFFSET = 83;
    /**
     * 82 and 83 are also the values of VAR_QUATF_ROTATION_BASE and VAR_QUATF_ROTATION_OFFSET.
     * Renumbering either name changes which native variable the other one refers to.
     */
    public final static int VAR_QUATF_ROTATION_1 = 82;
    public final static int VAR_QUATF_ROTATION_2 = 83;
    public final static int VAR_QUATF_ROTATION_3 = 84;

    public final static int VAR_FLOAT1_AMP_SCALE = 64;


    /**
     * Constructor.
     * @param context context where item belongs to.
     */
    public OrionReticle(OrionContext context)
    {
        // All later calls address the native object through the context ID and object ID from the
        // base class.
        super(context);
    }

    // Rotation and direction getters.
    public Quatf getRotationBase()
    {
        // Each getter builds a new Quatf or Vec3f from the float array the native side returns.
        // Editing the returned object does not call any native setter, so pass it back through the
        // matching setter to apply it.
        return new Quatf(nativeGetRotationBase(getOrionContextID(), getOrionObjectID()));
    }

    public Quatf getRotationOffset()
    {
        return new Quatf( nativeGetRotationOffset(getOrionContextID(), getOrionObjectID()) );
    }

    /**
     * This is the rotation applied to the reticle. It is either set directly with setRotation, or
     * built from the base and offset rotations.
     */
    @Override
    public Quatf getRotation()
    {
        return new Quatf( nativeGetRotation(getOrionContextID(), getOrionObjectID()) );
    }

    @Override
    public Vec3f getDirection()
    {
        return new Vec3f( nativeGetDirection(getOrionContextID(), getOrionObjectID()) );
    }

    @Override
    public Vec3f getDirectionBase()
    {
        return new Vec3f( nativeGetDirectionBase(getOrionContextID(), getOrionObjectID()) );
    }

    /**
     * Set parallax effect disparity.
     * @param disparity disparity.
     */
    public void setDisparity( float disparity )
    {
        nativeSetDisparity(getOrionContextID(), getOrionObjectID(), disparity);
    }

    /**
     * Set scale.
     * @param scale scale.
     */
    public void setScale( Vec3f scale )
    {
        if (scale != null )
        {
            // A null scale is ignored silently, with no log and no native call.
            nativeSetScale(getOrionContextID(), getOrionObjectID(), scale.x, scale.y, scale.z);
        }
    }

    /**
     * Set amp scale.
     * @param ampScale amplitude scale.
     */
    public void setAmpScale( float ampScale )
    {
        nativeSetAmpScale(getOrionContextID(), getOrionObjectID(), ampScale);
    }

    /**
     * Set distance.
     * @param distance distance.
     */
    public void setDistance( float distance )
    {
        nativeSetDistance(getOrionContextID(), getOrionObjectID(), distance);
    }

    /**
     * Set base rotation's constant offset.
     * @param quatfOffset quaternion offset.
     */
    public void setRotationBaseConstantOffset( Quatf quatfOffset )
    {
        if ( quatfOffset != null )
        {
            // Quaternions go to the native side in w, x, y, z order. The controller callbacks
            // below receive them in x, y, z, w order.
            nativeSetRotationBaseConstantOffset(getOrionContextID(), getOrionObjectID(), quatfOffset.w, quatfOffset.x, quatfOffset.y, quatfOffset.z);
        }
    }

    /**
     * Set base rotation's constant rotation.
     * @param quatfRotation quaternion rotation.
     */
    public void setRotationBaseConstantRotation( Quatf quatfRotation )
    {
        if ( quatfRotation != null )
        {
            // A null rotation is ignored silently, here and in the two setters below.
            nativeSetRotationBaseConstantRotation(getOrionContextID(), getOrionObjectID(), quatfRotation.w, quatfRotation.x, quatfRotation.y, quatfRotation.z);
        }
    }

    /**
     * Set rotation offset.
     * @param quatfOffset rotation offset.
     */
    public void setRotationOffset( Quatf quatfOffset )
    {
        if ( quatfOffset != null )
        {
            nativeSetRotationOffset(getOrionContextID(), getOrionObjectID(), quatfOffset.w, quatfOffset.x, quatfOffset.y, quatfOffset.z);
        }
    }

    /**
     * Set rotation.
     * @param quatfRotation rotation.
     */
    public void setRotation( Quatf quatfRotation )
    {
        if ( quatfRotation != null )
        {
            nativeSetRotation(getOrionContextID(), getOrionObjectID(), quatfRotation.w, quatfRotation.x, quatfRotation.y, quatfRotation.z);
        }
    }

    /**
     * Bind whole single-view texture to be shown on the reticle.
     * @param texture texture to bind.
     */
    public void bindTexture( OrionTexture texture )
    {
        // Uses channel 0, the same default as releaseTexture().
        bindTexture( texture, 0 );
    }

    /**
     * Bind whole single-view texture to be shown on the reticle.
     * @param texture texture to bind.
     * @param channel texture channel (0 - N).
     */
    public void bindTexture( OrionTexture texture, int channel )
    {
        if ( texture != null )
        {
            // Coordinates 0,0 to 1,1 bind the whole texture, and VR_NONE marks it as single-view.
            // A null texture is only logged, and no native call is made.
            nativeBindTextureVR(getOrionContextID(), getOrionObjectID(), OrionViewport.VRMode.VR_NONE.getValue(), texture.getOrionObjectID(), channel, 0.0f, 0.0f, 1.0f, 1.0f);
        }
        else
        {
            Logger.logE(TAG, "Could not bind null texture");
        }
    }

    /**
     * Bind part of a single-view texture to be shown on the reticle.
     * @param texture texture to bind.
     * @param topLeftBottomRight top-left and bottom-right normalized coordinates on the texture.
     */
    public void bindTexture( OrionTexture texture, RectF topLeftBottomRight )
    {
        bindTexture( texture, 0, topLeftBottomRight );
    }

    /**
     * Bind part of a single-view texture to be shown on the reticle.
     * @param texture texture to bind.
     * @param channel texture channel (0 - N).
     * @param topLeftBottomRight top-left and bottom-right normalized coordinates on the texture.
     */
    public void bindTexture( OrionTexture texture, int channel, RectF topLeftBottomRight )
    {
        // RectF fields map to the native arguments as left to startX, bottom to startY, right to
        // endX and top to endY. The values are normalized texture coordinates.
        nativeBindTextureVR(getOrionContextID(), getOrionObjectID(), OrionViewport.VRMode.VR_NONE.getValue(), texture.getOrionObjectID(), channel, topLeftBottomRight.left, topLeftBottomRight.bottom, topLeftBottomRight.right, topLeftBottomRight.top);
    }

    /**
     * Bind two-view texture to be shown on the reticle.
     * @param vrMode VR mode of the texture.
     * @param texture texture to bind.
     */
    public void bindTextureVR( OrionViewport.VRMode vrMode, OrionTexture texture )
    {
        bindTextureVR( vrMode, texture, 0 );
    }

    /**
     * Bind two-view texture to be shown on the reticle.
     * @param vrMode VR mode of the texture.
     * @param texture texture to bind.
     * @param channel texture channel (0 - N).
     */
    public void bindTextureVR( OrionViewport.VRMode vrMode, OrionTexture texture, int channel )
    {
        // The full 0,0 to 1,1 area is bound, and vrMode tells the native side how the two views
        // are laid out in the texture.
        nativeBindTextureVR(getOrionContextID(), getOrionObjectID(), vrMode.getValue(), texture.getOrionObjectID(), channel, 0.0f, 0.0f, 1.0f, 1.0f );
    }

    /**
     * Release reticle texture.
     */
    public void releaseTexture()
    {
        releaseTexture( 0 );
    }

    /**
     * Release reticle texture.
     * @param channel texture channel (0 - N).
     */
    public void releaseTexture(int channel)
    {
        // Only the given channel is released. Textures bound to other channels stay bound.
        nativeReleaseTexture(getOrionContextID(), getOrionObjectID(), channel );
    }

    /**
     * Bind FX to use on reticle.
     * @param fx fx to bind.
     */
    public void bindFX( OrionSpriteFX fx )
    {
        if (fx != null )
        {
            // Binding a new FX goes straight to the native side, with no release call first.
            nativeBindFX(getOrionContextID(), getOrionObjectID(), fx.getOrionObjectID());
        }
        else
        {
            // Passing null unbinds the current FX, rather than being ignored as null is in the
            // setters.
            releaseFX();
        }
    }

    /**
     * Release reticle FX.
     */
    public void releaseFX()
    {
        nativeReleaseFX(getOrionContextID(), getOrionObjectID());
    }

    /*
     ***********************************************************************************************
     * RotationBaseController methods.
     *
     * Nothing needs to be done here.
     ***********************************************************************************************
     */

    @Override
    public void Java_onRotationBaseControllerReady( float x, float y, float z, float w ) {}
    /**
     * Left as no-ops because the reticle takes no action when its rotation base controller changes
     * state.
     */
    @Override
    public void Java_onRotationBaseControllerReleased( float x, float y, float z, float w ) {}
    @Override
    public void Java_onRotationBaseControllerBound() {}
    @Override
    public void Java_onRotationBaseControllerError() {}

    /*
     ***********************************************************************************************
     * Native methods.
     ***********************************************************************************************
     */

    protected native void nativeSetDisparity(    int contextID, int objectID, float disparity );
    protected native void nativeSetScale(        int contextID, int objectID, float x, float y, float z );
    protected native void nativeSetAmpScale(     int contextID, int objectID, float x );
    protected native void nativeSetDistance(     int contextID, int objectID, float x );
    protected native void nativeSetRotationBaseConstantOffset(  int contextID, int objectID, float w, float x, float y, float z );
    protected native void nativeSetRotationBaseConstantRotation(    int contextID, int objectID, float w, float x, float y, float z );
    protected native void nativeSetRotationOffset(  int contextID, int objectID, float w, float x, float y, float z );
    protected native void nativeSetRotation(        int contextID, int objectID, float w, float x, float y, float z );
    protected native float[] nativeGetDirectionBase(  int contextID, int objectID );
    protected native float[] nativeGetRotationBase(   int contextID, int objectID );
    protected native float[] nativeGetDirection(      int contextID, int objectID );
    protected native float[] nativeGetRotationOffset( int contextID, int objectID );
    protected native float[] nativeGetRotation(       int contextID, int objectID );

    /**
     * startX/startY and endX/endY are the corners of the bound texture area in normalized
     * coordinates. vrModeValue comes from OrionViewport.VRMode.getValue().
     */
    protected native void nativeBindTextureVR(   int contextID, int objectID, int vrModeValue, int textureID, int channel, float startX, float startY, float endX, float endY );
    protected native void nativeReleaseTexture(  int contextID, int objectID, int channel );

    protected native void nativeBindFX(  int contextID, int objectID, int fxID );
    protected native void nativeReleaseFX(  int contextID, int objectID );
}
