package com.ralnoza.mea.audio_rooms

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomBanRemovedAlertDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUnavailableDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog
import com.ralnoza.mea.audio_rooms.dialog.ModeratorHostOptionsDialog
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.enums.AudioRoomDialogType
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.enums.RaiseHandStateEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.enums.WaitingRoomStateEnum
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomTerminatedErrorResponse
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.IOnBackPressed
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout

/**
 * Hosts one audio room: the waiting-room steps, the speaker grid, the room feed tabs and the
 * room's dialogs. Build it with newInstance so the room id argument is present.
 */
class AudioRoomsFragment:
    Fragment(),
    LifecycleObserver,
    AudioRoomsAdapter.OnItemClickListener,
    IOnBackPressed,
    BanRemoveDialog.RoomBanRemoveListener,
    AudioRoomLeaveListener,
    TerminateRoomListener,
    BanUsersDialogListener,
    AudioRoomUserInfoListener {

    private var audioRoomId: Int? = null
    private lateinit var binding: FragmentAudioRoomsBinding
    var bottomSheetFragment: BanUsersListDialog? = null
    lateinit var viewModel: AudioRoomsViewModel
    private lateinit var gridLayoutManager: GridLayoutManager
    private var recyclerviewOffset: Int = 0

    companion object {
        /**
         * The "audio_room_id" key must match the one read in onActivityCreated.
         */
        fun newInstance(audioRoomId: Int): AudioRoomsFragment {
            val bundle = Bundle()
            val fragment = AudioRoomsFragment()
            bundle.putInt("audio_room_id", audioRoomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)

        // A missing bundle or key yields 0, so audioRoomId is non-null from here on.
        audioRoomId = arguments?.getInt("audio_room_id", 0) ?: 0

        // Scoped to the activity, so this instance is shared with anything else in the same
        // activity that asks for AudioRoomsViewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AudioRoomsViewModel::class.java)
        // The room id is set before any observer is registered, so the waiting-room steps below
        // already see it.
        audioRoomId?.let { viewModel.setRoomId(it) }
        binding.myViewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

       if (audioRoomId == null){
            requireActivity().finish()
            return
        }


        viewModel.waitingRoomState.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    WaitingRoomStateEnum.unauthenticated -> {
                        authenticationLauncher.launch(
                            Intent(activity, WelcomeV2Activity::class.java)
                        )
                    }
                    WaitingRoomStateEnum.missingName -> {
                        val fields = ArrayList<MissingDataPopupField>()
                        fields.add(MissingDataPopupField(FieldTypeEnum.NAME, true))

                        val missingFieldDialog = MissingDataDialog.newInstance(fields)
                        missingFieldDialog.isCancelable = false
                        // The result comes back to this fragment under
                        // MISSING_DATA_DIALOG_CALL_BACK. The dialog is not cancelable, so it can
                        // only be left by completing it.
                        missingFieldDialog.setTargetFragment(this@AudioRoomsFragment, MISSING_DATA_DIALOG_CALL_BACK)
                        missingFieldDialog.show(
                            requireActivity().supportFragmentManager.beginTransaction(),
                            "MissingDataDialog"
                        )
                    }
                    WaitingRoomStateEnum.roomDetails -> {

                        // Non-null here, because it was assigned with a 0 fallback above.
                        viewModel.getRoomDetails(audioRoomId!!)

                    }
                    WaitingRoomStateEnum.userProfile -> {
                        viewModel.getUserDetails()

                    }
                    WaitingRoomStateEnum.readyToJoin -> {
                        // Avoids a second join when the SDK already reports Joined, for example if
                        // readyToJoin is emitted again.
                        if (viewModel.loginState.value != AudioRoomSdkLoginState.Joined) {
                            this@AudioRoomsFragment.viewModel.joinRoom()
                        }
                    }
                    WaitingRoomStateEnum.joined -> {
                        // The waiting-room overlay is hidden only once the room is actually
                        // joined.
                        binding.waitingRoomViewContainer.setVisibility(View.GONE)
                    }
                    else -> {
                    }
                }
            }
        })
        // Three columns. The span lookup set further down decides which items take more than one.
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.speakersListView.layoutManager = gridLayoutManager
        val speakerAdapter = AudioRoomsAdapter(requireContext(), this)
        // Stable ids are required: the active-speaker observer finds holders with
        // findViewHolderForItemId.
        speakerAdapter.setHasStableIds(true)
        binding.speakersListView.adapter = speakerAdapter
        // keep the speaker list's bottom padding in step with the offset view's height
        binding.recyclerviewOffsetView.addOnLayoutChangeListener {
                v, _, _, _, _, _, _, _, _ ->
            if (recyclerviewOffset == 0) {
                recyclerviewOffset = v.height
                binding.speakersListView.setPadding(0, 0, 0, recyclerviewOffset)
            } else if (v.height != recyclerviewOffset && v.height < 800) {
                recyclerviewOffset = v.height
                binding.speakersListView.setPadding(0, 0, 0, recyclerviewOffset)
            }
        }
        gridLayoutManager.spanSizeLookup = AudioRoomsSpanSizeLookup(speakerAdapter, this)
        // The tab listener is registered only after the tabs are added, so selecting the first tab
        // does not fire it. Tab 0 is therefore shown explicitly here.
        setCurrentTabFragment(0)

        // Tab 0 is the activity feed and tab 1 is raised hands; the badge and selection code below
        // relies on these positions.
        binding.roomFeedTabLayout.addTab(binding.roomFeedTabLayout.newTab().setText(R.string.audioroom_roomfeed_tab_activity),true)
        binding.roomFeedTabLayout.addTab(binding.roomFeedTabLayout.newTab().setText(getString(R.string.audioroom_roomfeed_tab_raisedhands)))


        viewModel.showAudioRoomBanPopup.observe(viewLifecycleOwner,  {
            AudioRoomBanRemovedAlertDialog.newInstance(
                AudioRoomDialogType.BAN.type,
                getString(it.reason), this).show(requireActivity().supportFragmentManager, "AudioRoomBanRemovedAlertDialog")
        })
        viewModel.showAudioRoomRemovePopup.observe(viewLifecycleOwner,  {
            AudioRoomBanRemovedAlertDialog.newInstance(
                AudioRoomDialogType.REMOVED.type,
                getString(it.reason), this).show(requireActivity().supportFragmentManager, "AudioRoomBanRemovedAlertDialog")

        })
        viewModel.removeSpeakRequestFragmentBadge.observe(viewLifecycleOwner,  {
            binding.roomFeedTabLayout.getTabAt(1)?.removeBadge()
        })
        viewModel.removeRoomActivityFeedBadge.observe(viewLifecycleOwner,  {
            binding.roomFeedTabLayout.getTabAt(0)?.removeBadge()
        })

        viewModel.roomFeedCount.observe(viewLifecycleOwner, {
            it?.let {
               binding.roomFeedCount.text = it.toString()
            }

        })
        viewModel.showErrorMessage.observe(viewLifecycleOwner,  {
              // While the banned-users sheet is open, the list is reloaded and the error goes to
              // the sheet. Otherwise a dialog shows it, using the generic text for a null or empty
              // message.
              if (bottomSheetFragment?.isVisible == true) {
                  fetchBannedUsersList()
                        bottomSheetFragment!!.errorReceived(it)
             } else {
                  if(it.isNullOrEmpty()){
                      DialogUtils.appDialog(requireActivity(),
                          "",
                          resources.getString(R.string.error_generic),false,
                          null,R.color.neon_red, isError = true
                      )
                  }else{
                      DialogUtils.appDialog(requireActivity(),
                          "",
                          it,false,
                          null,R.color.neon_red, isError = true
                      )
                  }
           }
        })
        binding.roomFeedTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let { setCurrentTabFragment(it) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        viewModel.showAudioRoomBuyPointsErrorPopup.observe(viewLifecycleOwner,  {
            // Only true opens the dialog; false and null are ignored.
            if(it !=null){
                if (it) {
                    val buyPointsDialog =
                        BuyPointsDialog.newInstance(NavigationAppSectionEnum.AudioRoom.screenName)
                    // The result returns to this fragment under BUY_POINTS_DIALOG_CALL_BACK.
                    buyPointsDialog.setTargetFragment(this, BUY_POINTS_DIALOG_CALL_BACK)
                    buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
                }
            }
        })
        viewModel.showAudioRoomTerminatedErrorPopup.observe(viewLifecycleOwner,  {
            it?.let {
                AudioRoomUnavailableDialog.newInstance(
                    viewModel.currentUser.value?.name?:"",
                    this@AudioRoomsFragment,
                    AudioRoomDialogType.TERMINATED,
                    it,
                    viewModel.audioRoomDetails.value
                ).show(requireActivity().supportFragmentManager, "AudioRoomUnavailableDialog")
            }
        })
        viewModel.showAudioRoomUnavailableErrorPopup.observe(viewLifecycleOwner,  {
            it?.let {
                AudioRoomUnavailableDialog.newInstance(
                    viewModel.currentUser.value?.name?:"",
                    this@AudioRoomsFragment,
                    AudioRoomDialogType.UNAVAILABLE,
                    it,
                    viewModel.audioRoomDetails.value
                ).show(requireActivity().supportFragmentManager, "AudioRoomUnavailableDialog")
            }
        })

        viewModel.showAudioRoomBannedErrorPopup.observe(viewLifecycleOwner,  {
            it?.let {
                AudioRoomBanRemovedAlertDialog.newInstance(
                    AudioRoomDialogType.BAN.type,
                    getString(UserExpelReason.valueOf(it.reason).reason), this@AudioRoomsFragment)
                    .show(requireActivity().supportFragmentManager, "AudioRoomUnavailableDialog")
            }
        })

        viewModel.showAudioRoomTerminatedErrorPopupWithoutData.observe(viewLifecycleOwner,  {
            // No payload arrives with this event, so a response is built from the current user.
            // Missing fields fall back to an empty name and photo and the listener role.
            val response = AudioRoomTerminatedErrorResponse(
                viewModel.currentUser.value?.name?:"",
                viewModel.currentUser.value?.photoURL?:"",
                viewModel.currentUser.value?.role?.roleValue?:Role.LISTENER.roleValue
            )
            AudioRoomUnavailableDialog.newInstance(
                viewModel.currentUser.value?.name?:"",
                this@AudioRoomsFragment,
                AudioRoomDialogType.TERMINATED,
                response,
                viewModel.audioRoomDetails.value
            ).show(requireActivity().supportFragmentManager, "AudioRoomUnavailableDialog")
        })

        viewModel.showAudioRoomFutureRoomErrorPopup.observe(viewLifecycleOwner,  {
            it?.let {
                AudioRoomUnavailableDialog.newInstance(
                    viewModel.currentUser.value?.name?:"",
                    this@AudioRoomsFragment,
                    AudioRoomDialogType.UPCOMING,
                    it,
                    viewModel.audioRoomDetails.value
                ).show(requireActivity().supportFragmentManager, "AudioRoomUnavailableDialog")
            }
        })


        binding.optionsBtn.setOnClickListener {
            audioRoomId?.let { roomID ->
                ModeratorHostOptionsDialog.newInstance(
                    roomID,
                    viewModel.currentUser.value?.role?: Role.LISTENER,
                    this@AudioRoomsFragment, this@AudioRoomsFragment
                )
                    .show(requireActivity().supportFragmentManager, "ModeratorHostOptionsDialog")
            }
        }


        binding.roomFeedVisibilityBtn.setOnClickListener {
            // The feed panel is open, so this collapses it: the gift carousel and its animation
            // are resumed, and the unread count is shown in place of the panel.
            if (binding.roomFeedActionParent.visibility == View.VISIBLE) {
                viewModel.resumeGiftAnimation()
                showGiftsCarousel()
                binding.roomFeedCount.visibility = View.VISIBLE
                binding.roomFeedActionParent.visibility = View.GONE
                binding.roomFeedVisibilityBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand_btn))
            } else {
                // This opens the feed panel: gift animations are stopped, and the selected tab's
                // badge and unread count are cleared.
                hideGiftAnimationContainer()
                cancelGiftAnimation()
                viewModel.pauseGiftAnimation()
                hideGiftsCarousel()
                binding.roomFeedCount.visibility = View.GONE
                binding.roomFeedActionParent.visibility = View.VISIBLE
                binding.roomFeedVisibilityBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_hide_btn))

                if (binding.roomFeedTabLayout.selectedTabPosition == 1) {
                    viewModel.removeSpeakRequestFragmentBadge.value = true
                    viewModel.roomFeedSpeakRequestCount.value = 0
                    viewModel.updateRoomFeedCount()
                }
                if (binding.roomFeedTabLayout.selectedTabPosition == 0) {
                    viewModel.removeRoomActivityFeedBadge.value = true
                    viewModel.roomFeedActivityCount.value = 0
                    viewModel.updateRoomFeedCount()
                }
            }
        }
        binding.userInfoParent.shareIcon.setOnClickListener {
            shareButtonClicked()
        }
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer(::AudioRoomsToastHandler))

        viewModel.audioRoomRaiseHandList.observe(viewLifecycleOwner, {
            // Badges are kept only while the feed panel is collapsed. An empty list clears the
            // raised-hands badge and count.
            if (binding.roomFeedActionParent.visibility != View.VISIBLE) {
                if (it.isNotEmpty()) {
                    // orCreateBadge attaches a badge if the tab has none; the following lines
                    // style it. No number is set on it here.
                    binding.roomFeedTabLayout.getTabAt(1)?.orCreateBadge?.number
                    binding.roomFeedTabLayout.getTabAt(1)?.badge?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                    binding.roomFeedTabLayout.getTabAt(1)?.badge?.badgeGravity = BadgeDrawable.TOP_END
                } else {
                    viewModel.removeSpeakRequestFragmentBadge.value = true
                    viewModel.roomFeedSpeakRequestCount.value = 0
                    viewModel.updateRoomFeedCount()
                }
            }
        })

        viewModel.audioRoomActivityList.observe(viewLifecycleOwner, {
            // Same rule as the raised-hands list, applied to tab 0.
            if (binding.roomFeedActionParent.visibility != View.VISIBLE) {
                if (it.isNotEmpty()) {
                    binding.roomFeedTabLayout.getTabAt(0)?.orCreateBadge?.number
                    binding.roomFeedTabLayout.getTabAt(0)?.badge?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                    binding.roomFeedTabLayout.getTabAt(0)?.badge?.badgeGravity = BadgeDrawable.TOP_END
                } else {
                    viewModel.removeRoomActivityFeedBadge.value = true
                    viewModel.roomFeedActivityCount.value = 0
                    viewModel.updateRoomFeedCount()
                }
            }
        })

        observeTooltip()

        viewModel.currentUser.observe(viewLifecycleOwner, {
            binding.currentUser = it

            // Listeners get the raise-hand button; every other role gets the mute button and its
            // volume filler.
            binding.userInfoParent.raiseHandIcon.visibility = if (it.role == Role.LISTENER) View.VISIBLE else View.GONE
            binding.userInfoParent.muteIcon.visibility = if (it.role != Role.LISTENER) View.VISIBLE else View.GONE
            binding.userInfoParent.muteBtnFiller.visibility = if (it.role != Role.LISTENER) View.VISIBLE else View.GONE

            viewModel.updateRoomInfoUI()
            // The feed panel is shown only to moderators and hosts. It slides in 100 px over 400
            // ms and is never restarted while already visible.
            if (it.role == Role.MODERATOR || it.role == Role.HOST) {
                if (binding.roomFeedParent.visibility != View.VISIBLE) {
                    binding.roomFeedParent.visibility = View.VISIBLE
                    val bottomUp = TranslateAnimation(0f, 0f, 100f, 0f).apply {
                        duration = 400
                    }
                    binding.roomFeedParent.startAnimation(bottomUp)
                }
            } else {
                if (binding.roomFeedParent.visibility == View.VISIBLE) {
                    val bottomDown = TranslateAnimation(0f, 0f, 0f, 100f).apply {
                        duration = 400
                    }
                    binding.roomFeedParent.startAnimation(bottomDown)
                    // A TranslateAnimation does not change layout, so GONE is set after the same
                    // 400 ms the slide-down takes.
                    Handler(Looper.getMainLooper()).postDelayed({ binding.roomFeedParent.visibility = View.GONE }, 400)
                }
            }
            binding.searchBtn.visibility = if (it.role == Role.MODERATOR || it.role == Role.HOST) View.VISIBLE else View.GONE
        })

        viewModel.currentUserVolumeInfo.observe(viewLifecycleOwner, { vi ->
            binding.userInfoParent.muteBtnFiller.animate().run {
                setInterpolator(LinearInterpolator())
                duration = 500L
                // The filler's alpha follows the reported volume, eased linearly over 500 ms.
                alpha(vi.volume)
                start()
                setListener(VolumeAnimatorListener(this@AudioRoomsFragment))
            }
        })

        viewModel.audioRoomDetails.observe(viewLifecycleOwner, {
            startCarouselFragment()
            setTooltip(it)
            GlideApp.with(binding.profileImage.context)
                .load(it.hostUser.photoURL)
                .optionalCenterCrop()
                .placeholder(R.drawable.default_profile)
                .into(binding.profileImage)
        })

        viewModel.liveTimeString.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let {
                binding.timerText.text = it
            }
        })

        viewModel.loginState.observe(viewLifecycleOwner, {
            when (it) {
                AudioRoomSdkLoginState.Left -> {
                    // Leaving the SDK room closes the whole activity, not just this fragment.
                    requireActivity().finish()
                }
                else -> {
                }
            }
        })

        viewModel.participantsCount.observe(viewLifecycleOwner, {
            binding.participantsCountTxt.setText(it.toString())
        })

        viewModel.listChanged.observe(viewLifecycleOwner, {
            setListItems(it)
        })

        // A second observer on the same LiveData; every emission updates both the list and the
        // participant count.
        viewModel.listChanged.observe(viewLifecycleOwner, {
                    setParticipantCount(it)
        })

        viewModel.currentUserRaisedHandStatus.observe(viewLifecycleOwner, { rhse ->

            binding.userInfoParent.raiseHandIcon.setVisibility(if (rhse == RaiseHandStateEnum.loading) View.INVISIBLE else View.VISIBLE)
            binding.userInfoParent.raiseHandLoading.setVisibility(if (rhse == RaiseHandStateEnum.loading) View.VISIBLE else View.INVISIBLE)
            // This runs after the loading toggle, so non-listeners never see the button, even when
            // it is not loading.
            if (viewModel.currentUser.value?.role != Role.LISTENER) {
                binding.userInfoParent.raiseHandIcon.visibility = View.GONE
            }

            binding.userInfoParent.raiseHandIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (rhse == RaiseHandStateEnum.raisedHand) R.drawable.ic_raisehand_at_btn else R.drawable.ic_speakreq_in_btn
                )
            )
        })

        binding.searchBtn.setOnClickListener {
            // Opens the search container when it is hidden, and closes it otherwise.
            animateSearchContainer(binding.searchContainer.visibility == View.GONE)

        }

        binding.searchCancelBtn.setOnClickListener {
            animateSearchContainer(false)
        }

        binding.searchView.let { setUpSearchView(it) }

        val utils = ViewUtils()
        utils.doAnimate(binding.userInfoParent.giftIcon, requireContext() , R.anim.pulse)
        binding.userInfoParent.giftIcon.setOnClickListener {
            showGiftsDialog()
            AnalyticsManager.getInstance().track(
                Event.EVENT_GIFT_ICON_CLICKED,
                AnalyticsParamUtils.giftIconClickedParams(NavigationAppSectionEnum.AudioRoom.screenName)
            )
        }

        viewModel.infoButtonClicked.observe(viewLifecycleOwner, {
            val creatorRewardsSheet = CreatorRewardsBottomSheet.newInstance("audioRoom",NavigationAppSectionEnum.AudioRoom.screenName)
            creatorRewardsSheet.show(childFragmentManager, creatorRewardsSheet.tag)
        })

        viewModel.notificationToastMessage.observe(viewLifecycleOwner, { message ->
            message.getContentIfNotHandled()?.let {
                viewModel.notificationToastVisible.value = true
                // Any notification still fading is cancelled before the new one starts.
                mAnimationSet.cancel()
                binding.notificationLayoutContainer.visibility = View.GONE

                // Reappears after 400 ms, matching fadeIn's start delay, so it becomes visible at
                // alpha 0 just as the fade begins.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.notificationLayoutContainer.visibility = View.VISIBLE
                }, 400)

                binding.notificationLayoutText.text = getString(it)
                val fadeIn = ObjectAnimator.ofFloat(
                    binding.notificationLayoutContainer,
                    "alpha",
                    0f,
                    1f
                ).apply {
                    duration = 700
                    startDelay = 400
                }

                val fadeOut = ObjectAnimator.ofFloat(
                    binding.notificationLayoutContainer,
                    "alpha",
                    1f,
                    0f
                ).apply {
                    duration = 700
                    startDelay = 5000
                }

                // fadeOut's 5000 ms delay counts from the end of fadeIn. The fade-in runs 400 to
                // 1100 ms, the fade-out 6100 to 6800 ms.
                mAnimationSet.play(fadeOut).after(fadeIn)
                mAnimationSet.addListener(NotificationAnimatorListener(this@AudioRoomsFragment))
                mAnimationSet.start()
            }
        })

        viewModel.activeSpeakersLiveData.observe(viewLifecycleOwner, {
           it.getContentIfNotHandled()?.let{
               for (info in it)
               {

                   var id: Long = info.id
                   // an id of 0 stands for the current user
                   if (id == 0L) id = viewModel.currentUser.value?.id?:0
                   // Only bound holders are found. Off-screen speakers return null and are
                   // skipped.
                   val holder = binding.speakersListView.findViewHolderForItemId(id)
                   (holder as? AudioRoomsAdapter.AudioRoomParticipantViewHolder)?.let {
                       it.animateSpeaking(info.volume)
                   }
               }
           }
        })

        viewModel.hideAudioRoomParticipantOverlay.observe(viewLifecycleOwner, {
            binding.audioRoomActionOverlay.visibility = View.GONE
        })

        viewModel.audioRoomUnBanListUpdated.observe(viewLifecycleOwner, {
            // The comparison to true also skips null.
            if (it == true) {
                fetchBannedUsersList()
            }
        })
        viewModel.networkQuality.observe(viewLifecycleOwner, {
            onNetworkQualityChanged(it)
        })

        observeGiftAnimations()
    }

}
