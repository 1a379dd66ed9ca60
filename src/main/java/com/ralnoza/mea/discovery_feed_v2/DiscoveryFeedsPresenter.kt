/*
 * Presenter for the discovery feed screen: it turns the view's requests into backend calls and
 * pushes each result back to the attached view. Most section loads go through
 * UseCaseHandler.execute with a private DisposableSubscriber listener that carries the sectionId
 * and list position, so each result lands in the right slot whenever it arrives. Live rooms, ads
 * and video ratings instead call AppDataSource directly in an IO coroutine and switch to the main
 * dispatcher before touching the view. Results reach the view only through mView, so subscribe
 * must come before any request, and anything that arrives after unsubscribe is dropped.
 */
package com.ralnoza.mea.discovery_feed_v2

import android.content.Context
import android.util.Log
import android.view.View
import com.adjust.sdk.Adjust
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.analytics.ReportAdvId
import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AdvertisementId
import com.ralnoza.mea.data.model.AdvertisementIdReportRequest
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAdSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedAudioRoomSection
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedBannerSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedCelebrityVoiceNotesSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedVoiceRoomsSectionV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetDiscoveryFeedsSectionsV2
import com.ralnoza.mea.discovery_feed_v2.domains.GetVideoSuggestionDataV2
import com.ralnoza.mea.discovery_feed_v2.models.suggestedvideo.SuggestedVideoType
import com.ralnoza.mea.enums.AdvertisementIdType
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.my_Tabs.MyTabsPresenter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.utils.coroutineExceptionUtils
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every dependency is constructor-injected. Apart from mView the presenter keeps no state, so it
 * caches no feed data and every request goes to the handler or repository again.
 */
