package fi.solnotec.orion360.sdk.pro.watcher;

import fi.solnotec.orion360.sdk.pro.controllable.Raycast;
import fi.solnotec.orion360.sdk.pro.controllable.RaycastReceiver;
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem;

/**
 * This watcher class notifies {@link #setListener(Listener) registered listener} when a {@link #bindWatchedObject bound}
 * object is inside or outside one or more of its {@link #setRaycastFlags raycasted} axes
 * or all of them, {@link #setRaycastMode(RaycastWatcher.RaycastMode) depending} which mode is selected.
 */
public class RaycastWatcher extends OrionWatcherBase<RaycastReceiver>
{
    // Statics
    //

    static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Defines the possible status values for status report.
     */
    public enum Status { OUT, ENTER, IN, EXIT;
        /**
         * Maps the native integer status by ordinal, so the order of the constants must not
         * change.
         */
        public static Status fromValue(int value)
        {
            for (Status status : Status.values()) {
                if (value == status.ordinal())
                    return status;
            }
            // Unknown values give null, which is passed to the listener as the status.
            return null;
        }
    }

    /**
     * Raycast watcher modes defining status when listener will be triggered.
     */
    static public enum RaycastMode { ONE_OR_MORE, RAYCAST_IN_RECEIVER, RECEIVER_IN_RAYCAST, NONE, EQUAL, NOT_EQUAL }

    /**
     * Flags defining which status events this watcher reports to the listener.
     */
    public static final long FLAG_WATCH_OUT_ENABLED = 1 << 0;
    /**
     * The shift is done in int and then widened to long, so bits 31 and above would need 1L.
     */
    public static final long FLAG_WATCH_ENTER_ENABLED = 1 << 1;
    public static final long FLAG_WATCH_IN_ENABLED = 1 << 2;
    public static final long FLAG_WATCH_EXIT_ENABLED = 1 << 3;

    /**
     * All four event bits: 1 | 2 | 4 | 8 = 15.
     */
    public static final long FLAGSET_WATCH_ALL = FLAG_WATCH_OUT_ENABLED | FLAG_WATCH_ENTER_ENABLED | FLAG_WATCH_IN_ENABLED | FLAG_WATCH_EXIT_ENABLED;
    public static final long FLAGSET_WATCH_ENTER_EXIT = FLAG_WATCH_ENTER_ENABLED | FLAG_WATCH_EXIT_ENABLED;
    /**
     * The default is ENTER|EXIT (10), so OUT and IN reports are off.
     */
    public static final long FLAGSET_WATCH_DEFAULT = FLAGSET_WATCH_ENTER_EXIT;


    // Members
    //

    private Listener mListener;
    /**
     * Java-side copy of the raycast flags sent to native. Set and clear build on this value, not
     * on what native holds.
     */
    private long mRaycastMask;

    /**
     * Implementing this listener interface enables receiving of status reports provided
     * from {@link RaycastWatcher}.
     */
    public interface Listener
    {
        /**
         * Called when {@link RaycastWatcher} gives status for watched object.
         *
         * @param watcher          The RaycastWatcher instance giving the status event.
         * @param watchedObject    The status watched object.
         * @param status           The status of watched object.
         * @param watchedRaycast   The watched raycast object in raycast pool.
         */
        void onRaycastWatchStatus(RaycastWatcher watcher, RaycastReceiver watchedObject,
                                  Status status, final Raycast watchedRaycast);
    }

    /**
     * The constructor. Creates a raycast watcher in default mode with default values and flags.
     */
    public RaycastWatcher()
    {
        // Default is both enter and exit events
        setWatcherFlagSet(FLAGSET_WATCH_DEFAULT);
        // Native raycast flags start at 0, matching the initial value of mRaycastMask.
        nativeSetRaycastFlags(getOrionContextID(), getOrionObjectID(), 0);

        // Default raycast mode.
        setRaycastMode(RaycastMode.RAYCAST_IN_RECEIVER);
    }

    /**
     * The constructor. Creates watcher using given values and flags.
     */
    public RaycastWatcher(Listener listener, int flagSet, long raycastFlags)
    {
        // The int flagSet is widened to long when stored as the watcher flags.
        mListener = listener;

        // Events given by the caller
        setWatcherFlagSet(flagSet);
        mRaycastMask = raycastFlags;
        nativeSetRaycastFlags(getOrionContextID(), getOrionObjectID(), mRaycastMask);

        // Default raycast mode.
        setRaycastMode(RaycastMode.RAYCAST_IN_RECEIVER);
    }


    // Public methods
    //

