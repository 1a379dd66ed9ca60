package com.conviva.apptracker.internal.customevent;

import com.conviva.apptracker.controller.CustomEventController;
import com.conviva.apptracker.internal.Controller;
import com.conviva.apptracker.internal.tracker.ServiceProviderInterface;

import java.util.ArrayList;

public class CustomEventControllerImpl extends Controller implements CustomEventController {

    public CustomEventControllerImpl(ServiceProviderInterface serviceProvider) {
        super(serviceProvider);
    }

    /**
     * Returns the block list of custom events from the current configuration.
     *
     * @return ArrayList<String> List of Strings of blocked custom events
     */
    @Override
    public ArrayList<String> getCustomEventBlockList() {
        // Resolved through the update object, so the source configuration's list is returned until
        // blockListUpdated is set.
        return getDirtyConfig().getCustomEventBlockList();
    }

    // internal
    private CustomEventConfigurationUpdate getDirtyConfig() {
        // Looked up on every call, never cached, so it follows the provider's current update
        // object.
        return serviceProvider.getCustomEventConfigurationUpdate();
    }

}
