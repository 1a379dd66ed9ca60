package com.ralnoza.mea.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.player.adsCountdown.AdsAnnouncementDialog
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationDialog
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.models.PictureInPictureInfo
import com.ralnoza.mea.player.models.PlayerOverlayVideoAdData
import com.ralnoza.mea.player.models.PlayerVideoAdData
import com.ralnoza.mea.player.models.VideoAdDataType
import com.ralnoza.mea.player.models.VideoAds
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ViewUtils
import com.google.android.exoplayer2.ui.StyledPlayerView
import timber.log.Timber

class PlayerFragment : BasePlayerFragment(), View.OnClickListener, PlayerContract.View, PlayerHolder, PlayerAdsManager.TeadsAdsInterface {

	private var isPlayerStarted: Boolean = false
	private var tempView: View? = null
	private var totalScore: Int = 0

	private var user: AppUser? = null
	private var videoId: String = ""
	private var happeningId: String = ""
	private var previewTime: Long = 0L
	private var isVrModeOn: Boolean = false
	private var isComplete: Boolean = false
	private var playerInitTime: Long = 0
	private var adsInfo: List<VideoAds> = emptyList()
	private var isLive: Boolean = false
	var isPlayerBuffering: Boolean = false
	private var pictureInPictureAdsInfo: PictureInPictureInfo? = null

	private var adsAnnouncementDialog: AdsAnnouncementDialog? = null
	private val hideBottomControlsTime: Long = 5000
	private var hideBottomControls: Runnable = Runnable { hideControlsVisibility() }

	private var playerCurrentPosition = 0L
	var freePreviewDialog: DialogFragment? = null
	var freePreviewDialogShown: Boolean = false
	private var isGamificationEnabled: Boolean = true
	private var handler: Handler = Handler(Looper.getMainLooper())
	private var adsManager: PlayerAdsManager? = null
	private var teadsAdId = 0
	private var player: IPlayer? = null
	private var videoPlayerAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()
	private var canUpdatePlayerSeekbar: Boolean = false

