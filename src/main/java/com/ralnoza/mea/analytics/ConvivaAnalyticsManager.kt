/*
 * Keeps one instance for the process, and it reports to Conviva. Content metadata builds up in
 * contentInfo and goes to ConvivaVideoAnalytics when playback is requested; contentInfo is cleared
 * when playback ends. A bound ExoPlayer's listener maps its state to one of four Conviva player
 * states, sends only changes, and passes video size on as resolution. Ad calls go to a separate
 * ConvivaAdAnalytics. Their ad info comes from the IMA event and the ad tag URL; when the call
 * gives no URL, the one from setAdsMetaData is used.
 */
package com.ralnoza.mea.analytics

import android.content.Context
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.video.VideoSize
import org.json.JSONObject

/**
 * Reports video playback, its ads and the app's custom events to Conviva. One content session at a
 * time: the metadata set, then reportVideoPlaybackEvent opens it and reportVideoPlaybackEndedEvent
 * closes it; the player given with setPlayer reports its state and resolution into it.
 */
class ConvivaAnalyticsManager private constructor() {

    private val videoAnalytics = ConvivaVideoAnalytics()
    private val adAnalytics = ConvivaAdAnalytics()
    /**
     * Built up across setVideoMetadata calls and sent whole at reportPlaybackRequested; emptied
     * when playback ends, so the next session starts blank.
     */
    private val contentInfo = HashMap<String, Any>()
    /**
     * Only later setVideoMetadata calls copy it into contentInfo; setViewerId also sends it at
     * once.
     */
    private var viewerId: String? = null
    private var adsUrl: String? = null
    private var player: ExoPlayer? = null
    /**
     * The last state sent, used to skip repeats; set to null whenever the current state must be
     * sent again.
     */
    private var playerState: ConvivaSdkConstants.PlayerState? = null

