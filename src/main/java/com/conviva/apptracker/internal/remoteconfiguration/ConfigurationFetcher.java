/*
 * Fetches a remote JSON configuration on a background executor and passes the first parsed result
 * to a callback. It tries up to three endpoints in order. The constructor stores its inputs and
 * rewrites the endpoints when the configured host is "default". It then schedules the fetch at
 * once, so the endpoint fields must be settled before it returns. The callback gets a
 * FetchedConfigurationBundle on success, or null when no endpoint produced a configuration.
 */
package com.conviva.apptracker.internal.remoteconfiguration;

import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.conviva.apptracker.configuration.RemoteConfiguration;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.tracker.Logger;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationFetcher {
    private static final String REMOTE_CONFIG_S3_BUCKET_DOMAIN = "https://remote-config.example";
    private static final String REMOTE_CONFIG_FILE_NAME = "remote_config.json";
    private static final String SENSOR_NAME = "android";

    private final String TAG = "ConfigurationFetcher";
    private final String customerKey;
    private final RemoteConfiguration remoteConfiguration;
    private final String appName;
    private final Consumer<FetchedConfigurationBundle> onFetchCallback;

    private Future<ResponseBody> future;

    public ConfigurationFetcher(
        Context context,
        RemoteConfiguration remoteConfig,
        String cKey,
        String appName,
        Consumer<FetchedConfigurationBundle> onFetchCallback
    ) {
        this.remoteConfiguration = remoteConfig;
        this.customerKey = cKey;
        this.appName = appName;
        this.onFetchCallback = onFetchCallback;

        try {
            URI uri = new URI(remoteConfig.endpoint);
            if ("default".equals(uri.getHost())) {
                // Placeholder host: use the built-in remote config locations
                remoteConfig.endpoint = this.createRemoteConfigPathForSensorCustomerKeyVersion();
                remoteConfig.sensor_customerkey_endpoint = this.createRemoteConfigPathForSensorCustomerKey();
                remoteConfig.sensor_endpoint = this.createRemoteConfigPathForSensor();
            }
        } catch (Exception ignore) { }

        // Scheduled last so that the runnable reads the endpoint fields after any rewrite.
        // Throwables escaping the runnable go to exceptionHandler.
        Executor.executeSingleThreadExecutor(this.getRunnable(context), this::exceptionHandler);
    }

    // <domain>/android/<customerKey>/<version>/remote_config.json
    private String createRemoteConfigPathForSensorCustomerKeyVersion() {
        // Most specific location, including a fixed version segment. After a rewrite it becomes
        // the first endpoint tried.
        return (
            REMOTE_CONFIG_S3_BUCKET_DOMAIN + "/" +
            ConfigurationFetcher.SENSOR_NAME + "/" +
            this.customerKey + "/" + "0.7.5" + "/" +
            REMOTE_CONFIG_FILE_NAME
        );
    }

    // <domain>/android/<customerKey>/remote_config.json
    private String createRemoteConfigPathForSensorCustomerKey() {
        return (
            REMOTE_CONFIG_S3_BUCKET_DOMAIN + "/" +
            ConfigurationFetcher.SENSOR_NAME + "/" +
            this.customerKey + "/" +
            REMOTE_CONFIG_FILE_NAME
        );
    }

    // <domain>/android/remote_config.json
    private String createRemoteConfigPathForSensor() {
        return (
            REMOTE_CONFIG_S3_BUCKET_DOMAIN + "/" +
            ConfigurationFetcher.SENSOR_NAME + "/" +
            REMOTE_CONFIG_FILE_NAME
        );
    }

    private Runnable getRunnable(Context context) {
        return () -> {
            boolean defaultConfigLoaded = false;
            // After a rewrite the order runs from most to least specific: versioned, then customer
            // key, then sensor only. Each entry that fails to fetch or parse is logged, and the
            // next one is tried.
            String[] endpoints = {
                this.remoteConfiguration.endpoint,
                this.remoteConfiguration.sensor_customerkey_endpoint,
                this.remoteConfiguration.sensor_endpoint
            };
            for(String endpoint : endpoints) {
                try {
                    Logger.d(TAG, "performRequest for endpoint: " + endpoint);
                    JSONObject configJson = performRequest(context, endpoint);
                    // A null result means a non-success status or a missing body. The loop then
                    // moves to the next endpoint without logging an error.
                    if (configJson != null) {
                        resolveRequest(context, configJson, this.onFetchCallback);
                        defaultConfigLoaded = true;
                        break;
                    }
                } catch(Exception ex) {
                    Logger.e(TAG, "performRequest: Unable to get remote configuration: " + ex.getMessage(), ex);
                }
            }
            // False here means no endpoint produced a configuration, so the callback is told of
            // the failure with null.
            if (!defaultConfigLoaded) {
                this.onFetchCallback.accept(null);
            }
        };
    }

    private JSONObject performRequest(
        final Context mContext,
        final String endpoint
    ) throws IOException, JSONException {
        JSONObject configJson = null;
        try {
            // Sets OkHttp's java.util.logging logger to FINE on every request.
            java.util.logging.Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);
            String url = Uri.parse(endpoint)
                    .buildUpon()
                    .build()
                    .toString();

            // A fresh client is built for each request, limited to HTTP/1.1 with 15-second connect
            // and read timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            // Tags this thread's socket traffic for Android's per-tag network statistics. The
            // finally block clears the tag, so later work on the executor thread is not counted
            // under it.
            TrafficStats.setThreadStatsTag(4096);
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            ResponseBody responseBody = response.body();
            // An invalid JSON body throws JSONException here. The exception propagates to the
            // endpoint loop, which logs it and tries the next endpoint.
            if (response.isSuccessful() && responseBody != null) {
                String body = responseBody.string();
                configJson = new JSONObject(body);
            }
            // The body is closed after a successful read and also on an unsuccessful status.
            if (responseBody != null) {
                Logger.d(TAG, "performRequest closing body");
                responseBody.close();
            }
        } catch(Exception ex) {
            throw ex;
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
        return configJson;
    }

    private void resolveRequest(
        Context context,
        ResponseBody response,
        Consumer<FetchedConfigurationBundle> onFetchCallback
    ) throws IOException, JSONException {
        // Reads the entire body as text, parses it and hands off to the JSONObject overload.
        String responseText = response.string();
        JSONObject configJson = new JSONObject(responseText);
        this.resolveRequest(context, configJson, onFetchCallback);
    }

    private void resolveRequest(
        Context context,
        JSONObject configJson,
        Consumer<FetchedConfigurationBundle> onFetchCallback
    ) throws JSONException {
        // The bundle combines the constructor's customer key and app name with the parsed JSON.
        // The callback runs on the executor thread, not the caller's.
        onFetchCallback.accept(
            new FetchedConfigurationBundle(context, this.customerKey, this.appName, configJson)
        );
    }

    private void exceptionHandler(Throwable t) {
        // Substitutes a fixed message when the throwable or its message is null, so the logged
        // text is never null.
        String throwableMessage = t != null ? t.getMessage() : null;
        if (throwableMessage == null) {
            throwableMessage = "no message provided";
        }
        Logger.e(TAG, throwableMessage, t);
    }
}
