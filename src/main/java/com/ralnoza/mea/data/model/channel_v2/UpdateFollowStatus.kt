/*
 * Pairs a channel id with a following flag, both non-null and fixed at construction.
 */
package com.ralnoza.mea.data.model.channel_v2

class UpdateFollowStatus(
        val channelId: Int,
        val following: Boolean) {
}
