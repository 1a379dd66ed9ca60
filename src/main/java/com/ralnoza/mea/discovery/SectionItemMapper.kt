/*
 * Converts a VideoSectionItem into a SectionItem by passing its fields, in order, to the
 * SectionItem constructor.
 */
package com.ralnoza.mea.discovery

import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.utils.Mapper

import javax.inject.Inject

class SectionItemMapper @Inject constructor() :
  Mapper<VideoSectionItem, SectionItem>() {

  override fun mapFrom(item: VideoSectionItem): SectionItem {
    // A null id becomes an empty string; the two empty strings and the zero among the arguments
    // are constants and are not read from the item.
    return SectionItem(
        item.title,
        item.id ?: "",
        item.description,
        item.thumbnail,
        item.link,
        item.image360,
        item.image,
        item.categoryName,
        item.country,
        item.city,
        item.timestamp,
        item.isTeleportEnabled,
        item.requestsCount,
        item.minRequestsCount,
        "",
        item.isTeleportRequested,
        item.snapThumbnail,
        item.snapUrl,
        item.isPaid,
        0,
        "",
        item.snapUrls

    )
  }
}
