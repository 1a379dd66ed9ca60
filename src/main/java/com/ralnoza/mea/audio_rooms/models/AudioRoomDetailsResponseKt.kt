/*
 * JvmName makes Java callers see this facade class as AudioRoomDetailsResponseKt rather than
 * AudioRoomDetailsResponseKtKt.
 */
@file:JvmName("AudioRoomDetailsResponseKt")

package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.enums.GiftsRoleMapper

/**
 * Copies the host into a SearchUser. The photoURL becomes imageURL, and role goes through
 * GiftsRoleMapper.
 */
fun HostUser.toSearchUser(): SearchUser {
    return SearchUser(
        id = id,
        name = name,
        imageURL = photoURL,
        role = GiftsRoleMapper.getEnumValue(role),
        isVerified = isVerified
    )
}
