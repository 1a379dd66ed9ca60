package com.ralnoza.mea.happening_details_v2.info.enum_

/**
 * Section information enum
 */
enum class HappeningDetailsInfoSectionEnum(val type: String) {
    /**
     * share
     */
    Share("share"),

    /**
     * follow
     */
    Follow("follow"),

    /**
     * recommended section
     */
    RecommendedSection("recommendedSection"),

    /**
     * recommended item
     */
    RecommendedItem("recommendedItem"),

    /**
     * other media section
     */
    OtherMediaSection("otherMediaSection"),

    /**
     * other media item
     */
    OtherMediaItem("otherMediaItem"),

    /**
     *  reminder section
     */
    ReminderSection("reminderSection"),

    /**
     * buy ticket
     */
    BuyTicket("buyTicket")

}
