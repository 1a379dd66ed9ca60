/*
 * Implements the local profile contract, with SharedPreferences supplied by injection; saves write
 * a debug log entry under TAG.
 */
package com.ralnoza.mea.settings.editprofile.data

import android.content.SharedPreferences
import android.util.Log

import com.ralnoza.mea.data.model.AppUser

import javax.inject.Inject

private const val TAG = "ProfileLocalDataSourceI"

class ProfileLocalDataSourceImpl @Inject constructor(
    private val prefs: SharedPreferences
) : ProfileLocalDataSource {

    override suspend fun getLocalUser(): AppUser {
        TODO("Not yet implemented")
    }

    override suspend fun saveUser(user: AppUser) {
        Log.d(TAG, "saveUser: Bla Bla")
    }

}
