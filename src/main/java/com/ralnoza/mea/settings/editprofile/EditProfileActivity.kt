package com.ralnoza.mea.settings.editprofile

/**
 * Sender and receiver must use this exact string for the extra.
 */
const val KEY_RESET_PASSWORD = "resultResetPassword"

const val KEY_GO_TO_PROFILE_SCREEN = "keyGoToProfileScreen"