class DiscoveryFeedsPresenter @Inject constructor(private val context:Context,
                                                  private val handler: UseCaseHandler,
                                                  private val appState: GetAppState,
                                                  private val postStatus: PostStatus,
                                                  private val getDiscoveryFeedsSectionsV2: GetDiscoveryFeedsSectionsV2,
                                                  private val getDiscoveryFeedAdSectionV2:GetDiscoveryFeedAdSectionV2,
                                                  private val getDiscoveryFeedCelebrityVoiceNotesSectionV2: GetDiscoveryFeedCelebrityVoiceNotesSectionV2,
                                                  private val getDiscoveryFeedBannerSectionV2: GetDiscoveryFeedBannerSectionV2,
                                                  private val getDiscoveryFeedVoiceRoomsSectionV2: GetDiscoveryFeedVoiceRoomsSectionV2,
                                                  private val getVideoSuggestionDataV2: GetVideoSuggestionDataV2,
                                                  private val changeFollowingState: ChangeFollowingState,
                                                  private val getDiscoveryFeedAudioRoomSection: GetDiscoveryFeedAudioRoomSection,
                                                  private val reportAdvId: ReportAdvId,
                                                  val mRepository: AppDataSource
) :
    DiscoveryFeedsContract.Presenter {

    // This is the only mutable field. Each view call below reads it at delivery time, so while it
    // is null the results are discarded rather than queued.
    private var mView: DiscoveryFeedsContract.View? = null

    override fun subscribe(view: DiscoveryFeedsContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    // Each call asks Adjust for the Google advertising ID and reports it through reportAdvId. It
    // then starts the sections request without waiting for that report, so the two run
    // independently. The report repeats for every page, e.g. loading page 1 and then page 2 sends
    // two reports.
    override fun getDiscoveryFeedsSections(page: Int,count: Int){
        Adjust.getGoogleAdId(context){ gpid->
            run {
                // The request carries exactly one ID, tagged with the Google Play Services
                // advertising ID type.
                val reportRequest=AdvertisementIdReportRequest(
                    adIds=listOf(
                        AdvertisementId(
                            adId=gpid,
                            adIdType = AdvertisementIdType.GooglePlayServicesAdId.type
                        )
                    )
                )
                handler.execute(reportAdvId, ReportAdvId.RequestValues(reportRequest),
                    MyTabsPresenter.ReportAdIdResponse()
                )
            }
        }

        // page and count are passed unchanged. The resulting section list reaches the view through
        // GetDiscoveryFeedsSectionsListener.
        handler.execute(getDiscoveryFeedsSectionsV2,
            GetDiscoveryFeedsSectionsV2.RequestValues(page,count),
            GetDiscoveryFeedsSectionsListener())
    }

    // The sectionId is captured in the listener, so the banner data is routed back to the same
    // section that asked for it.
    override fun getDiscoveryFeedBannerSection(sectionId: Int) {
        handler.execute(getDiscoveryFeedBannerSectionV2,
            GetDiscoveryFeedBannerSectionV2.RequestValues(sectionId),
            GetDiscoveryFeedBannerSectionListener(sectionId))
    }

    // position is not sent to the server. It travels only inside the listener, so the view knows
    // which row to fill when the page arrives.
    override fun getDiscoveryFeedVoiceRoomsSection(sectionId: Int, page: Int, count: Int, position: Int) {
        handler.execute(getDiscoveryFeedVoiceRoomsSectionV2,
            GetDiscoveryFeedVoiceRoomsSectionV2.RequestValues(sectionId,page,count),
            GetDiscoveryFeedVoiceRoomsSectionListener(sectionId,position))
    }

    // This entry point and getDiscoveryYoutubeVideoSuggestion run the same use case with the same
    // listener. Which view method receives the data depends on the returned type, not on which
    // entry point was called.
    override fun getDiscoveryVideoSuggestion(sectionId: Int) {
        handler.execute(getVideoSuggestionDataV2,
                GetVideoSuggestionDataV2.RequestValues(sectionId),
                GetVideoSuggestionDataV2Listener(sectionId))
    }

    override fun getDiscoveryYoutubeVideoSuggestion(sectionId: Int) {
        handler.execute(getVideoSuggestionDataV2,
            GetVideoSuggestionDataV2.RequestValues(sectionId),
            GetVideoSuggestionDataV2Listener(sectionId))
    }

    // position stays in the listener and is handed back alongside the ad data for that section.
    override fun getDiscoveryAdSection(sectionId: Int,position: Int) {
        handler.execute(getDiscoveryFeedAdSectionV2,
            GetDiscoveryFeedAdSectionV2.RequestValues(sectionId),
            GetAdSectionDataListener(sectionId,position))
    }

    override fun getDiscoveryCelebrityVoiceNotesSection(
        sectionId: Int,
        page: Int,
        count: Int,
        position: Int
    ) {
        handler.execute(getDiscoveryFeedCelebrityVoiceNotesSectionV2,
            GetDiscoveryFeedCelebrityVoiceNotesSectionV2.RequestValues(sectionId,page,count),
            GetDiscoveryCelebrityVoiceNotesListener(sectionId,position))
    }

    // No subscriber is passed, so the outcome of this status post is not observed here.
    override fun postAdsStatus(adsStatus: String, adsSource: String) {
        handler.execute(postStatus, PostStatus.RequestValues(adsStatus, adsSource, ""))
    }

    override fun getAppState() {
        handler.execute(appState, GetAppState.RequestValues(), AppStateResponse())
    }

    // Sends the opposite of currentStatus, e.g. currentStatus true asks to unfollow. The button is
    // then updated from the server's following flag and followers label, not from the requested
    // value. _view is passed through untouched so the view can find the tapped button.
    override fun changeFollowingState(
        _view: View,
        sectionId: Int,
        channelId: Int,
        currentStatus: Boolean
    ) {
        handler.execute(
            changeFollowingState, ChangeFollowingState.RequestValues(channelId, !currentStatus),
            object : DisposableSubscriber<ChangeFollowingState.ResponseValue>() {
                override fun onNext(t: ChangeFollowingState.ResponseValue?) {
                    // This comparison ignores case, so "Success" also matches. Once it matches,
                    // the !! assertions require both following and followersLabel to be present.
                    if (t?.response?.status.equals("success", ignoreCase = true)) {
                        mView?.updateFollowingButtonState(
                            _view, sectionId, t?.response?.data?.following!!,
                            t.response.data?.followersLabel!!
                        )
                    }
                }

                override fun onComplete() {}

                override fun onError(t: Throwable?) {

                }
            })
    }

    // count is handed to the listener along with sectionId and position.
    override fun getDiscoveryFeedAudioRoomsSection(sectionId: Int, page: Int, count: Int, position: Int) {
        handler.execute(
            getDiscoveryFeedAudioRoomSection,
            GetDiscoveryFeedAudioRoomSection.RequestValues(sectionId, page, count),
            GetDiscoveryFeedAudioRoomsSectionListener(sectionId, position, count))
    }

    // Not part of the contract. Returns whatever getLocalUser gives, which the type allows to be
    // null.
    fun fetchLocalUserInfo(): AppUser?{
        return mRepository.getLocalUser()
    }

    // Exposes the repository itself, so callers can reach data that the presenter does not wrap.
    fun fetchLocalAppInfo(): AppDataSource{
        return mRepository
    }

    override fun getDiscoveryFeedLiveRoomsSection(
        sectionId: Int,
        page: Int,
        count: Int,
        position: Int
    ) {
        // A new scope is built for each call and is not cancelled by unsubscribe. The mView?.
        // check on the main thread is what keeps a late result away from a detached view.
        CoroutineScope(Dispatchers.IO+coroutineExceptionUtils()).launch {
            try{
                // The fixed arguments "all" and 0 are sent on every call; only sectionId, page and
                // count vary.
                val  response = mRepository.getDiscoveryFeedLiveRoom(sectionId, page,count,"all",0)
                // Both an HTTP success and a non-null body are needed before any work is posted to
                // the main thread.
                if(response.isSuccessful&&response.body()!=null){
                    launch(Dispatchers.Main) {
                        // equals with ignoreCase false is case-sensitive, so only an exact
                        // "success" passes, unlike the follow-state check.
                        if(response.body()?.status.equals("success",false)){
                            response.body()?.data?.let { data ->
                                mView?.setDiscoveryFeedLiveRoomsSection(
                                    sectionId,
                                    position,
                                    data
                                )
                            }
                        }
                    }
                }
            }catch (e: Exception){
                // Exceptions are only printed. The view is not told, so the section keeps whatever
                // it showed before.
                println("Feeds Live Rooms ${e.printStackTrace()}")
            }
        }
    }

    // The filters are fixed to the discovery feed screen, the interstitial format and the
    // AdManager platform, with no section.
    override fun getInterstitialAds() {
        CoroutineScope(Dispatchers.IO+coroutineExceptionUtils()).launch {
            try{
                val  response = mRepository.fetchAds(
                    screenName = NavigationAppSectionEnum.DiscoveryFeed.screenName,
                    adFormat = AdsTypeEnum.Interstitial.type,
                    advType = AdsPlatformEnum.AdManager.platform,
                    sectionId = null
                )
                if(response.isSuccessful&&response.body()!=null){
                    launch(Dispatchers.Main) {
                        if(response.body()?.status.equals("success",false)){
                            response.body()?.data?.let { data ->
                                if(data.ads.isNotEmpty())
                                    mView?.showInterstitialAds(data.ads)

                            }
                        }
                    }
                }
            }catch (e: Exception){
                Log.d("InterestsPresenter ","${e.printStackTrace()}")
            }
        }
    }
    // This call filters only by screen and sectionId; format and platform are left null. position
    // is returned with the data so the view can place the ads.
    override fun fetchAds(sectionId: Int,position: Int){
        CoroutineScope(Dispatchers.IO+coroutineExceptionUtils()).launch{
            try{
                val  response = mRepository.fetchAds(
                    screenName = NavigationAppSectionEnum.DiscoverySection.screenName,
                    adFormat = null,
                    advType = null,
                    sectionId = sectionId
                )
                if(response.isSuccessful&&response.body()!=null){
                    launch(Dispatchers.Main) {
                        if(response.body()?.status.equals("success",false)){
                            response.body()?.data?.let { data ->
                                mView?.showDiscoverySectionAds(data,position)
                            }
                        }
                    }
                }
            }catch (e: Exception){
                Log.d("InterestsPresenter ","${e.printStackTrace()}")
            }
        }
    }

    // On success the view gets the server's rating and count. On a failed HTTP reply or any
    // exception, it gets the opposite of isLiked and the count string passed in, e.g. isLiked true
    // with count "12" becomes false with "12".
    override fun setVideoLikedDislikedStatus(
        position: Int,
        videoId: Int,
        isLiked: Boolean,
        view: View,
        count:String
    ) {
        CoroutineScope(Dispatchers.IO+coroutineExceptionUtils()).launch {
            try{
                // Unliking sends the neutral status name, not a negative one, so isLiked false
                // maps to neutral.
                val status=if(isLiked) RatingVideoEnum.positive.statusName else RatingVideoEnum.neutral.statusName
                val response=mRepository.setVideoLikeUnlikeStatus(videoId,status)
                if(response.isSuccessful&&response.body()!=null){
                    // withContext keeps this coroutine running until the main-thread update
                    // finishes.
                    withContext(Dispatchers.Main){
                        if(response.body()?.status.equals("success",false)){
                            response.body()?.data?.let {
                                // liked is derived from the returned rating. If the server kept
                                // the old rating, its answer overrides the user's tap.
                                mView?.updateVideoLikeDislikeStatus(position,it.rating==RatingVideoEnum.positive,it.count,view)
                            }
                        }
                    }
                }
                else{
                    // Revert the view to its previous state
                    withContext(Dispatchers.Main){
                        mView?.updateVideoLikeDislikeStatus(position,!isLiked,count,view)
                    }
                }
            }catch (e: Exception){
                // An exception takes the same rollback path as a failed HTTP reply, again on the
                // main thread.
                withContext(Dispatchers.Main){
                    mView?.updateVideoLikeDislikeStatus(position,!isLiked,count,view)
                }
            }
        }
    }


    // Delivers the whole section list to the view. Errors are printed and never forwarded, so a
    // failed load leaves the view unchanged.
    private inner class GetDiscoveryFeedsSectionsListener :
        DisposableSubscriber<GetDiscoveryFeedsSectionsV2.ResponseValue>() {

        override fun onNext(t: GetDiscoveryFeedsSectionsV2.ResponseValue?) {
            if (mView != null) {
                // The !! requires response data whenever a view is attached.
                mView!!.setDiscoveryFeedsSections(t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {}

    }

    // Routes audio-room data to the section and row it was requested for.
    private inner class GetDiscoveryFeedAudioRoomsSectionListener(
        private val sectionId: Int,
        private val position: Int,
        private val count: Int
    ) :
        DisposableSubscriber<GetDiscoveryFeedAudioRoomSection.ResponseValue>(){
        override fun onNext(t: GetDiscoveryFeedAudioRoomSection.ResponseValue?) {
            if (mView!=null) {
                // The arguments, including the !!, are evaluated only when mView is non-null,
                // because of the safe call.
                mView?.setDiscoveryFeedAudioRoomsSection(sectionId, position, t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {}
    }

    // Only sectionId is captured, since a banner needs no row position.
    private inner class GetDiscoveryFeedBannerSectionListener(private val sectionId: Int) :
        DisposableSubscriber<GetDiscoveryFeedBannerSectionV2.ResponseValue>() {

        override fun onNext(t: GetDiscoveryFeedBannerSectionV2.ResponseValue?) {
            if (mView != null) {
                mView!!.setDiscoveryFeedBannerSection(sectionId,
                    t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {}

    }

    // Carries both sectionId and position, so paged voice-room results go back to the row that
    // asked for them.
    private inner class GetDiscoveryFeedVoiceRoomsSectionListener(private val sectionId: Int,private val position: Int) :
        DisposableSubscriber<GetDiscoveryFeedVoiceRoomsSectionV2.ResponseValue>(){

        override fun onNext(t: GetDiscoveryFeedVoiceRoomsSectionV2.ResponseValue?) {
            if (mView!=null) {
                mView!!.setDiscoveryFeedVoiceRoomsSection(sectionId,position,
                    t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {}
    }

    // This listener works like the voice-room one, but for celebrity voice notes.
    private inner class GetDiscoveryCelebrityVoiceNotesListener(private val sectionId: Int, private val position: Int)
        : DisposableSubscriber<GetDiscoveryFeedCelebrityVoiceNotesSectionV2.ResponseValue>() {

        override fun onNext(t: GetDiscoveryFeedCelebrityVoiceNotesSectionV2.ResponseValue?) {
            if (mView!=null) {
                mView!!.setDiscoveryCelebrityVoiceNotesSection(sectionId,position,
                    t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {}
    }

    // Null data is ignored. A teaser goes to setDiscoveryVideoSuggestion and youtube to the
    // YouTube variant; any other type is dropped.
    private inner class GetVideoSuggestionDataV2Listener(private val sectionId: Int)
        : DisposableSubscriber<GetVideoSuggestionDataV2.ResponseValue>(){

        override fun onNext(t: GetVideoSuggestionDataV2.ResponseValue?) {
            t?.response?.data?.let { data ->
                when(data.type){
                    SuggestedVideoType.teaser-> mView?.setDiscoveryVideoSuggestion(sectionId, data)
                    SuggestedVideoType.youtube-> mView?.setDiscoveryYoutubeVideoSuggestion(sectionId, data)
                    else -> {}
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {}
    }

    // The view call takes the data between sectionId and position, an order that differs from the
    // other section setters.
    private inner class GetAdSectionDataListener(
        private val sectionId: Int,
        private val position: Int) :
            DisposableSubscriber<GetDiscoveryFeedAdSectionV2.ResponseValue>(){
        override fun onNext(t: GetDiscoveryFeedAdSectionV2.ResponseValue?) {
            if(mView!=null)
                mView!!.setDiscoveryFeedAdSection(
                    sectionId,t?.response?.data!!,position)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    // A null response value is skipped; otherwise the whole value is handed to the view unchanged.
    private inner class AppStateResponse :
        DisposableSubscriber<GetAppState.ResponseValue>() {

        override fun onNext(t: GetAppState.ResponseValue?) {
            if (t != null) {
                if (mView != null) {
                    mView!!.setAppState(t)
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }
}
