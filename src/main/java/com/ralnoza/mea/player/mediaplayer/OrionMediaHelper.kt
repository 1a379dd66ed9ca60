package com.ralnoza.mea.player.mediaplayer

import android.content.Context

import com.ralnoza.mea.utils.playerUtils.ExoPlayerWrapper

import fi.solnotec.orion360.sdk.pro.OrionContext
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture

/**
 * Builds the panorama's video texture over the player's ExoPlayer wrapper, or over Android's media
 * player when there is no wrapper.
 */
class OrionMediaHelper {

    fun initializeOrionTexture(
        context: Context,
        orionContext: OrionContext,
        videoPlayer: ExoPlayerWrapper?,
        streamUrl: String
    ): OrionTexture = if (videoPlayer != null) {
        OrionVideoTexture(orionContext, videoPlayer, streamUrl)
    } else {
        OrionVideoTexture(orionContext, context, streamUrl)
    }
}
