/*
 * Converts audio-room roles to chat user roles: only HOST becomes owner, while MODERATOR, LISTENER
 * and SPEAKER become user.
 */
package com.ralnoza.mea.livechatV2.data.enums

import com.ralnoza.mea.audio_rooms.enums.Role

object GiftsRoleMapper {
    private val giftsRoleMapper: Map<Role, UserRole> =
        mapOf(
            Pair(Role.HOST, UserRole.owner),
            Pair(Role.MODERATOR, UserRole.user),
            Pair(Role.LISTENER, UserRole.user),
            Pair(Role.SPEAKER, UserRole.user)
        )

    /**
     * Any Role constant missing from the map falls back to user instead of null.
     */
    fun getEnumValue(enumKey: Role): UserRole {
        return giftsRoleMapper[enumKey] ?: UserRole.user
    }
}
