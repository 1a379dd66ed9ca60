/*
 * Combines the local and remote profile contracts into one type.
 */
package com.ralnoza.mea.settings.editprofile.data

interface ProfileDataSource : ProfileLocalDataSource, ProfileRemoteDataSource
