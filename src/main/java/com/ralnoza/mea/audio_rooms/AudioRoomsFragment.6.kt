package com.ralnoza.mea.audio_rooms

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FullScreenPresentationInfo
import com.ralnoza.mea.utils.IOnBackPressed
import com.ralnoza.mea.utils.ViewUtils

const val AUDIO_ROOM_ID = "audio_room_id"

@Suppress("SENSELESS_COMPARISON")
class AudioRoomsFragment : Fragment(), LifecycleObserver,
    AudioRoomsAdapter.OnItemClickListener, IOnBackPressed, BanRemoveDialog.RoomBanRemoveListener,
    AudioRoomLeaveListener, TerminateRoomListener, BanUsersDialogListener,
    AudioRoomUserInfoListener {

    lateinit var binding: FragmentAudioRoomsBinding
    private var audioRoomId: Int? = null

    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    companion object {
        /**
         * Storing the id in the arguments lets it survive fragment recreation.
         */
        fun newInstance(audioRoomId: Int): AudioRoomsFragment {
            val bundle = Bundle()
            val audioRoomsFragment = AudioRoomsFragment()
            bundle.putInt(AUDIO_ROOM_ID, audioRoomId)
            audioRoomsFragment.arguments = bundle
            return audioRoomsFragment
        }
    }

    private fun playCurrentAnimation(giftResponse: GiftsResponse) {
        setGiftAnimationViews(giftResponse)
    }

    private fun setGiftAnimationViews(giftsResponse: GiftsResponse) {
        val presentationInfo = giftsResponse.gift.presentationInfo
        // Each known presentation type gets its own layout before playing. Any other type plays
        // nothing but still joins the carousel and advances the gift queue.
        when {
            presentationInfo is FullScreenPresentationInfo -> {
                setFullScreenGiftAnimationViews()
                startGiftAnimation(giftsResponse, presentationInfo.animationURL)
            }
            presentationInfo is FixedSizePresentationInfo -> {
                setFixedSizeGiftAnimationViews(presentationInfo)
                startGiftAnimation(giftsResponse, presentationInfo.animationURL)
            }
            presentationInfo is AspectRatioPresentationInfo -> {
                setAspectRatioGiftAnimationViews(presentationInfo)
                startGiftAnimation(giftsResponse, presentationInfo.animationURL)
            }
            else -> {
                hideGiftAnimationContainer()
                giftsCarouselFragment?.addGift(giftsResponse)
                viewModel.removeGiftFromQueueAndCheckNextAnimation(giftsResponse).let {
                    runGiftAnimationDelay(it)
                }
            }
        }
    }

    private fun setFullScreenGiftAnimationViews() {
        val params = binding.giftAnimationContainer.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            topToBottom = binding.topBar.id
            bottomToTop = binding.carouselFragmentRefView.id
            // Height 0 with both vertical constraints fills the space between the top bar and the
            // carousel. The ratio is cleared because the aspect-ratio layout may have set it on
            // these same params.
            height = 0
            dimensionRatio = null
        }
        binding.giftAnimationContainer.layoutParams = params

        val animationParams = binding.animationView.layoutParams as ConstraintLayout.LayoutParams
        animationParams.apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        binding.animationView.layoutParams = animationParams
    }

    private fun setFixedSizeGiftAnimationViews(info: FixedSizePresentationInfo) {
        val params = binding.giftAnimationContainer.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            topToBottom = binding.topBar.id
            bottomToTop = binding.carouselFragmentRefView.id
            height = 0
            dimensionRatio = null
        }
        binding.giftAnimationContainer.layoutParams = params

        val animationParams = binding.animationView.layoutParams as ConstraintLayout.LayoutParams
        animationParams.apply {
            // The width and height from the presentation info are in dp and are converted to
            // pixels here.
            width = ViewUtils.dpToPx(info.width)
            height = ViewUtils.dpToPx(info.height)
        }
        binding.animationView.layoutParams = animationParams
    }

    private fun setAspectRatioGiftAnimationViews(info: AspectRatioPresentationInfo) {
        val params = binding.giftAnimationContainer.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            // Top constraints are unset so the container hangs from the carousel reference view
            // and its height comes from the ratio.
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            bottomToTop = binding.carouselFragmentRefView.id
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // "H" makes the height follow the width. A ratio of 16:9 on a 360dp-wide container
            // gives a height of 360 × 9 / 16 = 202.5dp.
            dimensionRatio = "H,${info.widthRatio}:${info.heightRatio}"
            bottomMargin = ViewUtils.dpToPx(20)
        }
        binding.giftAnimationContainer.layoutParams = params

        val animationParams = binding.animationView.layoutParams as ConstraintLayout.LayoutParams
        animationParams.apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        binding.animationView.layoutParams = animationParams
    }

    private fun startGiftAnimation(giftResponse: GiftsResponse, animationUrl: String?) {
        // With a null URL nothing happens: no view change and no carousel entry.
        animationUrl?.let {
            binding.animationView.apply {
                // Clears listeners left by an earlier gift, so its end callback can't remove a
                // different gift from the queue.
                removeAllAnimatorListeners()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        viewModel.setGiftAnimationPlaying(true)
                    }

                    // On finish, the gift leaves the queue and the next one is scheduled before
                    // the flag clears.
                    override fun onAnimationEnd(animation: Animator) {
                        hideGiftAnimationContainer()
                        viewModel.removeGiftFromQueueAndCheckNextAnimation(giftResponse).let {
                            runGiftAnimationDelay(it)
                        }
                        viewModel.setGiftAnimationPlaying(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        viewModel.setGiftAnimationPlaying(false)
                    }

                    // A gift animation plays only once
                    override fun onAnimationRepeat(animation: Animator) {
                        binding.animationView.cancelAnimation()
                    }
                })
            }

            showGiftAnimationContainer()

            // Only URLs containing ".json" are loaded and played. The playing flag is set before
            // loading, so it is already true while the file is fetched.
            if (animationUrl.contains(".json")) {
                viewModel.setGiftAnimationPlaying(true)
                binding.animationView.setAnimationFromUrl(animationUrl).apply {
                    binding.animationView.playAnimation()
                }
            }

            // The gift joins the carousel when playback starts, not when it ends.
            giftsCarouselFragment?.addGift(giftResponse)
        }
    }

    /**
     * Cancels before removing listeners, so onAnimationCancel still runs and clears the playing
     * flag.
     */
    private fun cancelGiftAnimation() {
        binding.animationView.cancelAnimation()
        binding.animationView.removeAllAnimatorListeners()
    }

    private fun hideGiftAnimationContainer() {
        binding.giftAnimationContainer.visibility = View.GONE
        // Alpha is reset before each fade so it always starts from a known value.
        binding.giftAnimationContainer.alpha = 1f
        binding.giftAnimationContainer.animate()
            .alpha(0f)
            .setDuration(300)
            .start()
    }

    private fun showGiftAnimationContainer() {
        binding.giftAnimationContainer.visibility = View.VISIBLE
        // Starts transparent and fades in over 300 ms.
        binding.giftAnimationContainer.alpha = 0f
        binding.giftAnimationContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

}
