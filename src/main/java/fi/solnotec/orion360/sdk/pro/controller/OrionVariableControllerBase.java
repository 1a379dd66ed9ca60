/*
 * Abstract base that binds and releases controlled objects to a numbered variable of this
 * controller in the native engine. Each call forwards the context ID, this controller's object ID,
 * the target's object ID and the variable index to a native method. Null targets are ignored. No
 * Java-side list of bindings is kept, so repeated or unmatched calls go straight to native code.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionObject;

/** Base class for variable controllers with dynamic variables and controllables.
 */

public abstract class OrionVariableControllerBase<T extends OrionObject> extends OrionRoutineBase {
	// ----------------------------------------------------------------------------------
	// Constructor(s)
	// ----------------------------------------------------------------------------------

	public OrionVariableControllerBase(OrionContext pOrionContext) {
		super(pOrionContext);
	}

	// ----------------------------------------------------------------------------------
	// Native methods
	// ----------------------------------------------------------------------------------
	private native void nativeBindControllable(int pOCtxID, int pOOID, int pControllableOOID, int pControllableVariableIndex);
	private native void nativeReleaseControllable(int pOCtxID, int pOOID, int pControllableOOID, int pControllableVariableIndex);

	// ----------------------------------------------------------------------------------
	// Actions
	// ----------------------------------------------------------------------------------

	/** Binds the controlled object. */
	public void bindControllable(T pObject, int pVariableIndex) {
		// A null target has no object ID to pass, so the call quietly returns instead of throwing
		// a NullPointerException.
		if (pObject == null) {
			return;
		}

		nativeBindControllable(getOrionContextID(), getOrionObjectID(), pObject.getOrionObjectID(), pVariableIndex);
	}

	/** Releases the controlled object. */
	public void releaseControllable(T pObject, int pVariableIndex) {
		if (pObject == null) {
			return;
		}

		// Release takes the same arguments as bind, so pass the variable index that was used when
		// binding.
		nativeReleaseControllable(getOrionContextID(), getOrionObjectID(), pObject.getOrionObjectID(), pVariableIndex);
	}
}
