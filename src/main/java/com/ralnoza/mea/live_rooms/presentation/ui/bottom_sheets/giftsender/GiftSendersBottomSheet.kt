/*
 * Hosts a bottom sheet that first shows the top gifters for a room and then switches its container
 * to the creator rewards table once the view model publishes that content, with an info page that
 * can be laid over the table. Room token, media type and role travel from newInstance through the
 * fragment arguments into fields read in onCreate. The token and media type configure the view
 * model, while the role is only passed on to the top gifters page. All child pages share one
 * container whose height is fixed to a share of the screen.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsInfoFragment
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsTableFragment
import com.ralnoza.mea.creator_rewards.models.Help
import com.ralnoza.mea.creator_rewards.models.MainContent
import com.ralnoza.mea.databinding.BottomSheetLiveRoomsGiftSendersBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class GiftSendersBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_ROOM_TOKEN = "ROOM_ID"
        private const val EXTRA_MEDIA_TYPE = "MEDIA_TYPE"
        private const val EXTRA_ROLE = "USER_ROLE"
        /**
         * The values go into the arguments Bundle so they are still there when the system
         * recreates the fragment.
         */
        fun newInstance(roomToken: String, mediaType: String, broadcastRole: String) = GiftSendersBottomSheet().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ROOM_TOKEN, roomToken)
                putString(EXTRA_MEDIA_TYPE, mediaType)
                putString(EXTRA_ROLE, broadcastRole)
            }
        }
    }

    private lateinit var binding: BottomSheetLiveRoomsGiftSendersBinding

    @Inject
    lateinit var factory: GiftSendersViewModel.Factory
    private lateinit var viewModel: GiftSendersViewModel

    /**
     * Each field defaults to an empty string, which is what remains if the arguments or a key are
     * missing.
     */
    private var roomToken: String = ""
    private var mediaType: String = ""
    private var role: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomToken = it.getString(EXTRA_ROOM_TOKEN) ?: ""
            mediaType = it.getString(EXTRA_MEDIA_TYPE) ?: ""
            role = it.getString(EXTRA_ROLE) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (activity?.application as MyApplication).appComponent.inject(this)

        binding = BottomSheetLiveRoomsGiftSendersBinding.inflate(inflater, container, false)

        // The view model is scoped to this fragment, so it outlives configuration changes of the
        // sheet but not the fragment's final destruction.
        viewModel = ViewModelProvider(
            this,
            GiftSendersViewModel.provideFactory(factory, roomToken, mediaType)
        )[GiftSendersViewModel::class.java]

        with(binding) {
            lifecycleOwner = this@GiftSendersBottomSheet
            executePendingBindings()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showTopGiftersFragment()

        // Every emission, not only the first, calls showCreatorsTableFragment, which ignores it
        // while the table is already visible.
        viewModel.mainContent.observe(viewLifecycleOwner) {
            showCreatorsTableFragment()
        }

        binding.container.layoutParams =
            (binding.container.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Uses the full device screen height: for example, 2000 px gives a 1200 px
                // container.
                height = (Resources.getSystem().displayMetrics.heightPixels * 0.6).toInt()
            }
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the slide style to the dialog window and clears the sheet parent's background,
        // so only the layout's own background shows.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    private fun showTopGiftersFragment() {
        // Skips the transaction when this page is already on screen, so repeated calls do not push
        // duplicate entries onto the back stack.
        childFragmentManager.findFragmentByTag("TopGiftersFragment")?.let {
            if (it.isVisible) return
        }
        childFragmentManager.beginTransaction().apply {
            replace(
                binding.container.id,
                TopGiftersFragment.newInstance(roomToken, mediaType, role),
                "TopGiftersFragment"
            )
            // Each replace is recorded on the child back stack, so back navigation pops this page
            // and restores the previous one.
            addToBackStack(null)
        }.commit()
    }

    private fun showCreatorsTableFragment() {
        childFragmentManager.findFragmentByTag("CreatorRewardsTableFragment")?.let {
            if (it.isVisible) return
        }
        // The four animations apply to enter, exit, pop enter and pop exit, in that order.
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right_anim,
            R.anim.slide_out_right_anim,
            R.anim.slide_in_lef_anim,
            R.anim.slide_out_left_anim
        ).apply {
            val mainContent: MainContent? = viewModel.mainContent.value
            // Nothing is committed while the content is null, so the top gifters page stays in
            // place until content arrives.
            mainContent?.let {
                replace(
                    binding.container.id,
                    CreatorRewardsTableFragment.newInstance(
                        it
                    ),
                    "CreatorRewardsTableFragment"
                )
                addToBackStack(null)
                commit()
            }
        }
    }

    fun showCreatorsInfoFragment() {
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in_right_anim,
            R.anim.slide_out_right_anim,
            R.anim.slide_in_lef_anim,
            R.anim.slide_out_left_anim,
        ).apply {

            val helpContent: Help? = viewModel.helpContent.value
            helpContent?.let {
                // Uses add rather than replace, so the table stays underneath. With no tag or
                // visibility check, each call adds another info page.
                add(
                    binding.container.id,
                    CreatorRewardsInfoFragment.newInstance(it)
                )
                addToBackStack(null)
                commit()
            }
        }
    }
}
