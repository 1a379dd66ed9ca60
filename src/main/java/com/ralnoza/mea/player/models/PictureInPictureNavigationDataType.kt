/*
 * Marker type for the payloads a navigation target can carry.
 */
package com.ralnoza.mea.player.models

interface PictureInPictureNavigationDataType
