/*
 * Chat participant details; as a plain class, equals compares references, not field values.
 */
package com.ralnoza.mea.livechatV2.data

import com.ralnoza.mea.enums.UserRole
import java.io.Serializable

class LiveChatUser(
    val id: Int,
    val name: String,
    val imageURL: String,
    val role: UserRole,
    val isVerified: Boolean,
) : Serializable
