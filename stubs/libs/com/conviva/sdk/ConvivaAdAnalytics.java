/*
 * Stand-in for the Conviva video analytics SDK (com.conviva.sdk), which no registry serves. Written
 * from the calls of the app's ConvivaAnalyticsManager: it keeps the session state and the reports in
 * order (ConvivaAnalytics.getEvents), logging each one, where the SDK would send them to the Conviva
 * collector.
 */
package com.conviva.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad sessions of one content session: an ad session opens with reportAdStarted and closes with
 * reportAdEnded (after reportAdSkipped for a skipped ad); metrics go to the open one.
 */
public class ConvivaAdAnalytics {
    private boolean adActive;

    public void reportAdLoaded(Map<String, Object> adInfo) {
        ConvivaAnalytics.record("ad", "adLoaded", adInfo);
    }

    public void reportAdStarted(Map<String, Object> adInfo) {
        adActive = true;
        ConvivaAnalytics.record("ad", "adStarted", adInfo);
    }

    /** A metric with no ad session open has nothing to go to and is dropped. */
    public void reportAdMetric(String key, Object... values) {
        if (adActive) {
            ConvivaAnalytics.record("ad", key, Collections.singletonMap("value", values.length == 1 ? values[0] : Arrays.asList(values)));
        }
    }

    public void reportAdSkipped() {
        if (adActive) {
            ConvivaAnalytics.record("ad", "adSkipped", null);
        }
    }

    public void reportAdFailed(String message, Map<String, Object> adInfo) {
        Map<String, Object> attributes = new HashMap<>(adInfo);
        attributes.put("message", message);
        ConvivaAnalytics.record("ad", "adFailed", attributes);
    }

    public void reportAdEnded() {
        if (adActive) {
            adActive = false;
            ConvivaAnalytics.record("ad", "adEnded", null);
        }
    }

    public void release() {
        reportAdEnded();
    }
}
