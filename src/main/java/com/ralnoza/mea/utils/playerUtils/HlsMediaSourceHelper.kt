package com.ralnoza.mea.utils.playerUtils

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * The load error policy of the app's HLS sources: a stream retries a failed segment or playlist
 * load more often than ExoPlayer's default before the error reaches the player.
 */
object HlsMediaSourceHelper {

    private const val MIN_LOADABLE_RETRY_COUNT = 6

    fun setErrorHandlingPolicy(): LoadErrorHandlingPolicy =
        DefaultLoadErrorHandlingPolicy(MIN_LOADABLE_RETRY_COUNT)
}
