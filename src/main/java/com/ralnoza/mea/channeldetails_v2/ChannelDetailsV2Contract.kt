package com.ralnoza.mea.channeldetails_v2

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channel_v2.ChannelDetailsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.ChannelTabsV2ResponseData
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Pairs the channel details screen with its presenter. The presenter sends every result back
 * through View calls.
 */
interface ChannelDetailsV2Contract {
  /**
   * updateFollowingButtonState may get null following with an empty label. The presenter sends
   * that when a follow change fails or returns a non-success status.
   */
  interface View : BaseView<Presenter>{
    /**
     * Sets all the app state related config
     */
    fun setAppState(state: GetAppState.ResponseValue)
    /**
     * Sets the corresponding data to populate the UI
     */
    fun setChannelDetailsV2(details: ChannelDetailsV2ResponseData)
    /**
     * Sets the corresponding data to populate the UI
     */
    fun setChannelTabsV2(channelTabs: List<ChannelTabsV2ResponseData>)
    /**
     * Shares the provided link using the required share platform
     */
    fun shareUsingResultLink(platform: String?, link: String?, buttonLocation: String)
    /**
     * Updates the following button state to reflect the current following state
     */
    fun updateFollowingButtonState(following: Boolean?, followersLabel: String)
    /**
     * Sets the Share V2 info response to the required channel
     */
    fun setShareV2Information(shareInfo: ShareV2Information)

  }
  /**
   * Calls return nothing. Results reach the View only while it is subscribed, and failures are
   * mostly not reported to it.
   */
  interface Presenter : BasePresenter{
    fun subscribe(view: View)
    /**
     * To fetch the app state
     */
    fun getAppState()
    /**
     * Fetches the channel details for the provided Id
     */
    fun getChannelDetailsV2(channelId: String)
    /**
     * Fetches the channel tabs for the provided Id
     */
    fun getChannelTabsV2(channelId: String)
    /**
     * Requests a share link for the required input params
     */
    fun requestShareLink(id: Int, platform: String, type: String,buttonLocation: String)
    /**
     * Uploads branch URL to server
     */
    fun uploadBranchUrl(branchUrl: String)
    /**
     * Attempts to change the current following state of the user
     */
    fun changeFollowingState(channelId: Int, currentStatus: Boolean)
    /**
     * Attempts to fetch the current following information for the channel
     */
    fun getChannelFollowingInformation(channelId: String)
    /**
     * Fetches share information corresponding to the required [section] and [id]
     */
    fun getShareV2Information(section: String, id: String)
  }
}
