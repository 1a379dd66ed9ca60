package fi.solnotec.orion360.sdk.pro.watcher;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Vec3f;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

/**
 * This watcher class notifies {@link #setListener(Listener) registered listener} when a {@link #bindWatchedObject bound}
 * object is inside or outside the defined watching directional sector centered in the actual watching {@link #setWatchDirection(Vec3f) direction}
 * and widened by setting the view angle range by using the setWatchDirectionRange() methods.
 */
public class DirectionWatcher extends OrionWatcherBase<Rotateable>
{
    // Statics
    //

    static final String TAG = new Object(){}.getClass().getEnclosingClass().getSimpleName();

    /**
     * Defines the possible status values for status report.
     */
    public enum Status { OUT, ENTER, IN, EXIT;
        /**
         * Maps the integer from the native status callback by ordinal, so reordering the constants
         * changes which status each number means.
         */
        public static Status fromValue(int value)
        {
            for (Status status : Status.values()) {
                if (value == status.ordinal())
                    return status;
            }
            // Out-of-range values give null, and the callback passes that on, so a listener can
            // receive a null status.
            return null;
        }
    }

    /**
     * Implementing this listener interface enables receiving of status reports provided
     * from {@link DirectionWatcher}.
     */
    public interface Listener
    {
        /**
         * Called when {@link DirectionWatcher} gives status for watched direction
         *
         * @param watcher          The DirectionWatcher instance giving the status event.
         * @param watchedObject    The status watched object.
         * @param status           The status of watched object.
         * @param direction        The status watched direction.
         * @param distanceRad      The status distance from used watching direction.
         */
        void onDirectionWatchStatus(final DirectionWatcher watcher, final Rotateable watchedObject,
                                    final Status status, final Vec3f direction, final float distanceRad);
    }

    /**
     * Specifies the flag set of {@link #setWatcherFlagSet} field giving the events this watcher reports to the {@link #setListener}. To be received
     * by the listener the corresponding flag must be set.
     */
    public static final int FLAG_WATCH_OUT_ENABLED = 1 << 0;
    /**
     * Each flag is a separate bit, so flags can be OR-ed together into a flag set.
     */
    public static final int FLAG_WATCH_ENTER_ENABLED = 1 << 1;
    public static final int FLAG_WATCH_IN_ENABLED = 1 << 2;
    public static final int FLAG_WATCH_EXIT_ENABLED = 1 << 3;

    /**
     * All four bits together: 1 | 2 | 4 | 8 = 15.
     */
    public static final long FLAGSET_WATCH_ALL = FLAG_WATCH_OUT_ENABLED | FLAG_WATCH_ENTER_ENABLED | FLAG_WATCH_IN_ENABLED | FLAG_WATCH_EXIT_ENABLED;
    /**
     * ENTER and EXIT only: 2 | 8 = 10. This is the default, so OUT and IN reports are not sent
     * unless enabled.
     */
    public static final long FLAGSET_WATCH_ENTER_EXIT = FLAG_WATCH_ENTER_ENABLED | FLAG_WATCH_EXIT_ENABLED;
    public static final long FLAGSET_WATCH_DEFAULT = FLAGSET_WATCH_ENTER_EXIT;


    // Members
    //

    private Listener mListener;

    // Constructors
    //

    /**
     * The constructor. Creates a unit world direction watcher.
     */
    public DirectionWatcher()
    {
        // Default is both enter and exit events
        setWatcherFlagSet(FLAGSET_WATCH_DEFAULT);
    }

    /**
     * The constructor. Creates a unit world direction watcher.
     */
    public DirectionWatcher(final Listener listener, final Vec3f watchDir, final float watchRangeDeg)
    {
        // Plain assignment is enough here because no callback can reach the listener before the
        // constructor returns.
        mListener = listener;

        // Default is both enter and exit events
        setWatcherFlagSet(FLAGSET_WATCH_DEFAULT);

        // Direction and range go straight to the native engine; a null watchDir throws
        // NullPointerException.
        setWatchDirection(watchDir);
        setWatchDirectionRangeDeg(watchRangeDeg);
    }

