/*
 * Connects the happening details screen to its use cases and repository, turning each result into
 * calls on the attached view. A view is attached with subscribe and detached with unsubscribe.
 * Results that arrive while no view is attached are dropped, so subscribe must come before any
 * request. Screen data, app state, V1 details, teleport requests and view counting all go through
 * handler.execute, and each has its own inner DisposableSubscriber that maps the result onto the
 * view. Rating and ads run in coroutines on the IO dispatcher and switch to Main before touching
 * the view.
 */
package com.ralnoza.mea.happening_details_v2.main_fragment

import android.util.Log
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningScreen
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.happeningdetails.domain.SetRating
import com.ralnoza.mea.happeningdetails.domain.ViewChecker
import com.ralnoza.mea.homepage.HomepagePresenter
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.coroutineExceptionUtils
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.Response

class HappeningDetailsV2MainPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val repository: AppDataSource,
    private val getHappeningScreen: GetHappeningScreen,
    private val getAppState:GetAppState,
    private val reportContentUseCase: ReportContentUseCase,
    private val setRating:SetRating,
    private val videoDetails:GetHappeningDetails,
    private val requestTeleport: RequestTeleporter,
    private val viewChecker: ViewChecker

) : HappeningDetailsV2MainContract.Presenter {


    /**
     * Current view, or null after unsubscribe; every view call goes through ?. so late callbacks
     * after detach do nothing.
     */
    private var mView: HappeningDetailsV2MainContract.View? = null

    override fun subscribe(view: HappeningDetailsV2MainContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    /**
     * The loading view turns on here and is turned off only in
     * HappeningScreenDetailsSubscriber.onNext once data is present; an error is passed to
     * apiError.
     */
    override fun getHappeningScreenDetails(happeningId:String){
        Log.w("getHappening =>",happeningId)
        mView?.showLoadingView(true)
        handler.execute(getHappeningScreen,GetHappeningScreen.RequestValues(happeningId),HappeningScreenDetailsSubscriber())
    }

    override fun getAppState() {
        handler.execute(getAppState,GetAppState.RequestValues(),AppStateResponse())
    }

    /**
     * The request sends positive when isLiked is true and neutral otherwise. On an HTTP success
     * whose status is "success", the view takes the server's rating, and "liked" is true only if
     * that rating is positive. A failed response or an exception rolls the view back: for
     * isLiked=true it calls setRatingState(false, null, oldRating). A successful HTTP response
     * whose status is not "success" leaves the view unchanged.
     */
    override fun setRating(videoId: Int, isLiked: Boolean, oldRating: RatingVideoEnum) {
        val rating=         if(isLiked){
            RatingVideoEnum.positive.statusName
        }else{
            RatingVideoEnum.neutral.statusName
        }
        CoroutineScope(Dispatchers.IO+ coroutineExceptionUtils()).launch {
            try {
                val response=repository.setVideoLikeUnlikeStatus(videoId,rating)
                if(response.isSuccessful&&response.body()!=null){
                    withContext(Dispatchers.Main){
                        if(response.body()?.status== "success"){
                            response.body()?.data?.let {
                                mView?.setRatingState(it.rating== RatingVideoEnum.positive,it.count,it.rating)
                            }
                        }
                    }
                }else{
          withContext(Dispatchers.Main){
              mView?.setRatingState(!isLiked,null,oldRating)
          }
                }
            }catch (e:Exception){
                withContext(Dispatchers.Main){
                    mView?.setRatingState(!isLiked,null,oldRating)
                }
            }

        }
    }

    /**
     * Does nothing when the value or its response data is null, so the loading view stays on in
     * that case.
     */
    private inner class HappeningScreenDetailsSubscriber : DisposableSubscriber<GetHappeningScreen.ResponseValue>(){
        override fun onNext(t: GetHappeningScreen.ResponseValue?) {
            if(t!=null){
                t.response?.data?.let {
                    mView?.showLoadingView(false)
                    mView?.setHappeningScreenDetails(it)
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            mView?.apiError(t?.message)
        }

        override fun onComplete() {

        }

    }
    /**
     * Forwards the whole response value to the view, skipping null values.
     */
    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>(){
        override fun onNext(t: GetAppState.ResponseValue?) {
            if(t!=null){
                mView?.setAppState(t)
            }

        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            mView?.apiError(t?.localizedMessage)

        }

        override fun onComplete() {

        }

    }

    /**
     * The loading view is turned off only on error here; onNext passes the response straight to
     * setVideoDetailsV1.
     */
    override fun getVideoDetailsV1(videoId: String) {
        mView?.showLoadingView(true)
        handler.execute(
            videoDetails,
            GetHappeningDetails.RequestValues(videoId, ""),
            DetailsSubscriber()
        )
    }

    /**
     * Requests interstitial Ad Manager ads for the Player section. Only a "success" status with a
     * non-empty ads list calls onAdsLoaded. An empty list, a non-success status, a null body, an
     * HTTP failure or any exception calls onAdsFailed. A "success" status with null data calls
     * neither.
     */
    override fun getAds() {

        CoroutineScope(Dispatchers.IO+ coroutineExceptionUtils()).launch {
            try {
                // x is a var assigned inside the withTimeout lambda, so Kotlin cannot smart-cast
                // it afterwards; that is why the checks below use !!.
                var x :Response<Envelope<AdsInfoResponse>> ?= null
                // If the fetch takes longer than 2000 ms, withTimeout throws
                // TimeoutCancellationException, which is an Exception, so the catch below reports
                // onAdsFailed.
                withTimeout(2000){
                    x = repository.fetchAds(
                        NavigationAppSectionEnum.Player.screenName,
                        AdsTypeEnum.Interstitial.type,
                        AdsPlatformEnum.AdManager.platform,null
                    )}

                if(x!=null&& x !!.isSuccessful){
                    if(x !!.body()!=null){
                        // This child coroutine moves to the main dispatcher because the view must
                        // be updated there.
                        launch(Dispatchers.Main) {
                            if(x !!.body()?.status=="success"){
                                x !!.body()?.data?.let { d->

                                    if(d.ads.isEmpty()){
                                        mView?.onAdsFailed()

                                    }else{
                                        mView?.onAdsLoaded(d.ads)
                                    }
                                }
                            }else{

                                mView?.onAdsFailed()
                            }
                        }
                    }else{
                        launch(Dispatchers.Main) {
                            mView?.onAdsFailed()
                        }

                    }
                }else  launch(Dispatchers.Main) {
                    mView?.onAdsFailed()
                }
            }catch (e:Exception){
                launch(Dispatchers.Main) {
                    mView?.onAdsFailed()
                    e.printStackTrace()
                    Log.d("PlayerPresenter ",Unit.toString())

                }
            }
        }
    }
    /**
     * The result is handled by RequestTeleportListener, which reports true or false to the view.
     */
    override fun requestTeleporter(videoId: String) {

        handler.execute(
            requestTeleport,
            RequestTeleporter.RequestValues(videoId),
            RequestTeleportListener()
        )
    }

    private inner class DetailsSubscriber :
        DisposableSubscriber<GetHappeningDetails.ResponseValue>() {
        override fun onNext(t: GetHappeningDetails.ResponseValue?) {
            mView?.setVideoDetailsV1(t!!.response)
        }

        override fun onError(t: Throwable?) {
            mView?.showLoadingView(false)
            t?.printStackTrace()
            mView?.showMessage(t?.localizedMessage ?: t.toString())
        }

        override fun onComplete() {
        }

    }
    /**
     * The status is compared ignoring case. With a null value or a null status, equals on the null
     * String? returns false, so the view gets false.
     */
    private inner class RequestTeleportListener :
        DisposableSubscriber<RequestTeleporter.ResponseValue>() {
        override fun onNext(t: RequestTeleporter.ResponseValue?) {
            if (t?.response?.status.equals("success", true)) {
                // The view hears true only when sectionItem is present. In that case the item is
                // also pushed to HomepagePresenter.listener. A success without sectionItem reports
                // nothing.
                t?.response?.responseData?.sectionItem?.let {
                    HomepagePresenter.listener.onNext(it)
                    mView?.teleportRequestResult(true)
                }

                Log.d("DetailsPresenter", "Teleporter request sent")
            } else {
                mView?.teleportRequestResult(false)
            }
        }

        override fun onError(t: Throwable?) {
            mView?.teleportRequestResult(false)

        }

        override fun onComplete() {

        }

    }

    /**
     * Shows the locally saved products with the invite flag fixed to false; the subscribe result
     * is not kept.
     */
    override fun requestSubscriptionDialog() {
        repository.getlocalSaveedSubscriptionProducts().subscribe{
            mView?.showSubscriptionDialog(it,false)
        }
    }

    override fun checkVideoCount() {
        handler.execute(viewChecker,
            ViewChecker.RequestValues(),ViewCheckerSubscriber()
        )
    }

    /**
     * At most one dialog is shown, in priority order: rate app, then subscription, then invite.
     * For example, if showRateAppDialog and shouldShowSubscribe are both true, only the rate
     * dialog appears. The subscription dialog receives shouldShowInvite instead of a separate
     * invite.
     */
    private inner class ViewCheckerSubscriber : DisposableSubscriber<ViewChecker.ResponseValue>(){
        override fun onNext(t: ViewChecker.ResponseValue?) {
            if (t !=null && t.showRateAppDialog){

                mView?.showRateAppDialog()
            }else if (t !=null && t.shouldShowSubscribe){

                mView?.showSubscriptionDialog(t.items,t.shouldShowInvite)
            }
            else if (t !=null && t.shouldShowInvite){

                mView?.showInvite()
            }
        }

        /**
         * Errors are only printed and the view is not notified.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }

    }

}
