/*
 * Keeps a table from object ID to the clickable object and its listener, and registers each bound
 * object with this controller on the native side. The table is guarded by synchronizing on itself,
 * while native calls are made after the lock is released. Click-type enabling and tag filters are
 * forwarded to native code, keyed by this controller's context ID and object ID. A null object is
 * stored under ID 0, which gives a listener without a native binding.
 */
package fi.solnotec.orion360.sdk.pro.controller;

import android.util.SparseArray;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.OrionInputAction;
import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * Controller that binds clickable objects together with their listeners.
 */
public abstract class Clicker<T extends OrionObject, U> extends OrionControllerBase<T> {

    /**
     * One entry per object ID; binding the same ID again overwrites both fields in place rather
     * than adding a second entry.
     */
    protected class ClickableEntry {
        public T       clickable;
        public       U listener;
    }

    @Deprecated
    public enum ClickType {
        UNKNOWN(0),
        SINGLE(1),
        DOUBLE(2),
        LONG(3);

        public int value;

        ClickType(int value){
            this.value = value;
        }
        /**
         * Linear scan over the constants; a code with no match, for example 7, yields UNKNOWN
         * instead of throwing.
         */
        static ClickType fromValue(int value) {
            for (ClickType type: ClickType.values()) {
                if (type.value == value) return type;
            }
            return ClickType.UNKNOWN;
        }
    }

    /**
     * List of currently linked objects.
     * <p>int key is ID of the objects.
     */
    protected final SparseArray<ClickableEntry> mClickables = new SparseArray<>();

    public Clicker(OrionContext ctx) { super(ctx); }

    @Deprecated
    public void setClickEnabled(ClickType type, boolean enabled) {
        nativeSetClickEnabled(getOrionContextID(), getOrionObjectID(), type.value, enabled);
    }

    /**
     * Uses the same native call as the deprecated ClickType overload, so both send their numeric
     * value through one code space.
     */
    public void setClickEnabled(OrionInputAction action, boolean enabled) {
        nativeSetClickEnabled(getOrionContextID(), getOrionObjectID(), action.value, enabled);
    }

    public void setClickFilterTagEnabled(long tag, boolean enabled) {
        nativeSetClickFilterTagEnabled(getOrionContextID(), getOrionObjectID(), tag, enabled);
    }

    public void setClickFilterTagEnabledAll(boolean enabled) {
        nativeSetClickFilterTagEnabledAll(getOrionContextID(), getOrionObjectID(), enabled);
    }

    /**
     * Reuses an existing entry for the ID, so binding a new listener to an already bound object
     * replaces the old listener.
     */
    public void bindClickable(T obj, U listener) {
        int objID;
        if (obj != null) {
            objID = obj.getOrionObjectID();
        } else {
            objID = 0;
        }
        synchronized (mClickables) {
            ClickableEntry entry = mClickables.get(objID);
            if (entry == null) {
                entry = new ClickableEntry();
                mClickables.put(objID, entry);
            }
            entry.clickable = obj;
            entry.listener = listener;
        }
        // The native bind is done outside the lock and skipped for null, which has no native
        // object to attach.
        if (obj != null) {
            nativeBindControllable(getOrionContextID(), getOrionObjectID(), objID);
        }
    }

    /**
     * If the ID has no entry, the method returns before the native release, so only objects bound
     * through bindClickable are released here.
     */
    public void releaseClickable(T obj) {
        int objID;
        if (obj != null) {
            objID = obj.getOrionObjectID();
        } else {
            objID = 0;
        }
        synchronized (mClickables) {
            int index = mClickables.indexOfKey(objID);
            if (index < 0) return;
            mClickables.removeAt(index);
        }
        if (obj != null) {
            nativeReleaseControllable(getOrionContextID(), getOrionObjectID(), obj.getOrionObjectID());
        }
    }

    //region Native methods

    private native void nativeSetClickEnabled(int contextID, int objectID, int clickType, boolean enabled);
    private native void nativeSetClickFilterTagEnabled(int contextID, int objectID, long tag, boolean enabled);
    private native void nativeSetClickFilterTagEnabledAll(int contextID, int objectID, boolean enabled);

    //endregion

}
