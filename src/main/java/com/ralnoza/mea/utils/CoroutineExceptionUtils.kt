/*
 * Builds a CoroutineExceptionHandler that prints each uncaught throwable's stack trace and logs a
 * debug line.
 */
package com.ralnoza.mea.utils

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

fun coroutineExceptionUtils(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Log.d("CoroutineExceptionUtils", Unit.toString())
    }
