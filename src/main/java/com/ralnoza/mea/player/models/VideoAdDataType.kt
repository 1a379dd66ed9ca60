/*
 * Common type for both ad payload classes, so VideoAds.data can hold either one.
 */
package com.ralnoza.mea.player.models

@Suppress("EmptyClass")
interface VideoAdDataType
