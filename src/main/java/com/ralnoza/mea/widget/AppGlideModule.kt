/*
 * Marks the app's Glide module so Glide's annotation processor generates the GlideApp entry point
 * used by the adapters.
 */
package com.ralnoza.mea.widget

import com.bumptech.glide.annotation.GlideModule

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
