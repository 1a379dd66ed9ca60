package com.ralnoza.mea.data.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * An ad break of a video; no field of it is read yet.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class PlaybackAdInfo : Parcelable