	private fun showTeadsAd(videoAdDataType: VideoAdDataType?) {
		// Callers must pass a PlayerOverlayVideoAdData; any other type or null throws on this
		// cast.
		teadsAdId = (videoAdDataType as PlayerOverlayVideoAdData).teadsId
		adsManager?.showTeads(
			requireView().findViewById(R.id.advert_frame),
			teadsAdId,
			requireView().findViewById(R.id.close_ad),
			requireView().findViewById(R.id.ad_badge)
		)
		// The ExoPlayer ad view is hidden while the Teads ad uses the advert frame.
		requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view).visibility = View.GONE
	}

	private fun showPlayerAd(adInfo: VideoAdDataType?) {
		val adOverlayInfo: PlayerVideoAdData = adInfo as PlayerVideoAdData
	}

	private fun toggleControlsVisibility() {
		val controlsLayout: ConstraintLayout? = requireView().findViewById(R.id.controls)
		if (controlsLayout != null && controlsLayout.visibility == View.VISIBLE) {
			hideControlsVisibility()
		} else {
			// Controls never appear by toggle while VR mode is on.
			if (!isVrModeOn) {
				showControlsVisibility()
			}
		}
	}

	private fun hideControlsVisibility() {
		val controlsLayout: ConstraintLayout? = requireView().findViewById(R.id.controls)
		// Acts only when the controls are visible, so repeated hide calls do nothing.
		if (controlsLayout!=null && controlsLayout.visibility == View.VISIBLE) {
			activity?.runOnUiThread {
				showHideProgressBarView()
				requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility = View.GONE
				requireView().findViewById<ConstraintLayout>(R.id.bottom_layout).visibility = View.GONE
			}
		}
	}

	private fun showControlsVisibility() {
		val controlsLayout: ConstraintLayout? = requireView().findViewById(R.id.controls)
		if (controlsLayout!=null && controlsLayout.visibility == View.GONE) {
			activity?.runOnUiThread {

				requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility = View.VISIBLE
				requireView().findViewById<ConstraintLayout>(R.id.bottom_layout)?.visibility = View.VISIBLE
				// After completion the play/pause animation is held at its final frame.
				if (isComplete) {
					requireView().findViewById<LottieAnimationView>(R.id.playpause)?.progress = 1f
				}

				// Restores the buffer indicator to match the current buffering flag.
				if (isPlayerBuffering) {
					showBuffering()
				} else {
					hideBuffering()
				}

			}
		}
	}

	/**
	 * Player callback implementations
	 * */

	override fun onVideoPrepared() {
		Timber.d("player  onVideoPrepared")
		requireView().findViewById<ConstraintLayout>(R.id.advert_layout)?.visibility = View.VISIBLE
		requireView().findViewById<LottieAnimationView>(R.id.playpause)?.progress = 1f
		// Controls auto-hide 5000 ms after the video is prepared.
		handler.postDelayed(hideBottomControls, hideBottomControlsTime)

		// handle PIP
		if (pictureInPictureAdsInfo?.videoURL != null && pictureInPictureAdsInfo?.videoURL.isNullOrEmpty().not()) {
			requireView().findViewById<ConstraintLayout>(R.id.immersive_layout)?.visibility = View.VISIBLE
			requireView().findViewById<StyledPlayerView>(R.id.advert_exoplayer_view)?.visibility = View.VISIBLE
			hideBuffering()
			pictureInPictureAdsInfo?.let { initializePipPlayer(it) }
		} else {
			// Set only on the first prepare, so later prepares keep the original start time.
			if (playerInitTime == 0L) {
				playerInitTime = System.currentTimeMillis()
			}
			hideBuffering()
			// Ads are shown only for a known user whose isPaid() is not 1.
			if (user != null && user?.isPaid() != 1 && adsInfo != null) {
				showAd()
			}
		}
		scheduleSwipeUpOnBoarding()

		videoPlayerAnalytics?.setPlayer(player?.getPlayer())


	}

	private fun showFreePreviewDialog() {
		if (isVrModeOn) {
			disableVRMode()
		}
		// The dialog is built only once; later expiries reuse the existing instance and skip the
		// analytics and pause.
		if (freePreviewDialog == null) {
			freePreviewDialog = FreePreviewNotificationDialog.newInstance(
				happeningId,
				{
					displayDCBFragment()
				}, {
					requireActivity().finish()
				}, {
					returnToPlayer()
				})
			// Not cancelable, so the user must choose one of the three callbacks to leave it.
			freePreviewDialog?.isCancelable = false
			// Showing can throw IllegalStateException after state is saved. It is only logged, and
			// freePreviewDialogShown then stays false.
			try {
				if (isAdded) {
					freePreviewDialog?.show(requireActivity().supportFragmentManager, "FreePreviewNotificationDialog")
					freePreviewDialogShown = true
				}
			} catch (e: IllegalStateException) {
				Log.d("ILLEGAL State", "Exception", e)
			}
			// Tracked only when happeningId parses as an Int.
			happeningId.toIntOrNull()?.let { AnalyticsManager.getInstance().track(ScreenEvent.EVENT_FREE_PREVIEW_POPUP, AnalyticsParamUtils.freePreviewPopupClickedParams(it)) }
			playPauseTheMainVideo(true)
		}
	}

	override fun onVideoPositionChanged(totalDuration: Long?, currentPosition: Long?) {
		adsAnnouncementDialog?.let {
			if(currentPosition!=null && totalDuration !=null){
				it.updateMediaDuration(currentPosition, totalDuration)
			}

		}
		// Zero positions are ignored, so the last non-zero position is kept.
		currentPosition?.let {
			if (it != 0L) {
				playerCurrentPosition = it
			}
		}



		/**Buffering progressBar handle**/
		if (isPlayerStarted) {
			// Once the player has started, a position tick means playback is advancing, so a
			// visible buffer indicator is hidden.
			val bufferLoader = requireView().findViewById<ProgressBar?>(R.id.controls_buffer_indicator)
			if (bufferLoader != null && bufferLoader.visibility == View.VISIBLE) {
				hideBuffering()
			}
		}

		/**Buffering progressBar handle**/
		val duration: Long = totalDuration ?: 0
		val progress = if (currentPosition != null) {
			ViewUtils.formatProgress(currentPosition)
		} else {
			null
		}
		if (this.previewTime > 0) {
			if (user?.isPaid() == 0 && currentPosition != null) {
				// Remaining preview time in milliseconds, which reduces to previewTime * 1000 -
				// currentPosition. For example, previewTime 30 at position 12000 leaves 18000 ms.
				val syncedPlayerDuration = ((previewTime - 1) * 1000) + 1000 - currentPosition
				if (syncedPlayerDuration > 0) {
					val countDownValue = (ViewUtils.formatProgress(syncedPlayerDuration))
					requireView().findViewById<TextView?>(R.id.preview_count_down)?.text = countDownValue
				} else {
					requireView().findViewById<TextView?>(R.id.preview_count_down)?.text = ViewUtils.formatProgress(0)
					showFreePreviewDialog()
					// Reset to zero so the expiry branch and the dialog fire only once per
					// preview.
					previewTime = 0L
					playPauseTheMainVideo(true)
				}
			}
		}
		val durationString = ViewUtils.formatDuration(duration)
		// The seek bar moves only for non-live video while controls are visible and
		// canUpdatePlayerSeekbar is set.
		if (!isLive && (requireView().findViewById<ConstraintLayout>(R.id.controls)?.visibility == View.VISIBLE) && canUpdatePlayerSeekbar)  {

				requireView().findViewById<SeekBar?>(R.id.player_seeker)?.progress = currentPosition?.toInt() ?: 0
				requireView().findViewById<SeekBar?>(R.id.player_seeker)?.max = duration.toInt()
				requireView().findViewById<TextView?>(R.id.current_time)?.text = progress
				val durationText = requireView().findViewById<TextView?>(R.id.duration)
				// Without a duration view, gamification runs here and the method returns early, so
				// it is not run a second time below.
				if (durationText == null) {
					GamificationHelper.handleGamification(isGamificationEnabled, tempView, currentPosition, totalScore, playerPresenter, videoId, activity as AppCompatActivity?)
					return
				} else {
					requireView().findViewById<TextView?>(R.id.duration)?.text = durationString
				}


		} else if (isLive) {
			// Live streams show a countdown from the position in the duration field instead of the
			// seek bar.
			val countdownText = currentPosition?.let { ViewUtils.formatCountdownProgress(it) }
			requireView().findViewById<TextView?>(R.id.duration)?.text = countdownText
		}

		/**Gamification Use Cases**/
		GamificationHelper.handleGamification(isGamificationEnabled, tempView, currentPosition, totalScore, playerPresenter, videoId, activity as AppCompatActivity?)
		/**Gamification Use Cases**/
	}

	override fun onVideoError(errorCode: String, errorMsg: String) {
		AnalyticsManager.getInstance().track(Event.PARAM_PLAYER_ERROR, AnalyticsParamUtils.videoErrorParams(videoId, errorCode, errorMsg))
		// The view is touched only when the fragment is added, since requireView would throw
		// otherwise. Analytics are reported either way.
		if (isAdded) {
			requireView().findViewById<View>(R.id.video_error_layout).visibility = View.VISIBLE
			hideBuffering()
		}
		videoPlayerAnalytics?.reportVideoPlaybackErrorEvent(errorMsg)
	}

	override fun onVideoCompleted() {
		Log.d("PlayerFragment", "player:onVideoCompleted")
		adsManager?.onVideoComplete()
		if (!isVrModeOn) {
			this.showControlsVisibility()
		} else if (isVrModeOn) {
			requireView().findViewById<ImageView>(R.id.vr_disable_btn).performClick()
			this.showControlsVisibility()
		}
		val duration = requireView().findViewById<TextView>(R.id.duration)?.text.toString()
		Log.d("PlayerFragment", "player:onVideoCompleted Duration:$duration")
		// After 1000 ms the current time is set to the duration text, so the end of the video
		// reads as complete.
		Handler().postDelayed({
			requireView().findViewById<TextView>(R.id.current_time)?.text = duration
		}, 1000)
	}

	override fun onVideoTotallyCompleted() {
		// Ends the Conviva session and then starts a new one.
		reportConvivaVideoPlaybackEnded()
		reportConvivaVideoPlaybackStarted()
	}

	override fun onBufferingStart() {
		isPlayerBuffering = true
		showBuffering()
	}

	override fun onBufferingEnd() {
		isPlayerBuffering = false
		hideBuffering()
	}


}
