package com.conviva.apptracker.tracker;

public enum LogLevel {
    /** Disable logging */
    OFF(0),
    /** Report error conditions */
    ERROR(1),
    /** In addition to errors, report debug information. */
    DEBUG(2),
    /** In addition to DEBUG, report verbose messages from the library. */
    VERBOSE(3);

    /**
     * Values rise with verbosity from OFF (0) to VERBOSE (3); each level adds to the ones below.
     */
    private final int level;

    LogLevel(final int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
