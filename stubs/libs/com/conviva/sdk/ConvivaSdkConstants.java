/*
 * Stand-in for the Conviva video analytics SDK (com.conviva.sdk), which no registry serves. Written
 * from the calls of the app's ConvivaAnalyticsManager: it keeps the session state and the reports in
 * order (ConvivaAnalytics.getEvents), logging each one, where the SDK would send them to the Conviva
 * collector.
 */
package com.conviva.sdk;

public final class ConvivaSdkConstants {
    /** The content information keys of a playback session. */
    public static final String ASSET_NAME = "Conviva.assetName";
    public static final String STREAM_URL = "Conviva.streamUrl";
    public static final String IS_LIVE = "Conviva.isLive";
    public static final String VIEWER_ID = "Conviva.viewerId";

    /** The metric keys of a playback session. */
    public static final String PLAYER_STATE = "Conviva.playback_state";
    public static final String RESOLUTION = "Conviva.playback_resolution";

    public enum PlayerState {
        STOPPED, PLAYING, PAUSED, BUFFERING
    }

    private ConvivaSdkConstants() {
    }
}
