package com.ralnoza.mea.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An ad break of a video; no field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlaybackAdInfo
