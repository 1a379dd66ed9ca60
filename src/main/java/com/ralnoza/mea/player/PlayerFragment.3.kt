package com.ralnoza.mea.player

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.data.model.happening_details_v2.ReferralPopupInfo
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.player.adsCountdown.AdsAnnouncementDialog
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.raffle_draw.SubmitRaffleDrawEntryDialog
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation
import com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetFragment
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.facebook.CallbackManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PlayerFragment : BasePlayerFragment(), View.OnClickListener,
    PlayerContract.View, PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

    private var callbackManager: CallbackManager? = null

    private var videoId: String = ""
    var isLive = false
    private var videoTitle: String = ""
    private var likesCount: String = ""
    private var points: String = "0"
    private var tempView: View? = null
    private var chatView: LiveChatFragment? = null
    private var raffleDrawDialog: SubmitRaffleDrawEntryDialog? = null
    private var raffleDrawWinnersDialog: RaffleDrawWinnersDialog? = null
    private var liveRewardsInfo: LiveRewardsInfo? = null
    private var isLiked: Boolean = false
    private var referralPopupInfo: ReferralPopupInfo? = null
    private var adsAnnouncementDialog: AdsAnnouncementDialog? = null

    private val seeker: SeekBar.OnSeekBarChangeListener = PlayerFragmentSeeker()

    private inner class PlayPauseVideoSubscription : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: Boolean) {
            // Emissions can arrive while the fragment has no view, before onCreateView or after
            // onDestroyView; those are dropped.
            if (view != null) {
                playPauseTheMainVideo(t)
            }
        }

        override fun onError(e: Throwable) = e.printStackTrace()
        override fun onComplete() {}
    }

    override fun setTokenId(token: String) {
        val raffleDrawPlayerFragment = RaffleDrawPlayerWidgetFragment.newInstance(
            videoId,
            token,
            { submitRaffleDrawEntryDialog(token, it) },
            { showRaffleDrawWinnersListDialog() }
        )
        // Each call adds another widget fragment to the container; nothing here replaces an
        // earlier one.
        val ft = childFragmentManager.beginTransaction()
        ft.add(R.id.raffle_draw_fragment, raffleDrawPlayerFragment)
        ft.commit()
    }

    override fun getRatingState(
        isLiked: Boolean,
        likeCount: String,
        oldRating: RatingVideoEnum,
        responseSuccess: Boolean
    ) {
        // Stored even when the request failed, so isLiked reflects the caller's reported state;
        // analytics and the broadcast only fire on success.
        this.isLiked = isLiked
        if (responseSuccess) {
            this.likesCount = likeCount
            // view!! throws if this callback arrives after the view is destroyed.
            view!!.findViewById<TextView>(R.id.like_count).text = this.likesCount
            sendLikeBroadcast()
            trackLikeEvent()
        } else {
            this.view!!.findViewById<LottieAnimationView>(R.id.chat_like_button)
                .cancelAnimation()
            this.view!!.findViewById<LottieAnimationView>(R.id.like_button)
                .cancelAnimation()
            // On failure both like animations are snapped to the reported state: progress 1f is
            // the fully liked frame, 0f the unliked one.
            if (isLiked) {
                this.view!!.findViewById<LottieAnimationView>(R.id.chat_like_button)
                    .progress = 1f
                this.view!!.findViewById<LottieAnimationView>(R.id.like_button)
                    .progress = 1f
            } else {
                this.view!!.findViewById<LottieAnimationView>(R.id.chat_like_button)
                    .progress = 0f
                this.view!!.findViewById<LottieAnimationView>(R.id.like_button)
                    .progress = 0f
            }
        }
    }

    private fun trackLikeEvent() {
        val event = if (isLiked) Event.EVENT_VIDEO_LIKED else Event.EVENT_VIDEO_UNLIKED
        AnalyticsManager.getInstance().track(
            event,
            AnalyticsParamUtils.videoLikedUnLikedParams("player", videoId.toIntOrNull() ?: -1, videoTitle)
        )
    }

    override fun onPointsUnlocked() {
        AnalyticsManager.getInstance().track(
            Event.EVENT_UNLOCKED_POINTS,
            AnalyticsParamUtils.unlockPointsParams(videoId, videoTitle, points.toIntOrNull() ?: 0)
        )
    }

    override fun onLiveRewardsInfoFetched(info: LiveRewardsInfo) {
        // Kept even when chatView is null, so the info is still held on this fragment.
        liveRewardsInfo = info
        info?.let {
            chatView?.showLiveRewardsInfo(it)
        }
    }

    private fun showRaffleDrawWinnersListDialog() {
        cancelSwipeUpOnBoarding()
        raffleDrawWinnersDialog = RaffleDrawWinnersDialog()
        raffleDrawWinnersDialog?.show(
            childFragmentManager,
            "RaffleDrawWinnersDialog"
        )
    }

    private fun submitRaffleDrawEntryDialog(
        token: String,
        it: OngoingRaffleDrawInformation
    ) {
        cancelSwipeUpOnBoarding()
        raffleDrawDialog = SubmitRaffleDrawEntryDialog.newInstance(
            videoId,
            token,
            it
        ) {
            returnToPlayer()
        }
        // Shown on the activity's fragment manager, so this dialog is not owned by this fragment's
        // child manager, unlike the winners dialog.
        raffleDrawDialog?.show(
            requireActivity().supportFragmentManager,
            "SubmitRaffleDrawEntryDialog"
        )
        hideChatView()
    }

    fun showThankYouForSharingDialog() {
        referralPopupInfo?.let {
            DialogUtils.showInviteSuccessDialogV2(
                this,
                it
            )
        }
    }

    @Deprecated("")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the request-code check so the Facebook callback sees every result.
        this.callbackManager?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Any result other than the share request returns to the player.
        if (requestCode == HappeningDetailsV2MainFragment.shareRequestCode) {
            showThankYouForSharingDialog()
        } else {
            returnToPlayer()
        }
    }

    override fun initViews(view: View) {
        // Later lookups use this.view, so initViews must run once the fragment's view exists, or
        // the !! calls throw.
        this.tempView = view
        this.view!!.findViewById<ImageView>(R.id.chat_icon)?.setOnClickListener(this)
        this.view!!.findViewById<ImageButton>(R.id.report_block_options)?.setOnClickListener(this)
        this.view!!.findViewById<LottieAnimationView>(R.id.vip_button)?.setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.share_count_container)
            ?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.multi_camera_icon)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.vr_btn)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.vr_disable_btn)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.close_ad)?.setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.remove_ads)?.setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.giftButton)?.setOnClickListener(this)
        hideChatView()
        // Subscribed before incrementViewCount so the presenter has this view attached when it
        // reports back.
        with(playerPresenter) {
            subscribe(this@PlayerFragment)
            incrementViewCount()
        }
        this.view!!.findViewById<SeekBar>(R.id.player_seeker)
            ?.setOnSeekBarChangeListener(seeker)
        playPauseVideoListener.subscribe(PlayPauseVideoSubscription())

        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Falls back to 3 when the preference was never written.
        val countdownTime = sharedPrefs.getInt("playerImaAdCountdownTime", 3)
        adsAnnouncementDialog = AdsAnnouncementDialog.newInstance(
            countdownTime,
            ::showAdsAnnouncementDialog,
            { this.requireActivity().onBackPressedDispatcher.onBackPressed() },
            {
                // Yields null while the dialog has not been assigned yet.
                adsAnnouncementDialog?.isVisible
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed; while it is registered and enabled, back finishes the activity instead of
        // popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

}
