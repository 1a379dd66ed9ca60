package com.conviva.apptracker.internal;

import com.conviva.apptracker.internal.tracker.ServiceProviderInterface;

/**
 * Base of the controllers: each reads the tracker's state through the service provider.
 */
public abstract class Controller {
    protected final ServiceProviderInterface serviceProvider;

    public Controller(ServiceProviderInterface serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
