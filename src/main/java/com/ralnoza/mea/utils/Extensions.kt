/*
 * Extensions for inflating a layout into a ViewGroup, reading a typed Parcelable from an Intent or
 * Bundle on any API level, and naming the running API level.
 */
package com.ralnoza.mea.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import java.lang.reflect.Modifier

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * From API 33 the class-typed overload is used. Below that, the untyped result is cast with as?,
 * so a value of another type gives null instead of throwing. The Bundle version below works the
 * same way.
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
        key,
        T::class.java
    )
    else getParcelableExtra(key) as? T?

inline fun <reified T : Parcelable> Bundle.getParcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
        key,
        T::class.java
    )
    else getParcelable(key) as? T?

/** The name of the VERSION_CODES field whose value is SDK_INT (the number itself if none is). */
fun versionCodeName(): String =
    Build.VERSION_CODES::class.java.fields.firstOrNull { Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.name
        ?: Build.VERSION.SDK_INT.toString()