    private val playerListener = object : Player.Listener {
        // Both callbacks work out the state from the whole player, so a change in playback state
        // or in isPlaying leads to at most one report.
        override fun onPlaybackStateChanged(playbackState: Int) = reportPlayerState()

        override fun onIsPlayingChanged(isPlaying: Boolean) = reportPlayerState()

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoAnalytics.reportPlaybackMetric(ConvivaSdkConstants.RESOLUTION, videoSize.width, videoSize.height)
        }
    }

    fun setPlayer(player: ExoPlayer?) {
        // The old player's listener is removed first, so that player stops feeding this session.
        this.player?.removeListener(playerListener)
        this.player = player
        // Cleared so the new player's state is sent even if it equals the last one sent.
        playerState = null
        player?.addListener(playerListener)
        reportPlayerState()
    }

    /**
     * With overrideExisting false, values already set for this session stay. applyStepping is
     * taken as the callers give it and changes nothing here.
     */
    fun setVideoMetadata(
        applyStepping: Boolean = false,
        overrideExisting: Boolean = true,
        videoId: String?,
        videoTitle: String?,
        isLiveContent: Boolean?,
        streamUrl: String?,
        assetName: String?,
        isAdContent: Boolean = false
    ) {
        // The asset name falls back to the title: with assetName null and videoTitle "Intro",
        // "Intro" is stored under both ASSET_NAME and videoTitle.
        val metadata = mapOf(
            ConvivaSdkConstants.ASSET_NAME to (assetName ?: videoTitle),
            ConvivaSdkConstants.STREAM_URL to streamUrl,
            ConvivaSdkConstants.IS_LIVE to isLiveContent,
            ConvivaSdkConstants.VIEWER_ID to viewerId,
            "videoId" to videoId,
            "videoTitle" to videoTitle,
            "isAdContent" to isAdContent
        )
        for ((key, value) in metadata) {
            // Null values are skipped, so a call never removes a key: isLiveContent null leaves
            // any earlier IS_LIVE in place.
            if (value != null && (overrideExisting || !contentInfo.containsKey(key))) {
                contentInfo[key] = value
            }
        }
    }

    fun setViewerId(userId: String?) {
        viewerId = userId
        // A null id is stored, but nothing is sent to Conviva.
        userId?.let { videoAnalytics.setContentInfo(mapOf(ConvivaSdkConstants.VIEWER_ID to it)) }
    }

    fun reportVideoPlaybackEvent() {
        // Opens the content session with whatever contentInfo holds at this moment.
        videoAnalytics.reportPlaybackRequested(contentInfo)
        // Reset so the new session gets the player's current state even if it has not changed.
        playerState = null
        reportPlayerState()
    }

    fun reportVideoPlaybackEndedEvent() {
        videoAnalytics.reportPlaybackEnded()
        // Cleared after ending, so metadata for the next video has to be set again; viewerId is
        // kept, and the next setVideoMetadata copies it back in.
        contentInfo.clear()
    }

    fun reportVideoPlaybackErrorEvent(message: String?) {
        videoAnalytics.reportPlaybackError(message)
    }

    /**
     * Only the URL is kept; it stands in for a null adsUrl in the ad reports.
     */
    fun setAdsMetaData(adsLoader: AdsLoader?, adsUrl: String?) {
        this.adsUrl = adsUrl
    }

    fun reportAdLoaded(adEvent: AdEvent, adsUrl: String?) = adAnalytics.reportAdLoaded(adInfo(adEvent, adsUrl))

    fun reportAdStarted(adEvent: AdEvent, adsUrl: String?) = adAnalytics.reportAdStarted(adInfo(adEvent, adsUrl))

    fun setAdPlayerState(key: String, state: ConvivaSdkConstants.PlayerState) = adAnalytics.reportAdMetric(key, state)

    fun setAdBitrate(key: String, bitrate: Int) = adAnalytics.reportAdMetric(key, bitrate)

    fun setAdResolution(key: String, width: Int, height: Int) = adAnalytics.reportAdMetric(key, width, height)

    fun adBreakStarted() = videoAnalytics.reportAdBreakStarted()

    fun adBreakEnded() = videoAnalytics.reportAdBreakEnded()

    fun skipAdSession() = adAnalytics.reportAdSkipped()

    fun closeAdSession() = adAnalytics.reportAdEnded()

    /**
     * No event is available here, so the ad info holds at most the tag URL.
     */
    fun reportAdError(message: String?, adsUrl: String?) =
        adAnalytics.reportAdFailed(message, adInfo(null, adsUrl))

    /**
     * IMA's LOG events carry a non-fatal ad error in their ad data; one without a message reports
     * nothing.
     */
    fun handleLOGEvent(adEvent: AdEvent, adsUrl: String?) {
        val message = adEvent.adData?.get("errorMessage") ?: return
        adAnalytics.reportAdFailed(message, adInfo(adEvent, adsUrl))
    }

    fun trackCustomEvent(eventName: String, jsonObject: JSONObject?) {
        val attributes = HashMap<String, Any>()
        // Each top-level key is copied as it is; a nested object stays a JSONObject value.
        jsonObject?.let { json -> json.keys().forEach { attributes[it] = json.get(it) } }
        ConvivaAnalytics.reportAppEvent(eventName, attributes)
    }

    /** Ends the sessions and drops the instance; the next getInstance(context) makes a new one. */
    fun release() {
        // Detaches the player listener before the SDK objects are released.
        setPlayer(null)
        adAnalytics.release()
        videoAnalytics.release()
        // With the singleton cleared, getInstance() without a context returns null until a call
        // passes a context again.
        instance = null
    }

    /**
     * With no player bound, nothing is reported.
     */
    private fun reportPlayerState() {
        val player = player ?: return
        // Buffering is checked before readiness, and any other state that is not ready counts as
        // stopped. A ready player is playing or paused, by isPlaying.
        val state = when {
            player.playbackState == Player.STATE_BUFFERING -> ConvivaSdkConstants.PlayerState.BUFFERING
            player.playbackState != Player.STATE_READY -> ConvivaSdkConstants.PlayerState.STOPPED
            player.isPlaying -> ConvivaSdkConstants.PlayerState.PLAYING
            else -> ConvivaSdkConstants.PlayerState.PAUSED
        }
        // Only changes are sent: a ready, playing player whose isPlaying callback still reports
        // true sends nothing.
        if (state != playerState) {
            playerState = state
            videoAnalytics.reportPlaybackMetric(ConvivaSdkConstants.PLAYER_STATE, state)
        }
    }

    /**
     * Null fields are dropped: reportAdError with adsUrl null and no stored URL gives an empty
     * map.
     */
    private fun adInfo(adEvent: AdEvent?, adsUrl: String?): Map<String, Any> {
        val ad = adEvent?.ad
        return listOf(
            "adTagUrl" to (adsUrl ?: this.adsUrl),
            "adId" to ad?.adId,
            "adTitle" to ad?.title,
            "adSystem" to ad?.adSystem,
            "adDuration" to ad?.duration,
            "adPodIndex" to ad?.adPodInfo?.podIndex,
            "adPosition" to ad?.adPodInfo?.adPosition
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    }

    companion object {
        /**
         * Volatile, so a read outside the synchronized getInstance, such as the write in release,
         * sees the latest value.
         */
        @Volatile
        private var instance: ConvivaAnalyticsManager? = null

        /**
         * Made on the first call that gives a context (the application's start); until then, and
         * after release, null.
         */
        @Synchronized
        fun getInstance(context: Context? = null): ConvivaAnalyticsManager? {
            // A call without a context never creates the instance; it only reads it.
            if (instance == null && context != null) {
                instance = ConvivaAnalyticsManager()
            }
            return instance
        }
    }
}
