package com.ralnoza.mea.player.mediaplayer

// Hides the player error once the network becomes usable again
internal class OrionImaMediaPlayerCapabilitiesHideError(private val player: OrionImaMediaPlayer) {
        /**
         * The invoke operator lets callers run an instance directly as hideError().
         */
        operator fun invoke() {
            player.holder.hideError()
        }
    }
