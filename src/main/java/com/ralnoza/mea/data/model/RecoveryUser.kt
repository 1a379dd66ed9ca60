package com.ralnoza.mea.data.model

/**
 * The local user's details posted once to subscribers/recover.
 */
class RecoveryUser(
    val id: String?,
    val name: String?,
    val email: String?,
    val facebookId: String?,
    val facebookAccessToken: String?,
    val googleId: String?,
    val isPaid: Int?,
    val sessionToken: String?,
    val token: String?,
    val subscriberId: String?,
    val tokenCreationDate: String?,
    val profilePhotoURLString: String?
)
