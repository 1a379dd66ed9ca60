package com.ralnoza.mea.registration.signup.ui

/**
 * Upper name count limit; MIN_NAME_COUNT below is the lower one.
 */
internal const val MAX_NAME_COUNT = 60

internal const val MIN_NAME_COUNT = 2
