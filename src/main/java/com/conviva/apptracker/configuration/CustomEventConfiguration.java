package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.customevent.CustomEventConfigurationInterface;

import java.util.ArrayList;

/**
 * Custom event settings: the names of custom events that are not tracked.
 */
public class CustomEventConfiguration implements CustomEventConfigurationInterface {
    public ArrayList<String> blocklist = new ArrayList<>();

    @Override
    public ArrayList<String> getCustomEventBlockList() {
        return blocklist;
    }
}
