/*
 * Drives the homepage screen by running use cases through the handler and turning each result into
 * a call on the attached view. It also polls the upcoming-event and event-info endpoints with
 * coroutines that retry every three seconds until they succeed. subscribe attaches a view and
 * lifecycle scope, and unsubscribe detaches them; callbacks that arrive with no view are dropped,
 * except teleported section items, which are held until the next subscribe. Teleported items pass
 * through a BehaviorSubject shared by all instances, so a successful teleport from one presenter
 * reaches every subscribed one.
 */
package com.ralnoza.mea.homepage

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.enums.HomePageAppSection
import com.ralnoza.mea.homepage.domain.CheckUpdate
import com.ralnoza.mea.homepage.domain.GetHomePage
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.utils.coroutineExceptionUtils
import com.ralnoza.mea.data.model.homepage.SectionItem
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.subscribers.DisposableSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import javax.inject.Inject

/**
 * Number of upcoming events requested per fetch, passed as the count to fetchUpcomingEvents.
 */
const val UPCOMING_EVENTS_COUNT = 5

class HomepagePresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val appDataSource:AppDataSource,
    private val getHomePage: GetHomePage,
    private val getSubscriptionPackages: GetPackages,
    private val getAppState: GetAppState,
    private val checkUpdate: CheckUpdate,private val reportContentUseCase: ReportContentUseCase,
    private val requestTeleport: RequestTeleporter,
    private val postStatus: PostStatus
): HomepageContract.Presenter {

    companion object {
        /**
         * BehaviorSubject shared by every presenter instance; it keeps the latest item and replays
         * it to each new subscriber.
         */
        val listener: Subject<SectionItem> = BehaviorSubject.create<SectionItem>()
        /**
         * Set from the latest section response; being in the companion, it outlives any one
         * presenter.
         */
        var referralMessage : String? = null
        const val TAG = "HomepagePresenter"
    }
    /**
     * Set by subscribe; null until then.
     */
    private var mLifeCycleCoroutineScope: LifecycleCoroutineScope? = null
    /**
     * Set by subscribe and nulled by unsubscribe; every callback goes through ?. so results that
     * arrive with no view are dropped.
     */
    internal var mView: HomepageContract.View? = null
    /**
     * A teleported item that arrived while no view was attached; the next subscribe delivers it
     * and then clears it.
     */
    private var updatedItem: SectionItem? = null
    var upComingLoaded:Boolean = false
    /**
     * Set by TeleporterObserver.onSubscribe and disposed in unsubscribe.
     */
    private var teleporterDisposable: Disposable? = null
    /**
     * Compared by identity, so a replayed item that was already handled is skipped.
     */
    private var lastTeleportedItem: SectionItem? = null
    init {
        // Each instance subscribes at construction; unsubscribe disposes the subscription and
        // subscribe renews it.
        listener.subscribe(
            TeleporterObserver()
        )
    }


    /**
     * Hands the pending deep-link and activation data to the view, clearing stale parts before the
     * hand-off and the delivered action after it.
     */
    override fun getPendingNavigationData() {
        //Clear previous activation data if there is a new one
       if(appDataSource.getLocalUser() != null)
        // The else below pairs with this inner if, so with no local user neither branch runs. With
        // a local user, the subscription id is cleared either way, and the activation token is
        // kept only while the pending action is Activation with a subscription id present.
        if(appDataSource.getDeepLinkPendingActionType() == DeepLinkNavigationType.Activation.type
            && appDataSource.getSubscriptionId().isNotEmpty())
       {
           appDataSource.saveSubscriptionId("")
       }
       else
       {
           appDataSource.saveActivationToken("")
           appDataSource.saveSubscriptionId("")
       }

        mView?.setPendingNavigationData(
            appDataSource.getDeepLinkPendingActionType(),
            appDataSource.getDeepLinkPendingActionId(),
            appDataSource.getActivationToken(),
            appDataSource.getSubscriptionId()
        )

        // With a local user the pending action is always cleared. Without one, Activation and
        // Subscription actions stay stored for a later call, and any other type is cleared.
        if (  appDataSource.getLocalUser() != null)
        {
            appDataSource.saveDeepLinkPendingActionType("")
            appDataSource.saveDeepLinkPendingActionId("")
        }
        else if (  appDataSource.getLocalUser() == null
            && appDataSource.getDeepLinkPendingActionType() != DeepLinkNavigationType.Activation.type
            && appDataSource.getDeepLinkPendingActionType() != DeepLinkNavigationType.Subscription.type)
        {
            appDataSource.saveDeepLinkPendingActionType("")
            appDataSource.saveDeepLinkPendingActionId("")
        }
    }

    /**
     * Executes the status post with no subscriber, so its result is not observed here;
     * postAdsStatus does the same.
     */
    override fun updateSnapStatus(event:String, videoId:String) {
        handler.execute(postStatus, PostStatus.RequestValues( event, videoId, ""))
    }

    override fun requestTeleport(videoId: String) {
        handler.execute(requestTeleport, RequestTeleporter.RequestValues(videoId), RequestTeleportListener())
    }

    override fun getAllSubscriptions(){
        handler.execute(getSubscriptionPackages, GetPackages.RequestValues(), PackagesSubscriber())
    }

    override fun getAppState(){
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun checkUpdate(){
        handler.execute(checkUpdate, CheckUpdate.RequestValues(), UpdateVersionResponse())
    }


    /**
     * The view and scope are set before resubscribing, so an item replayed by the BehaviorSubject
     * goes straight to the view. Any stashed updatedItem is then delivered once and cleared.
     */
    override fun subscribe(view: HomepageContract.View, lifecycleCoroutineScope: LifecycleCoroutineScope){
        mView = view
        mLifeCycleCoroutineScope = lifecycleCoroutineScope
        // True when there is no disposable yet or unsubscribe has disposed it. The subscription
        // made in init has already set a live one, so the first subscribe does not add a second
        // observer.
        if (teleporterDisposable?.isDisposed != false) {
            listener.subscribe(TeleporterObserver())
        }
        if(updatedItem != null)
        {
            view.updateSectionItem(updatedItem!!)
        }
        updatedItem = null
    }

    /**
     * Disposing stops this instance from receiving teleported items until the next subscribe,
     * while the shared subject keeps the latest item for replay.
     */
    override fun unsubscribe(){
        teleporterDisposable?.dispose()
        mView = null
    }

    override fun getHomepageData(){
        // Cleared before each load; nothing in this class sets it back to true.
        upComingLoaded = false
        handler.execute(getHomePage, GetHomePage.RequestValues(), HomepageSubscriber())
    }

    override fun saveChallengesPushIntent(){
        appDataSource.saveChallengesPushIntent()
    }

    override fun postAdsStatus(adsStatus: String, adsSource: String) {
        handler.execute(
            postStatus,
            PostStatus.RequestValues(
                adsStatus,
                adsSource,
                ""
            )
        )
    }


    /**
     * Runs on a new IO scope that is not tied to the view's lifecycle. Any exception is swallowed,
     * and a missing body or a null status leaves the view untouched.
     */
    override fun fetchNotificationStatus(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = appDataSource.fetchNotificationStatus()
                if (response.isSuccessful && response.body() != null){
                    // Update UI on main thread
                    launch(Dispatchers.Main) {
                        val status = response.body()?.data?.status
                        status?.let {
                            mView?.updateNotificationStatus(it)
                        }
                    }
                }

            } catch (e: Exception) {
            }

        }
    }

    //Fetches list of assets for section and uses callback to pass data to view
    fun loadUpcomingEventsSection(referenceId:Int?, homePageAppSection:
    HomePageAppSection, itemAppSection:SectionUtils.SectionTypes, position: Int)
    {
        // Runs on the lifecycle scope when one is set, so the work is cancelled with the view.
        (mLifeCycleCoroutineScope ?: CoroutineScope(Dispatchers.IO)).launch(Dispatchers.IO + coroutineExceptionUtils()) {
            // A failed response or an exception waits 3000 ms and launches the same request again,
            // with no retry limit, so the loop ends only when a response succeeds.
            try {
                val response =
                    appDataSource.fetchUpcomingEvents(homePageAppSection.type, referenceId, UPCOMING_EVENTS_COUNT)
                if (response.isSuccessful && response.body() != null) {
                    Log.d("HomePresenter ",response.body().toString())
                    val data = response.body()?.data
                    if (data != null) {
                        // Update UI on main thread
                        withContext(Dispatchers.Main) {
                            mView?.onUpcomingEventSectionLoaded(data,
                                itemAppSection, position)
                        }
                    }

                    // A successful response ends the loop even when its data is null, and in that
                    // case the view gets nothing.
                    return@launch
                }
                delay(3000)
            }catch (e:Exception){
                delay(3000)
            }

            loadUpcomingEventsSection(referenceId, homePageAppSection, itemAppSection,
                position)
        }
    }


    /**
     * Fetches one event's details, stamps the event with itemPosition and hands it to the view for
     * adapterPosition. Like loadUpcomingEventsSection, it retries every 3000 ms until the status
     * is success.
     */
    fun fetchEventInfo(eventId:Int, itemPosition: Int,  adapterPosition: Int){
        (mLifeCycleCoroutineScope ?: CoroutineScope(Dispatchers.IO)).launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response =
                    appDataSource.fetchEventInfo(eventId)
                if (response.isSuccessful && response.body() != null) {
                    // This is an exact, case-sensitive match, unlike the case-insensitive checks
                    // elsewhere in this class; any other status leads to a retry.
                    if(response.body()?.status == "success")
                    {
                        withContext(Dispatchers.Main) {
                            val data = response.body()?.data
                            if(data != null) {
                                data.event.position = itemPosition
                                mView?.onFetchEventInfoLoaded(data, adapterPosition)
                            }
                        }

                        return@launch
                    }

                }

                delay(3000)
            }catch (e:Exception){
                println("UpcomingEventsViewModel ${e.message}")
                delay(3000)
            }
            fetchEventInfo(eventId, itemPosition, adapterPosition)
        }

    }

    /**
     * Handles each emission of the homepage stream, where an emission may fill several response
     * fields, and routes it to a single view callback or to the error path.
     */
    private inner class HomepageSubscriber :
        DisposableSubscriber<GetHomePage.ResponseValue>() {
        override fun onNext(response: GetHomePage.ResponseValue) {
            // The error path is taken only when no part reports success (ignoring case) and the
            // upcoming-events details have no type. It then shows the messages of the main,
            // section and DCB item parts that exist, which may be several.
            if(!("success"
                        .equals(response.response?.status, true))
                && !("success"
                    .equals(response.sectionResponse?.status, true))
                && !("success"
                    .equals(response.webBannerResponse?.status, true))
                && !("success"
                    .equals(response.itemResponse?.status, true))
                && !("success"
                    .equals(response.addResponse?.status, true))
                && !("success"
                    .equals(response.adsListConfig?.status, true))
                && !("success"
                    .equals(response.imaAdsConfigResponse?.status, true))
                && !("success"
                    .equals(response.adManagerConfigResponse?.status, true))
                && (response.upcomingEventsSectionDetails?.type.isNullOrEmpty())
                && !("success"
                    .equals(response.liveNowSectionResponse?.status, true))
                && !("success"
                    .equals(response.discoveryResponse?.status, true)))
            {
                response.response?.message?.let {
                    mView?.showError(it)
                }
                response.sectionResponse?.message?.let {
                    mView?.showError(it)
                }
                response.itemResponse?.message?.let {
                    mView?.showError(it)
                }
                return
            }

            // Dispatch uses the first non-null field in this order, whatever its status, and
            // ignores the rest. For example, an emission carrying both a section and a web banner
            // reaches only onSectionLoaded.
            if(response.response != null){
                mView?.onHomeDataLoaded(response.response.responseData?.sections)
                mView?.showLabel(response.response.responseData?.label)
            }
            else if(response.sectionResponse != null){
                mView?.onSectionLoaded(response.sectionResponse.responseData)
                referralMessage = response.sectionResponse.responseData?.referalMessage

            }
            else if(response.webBannerResponse != null){
                mView?.onWebBannerLoaded(response.webBannerResponse.responseData)
            }
            else if(response.itemResponse != null){
                mView?.onDCBItemLoaded(response.itemResponse.responseData)
            }
            else if(response.addResponse != null)
            {
                mView?.onAdItemLoaded(response.addResponse.responseData)
            }
            else if(response.imaAdsConfigResponse != null)
            {
                mView?.onImaAdsConfigLoaded(response.imaAdsConfigResponse.data)
            }
            else if(response.adsListConfig != null)
            {
                mView?.onHomeAdsListLoaded(response.adsListConfig.data)
            }
            else if(response.adManagerConfigResponse != null)
            {
                mView?.onAdManagerConfigLoaded(response.adManagerConfigResponse.responseData)
            }
            else if(response.liveNowSectionResponse != null)
            {
                mView?.onLiveNowSectionInfoLoaded(response.liveNowSectionResponse)
            }
            else if(response.discoveryResponse != null)
            {
                mView?.onDiscoveryItemLoaded(response.discoveryResponse.responseData)
            }

            else if(response.upcomingEventsSectionDetails != null)
            {
                // Starts the retrying upcoming-events fetch with no reference id and position -1.
                loadUpcomingEventsSection(null, HomePageAppSection.HomeUpcomingEventsSection,
                    SectionUtils.SectionTypes.UPCOMING_EVENTS, -1)
            }

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            Log.d(TAG, "error")
            // The message is shown only when the throwable has one and a view is attached.
            e.message?.let { mView?.showError(it) }
        }

        override fun onComplete() {

        }
    }
    private inner class UpdateVersionResponse :
        DisposableSubscriber<CheckUpdate.ResponseValue>() {
        /**
         * Compares the server version with the literal below segment by segment and stops at the
         * first difference.
         */
        override fun onNext(response: CheckUpdate.ResponseValue?) {
            val version = response?.response?.version
            if(version != null && "release"
                    .equals("release", true)) {
                val loc = "4.19.7".split(".").toTypedArray()
                val glob = version.split(".").toTypedArray()
                // For a server version of 4.20.0, the second segment gives 19 < 20, so the update
                // dialog is shown. For 4.19 there is no difference within the shorter length, so
                // nothing is shown. The placeholder 0.0 returns at the first segment.
                for (i in 0 until kotlin.math.min(loc.size, glob.size)){
                    if(loc[i].toInt() < glob[i].toInt()){
                        mView?.showUpdateDialog()
                        return
                    }
                    else if (loc[i].toInt() > glob[i].toInt()){
                        return
                    }
                }
            }

        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }
    }
    private inner class RequestTeleportListener :
        DisposableSubscriber<RequestTeleporter.ResponseValue>() {
        /**
         * On success, the returned section item is pushed into the shared subject, which updates
         * every subscribed presenter, and a success event is tracked when the item has an id. Any
         * other status is only logged.
         */
        override fun onNext(response: RequestTeleporter.ResponseValue?) {
            if("success".equals(response?.response?.status, true))
            {
                response?.response?.responseData?.sectionItem?.let {
                    listener.onNext(it)
                }
                Log.d(TAG, "Teleporter request sent")
                response?.response?.responseData?.sectionItem?.id?.let {
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_TELEPORTER_REQUEST_SUCCESS, AnalyticsParamUtils
                            .requestTeleprtParams(
                                itemId = it)
                    )
                }


            }
            else
            {
                val message = response?.response?.message?:""
                Log.d(TAG, message)
            }
        }

        /**
         * A failed request shows the error on the view and tracks a failure event with empty
         * parameters.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            t?.message?.let { mView?.showError(it) }
            AnalyticsManager.getInstance().track(
                Event.EVENT_TELEPORTER_REQUEST_FAILED, JSONObject()
            )
        }

        override fun onComplete() {

        }
    }
    /**
     * Receives items from the shared subject for this instance and stores its disposable, so
     * subscribe and unsubscribe can manage it.
     */
    private inner class TeleporterObserver :
        Observer<SectionItem> {
        override fun onSubscribe(d: Disposable) {
            teleporterDisposable = d
        }

        override fun onNext(section: SectionItem) {
            // A renewed subscription replays the latest item; one already handled is not applied
            // again over a newer feed.
            if (section === lastTeleportedItem) return
            lastTeleportedItem = section
            Log.d(TAG, "updating section")
            // With no view attached, the item is stashed; only the latest one is kept until
            // subscribe delivers it.
            if(mView != null)
            {
                mView?.updateSectionItem(section)
            }
            else
            {
                updatedItem = section
            }
        }

        override fun onError(e: Throwable) {
            Log.d(TAG, "error")
            e.printStackTrace()
        }

        override fun onComplete() {

        }
    }

    private inner class PackagesSubscriber :
        DisposableSubscriber<GetPackages.ResponseValue>() {
        override fun onNext(response: GetPackages.ResponseValue?) {
            // Products may be null and are passed through as they are.
            mView?.showSubscriptionDialog(response?.products)

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            Log.d(TAG, "error")
        }

        override fun onComplete() {

        }
    }

    private inner class AppStateResponse :
        DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(response: GetAppState.ResponseValue?) {
            // A null response is ignored.
            if(response != null)
            {
                mView?.setAppState(response)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }
    }

    /**
     * Shows loading and then dismisses it on next, complete or error. The result dialog appears
     * only on onNext, so an error closes the loader without a dialog.
     */
    fun reportVideo(reportReason:String, contentId: String) {
        Log.d(TAG, "reportVideo()===>>>")
        mView?.showLoading()
        handler.execute(reportContentUseCase, ReportContentUseCase.RequestValues(
            reportReason, contentId
        ), object : DisposableSubscriber<ReportContentUseCase.ResponseValue>() {
            override fun onComplete() {
                mView?.dismissLoading()
            }

            override fun onNext(responseValue: ReportContentUseCase.ResponseValue) {
                mView?.dismissLoading()
                // The dialog gets true when the status equals success, ignoring case.
                mView?.showReportContentApiResultDialog("success"
                    .equals(responseValue.response.status, true))
            }

            override fun onError(t: Throwable?) {
                mView?.dismissLoading()
            }
        })
    }

}