    /**
     * Gets the {@link RaycastWatcher.Listener} this watcher uses for status reporting.
     *
     * @return The listener this watcher uses for status reporting.
     */
    public synchronized Listener getListener() {
        return mListener;
    }

    /**
     * Sets the {@link RaycastWatcher.Listener} this watcher uses for status reporting.
     *
     * @param listener        The listener this watcher uses for status reporting.
     */
    public synchronized void setListener(final Listener listener) {
        mListener = listener;
    }

    /**
     * Resets flags this watcher is using when detecting raycasts
     *
     * @param flagSet    The converted bitmask of flags this watcher will reset.
     */
    public void resetRaycastFlags(long... flagSet)
    {
        // Update internal flags
        mRaycastMask = 0;
        // A null array is accepted. The mask becomes 0 and that is still sent to native.
        if (flagSet != null) {
            for (long flag : flagSet) {
                mRaycastMask |= flag;
            }
        }

        // Update native flags
        nativeSetRaycastFlags(getOrionContextID(), getOrionObjectID(), mRaycastMask);
    }

    /**
     * Sets the flags this watcher is matching with raycasts
     *
     * @param flagSet    The converted bitmask of flags this watcher will set.
     */
    public void setRaycastFlags(long... flagSet)
    {
        // Update internal flags
        if (flagSet != null) {
            // A null array is a no-op, and no native call is made.
            for (long flag : flagSet) {
                mRaycastMask |= flag;
            }

            // Update native flags
            nativeSetRaycastFlags(getOrionContextID(), getOrionObjectID(), mRaycastMask);
        }
    }

    /**
     * Clears the flags this watcher is matching with raycasts
     *
     * @param flagSet    The converted bitmask of flags this watcher will clear.
     */
    public void clearRaycastFlags(long... flagSet)
    {
        // Update internal flags
        if (flagSet != null) {
            // A null array is a no-op. Otherwise only the given bits are cleared before the whole
            // mask is resent.
            for (long flag : flagSet) {
                mRaycastMask &= ~flag;
            }

            // Update native flags
            nativeSetRaycastFlags(getOrionContextID(), getOrionObjectID(), mRaycastMask);
        }
    }

    /**
     * Sets the mode this watcher is using in hit detecting.
     *
     * @param matchMode    The mode this watcher will match raycasts to the raycasted object.
     */
    public void setRaycastMode(RaycastMode matchMode)
    {
        // The native side gets the ordinal, so the order of RaycastMode constants matters. A null
        // mode throws NullPointerException.
        nativeSetRaycastMode(getOrionContextID(), getOrionObjectID(), matchMode.ordinal());
    }

    /**
     * Binds the given pointer object to be matched with raycasting.
     *
     * @param pointer          The object to be matched when raycasting into pointer location.
     */
    public void bindPointer(final OrionSceneItem pointer)
    {
        // A pointer object must be given.
        if (pointer == null) {
            // Null is ignored. It does not release a pointer that is already bound; use
            // releasePointer() for that.
            return;
        }

        // Set object to be watched.
        nativeBindPointer(getOrionContextID(), getOrionObjectID(), pointer.getOrionObjectID());
    }

    /**
     * No pointer is tracked on the Java side, so the release is always forwarded, even if nothing
     * is bound.
     */
    public void releasePointer()
    {
        nativeReleasePointer(getOrionContextID(), getOrionObjectID());
    }

    /**
     * This is an internal callback method called from native engine when a raycast watch status is available on a specified object.
     *
     * @param watchedObject    The watched object this status will be reported on.
     * @param status             The status value as integer representation of {@link RaycastWatcher.Status}
     * @param watchedRaycast   The raycast associated with this status.
     */
    private void Java_onRaycastWatchStatus(Object watchedObject, int status, Raycast watchedRaycast)
    {
        // Targeted listener object.
        Listener listener = getListener();

        // Reports are dropped without logging when no listener is set or the object is not a
        // RaycastReceiver, null included.
        if (listener != null && watchedObject instanceof RaycastReceiver) {
            // Report status to targeted listener object.
            listener.onRaycastWatchStatus(this, (RaycastReceiver) watchedObject, Status.fromValue(status), watchedRaycast);
        }
    }


    // Native C++ methods
    //

    private native void nativeSetRaycastMode(final int contextID, final int objectID, int raycastMode);

    private native void nativeSetRaycastFlags(final int contextID, final int objectID,
                                              long raycastFlags);

    private native void nativeBindPointer(final int contextID, final int objectID, final int pointerID);

    private native void nativeReleasePointer(final int contextID, final int objectID);
}
