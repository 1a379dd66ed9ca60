package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

/**
 * OrionTracePlayerRotater can be used to play and replay trace
 * files storing changes affecting Rotateable.
 */
public class OrionTracePlayerRotater extends OrionControllerBase<Rotateable> {

	// ----------------------------------------------------------------------------------
	// Constructor(s)
	// ----------------------------------------------------------------------------------
	public OrionTracePlayerRotater(OrionContext pOrionContext) {
		// No trace file is set yet. Call setTraceFilepath() before play().
		super(pOrionContext);
	}

	// ----------------------------------------------------------------------------------
	// Native methods
	// ----------------------------------------------------------------------------------
	private native void nativeSetTraceFilepath(int pOCtxID, int pOOID, String pFilepath);
	/**
	 * All playback calls go to native and act on the file set last.
	 */
	private native void nativePlay(int pOCtxID, int pOOID);
	private native void nativePause(int pOCtxID, int pOOID);
	/**
	 * Position in milliseconds counted from the start of the file.
	 */
	private native void nativeSeekFromBegin(int pOCtxID, int pOOID, int pMillisecs);
	/**
	 * Offset in milliseconds counted from the current position.
	 */
	private native void nativeSeekFromCurrent(int pOCtxID, int pOOID, int pMillisecs);

	// ----------------------------------------------------------------------------------
	// Actions
	// ----------------------------------------------------------------------------------

	/**
	 * Sets the file to be played. After calling the controller can be
	 * started, paused and positioned from begin or current position.
	 * @param pFilepath the path to the file to be played
	 */
	public void setTraceFilepath(String pFilepath) {
		// The path is passed on unchecked. Native handles a missing or unreadable file.
		nativeSetTraceFilepath(getOrionContextID(), getOrionObjectID(), pFilepath);
	}

	/**
	 * Start or continue playing the assigned file.
	 */
	public void play() {
		// Also resumes after pause().
		nativePlay(getOrionContextID(), getOrionObjectID());
	}

	/**
	 * Pause the player.
	 */
	public void pause() {
		nativePause(getOrionContextID(), getOrionObjectID());
	}
	
	/**
	 * Set player position
	 * @param pMillisecs milliseconds from file begin
	 */
	public void seekFromBegin(int pMillisecs) {
		// The value goes to native with no range check.
		nativeSeekFromBegin(getOrionContextID(), getOrionObjectID(), pMillisecs);
	}
	
	/**
	 * Set player position
	 * @param pMillisecs milliseconds from current position
	 */
	public void seekFromCurrent(int pMillisecs) {
		// The offset is relative, so repeated calls add up.
		nativeSeekFromCurrent(getOrionContextID(), getOrionObjectID(), pMillisecs);
	}
}
