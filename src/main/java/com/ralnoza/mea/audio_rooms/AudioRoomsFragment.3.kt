package com.ralnoza.mea.audio_rooms

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleObserver
import com.bumptech.glide.Glide
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetails
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.IOnBackPressed

class AudioRoomsFragment : Fragment(), LifecycleObserver, AudioRoomsAdapter.OnItemClickListener,
    IOnBackPressed, BanRemoveDialog.RoomBanRemoveListener, AudioRoomLeaveListener, TerminateRoomListener,
    BanUsersDialogListener, AudioRoomUserInfoListener {


    companion object {
        /**
         * The carousel fragment is tagged with this name when it is placed in its container.
         */
        const val CAROUSEL_GIFTS_FRAGMENT = "CarouselGiftsFragment"
    }

    //setting up layout binding for accessing views
    lateinit var binding: FragmentAudioRoomsBinding

    private var audioRoomId: Int? = null

    lateinit var authenticationLauncher: ActivityResultLauncher<Intent>

    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    val mAnimationSet = AnimatorSet()

    private fun observeTooltip() {
        // A user joining and the host arriving both call the same check. showGiftsTooltip tests
        // every condition itself, so it does not matter which event comes first.
        viewModel.userJoined.observe(viewLifecycleOwner) {
            showGiftsTooltip()
        }
        viewModel.isHostInsideRoom().observe(viewLifecycleOwner) {
            showGiftsTooltip()
        }


        viewModel.tooltipPressed.observe(viewLifecycleOwner) {
            showGiftsDialog()
            AnalyticsManager.getInstance().track(
                Event.EVENT_AUDIO_ROOM_GIFT_TOOLTIP_CLICKED,
                AnalyticsParamUtils.audioRoomGiftTooltipParams(
                    viewModel.getCurrentUser().value?.id,
                    viewModel.getAudioRoomDetails().value?.id
                )
            )
        }
    }

    private fun showGiftsTooltip() {
        val audioRoomGiftPrompt =
            viewModel.getAudioRoomDetails().value?.giftPromptMessage
        if (audioRoomGiftPrompt != null) {
            // Three conditions must hold: tooltips are still allowed, the host is in the room, and
            // the current user is neither host nor moderator. A null from either LiveData or the
            // nullable check counts as false.
            if (viewModel.getCanShowTooltip() && viewModel.isHostInsideRoom().value == true && viewModel.getCurrentUserIsNotHostOrModerator() == true) {
                // The flag is cleared before the toast check, so a tooltip blocked by a visible
                // notification toast is dropped for good, not put off until later.
                viewModel.setCanShowTooltip(false)
                if (viewModel.getNotificationToastVisible().value != true) {
                    showTooltipView()

                    // displayDuration is read as seconds and turned into milliseconds, so a value
                    // of 5 hides the tooltip after 5000 ms.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            hideTooltipView()
                        },
                        audioRoomGiftPrompt.displayDuration.times(1000).toLong()
                    )
                }
            }
        }
    }

    private fun showTooltipView() {
        binding.tooltip.root.visibility = View.VISIBLE
        // Alpha is reset to 0 so the 500 ms fade always starts from fully transparent.
        binding.tooltip.root.alpha = 0f
        binding.tooltip.root.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
    }

    private fun hideTooltipView() {
        binding.tooltip.root.visibility = View.GONE
        binding.tooltip.root.alpha = 1f
        binding.tooltip.root.animate()
            .alpha(0f)
            .setDuration(500)
            .start()
    }

    private fun setTooltip(roomDetails: AudioRoomDetails) {
        // A null or empty photo URL falls back to the default profile image.
        if (roomDetails.hostUser.photoURL.isNullOrEmpty()) {
            binding.tooltip.hostProfileImage.setImageResource(R.drawable.default_profile)
        } else {
            Glide.with(requireContext())
                .load(roomDetails.hostUser.photoURL)
                .into(binding.tooltip.hostProfileImage)
        }
    }

    private fun showGiftsDialog() {
        val searchUser = viewModel.getSearchUser()
        // With no search user there is no gift recipient, so no dialog is shown.
        if (searchUser != null) {
            val giftsDialog = GiftsDialog.newInstance(
                searchUser
                , audioRoomId ?: 0,
                AppSectionEnum.audioRoom
                , true
            )
            giftsDialog.show(
                childFragmentManager,
                giftsDialog.tag
            )
        }
    }

    private fun showGiftsCarousel() {
        // This guard keeps repeated calls from restarting the 1500 ms fade-in on a carousel that
        // is already visible.
        if (binding.carouselFragmentContainer.visibility != View.VISIBLE) {
            binding.carouselFragmentContainer.visibility = View.VISIBLE
            binding.carouselFragmentContainer.alpha = 0f
            binding.carouselFragmentContainer.animate()
                .alpha(1f)
                .setDuration(1500)
                .start()
        }
    }

    private fun hideGiftsCarousel() {
        if (binding.carouselFragmentContainer.visibility == View.VISIBLE) {
            binding.carouselFragmentContainer.visibility = View.GONE
            binding.carouselFragmentContainer.alpha = 1f
            binding.carouselFragmentContainer.animate()
                .alpha(0f)
                .setDuration(500)
                .start()
        }
    }

    private fun startCarouselFragment() {
        if (viewModel.getSearchUser() != null) {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            // A missing room id is passed as 0.
            giftsCarouselFragment = GiftsCarouselFragment.newInstance(audioRoomId ?: 0,
                AppSectionEnum.audioRoom)
            giftsCarouselFragment?.let { fragment ->
                transaction.replace(binding.carouselFragmentContainer.id, fragment, CAROUSEL_GIFTS_FRAGMENT)
                // Adding to the back stack lets Back pop the carousel before leaving the room.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    //method that shows and hides search view and clears the search query when hiding
    private fun animateSearchContainer(visible: Boolean) {
        if (visible) {
            binding.searchContainer.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(
                binding.searchContainer,
                "translationY",
                -200f,
                0f
            )
            animator.duration = 200
            animator.interpolator = LinearInterpolator()
            animator.start()
        } else {
            // Submitting the empty query (true) sends the cleared search to the query listener as
            // well as emptying the field.
            binding.searchView.setQuery("", true)
            val animator =
                ObjectAnimator.ofFloat(
                    binding.searchContainer,
                    "translationY",
                    0f,
                    -200f
                )
            animator.duration = 200
            animator.interpolator = LinearInterpolator()
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                // The container becomes GONE only after sliding out, so it stays in place for the
                // whole animation and then stops taking up layout space.
                override fun onAnimationEnd(p0: Animator) {
                    binding.searchContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }
    }


}
