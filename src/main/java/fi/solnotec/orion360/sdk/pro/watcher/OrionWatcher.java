package fi.solnotec.orion360.sdk.pro.watcher;

import fi.solnotec.orion360.sdk.pro.OrionObject;

/**
 * Interface for the watcher objects to communicate with the Orion native engine.
 */
public interface OrionWatcher<T extends OrionObject>
{
    /**
     * Enables or disables the observation performed by this watcher object.
     *
     * @param enable True if this watcher is enabled.
     */
    void setEnabled(boolean enable);

    /**
     * Checks if any of the flags in the given set is set to this watcher.
     *
     * @param flagSet Flag or flag set to be tested if set to this watcher.
     *
     * @return True if any of the flags in the given set is set to this watcher.
     */
    boolean isWatcherFlagSet(long flagSet);

    /**
     * Reset the whole flag set for the current watcher.
     * Note that initial flags might be set by calling corresponding watcher constructor.
     *
     * @param flagSet          Flag set to be set to this watcher.
     *
     */
    void resetWatcherFlags(long... flagSet);

    /**
     * Sets all flags in the given flag set for this watcher object, keeping the others.
     *
     * @param flagSet The flag set to be set for this watcher object.
     */
    void setWatcherFlags(long... flagSet);

    /**
     * Clears all flags in the given flag set for this watcher object.
     *
     * <p>Note that initial flags might be set by calling corresponding watcher constructor.</p>
     *
     * @param flagSet The flag set to be cleared for this watcher object.
     */
    void clearWatcherFlags(long... flagSet);

    /**
     * Clears all flags for this watcher object.
     */
    void clearWatcherFlags();

    /**
     * Binds the given object to be watched.
     *
     * @param watchedObject The object to be watched.
     */
    void bindWatchedObject(T watchedObject);

    /**
     * Releases the given object from being watched.
     *
     * @param watchedObject The object to be released.
     */
    void releaseWatchedObject(T watchedObject);
}
