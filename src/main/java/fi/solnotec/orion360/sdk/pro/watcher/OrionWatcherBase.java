package fi.solnotec.orion360.sdk.pro.watcher;

import fi.solnotec.orion360.sdk.pro.OrionObject;
import fi.solnotec.orion360.sdk.pro.OrionObjectBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for implementing interaction between watcher objects and Orion native engine.
 */
abstract public class OrionWatcherBase<T extends OrionObject> extends OrionObjectBase implements OrionWatcher<T>
{
    // Members
    //

    /**
     * Object or objects to be watched.
     */
    protected List<T> mWatchedObjects = new ArrayList<>();

    /**
     * Internal bit mask of current watcher flags set.
     */
    protected long mWatcherFlags = 0;


    // OrionWatcher
    //

    @Override
    public void setEnabled(boolean enable) {
        // Only forwarded to the native engine; no enabled state is kept on the Java side.
        nativeSetEnabled(getOrionContextID(), getOrionObjectID(), enable);
    }

    @Override
    public boolean isWatcherFlagSet(long flagSet) {
        // True if any bit overlaps, not all. With only ENTER (2) set, testing ENTER|EXIT (10)
        // gives true.
        return (flagSet & mWatcherFlags) != 0 ? true : false;
    }

    @Override
    public void resetWatcherFlags(long... flagSet) {
        // Update internal flags
        mWatcherFlags = 0;
        // With no arguments the loop does nothing, so the result is the same as
        // clearWatcherFlags().
        for (long flag : flagSet) {
            mWatcherFlags |= flag;
        }

        // Update native flags
        nativeSetWatcherFlags(getOrionContextID(), getOrionObjectID(), mWatcherFlags);
    }

    @Override
    public void setWatcherFlags(long... flagSet)
    {
        // Update internal flags
        for (long flag : flagSet) {
            // OR keeps flags that are already set.
            mWatcherFlags |= flag;
        }

        // Update native flags
        nativeSetWatcherFlags(getOrionContextID(), getOrionObjectID(), mWatcherFlags);
    }

    @Override
    public void clearWatcherFlags(long... flagSet)
    {
        // Update internal flags
        for (long flag : flagSet) {
            // Only the given bits are cleared. Bits that were not set stay unset.
            mWatcherFlags &= (~flag);
        }

        // Update native flags
        nativeSetWatcherFlags(getOrionContextID(), getOrionObjectID(), mWatcherFlags);
    }

    @Override
    public void clearWatcherFlags()
    {
        // Update internal flags
        mWatcherFlags = 0;

        // Update native flags
        nativeSetWatcherFlags(getOrionContextID(), getOrionObjectID(), mWatcherFlags);
    }

    /**
     * Returns watcher flags this watcher has.
     *
     * @return Current flag set.
     */
    long getFlagSet() {
        // Returns the Java-side copy, which matches the native flags only while every change goes
        // through these setters.
        return mWatcherFlags;
    }

    /**
     * Resets watcher flags with given flags
     *
     * @param flagSet    The converted bitmask of flags this watcher will reset.
     */
    void setWatcherFlagSet(long flagSet)
    {
        // Update internal flags
        mWatcherFlags = flagSet;

        // Update native flags
        nativeSetWatcherFlags(getOrionContextID(), getOrionObjectID(), flagSet);
    }

    @Override
    public void bindWatchedObject(final T watchedObject)
    {
        // Ignore null and already bound objects.
        if (watchedObject != null && !mWatchedObjects.contains(watchedObject)) {
            // The list makes sure the native bind is sent only once per object, using equals() for
            // the check.
            mWatchedObjects.add(watchedObject);

            // Send bind operation to native thread.
            nativeBindWatchedObject(getOrionContextID(), getOrionObjectID(), watchedObject.getOrionObjectID());
        }
    }

    @Override
    public void releaseWatchedObject(final T watchedObject)
    {
        // Only objects that are currently bound can be released.
        if (watchedObject != null && mWatchedObjects.contains(watchedObject)) {
            // Removes the first element equal to the object, so the list and the native bindings
            // stay in step.
            mWatchedObjects.remove(watchedObject);

            // Send release operation to native thread.
            nativeReleaseWatchedObject(getOrionContextID(), getOrionObjectID(), watchedObject.getOrionObjectID());
        }
    }

    // Native C++ methods
    //

    private native void nativeSetEnabled(final int contextID, final int objectID, boolean enabled);

    private native void nativeSetWatcherFlags(final int contextID, final int objectID, long flags);

    private native void nativeBindWatchedObject(final int contextID, final int objectID, final int watchedID);

    private native void nativeReleaseWatchedObject(final int contextID, final int objectID, final int watchedID);
}
