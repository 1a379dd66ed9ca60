/*
 * Maps audio-room roles to gift roles: HOST becomes owner, and any other role, listed or not,
 * becomes user.
 */
package com.ralnoza.mea.enums

import com.ralnoza.mea.audio_rooms.enums.Role

object GiftsRoleMapper {
    private val giftsRoleMapper :Map<Role, UserRole> = mapOf(Role.HOST to UserRole.owner, Role.MODERATOR to UserRole.user, Role.LISTENER to UserRole.user, Role.SPEAKER to UserRole.user)

    fun getEnumValue(enumKey : Role) : UserRole {
        return giftsRoleMapper[enumKey] ?: UserRole.user
    }
}
