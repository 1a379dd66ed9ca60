/*
 * Overlays an update on a source configuration, falling back to the source's block list until this
 * update marks its own list as set.
 */
package com.conviva.apptracker.internal.customevent;

import com.conviva.apptracker.configuration.CustomEventConfiguration;

import java.util.ArrayList;

public class CustomEventConfigurationUpdate extends CustomEventConfiguration {
    public CustomEventConfiguration sourceConfig;
    public boolean blockListUpdated;

    @Override
    public ArrayList<String> getCustomEventBlockList() {
        ArrayList<String> blockList = blocklist;

        // Without a source, the local list is returned as is, even if null.
        if (sourceConfig != null && !blockListUpdated) {
            blockList = sourceConfig.blocklist;
        }

        return blockList;
    }
}
