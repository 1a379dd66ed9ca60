package com.ralnoza.mea.live_rooms.data.models.gifts

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a gifting history fetch strategy
 * used to determine how to fetch a list of gifts
 * sent within a specific room.
 */
enum class GiftingHistoryRequestFetchStrategy {
    /**
     * Jackson uses olderThan and since rather than the constant names.
     */
    @JsonProperty("olderThan") OLDER_THAN,
    @JsonProperty("since") SINCE
}
