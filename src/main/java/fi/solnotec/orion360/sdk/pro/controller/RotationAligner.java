package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.math.Quatf;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

/**
 *  RotationAligner is a rotateable, that modifies incoming Rotateable
 *  data so that defined device vector will rotate to defined world vector.
 */
public class RotationAligner extends OrionControllerBase<Rotateable> implements Rotateable  {

	// ----------------------------------------------------------------------------------
	// Natives
	// ----------------------------------------------------------------------------------
	private native float[] nativeGetRotation(int pOCtxID, int pOOID);
	/**
	 * Native returns float arrays. A null array means no value is available.
	 */
	private native float[] nativeGetDirection(int pOCtxID, int pOOID);
	private native float[] nativeGetDirectionBase(int pOCtxID, int pOOID);
	private native void nativeSetWorldAlignVector(int pOCtxID, int pOOID,
												  float pVecX, float pVecY, float pVecZ);
	private native void nativeSetDeviceAlignVector(int pOCtxID, int pOOID,
												   float pVecX, float pVecY, float pVecZ);
	private native void nativeSetDeadZoneDeg(int pOCtxID, int pOOID, float pDeadZoneDegAroundPole);
	private native void nativeSetRotationSpeedLimits(int pOCtxID, int pOOID, float pMinSpeedDegs, float pMaxSpeedDegs);
    private native void nativeSetRotateRotationVelocityEnabled(int pOCtxID, int pOOID, boolean pEnabled);
	
	// ----------------------------------------------------------------------------------
	// Constructor(s)
	// ----------------------------------------------------------------------------------
	public RotationAligner(OrionContext pOrionContext) {
		super(pOrionContext);

		// The world vector defaults to (0, -1, 0) at construction. No device vector is set here.
		setWorldAlignVector(new Vec3f(0.0f, -1.0f, 0.0f)); // floor
	}
	
	// ----------------------------------------------------------------------------------
	// Override from Rotateable
	// ----------------------------------------------------------------------------------
	@Override
	public void Java_onRotationBaseControllerReady(float x, float y, float z, float w) {
	}

	/**
	 * Base controller notifications are ignored by the aligner.
	 */
	@Override
	public void Java_onRotationBaseControllerError() {
	}

	@Override
	public void Java_onRotationBaseControllerReleased(float x, float y, float z, float w) {
	}

	@Override
	public void Java_onRotationBaseControllerBound() {
	}

	// ----------------------------------------------------------------------------------
	// Getters
	// ----------------------------------------------------------------------------------
	@Override
	public Quatf getRotation() {
		// Returns null when native has no rotation, so callers must check.
		float[] nativeValue = nativeGetRotation(getOrionContextID(), getOrionObjectID());
		if(nativeValue != null)
			return new Quatf(nativeValue);
		return null;
	}
	
	@Override
	public Vec3f getDirection() {
		// Returns null when native has no direction.
		float[] nativeValue = nativeGetDirection(getOrionContextID(), getOrionObjectID());
		if(nativeValue != null)
			return new Vec3f(nativeValue);
		return null;
	}

	@Override
	public Vec3f getDirectionBase() {
		// Returns null when native has no base direction.
		float[] nativeValue = nativeGetDirectionBase(getOrionContextID(), getOrionObjectID());
		if(nativeValue != null)
			return new Vec3f(nativeValue);
		return null;
	}
	
	// ----------------------------------------------------------------------------------
	// Setters
	// ----------------------------------------------------------------------------------

	/** Set the world space vector to which the device space vector defined
	 * by {@link #setDeviceAlignVector(Vec3f)} is rotated.
	 **/	
	public void setWorldAlignVector(Vec3f pVec) {
		// The components are copied out, so later changes to pVec have no effect. Null pVec
		// throws.
		nativeSetWorldAlignVector(getOrionContextID(), getOrionObjectID(), pVec.x, pVec.y, pVec.z);
	}

	/** Set the device space vector that is rotated to match the world space vector
	 * defined by {@link #setWorldAlignVector(Vec3f)}
	 **/	
	public void setDeviceAlignVector(Vec3f pVec) {
		// Copied like the world vector. Null pVec throws.
		nativeSetDeviceAlignVector(getOrionContextID(), getOrionObjectID(), pVec.x, pVec.y, pVec.z);
	}

	/** Set the device space vector DOWN rotation around Z. */
	public void setDeviceAlignZ(float pAngleDeg) {
		// Degrees are converted to radians. For example, 90 rotates DOWN a quarter turn about Z
		// before it is set.
		setDeviceAlignVector(Vec3f.DOWN.rotateZ((float)Math.toRadians(pAngleDeg)));
	}

	public void setDeadZoneDeg(float pDeadZoneDegAroundPole) {
		// The value goes to native unchecked, in degrees around the pole.
		nativeSetDeadZoneDeg(getOrionContextID(), getOrionObjectID(), pDeadZoneDegAroundPole);
	}

	public void setRotationSpeedLimits(float pMinSpeedDegS, float pMaxSpeedDegS)  {
		// Degrees per second, passed to native unchecked.
		nativeSetRotationSpeedLimits(getOrionContextID(), getOrionObjectID(), pMinSpeedDegS, pMaxSpeedDegS);
	}


    /** Set if the rotation velocity is rotated and propagated.
     * @param pEnabled true for enable, false for disable.
     */
    public void setRotateRotationVelocityEnabled(boolean pEnabled) {
        // Only switches the native flag. Rotation data is unaffected on the Java side.
        nativeSetRotateRotationVelocityEnabled(getOrionContextID(), getOrionObjectID(), pEnabled);
    }
}
