/*
 * AdInfoV2 parcels these constants by name, so renaming one breaks restoring saved values.
 */
package com.ralnoza.mea.data.model.happeningdetails

enum class AdTypeV2 {
  imaAdPlaylist
}
