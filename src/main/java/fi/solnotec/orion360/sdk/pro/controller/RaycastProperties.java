package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.controllable.RaycastStatus;

/**
 * RaycastProperties holds the settings for single ray controller.
 */
public class RaycastProperties {
	
	// ----------------------------------------------------------------------------------
    // Enums
    // ----------------------------------------------------------------------------------
    /** Used to specify mode how the raycaster scene affect the event trigger.
     * @see RaycastProperties#setRaycastMode
     */
    public enum RaycastMode {
    	/** Starts triggering if at least one of the subscribers equals to raycast target. */
    	ONE_OR_MORE,
    	/** Starts triggering if raycast is in receiver. */
    	RAYCAST_IN_RECEIVER,
		/** Starts triggering when all receiver subscribers are found in raycast target. */
		RECEIVER_IN_RAYCAST,
		/** Start triggering at first callback, stop at last. */
		NONE,
		/** Caring about if count of subscribers is same in receiver and raycast, and same objects.
		 * Triggering starts if count and objects are same.
		 */
		EQUAL,
		/** Like {@link #EQUAL} but returns opposite value. */
		NOT_EQUAL
	}

    /**
     * Context and object IDs are saved so every later native call targets the same owner.
     */
    private int mOCtxID;
	private int mOOID;
	/**
	 * 0 means destroyed. After destroy() the setters still pass 0 to native.
	 */
	private int mNativeHandle;
	
	// ----------------------------------------------------------------------------------
	// Natives
	// ----------------------------------------------------------------------------------
    private native int nativeCreate(int pOCtxID, int pOOID);
    private native void nativeDestroy(int pOCtxID, int pOOID, int pHandle);
    private native void nativeSetRaycastMode(int pOCtxID, int pOOID, int pHandle, int pMode);
    /**
     * Flags are a 64-bit mask. Bits set here stay set until cleared.
     */
    private native void nativeSetRaycastFlags(int pOCtxID, int pOOID, int pHandle, long pFlags);
    private native void nativeClearRaycastFlags(int pOCtxID, int pOOID, int pHandle, long pFlags);
    private native void nativeSetDistanceRange(int pOCtxID, int pOOID, int pHandle, float pNearDistance, float pFarDistance);
    private native void nativeSetFocusVariable(int pOCtxID, int pOOID, int pHandle, int pRaycastVarIndex, float pNearThreshold, float pFarThreshold);
    /**
     * Native takes whole microseconds. The setters below convert and round to this unit.
     */
    private native void nativeSetTriggerIntervalUs(int pOCtxID, int pOOID, int pHandle, long pTriggerIntervalUS);
    private native void nativeSetTriggerCount(int pOCtxID, int pOOID, int pHandle, int pTriggerCount);
    private native void nativeSetTriggerNearestOnly(int pOCtxID, int pOOID, int pHandle, boolean pTriggerNearestOnly);
	private native void nativeSetCallbackMask(int pOCtxID, int pOOID, int pHandle, long pStatusFlags);
	private native void nativeClearCallbackMask(int pOCtxID, int pOOID, int pHandle, long pStatusFlags);
	private native void nativeResetCallbackMask(int pOCtxID, int pOOID, int pHandle, long pStatusFlags);
    
    // ----------------------------------------------------------------------------------
	// Objects and handlers
	// ----------------------------------------------------------------------------------
	RaycastProperties(int pOCtxID, int pOOID) {
		mOCtxID = pOCtxID;
		mOOID = pOOID;
		// The native side is created as soon as this object exists. Each instance needs a matching
		// destroy().
		mNativeHandle = nativeCreate(mOCtxID, mOOID);
	}

	public void destroy() {
		// Guarded so repeated destroy() calls reach native only once.
		if(mNativeHandle != 0) {
			nativeDestroy(mOCtxID, mOOID, mNativeHandle);
			mNativeHandle = 0;
		}
	}

	/** Set raycast mode once before other method calls.
	 * @param pMode how the events are triggered.
    */
	public void setRaycastMode(RaycastMode pMode) {
        // The ordinal is sent, so reordering or inserting RaycastMode constants changes the value
        // native receives.
        nativeSetRaycastMode(mOCtxID, mOOID, mNativeHandle, pMode.ordinal());
    }

