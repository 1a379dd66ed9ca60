package com.conviva.apptracker.internal.tracker;

import com.conviva.apptracker.internal.customevent.CustomEventConfigurationUpdate;

/**
 * Hands the controllers the tracker and the configuration in force.
 */
public interface ServiceProviderInterface {
    Tracker getTracker();

    CustomEventConfigurationUpdate getCustomEventConfigurationUpdate();
}
