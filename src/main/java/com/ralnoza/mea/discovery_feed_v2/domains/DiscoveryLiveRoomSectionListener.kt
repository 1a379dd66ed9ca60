/*
 * Callbacks for a live-room section: read the page count, set a reference id, load further pages
 * and report items per section position.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItem

interface DiscoveryLiveRoomSectionListener {

    fun fetchPageCount(): Int
    fun setReferenceId(roomId: Int)
    fun loadMoreItems(pageNumber: Int)
    fun onLiveRoomsInfo(liveRoomDiscoveryItem: List<LiveRoomDiscoveryItem>?, sectionPos: Int)
}
