/*
 * Connects the channel details screen to its use cases. Each public method builds request values
 * and hands them to UseCaseHandler with a dedicated subscriber, which forwards the result to the
 * attached view. The view reference is the only shared state, and results reach the view only
 * while one is attached, so subscribe must run first. Following state reaches the same view call
 * by two routes: the toggle in changeFollowingState and the information fetch. Most error paths
 * only print the stack trace or do nothing, which leaves the view as it was.
 */
package com.ralnoza.mea.channeldetails_v2

import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelDetailsV2
import com.ralnoza.mea.channeldetails_v2.domain.GetChannelTabsV2
import com.ralnoza.mea.channeldetails_v2.domain.GetShareLink
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2
import com.ralnoza.mea.player.domain.GetShareV2InfoDomain
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

/**
 * A presenter implementation for Channel details screen
 */
class ChannelDetailsV2Presenter @Inject constructor(private val handler: UseCaseHandler,
                                                    private val getAppState: GetAppState,
                                                    private val getChannelDetailsV2: GetChannelDetailsV2,
                                                    private val getChannelTabsV2: GetChannelTabsV2,
                                                    private val postStatus: PostStatus,
                                                    private val changeFollowingState: ChangeFollowingState,
                                                    private val getShareLink: GetShareLink,
                                                    private val getChannelFollowingInfo: GetChannelInformationV2,
                                                    private val getShareV2Info: GetShareV2InfoDomain) : ChannelDetailsV2Contract.Presenter {

  /**
   * Null until subscribe runs and again after unsubscribe. Every listener reaches the view through
   * a safe call, so results that arrive while no view is attached are dropped.
   */
  private var mView: ChannelDetailsV2Contract.View? = null

  override fun subscribe(view: ChannelDetailsV2Contract.View) {
    this.mView = view
  }

  override fun unsubscribe() {
    mView = null
  }

  override fun getAppState() {
    handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
  }

  /**
   * Initiates a request to fetch the details for the provided channelId
   */
  override fun getChannelDetailsV2(channelId: String) {
    handler.execute(getChannelDetailsV2, GetChannelDetailsV2.RequestValues(channelId), GetChannelDetailsV2Listener())
  }

  /**
   * Initiates a request to fetch the tabs for the provided channelId
   */
  override fun getChannelTabsV2(channelId: String) {
    handler.execute(getChannelTabsV2, GetChannelTabsV2.RequestValues(channelId), GetChannelTabsV2Listener())
  }

  /**
   * Requests a share link with the required input params and shares it using the required platform provided in response
   */
  override fun requestShareLink(id: Int, platform: String, type: String,buttonLocation: String) {
    handler.execute(getShareLink, GetShareLink.RequestValues(id, platform, type), GetShareLinkListener(buttonLocation))
  }

  /**
   * Posts the shared branch link to the server
   */
  override fun uploadBranchUrl(branchUrl: String) {
    // No subscriber is passed, so the outcome of posting the link never reaches the view.
    handler.execute(postStatus, PostStatus.RequestValues("sharedDeeplink", branchUrl, ""))
  }

  /**
   * Submits updated following state to server to change users current following state for the channel
   */
  override fun changeFollowingState(channelId: Int, currentStatus: Boolean) {
    // Sends the negation of currentStatus, so true (following) requests an unfollow and false
    // requests a follow. The view is then updated with the state the server returns, not the one
    // requested.
    handler.execute(changeFollowingState, ChangeFollowingState.RequestValues(channelId, !currentStatus), object : DisposableSubscriber<ChangeFollowingState.ResponseValue>() {
      override fun onNext(t: ChangeFollowingState.ResponseValue?) {
        // Status is compared case-insensitively, so "SUCCESS" also passes. A null status fails the
        // check and falls through to the else branch.
        if (t?.response?.status.equals("success", true)) {
          mView?.updateFollowingButtonState(t?.response?.data?.following, t?.response?.data?.followersLabel!!)
        } else {
          // A null following value with an empty label tells the view the change did not go
          // through, and onError below sends the same.
          mView?.updateFollowingButtonState(null, "")
        }
      }

      override fun onComplete() {}

      override fun onError(t: Throwable?) {
        mView?.updateFollowingButtonState(null, "")
      }

    })
  }

  /**
   * Fetches channel following status and follower information as required
   */
  override fun getChannelFollowingInformation(happeningId: String) {
    // The argument becomes the id in GetChannelInformationV2's request. A successful result drives
    // the same button update as changeFollowingState.
    handler.execute(getChannelFollowingInfo, GetChannelInformationV2.RequestValues(happeningId), GetChannelFollowingInformation())
  }

  /**
   * Fetches information corresponding to the required [section] and [Id]
   */
  override fun getShareV2Information(section: String, Id: String) {
    handler.execute(getShareV2Info, GetShareV2InfoDomain.RequestValues(section, Id), GetShareV2InfoResponse())
  }

  private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
    override fun onComplete() {}

    override fun onNext(t: GetAppState.ResponseValue?) {
      // A null response is skipped rather than forwarded.
      t?.let { mView?.setAppState(it) }
    }

    override fun onError(t: Throwable?) {
      t?.printStackTrace()
    }

  }

  /**
   * Encapsulates listener for Get Channel details
   */
  private inner class GetChannelDetailsV2Listener : DisposableSubscriber<GetChannelDetailsV2.ResponseValue>() {
    override fun onNext(t: GetChannelDetailsV2.ResponseValue?) {
      // Only a response carrying responseData reaches the view, and errors are only printed.
      t?.response?.responseData?.let { mView?.setChannelDetailsV2(it) }
    }

    override fun onError(t: Throwable?) {
      t?.printStackTrace()
    }

    override fun onComplete() {}
  }

  /**
   * Encapsulates listener for Get Channel tabs
   */
  private inner class GetChannelTabsV2Listener : DisposableSubscriber<GetChannelTabsV2.ResponseValue>() {
    override fun onNext(t: GetChannelTabsV2.ResponseValue?) {
      t?.response?.responseData?.let { mView?.setChannelTabsV2(it) }
    }

    override fun onError(t: Throwable?) {
      t?.printStackTrace()
    }

    override fun onComplete() {}
  }


  private inner class GetShareLinkListener(buttonLocation: String) : DisposableSubscriber<GetShareLink.ResponseValue>() {

    /**
     * Keeps the button location from the request so the share call back to the view can report
     * where it was triggered.
     */
    var location = buttonLocation
    override fun onNext(t: GetShareLink.ResponseValue?) {
      // Platform and link come from the server response, not from the request arguments, and
      // either may be null.
      mView?.let { mView?.shareUsingResultLink(t?.response?.data?.platform, t?.response?.data?.link,location) }
    }

    override fun onError(t: Throwable?) {
      t?.printStackTrace()
    }

    override fun onComplete() {}

  }

  /**
   * Encapsulates the response for [getChannelFollowingInformation] api
   */
  private inner class GetChannelFollowingInformation : DisposableSubscriber<GetChannelInformationV2.ResponseValue>() {

    override fun onComplete() {}

    override fun onNext(t: GetChannelInformationV2.ResponseValue?) {
      // Only a case-insensitive "success" status with non-null data updates the button. Other
      // responses and errors leave the view unchanged.
      if (t?.response?.status.equals("success", true)) t?.response?.data?.let { mView?.updateFollowingButtonState(it.following,it.followersLabel!!) }
    }

    override fun onError(t: Throwable?) {}

  }

  /**
   * Encapsulates the response for the Get Share v2 API
   * */
  private inner class GetShareV2InfoResponse : DisposableSubscriber<GetShareV2InfoDomain.ResponseValue>() {

    override fun onComplete() {}

    override fun onNext(t: GetShareV2InfoDomain.ResponseValue?) {
      // A non-success response or any error leaves the view untouched, so the view receives share
      // info only on success.
      if (t?.response?.status.equals("success", true)) mView?.setShareV2Information(t?.response?.data!!)
    }

    override fun onError(t: Throwable?) {}

  }

}
