/*
 * Java-serializable record of one chat user's identity, picture URL, role and verified status.
 */
package com.ralnoza.mea.chatview.v2

import com.ralnoza.mea.enums.UserRole
import java.io.Serializable

class LiveChatUser(
    val id: Int,
    val name: String,
    val imageURL: String,
    val role: UserRole,
    val isVerified: Boolean
        ) : Serializable {
}
