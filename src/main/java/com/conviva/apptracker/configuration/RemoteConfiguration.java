package com.conviva.apptracker.configuration;

/**
 * Where the remote configuration is fetched from: the customer key and version endpoint first,
 * then the customer key endpoint, then the sensor endpoint.
 */
public class RemoteConfiguration {
    public String endpoint;
    public String sensor_customerkey_endpoint;
    public String sensor_endpoint;
}
