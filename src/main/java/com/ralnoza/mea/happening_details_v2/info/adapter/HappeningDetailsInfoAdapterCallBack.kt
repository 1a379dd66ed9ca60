package com.ralnoza.mea.happening_details_v2.info.adapter

import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Reminder

/**
 *  Callback Class For details Info Adapter
 */
interface HappeningDetailsInfoAdapterCallBack {

    /**
     * on share Button Clicked
     */
    fun onShareClicked()

    /**
     * on follow Button Clicked
     */
    fun onFollowClicked()

    /**
     * on Recommended Item Clicked
     */
    fun onRecommendedItemClicked(idHappening: Int?, idChannel: Int?)

    /**
     * on Channel Details Clicked
     */
    fun onChannelDetailsClicked(idChannel: Int?)

    /**
     * onReminderClicked
     */
    fun onReminderClickListener(
        reminderData: HappeningInfoV2Reminder
    )

    /**
     * Receives the whole item rather than an id, unlike the recommended and channel callbacks,
     * whose ids may be null.
     */
    fun onOtherMediaItemClicked(item: ChannelOtherMediaV2ResponseData)
    /**
     * The ticket URL arrives as a non-null String and is passed on as given.
     */
    fun onBuyTicketClicked(ticketUrl: String)

}
