package com.ralnoza.mea.player

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.base.BasePlayerFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.data.model.share_v2.ShareCountV2Information
import com.ralnoza.mea.data.model.share_v2.ShareV2Information
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.models.AdditionalCameraV2
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ViewUtils
import com.facebook.CallbackManager
import javax.inject.Inject

class PlayerFragment : BasePlayerFragment(), PlayerContract.View, PlayerHolder,
	PlayerAdsManager.TeadsAdsInterface, View.OnClickListener {
	private var communicator: Communicator? = null
	private var multiCamera = arrayListOf<AdditionalCameraV2>()
	private var mSelectedCamera: AdditionalCameraV2? = null // camera picked from the list, applied on switch
	private var cameraId = 0

	private var videoId: String = ""

	@Inject
	lateinit var playerPresenter: PlayerContract.Presenter

	lateinit var mainHandler: Handler

	interface Communicator {
		fun setupOrientation()
	}


	private var player: IPlayer? = null
	private var isLive: Boolean = false
	private var chatView: LiveChatFragment? = null
	private var isPlayerPlayingBeforeAction: Boolean = false
	private var isAdPlaying: Boolean = false
	var playerCurrentPosition: Long = 0
	var isComplete = false
	var initialReqSent = false
	var playerInitTime = 0L
	var callbackManager: CallbackManager? = null
	val giftsHelper = GiftsAnimationHelper()

	@Deprecated("")
	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		// Stays null when the activity does not implement Communicator.
		communicator = activity as? Communicator
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		childFragmentManager.setFragmentResultListener("send_gift_info", this) { _, _ ->
		}

		childFragmentManager.setFragmentResultListener("dismiss_live_rewards", this) { _, _ ->
			chatView?.dismissLiveRewardsView()
		}

		childFragmentManager.setFragmentResultListener("write_message_clicked", this) { _, bundle ->
			toggleGiftBtnVisibility(bundle.getBoolean("hide_gift_button"))
		}

		childFragmentManager.setFragmentResultListener("hide_chat_clicked", this) { _, bundle ->
			if (bundle.getBoolean("hide_chat_button")) {
				hideChatView()
			}
		}

		childFragmentManager.setFragmentResultListener("hide_chat_controls", this) { _, bundle ->
			requireView().findViewById<ConstraintLayout>(R.id.chat_controls_container).visibility =
				if (bundle.getBoolean("hide_chat_control_buttons")) View.GONE else View.VISIBLE
		}

		childFragmentManager.setFragmentResultListener("playVideo", this) { _, _ ->
			if (isLive) {
				player?.muteLiveVideo(false)
			} else {
				// Playback resumes only if the player was playing before the action. Live video is
				// unmuted instead.
				if (isPlayerPlayingBeforeAction)
					player?.play()
				scheduleSwipeUpOnBoarding()
			}
		}

		childFragmentManager.setFragmentResultListener("getAnimation", this) { _, bundle ->
			if (isLive) {
				// Gifts are queued only during live playback.
				giftsHelper.addGiftToQueue(bundle.getSerializable("gift") as GiftsResponse)
			}
		}

		giftsHelper.giftsQueue.observe(this) {
			// An animation starts only when the queue holds exactly one gift. Gifts added to a
			// non-empty queue do not start another one here.
			if (it.size == 1) {
				giftsHelper.currentAnimation?.let { gift -> playCurrentAnimation(gift) }
			}
		}
	}

	private fun shouldInterceptBackPress(): Boolean {
		// Back presses are intercepted while an ad is playing.
		return isAdPlaying
	}

	private fun setMultiCameraResponse(multiCamerasData: ArrayList<AdditionalCameraV2>) {
		if (multiCamerasData.isNotEmpty()) {
			requireView().findViewById<ImageView>(R.id.multi_camera_icon)?.visibility =
				View.VISIBLE
		}
		val layoutManager = LinearLayoutManager(context)
		setLayoutHeight(multiCamerasData)
		val parentActivity = activity as? PlayerActivity
		val selectedItemPosition =
			parentActivity?.currentSelectedCameraItem
		multiCamera = multiCamerasData

		// A cameraId of -1 is replaced by the first camera's id, or by 0 when the list is empty.
		if (cameraId == -1) cameraId = multiCamera.firstOrNull()?.id ?: 0

		if (multiCamera.isNotEmpty()) {
			requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)?.apply {
				this.layoutManager = layoutManager
				adapter = CamerasAnglesListAdapter(
					selectedItemPosition,
					multiCamerasData,
					cameraId
				) { camera: AdditionalCameraV2, position: Int ->
					if (cameraId != camera.id) {
						// Remember the selected camera
						mSelectedCamera = camera

						// Re-register the scroll listener
						requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
							.removeOnScrollListener(onScrollListener)
						requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
							.addOnScrollListener(onScrollListener)

						// Both positions are RecyclerView.NO_POSITION (-1) when no item is fully
						// visible, so the range misses every real position and the list scrolls
						// instead.
						val first =
							layoutManager.findFirstCompletelyVisibleItemPosition()
						val last =
							layoutManager.findLastCompletelyVisibleItemPosition()

						// A fully visible item switches the camera right away; any other item is
						// scrolled into view first.
						if (position in first..last) {
							switchCameraAnglePlayer()
						} else
							requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
								.smoothScrollToPosition(position)
						// The position is kept on the activity so the adapter built at the next
						// call marks the same item as selected.
						parentActivity?.setCurrentSelectedCameraItem(position)
						trackCameraAnglesEvent(camera.id)
					} else {
						// Tapping the camera already playing only hides the angle list.
						hideCameraAngleLayoutAnimation()
					}
				}
			}

			// Reopens the angle list if the activity marks it as expanded.
			if ((activity as PlayerActivity).isCameraAnglesExpanded) {
				requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).alpha = 1f
				requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout).visibility =
					View.VISIBLE
			}
			if (requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview).visibility == View.VISIBLE) {
				requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
					.viewTreeObserver.addOnGlobalLayoutListener(object :
						ViewTreeObserver.OnGlobalLayoutListener {
						// This runs once, on the first layout after the list is built. It restores
						// the scroll offset saved by switchCameraAnglePlayer and then removes
						// itself, so later layouts leave the list where the user scrolled it.
						override fun onGlobalLayout() {
							requireView().findViewById<RecyclerView>(
								R.id.camera_angle_recyclerview
							)
								.scrollBy(
									0,
									parentActivity?.offset ?: 0
								)
							requireView().findViewById<RecyclerView>(
								R.id.camera_angle_recyclerview
							)
								.viewTreeObserver.removeOnGlobalLayoutListener(this)
						}
					})
			}
		}
	}

	private fun switchCameraAnglePlayer() {
		// The offset is saved before the player view changes, so the rebuilt list can scroll back
		// to the same place.
		if (mSelectedCamera == null || cameraId != mSelectedCamera!!.id) {
			(activity as? PlayerActivity)?.offset =
				requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
					.computeVerticalScrollOffset()
			mSelectedCamera?.let {
				(activity as? PlayerActivity)?.changePlayerViewWithSelectedCameraAngle(
					it,
					videoId
				)
			}
			// cameraId follows the selected camera only after the switch, and later taps compare
			// against it.
			mSelectedCamera?.let { cameraId = it.id }
		}
	}

	private fun trackCameraAnglesEvent(selectedCameraId: Int?) {
		AnalyticsManager.getInstance().track(
			Event.EVENT_CAMERA_ANGLE_SELECTED,
			AnalyticsParamUtils.cameraAngleSelected(
				videoId.toInt(),
				selectedCameraId ?: 0
			)
		)
	}

	private fun setLayoutHeight(multiCamerasData: ArrayList<AdditionalCameraV2>) {
		val cameraAngleLayout =
			requireView().findViewById<ConstraintLayout>(R.id.camera_angle_layout)
		val layoutParams = cameraAngleLayout.layoutParams as ConstraintLayout.LayoutParams
		// Two or fewer cameras take their natural height. With more cameras the list is capped at
		// 150dp and scrolls.
		layoutParams.height = if (multiCamerasData.size <= 2)
			ConstraintLayout.LayoutParams.WRAP_CONTENT
		else ViewUtils.dpToPx(150)
		cameraAngleLayout.layoutParams = layoutParams
	}

	private var shareV2Info: ShareV2Information? = null
	override fun setShareV2Information(shareInfo: ShareV2Information) {
		shareV2Info = shareInfo

		requireView().findViewById<TextView>(R.id.share_count)?.text =
			shareV2Info?.shareCount.toString()

		requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
			View.VISIBLE
	}

	override fun setShareV2Count(shareInfo: ShareCountV2Information) {
		requireView().findViewById<TextView>(R.id.share_count)?.text =
			shareInfo.count.toString()

		requireView().findViewById<LinearLayout>(R.id.share_count_container)?.visibility =
			View.VISIBLE
	}

	override fun inject() {
		(activity?.application as MyApplication).appComponent.inject(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		releasePipPlayer()
	}
}
