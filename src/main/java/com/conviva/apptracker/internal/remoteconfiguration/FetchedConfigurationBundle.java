package com.conviva.apptracker.internal.remoteconfiguration;

import android.content.Context;

import org.json.JSONObject;

/**
 * A remote configuration as fetched, with the customer key and app it was fetched for.
 */
public class FetchedConfigurationBundle {
    public final String customerKey;
    public final String appName;
    public final JSONObject configuration;

    public FetchedConfigurationBundle(Context context, String customerKey, String appName, JSONObject configuration) {
        this.customerKey = customerKey;
        this.appName = appName;
        this.configuration = configuration;
    }
}
