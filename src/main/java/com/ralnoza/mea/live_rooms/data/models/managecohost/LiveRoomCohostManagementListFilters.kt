/*
 * Describes a query for one page of a co-host management list: the item count, an optional filter
 * text, the last item of the current page, and the list section.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.ralnoza.mea.live_rooms.data.models.enums.CoHostManagementListSection
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * filterText and lastItemInCurrentPage may be null, so either can be left out, while count and
 * section are required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomCohostManagementListFilters(
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("filterText")
    val filterText: String?,
    @JsonProperty("lastItemInCurrentPage")
    val lastItemInCurrentPage: CoHostUserStatusAssociation?,
    @JsonProperty("section")
    val section: CoHostManagementListSection
) : SocketRequest
