package com.conviva.apptracker.internal.networkrequesttracking;

import com.conviva.apptracker.internal.utils.SerializableJSONArray;

import java.util.List;

/**
 * Configuration for network request tracking.
 */
public interface NetworkRequestTrackingConfigInterface {

    /**
     *  [[java.util.List]] of urls that will be excluded from tracking.
     */
    List<String> getBlockList();

    /**
     * Configuration to specify what request attributes to collect.
     */
    SerializableJSONArray getCollectedAttr();

    /**
     * Whether automatic tracking of network requests is turned on.
     */
    boolean isNetworkRequestAutoTracking();
}
