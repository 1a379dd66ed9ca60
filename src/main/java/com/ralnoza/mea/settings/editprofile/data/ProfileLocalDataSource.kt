/*
 * Declares suspending calls to store and read the app user locally.
 */
package com.ralnoza.mea.settings.editprofile.data

import com.ralnoza.mea.data.model.AppUser

interface ProfileLocalDataSource {
    suspend fun saveUser(user: AppUser)
    suspend fun getLocalUser(): AppUser
}
