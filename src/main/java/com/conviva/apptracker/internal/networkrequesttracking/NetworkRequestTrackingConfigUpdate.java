/*
 * Network request tracking settings whose getters choose between this object's own values and an
 * optional source configuration. The public flag and source field decide which one wins.
 */
package com.conviva.apptracker.internal.networkrequesttracking;

import com.conviva.apptracker.configuration.NetworkRequestTrackingConfiguration;
import com.conviva.apptracker.internal.utils.SerializableJSONArray;

import java.util.List;

/*
Network request configuration that can be updated after initialization.
Values fall back to the source configuration when one is set.
*/
public class NetworkRequestTrackingConfigUpdate extends NetworkRequestTrackingConfiguration {
    public boolean blockListUpdated;
    public NetworkRequestTrackingConfiguration sourceConfig;

    @Override
    public List<String> getBlockList() {
        // Only the block list can override the source. When blockListUpdated is true, the local
        // blocklist wins even if sourceConfig is set. With no source, the local value is always
        // used.
        return sourceConfig == null || blockListUpdated ? blocklist : sourceConfig.getBlockList();
    }

    @Override
    public boolean isNetworkRequestAutoTracking() {
        // There is no updated flag here, so any non-null sourceConfig supplies this value. It is
        // read from the source's field directly, not through its getter.
        return sourceConfig == null ?
                super.isNetworkRequestAutoTracking() : sourceConfig.networkRequestAutotracking;
    }

    @Override
    public SerializableJSONArray getCollectedAttr() {
        return sourceConfig == null ? super.getCollectedAttr() : sourceConfig.getCollectedAttr();
    }
}