    /**
     * Constructor with flag set.
     *
     * @param listener         The DirectionWatcher.Listener messages will be send to.
     * @param watchDir         This directions start of sector will be initialized to.
     * @param watchRangeDeg    The angular range (in degrees) this watcher tries to find matching rotators.
     * @param flagSet          The definition of events to be reported back to listener.
     */
    public DirectionWatcher(final Listener listener, final Vec3f watchDir, final float watchRangeDeg, final int flagSet)
    {
        mListener = listener;

        // The given flag set replaces the default rather than adding to it, so 0 enables no status
        // events.
        setWatcherFlagSet(flagSet);
        setWatchDirection(watchDir);
        setWatchDirectionRangeDeg(watchRangeDeg);
    }


    // Public methods
    //

    /**
     * Gets the {@link DirectionWatcher.Listener} this watcher uses for status reporting.
     *
     * @return The listener this watcher uses for status reporting.
     */
    public synchronized Listener getListener() {
        // Synchronized with setListener, so the native status callback sees a listener set from
        // another thread.
        return mListener;
    }

    /**
     * Sets the {@link DirectionWatcher.Listener} this watcher uses for status reporting.
     *
     * @param listener        The listener this watcher uses for status reporting.
     */
    public synchronized void setListener(final Listener listener) {
        // The callback reads the listener once into a local, so a swap during a report takes
        // effect from the next report.
        mListener = listener;
    }

    /**
     * Sets the world direction this watcher uses as the center of the watch sector.
     *
     * @param watchDir        The world direction this watcher uses as the center of the watch sector.
     */
    public void setWatchDirection(Vec3f watchDir)
    {
        nativeSetWatchDirection(getOrionContextID(), getOrionObjectID(), watchDir.x, watchDir.y, watchDir.z);
    }

    /**
     * Sets the world angular range (in radians ) this watcher tries to find matching rotators.
     *
     * @param watchRangeRad    The angular range (in radians) this watcher tries to find matching rotators.
     */
    public void setWatchDirectionRangeRad(float watchRangeRad)
    {
        // The native side takes degrees only, so radians are converted here, e.g. PI/2 rad gives
        // 90 degrees.
        final float watchRangeDeg = (float)(180.0f * watchRangeRad / Math.PI);

        nativeSetWatchDirectionRange(getOrionContextID(), getOrionObjectID(), watchRangeDeg);
    }

    /**
     * Sets the world angular range (in degrees) this watcher tries to find matching rotators.
     *
     * @param watchRangeDeg    The angular range (in degrees) this watcher tries to find matching rotators.
     */
    public void setWatchDirectionRangeDeg(float watchRangeDeg)
    {
        // Degrees are passed through unchanged.
        nativeSetWatchDirectionRange(getOrionContextID(), getOrionObjectID(), watchRangeDeg);
    }

    /**
     * This is an internal callback method called from native engine when a direction watch status is available on a specified object.
     *
     * @param watchedObject  The watched object this status will be reported on.
     * @param status         The status value as integer representation of {@link Status}
     * @param dirX           The X component of the watching direction associated with this status.
     * @param dirY           The Y component of the watching direction associated with this status.
     * @param dirZ           The Z component of the watching direction associated with this status.
     * @param distanceRad    The watching distance associated with this status.
     */
    private void Java_onDirectionWatchStatus(Object watchedObject,
                                             int status, float dirX, float dirY, float dirZ, float distanceRad)
    {
        // Targeted listener object.
        Listener listener = getListener();

        // If listener was properly set to be notified about the watch status.
        if (listener != null) {
            // Status for rotateable target.
            if (watchedObject instanceof Rotateable) {
                // Report to target.
                listener.onDirectionWatchStatus(this, (Rotateable) watchedObject, Status.fromValue(status),
                        new Vec3f(dirX, dirY, dirZ), distanceRad);
            // Unexpected watched object.
            } else if (watchedObject != null) {
                // Non-Rotateable objects are logged and dropped. Null objects, and all reports
                // while no listener is set, are dropped silently.
                Logger.logW(TAG, "In nativeOnDirectionWatchStatus(): Object " + watchedObject.toString() + " is not Rotateable!");
            }
        }
    }


    // Native C++ methods
    //

    private native void nativeSetWatchDirection(final int contextID, final int objectID, float dirX, float dirY, float dirZ);

    private native void nativeSetWatchDirectionRange(final int contextID, final int objectID, float rangeDeg);
}
