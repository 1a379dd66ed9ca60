/*
 * Declares a single accessor for the list of blocked custom event names.
 */
package com.conviva.apptracker.internal.customevent;

import java.util.ArrayList;

public interface CustomEventConfigurationInterface {
    public ArrayList<String> getCustomEventBlockList();
}
