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
 * One content playback session at a time: it opens with reportPlaybackRequested and closes with
 * reportPlaybackEnded or release. Content information set in between is kept for the session.
 */
public class ConvivaVideoAnalytics {
    private final Map<String, Object> contentInfo = new HashMap<>();
    private boolean sessionActive;

    public void setContentInfo(Map<String, Object> info) {
        contentInfo.putAll(info);
        ConvivaAnalytics.record("content", "contentInfo", info);
    }

    public void reportPlaybackRequested(Map<String, Object> info) {
        contentInfo.putAll(info);
        sessionActive = true;
        ConvivaAnalytics.record("content", "playbackRequested", contentInfo);
    }

    public void reportPlaybackMetric(String key, Object... values) {
        ConvivaAnalytics.record("content", key, Collections.singletonMap("value", values.length == 1 ? values[0] : Arrays.asList(values)));
    }

    public void reportPlaybackError(String message) {
        ConvivaAnalytics.record("content", "playbackError", Collections.singletonMap("message", message));
    }

    public void reportAdBreakStarted() {
        ConvivaAnalytics.record("content", "adBreakStarted", null);
    }

    public void reportAdBreakEnded() {
        ConvivaAnalytics.record("content", "adBreakEnded", null);
    }

    /** Closes the session; without an open one it reports nothing. */
    public void reportPlaybackEnded() {
        if (sessionActive) {
            sessionActive = false;
            ConvivaAnalytics.record("content", "playbackEnded", contentInfo);
        }
        contentInfo.clear();
    }

    public void release() {
        reportPlaybackEnded();
    }
}