    /** Set settings flags for raycast to specify cast direction and other settings.
     * @param pFlags bitwise combined flags or 0.
     */
    public void setRaycastFlags(long pFlags) {
        nativeSetRaycastFlags(mOCtxID, mOOID, mNativeHandle, pFlags);
    }


    /** Clear settings flags for raycast.
     * @param pFlags bitwise combined flags or 0.
     */
    public void clearRaycastFlags(long pFlags) {
        nativeClearRaycastFlags(mOCtxID, mOOID, mNativeHandle, pFlags);
    }

    /** Set ray parameters min and max distance.
     * @param pNearDist nearest hit that is accepted.
     * @param pFarDist farthers hit that is accepted or 0 for max distance.
     */
    public void setDistanceRange(float pNearDist, float pFarDist)  {
	    nativeSetDistanceRange(mOCtxID, mOOID, mNativeHandle, pNearDist, pFarDist);
    }

    /** Enable using of named variables instead of absolute values for distance ranges.
     * @param pIndex index of used variable.
     */
    public void setFocusVariable(int pIndex, float pNearThreshold, float pFarThreshold) {
	    nativeSetFocusVariable(mOCtxID, mOOID, mNativeHandle, pIndex, pNearThreshold, pFarThreshold);
    }

	/** Set interval between raycasts in seconds. Set to 0.2 to get 5 Hz result. */
	public void setTriggerIntervalS(double pSeconds) {
		// Seconds to microseconds, rounded. 0.2 s gives 200000 µs.
		nativeSetTriggerIntervalUs(mOCtxID, mOOID, mNativeHandle, Math.round(pSeconds * 1e6));
	}

	/** Set interval between raycasts in milliseconds. Set to 200 to get 5 Hz result. */
	public void setTriggerIntervalMs(double pMilliseconds) {
		// Milliseconds to microseconds, rounded. 200 ms gives 200000 µs.
		nativeSetTriggerIntervalUs(mOCtxID, mOOID, mNativeHandle, Math.round(pMilliseconds * 1e3));
	}

	/** Set interval between raycasts in microseconds. Set to 200000 to get 5 Hz result. */
	public void setTriggerIntervalUs(double pMicroseconds) {
		// Rounded to the nearest whole microsecond. 0.4 gives 0.
		nativeSetTriggerIntervalUs(mOCtxID, mOOID, mNativeHandle, Math.round(pMicroseconds));
	}


    /** Set how many events are triggered before stopping.
     * @param pCount trigger count, 0 to disable trigger counter.
     */
    public void setTriggerCount(int pCount) {
        nativeSetTriggerCount(mOCtxID, mOOID, mNativeHandle, pCount);
    }

    /** Set if triggered only for nearest target object.
     * @param pNearestOnly true for only nearest triggered, false for all targets reported.
     */
    public void setTriggerNearestOnly(boolean pNearestOnly) {
        nativeSetTriggerNearestOnly(mOCtxID, mOOID, mNativeHandle, pNearestOnly);
    }

	/** Set mask for listener callback to limit what status are reported.
	 * @param pStatuses statuses to report to RaycastListener.
	 */
	public void setCallbackMask(RaycastStatus... pStatuses) {
		// Sets the bits of the given statuses. Bits already set are kept.
		nativeSetCallbackMask(mOCtxID, mOOID, mNativeHandle, RaycastStatus.asBitMask(pStatuses));
	}

	/** Unset status from callback mask.
	 * @param pStatuses statuses to ignore from receiving from RaycastListener.
	 */
	public void clearCallbackMask(RaycastStatus... pStatuses) {
		// Clears only the bits of the given statuses.
		nativeClearCallbackMask(mOCtxID, mOOID, mNativeHandle, RaycastStatus.asBitMask(pStatuses));
	}


	/** Resets mask to only {@link RaycastStatus} provided as a parameter.
	 * Like clearCallbackMask AND setCallbackMask.
	 * @param pStatuses statuses to unset/set to callback mask.
	 */
	public void resetCallbackMask(RaycastStatus... pStatuses) {
		// Replaces the whole mask in one native call.
		nativeResetCallbackMask(mOCtxID, mOOID, mNativeHandle, RaycastStatus.asBitMask(pStatuses));
	}
}
