package com.ralnoza.mea.utils.broadcastmanager

/**
 * In-app broadcasts; each one's name is its Intent action.
 */
enum class LocalEvent {
    videoLiked
}
