/*
 * Handles the happening-details screen. Each view request is forwarded to a use case through
 * UseCaseHandler, and the results come back to the attached view through private subscriber
 * classes. mView is set by subscribe and cleared by unsubscribe, and every callback reaches it
 * through a safe call, so results that arrive while no view is attached are dropped. The presenter
 * also runs a countdown to a timestamp given in seconds, formatting the time left as days, hours
 * and minutes. It keeps the first timestamp so that subscribe can rebuild the countdown for a
 * newly attached view.
 */
package com.ralnoza.mea.happeningdetails

import android.os.CountDownTimer
import android.util.Log

import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.happeningdetails.domain.SetRating
import com.ralnoza.mea.happeningdetails.domain.ViewChecker
import com.ralnoza.mea.homepage.HomepagePresenter
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

class HappeningDetailsPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val detailsGetter: GetHappeningDetails,
    private val viewChecker: ViewChecker,
    private val getAppState: GetAppState,
    private val getSubscriptionPackages: GetPackages,
    private val reportContentUseCase: ReportContentUseCase,
    private val requestTeleport: RequestTeleporter,
    private val setRating: SetRating,
    private val postStatus: PostStatus
) : HappeningDetailsContract.Presenter {
    /**
     * Null while no view is attached. Every use-case callback below reads it with ?. rather than
     * capturing a view, so it always targets the currently subscribed one.
     */
    private var mView: HappeningDetailsContract.View? = null

    /**
     * No subscriber is passed, so the result of posting the shared link is not observed here.
     */
    override fun uploadBranchUrl(branchUrl: String) {
        handler.execute(
            postStatus,
            PostStatus.RequestValues(
                "sharedDeeplink",
                branchUrl,
                ""
            )
        )
    }

    /**
     * Nothing is sent unless both the id and the rating are non-null. The subscriber ignores every
     * callback, so the view gets no feedback from the result.
     */
    override fun setRating(videoId: String?, rating: Int?) {
        if (videoId != null && rating != null)
            handler.execute(
                setRating,
                SetRating.RequestValues(videoId, rating),
                object : DisposableSubscriber<SetRating.ResponseValue>() {
                    public override fun onNext(response: SetRating.ResponseValue?) {}
                    public override fun onError(e: Throwable) {}
                    public override fun onComplete() {}
                })
    }

    /**
     * Success or failure of the request is handled by RequestTeleportListener, which also updates
     * the view's teleport stats.
     */
    override fun requestTeleporter(videoId: String) {
        handler.execute(
            requestTeleport,
            RequestTeleporter.RequestValues(videoId),
            RequestTeleportListener()
        )
    }

    /**
     * PackagesSubscriber shows the returned products in the subscription dialog, with the invite
     * flag set to false.
     */
    override fun getAllSubscriptions() {
        handler.execute(
            getSubscriptionPackages,
            GetPackages.RequestValues(),
            PackagesSubscriber()
        )
    }

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    /**
     * Null when no countdown exists. startTimer builds a timer only while this is null, so further
     * calls during a running countdown are ignored.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set only by the first startTimer call and never cleared here. A later call with another
     * timestamp can start a timer for that value but does not replace this one, so the next
     * subscribe returns to the first timestamp.
     */
    private var timerTimestamp: Long? = null
    /**
     * Example: a timestamp 90061 seconds from now gives timediff of about 90,061,000 ms, and the
     * first tick shows "1D 1H 1MIN ".
     */
    override fun startTimer(timestamp: Long) {
        val cal = Calendar.getInstance()
        // timestamp is given in seconds
        cal.timeInMillis = timestamp * 1000

        // A timestamp in the past gives a zero duration, so the timer finishes at once.
        val timediff =
            (cal.timeInMillis - Calendar.getInstance().timeInMillis).coerceAtLeast(0)

        // subscribe() rebuilds the timer from the stored timestamp, so it resumes with the time
        // left rather than the full timediff computed earlier.
        if (timer == null) {
            if (timerTimestamp == null) timerTimestamp = timestamp
            timer =
                object : CountDownTimer(timediff, 1000) {

                    // Splits the time left into whole units and drops the seconds. For 90,061,000
                    // ms, total hours are 25, so day is 1. hour is 25 − 24 = 1. minute is 1501
                    // total minutes − 25 × 60 = 1.
                    override fun onTick(millisUntilFinished: Long) {
                        val day = TimeUnit.HOURS.toDays(
                            TimeUnit.MILLISECONDS.toHours(
                                millisUntilFinished
                            )
                        )
                        val hour =
                            TimeUnit.MILLISECONDS.toHours(
                                millisUntilFinished
                            ) -
                                    TimeUnit.DAYS.toHours(
                                        TimeUnit.MILLISECONDS.toDays(
                                            millisUntilFinished
                                        )
                                    )
                        val minute =
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            ) -
                                    TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(
                                            millisUntilFinished
                                        )
                                    )

                        // When the day count is 0, hours and minutes are both shown, even if zero
                        // ("0H 5MIN "). Otherwise, a zero hour is left out ("2D 5MIN ") and a zero
                        // minute is left out ("2D 3H "). Every form ends with a space.
                        val txtDays: String
                        txtDays = if (day.toInt() == 0) {
                            (hour.toString() + "H " + minute.toString() + "MIN ")
                        } else {
                            if (hour.toInt() == 0) {
                                (day.toString() + "D " + minute.toString() + "MIN ")
                            } else {
                                if (minute.toInt() == 0) {
                                    (day.toString() + "D " + hour.toString() + "H ")
                                } else {
                                    (day.toString() + "D " + hour.toString() + "H " + minute.toString() + "MIN ")

                                }
                            }
                        }
                        Log.d("time", txtDays)
                        mView?.showTimer(txtDays)
                    }

                    // Uses a fixed zero-padded text, not the format produced by onTick.
                    override fun onFinish() {
                        mView?.showTimer("0D 00H 00MIN")
                    }
                }
            timer?.start()
        }
    }

    /**
     * DetailsSubscriber turns the response into the individual view setters.
     */
    override fun getHappeningDetail(id: String, parentId: String) {
        handler.execute(
            detailsGetter,
            GetHappeningDetails.RequestValues(id, parentId),
            DetailsSubscriber()
        )
    }

    override fun checkVideoCount(userSubscribed: Int?) {

    }

    /**
     * The timer must be cancelled and nulled first, because startTimer does nothing while a timer
     * exists. The rebuilt countdown then delivers its ticks to this new view.
     */
    override fun subscribe(view: HappeningDetailsContract.View) {
        mView = view

        timer?.cancel()
        timer = null
        timerTimestamp?.let { startTimer(it) }
    }

    /**
     * The timer is cancelled but its reference stays non-null. Any startTimer call before the next
     * subscribe therefore does nothing. timerTimestamp is kept, so subscribe can restart the
     * countdown.
     */
    override fun unsubscribe() {
        mView = null

        timer?.cancel()
    }

    /**
     * The loading state is shown before the request. The result dialog gets true only when the
     * returned status equals "success" ignoring case. An error gives false.
     */
    override fun reportVideo(reportReason: String, contentId: String) {
        Log.d("DetailsFragment", "reportVideo()===>>>")

        mView?.showLoading()

        handler.execute(
            reportContentUseCase, ReportContentUseCase.RequestValues(
                reportReason,
                contentId
            ),
            object :
                DisposableSubscriber<ReportContentUseCase.ResponseValue>() {
                public override fun onNext(response: ReportContentUseCase.ResponseValue) {
                    mView?.showReportContentApiResultDialog(response.response.status.equals("success", true))
                }

                public override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mView?.showReportContentApiResultDialog(false)
                }

                public override fun onComplete() {}
            })
    }

    /**
     * Every field is read through safe calls, so a null at any level of the response falls back to
     * 0 or "" rather than failing.
     */
    private inner class DetailsSubscriber : DisposableSubscriber<GetHappeningDetails.ResponseValue>() {

        override fun onNext(response: GetHappeningDetails.ResponseValue?) {

            // Prefers image, then thumbnail, then "". For example, an empty image with a non-empty
            // thumbnail shows the thumbnail.
            val imageToShow = if (response?.response?.responseData?.detailItem?.image.isNullOrEmpty()) {
                if (response?.response?.responseData?.detailItem?.thumbnail.isNullOrEmpty()) ""
                else response?.response?.responseData?.detailItem?.thumbnail
            } else {
                response?.response?.responseData?.detailItem?.image
            }

            mView?.setDetails(
                premium = response?.response?.responseData?.detailItem?.ispremium ?: 0,
                title = response?.response?.responseData?.detailItem?.title ?: "",
                city = response?.response?.responseData?.detailItem?.city ?: "",
                country = response?.response?.responseData?.detailItem?.country ?: "",
                categoryName = response?.response?.responseData?.detailItem?.categoryName ?: "",
                description = response?.response?.responseData?.detailItem?.description ?: "",
                image = imageToShow ?: ""
            )

            mView?.setTeleporterIcon(
                teleporterStatus = response?.response?.responseData?.detailItem?.isTeleportEnabled
                    ?: 0,
                teleporterRequestStatus = response?.response?.responseData?.detailItem?.isTeleportRequested
                    ?: 0,
                avatar = response?.response?.responseData?.detailItem?.teleporterThumbnail ?: ""
            )
            // Stats are shown only when the flag is exactly 1. A null or any other value skips
            // them.
            val isTeleportEnabled = response?.response?.responseData?.detailItem?.isTeleportEnabled == 1
            if (isTeleportEnabled) {
                mView?.setTeleportStats(
                    response?.response?.responseData?.detailItem?.requestCount ?: 0,
                    response?.response?.responseData?.detailItem?.minRequests  ?: 0
                )
            }

            mView?.setReferalMessage(response?.response?.responseData?.referalMessage)
            // The same rating, defaulting to 0, drives both the rating state and the rating icon.
            mView?.setRatingState(response?.response?.responseData?.detailItem?.rating ?: 0)

            mView?.setRatingIcon(response?.response?.responseData?.detailItem?.rating ?: 0)
            mView?.setItemType(
                response?.response?.responseData?.detailItem?.typeId ?: 0,
                response?.response?.responseData?.detailItem?.timeStamp ?: 0
            )

            mView?.setShopInfo(response?.response?.responseData?.shop)

            mView?.setGamificationInfo(response?.response?.responseData?.gamification)

            // The ticket option is set only for a non-null, non-empty URL.
            if (!response?.response?.responseData?.ticketUrl.isNullOrEmpty()) {
                mView?.setTicketOption(response?.response?.responseData?.ticketUrl ?: "")
            }

            // The banner is set only when ad info is present.
            response?.response?.responseData?.adInfo?.let { adInfo ->
                mView?.setBannerAd(adInfo)
            }

            // Called after all the setters above, with the whole response, which may be null.
            mView?.showDetails(response?.response)

            // Skipped entirely when the subscription flag is null.
            response?.response?.responseData?.detailItem?.isUserSubscribed?.let {
                mView?.playIfRedeemed(it)
            }
        }

        /**
         * The message passed to the view may be null when the error or its message is null.
         */
        override fun onError(e: Throwable?) {
            e?.printStackTrace()
            mView?.showAPIError(e?.message)
        }

        override fun onComplete() {}
    }

    /**
     * A subscription dialog takes precedence. When it is shown, the invite flag is passed into it.
     * The standalone invite is shown only when no subscription dialog is needed. A null response
     * shows nothing.
     */
    private inner class ViewCheckerSubscriber :
        DisposableSubscriber<ViewChecker.ResponseValue>() {

        override fun onNext(response: ViewChecker.ResponseValue?) {
            if (response != null && response.shouldShowSubscribe)
                mView?.showSubscriptionDialog(
                    response.items,
                    response.shouldShowInvite
                )
            else if (response != null && response.shouldShowInvite)
                mView?.showInvite()
        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }

        override fun onComplete() {}
    }

    /**
     * Errors are only printed and logged, so the view receives no signal.
     */
    private inner class PackagesSubscriber :
        DisposableSubscriber<GetPackages.ResponseValue>() {

        override fun onNext(response: GetPackages.ResponseValue?) {
            mView?.showSubscriptionDialog(
                response?.products, false
            )
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            Log.d("HomepagePresenter", "error")
        }

        override fun onComplete() {
        }
    }

    /**
     * A null app state is ignored rather than passed to the view.
     */
    private inner class AppStateResponse :
        DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(
            response: GetAppState.ResponseValue?
        ) {
            response?.let { appState -> mView?.setAppState(appState) }
        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }

        override fun onComplete() {}
    }

    /**
     * A null response or a non-success status goes to the else branch and logs the message, or ""
     * if there is none. On success, a non-null section item is handed to
     * HomepagePresenter.listener's onNext and then to this view. Both of these are skipped when
     * the item is null.
     */
    private inner class RequestTeleportListener :
        DisposableSubscriber<RequestTeleporter.ResponseValue>() {
        override fun onNext(response: RequestTeleporter.ResponseValue?) {
            if (response?.response?.status.equals(
                    "success",
                    ignoreCase = true
                )
            ) {
                response?.response?.responseData?.sectionItem?.let { detailItem ->
                    HomepagePresenter.listener.onNext(
                        detailItem
                    )
                    mView?.updateTeleportStat(detailItem)
                }
                Log.d("DetailsPresenter", "Teleporter request sent")
            } else {
                Log.d("DetailsPresenter", response?.response?.message ?: "")
            }
        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }

        override fun onComplete() {}
    }
}
