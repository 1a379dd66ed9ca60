/*
 * Holds the network request tracking settings as public fields, which the tracker reads through
 * the interface getters. Each getter returns the field itself, so changes made to the list or
 * array after a read still show.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.networkrequesttracking.NetworkRequestTrackingConfigInterface;
import com.conviva.apptracker.internal.utils.SerializableJSONArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Network request tracking settings: whether requests are tracked, the URLs left out and the
 * request attributes collected.
 */
public class NetworkRequestTrackingConfiguration implements NetworkRequestTrackingConfigInterface {
    public List<String> blocklist = new ArrayList<>();
    /**
     * Starts false, so requests are not auto-tracked until this is set.
     */
    public boolean networkRequestAutotracking;
    /**
     * Starts as a wrapper around an empty array rather than null, so readers can call
     * getJSONArray() without a null check.
     */
    public SerializableJSONArray collectedAttr = new SerializableJSONArray(new JSONArray());

    @Override
    public List<String> getBlockList() {
        return blocklist;
    }

    @Override
    public SerializableJSONArray getCollectedAttr() {
        return collectedAttr;
    }

    @Override
    public boolean isNetworkRequestAutoTracking() {
        return networkRequestAutotracking;
    }
}
