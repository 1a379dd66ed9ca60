/*
 * Runs the screen for one audio room, from the waiting-room checks through the live room, and
 * turns view model state into views and dialogs. The view model is created in onActivityCreated
 * and scoped to the host activity, so onStart, which runs later, can call checkSeat on it; the
 * record permission must be granted before that call. waitingRoomState then moves the user through
 * sign-in, missing-name entry, room details, user profile and joining. listChanged delivers a pair
 * of speakers and listeners, which is turned into a sectioned list for AudioRoomsAdapter. Gifts
 * are queued in the view model and played one at a time in animationView, and the end of each
 * animation pulls the next one through runGiftAnimationDelay.
 */
package com.ralnoza.mea.audio_rooms

import android.Manifest
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoListener
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersDialogListener
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog
import com.ralnoza.mea.audio_rooms.dialog.TerminateRoomListener
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomFeedActivitiesFragment
import com.ralnoza.mea.audio_rooms.fragment.AudioRoomSpeakRequestFragment
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.ralnoza.mea.databinding.FragmentAudioRoomsBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.IOnBackPressed
import javax.inject.Inject
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomBanRemovedAlertDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUnavailableDialog
import com.ralnoza.mea.audio_rooms.dialog.ModeratorHostOptionsDialog
import com.ralnoza.mea.audio_rooms.enums.AudioRoomDialogType
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.enums.RaiseHandStateEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.enums.WaitingRoomStateEnum
import com.ralnoza.mea.audio_rooms.models.AudioRoomTerminatedErrorResponse
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import android.animation.Animator
import com.bumptech.glide.Glide
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetails
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.GiftsDialog
import android.content.Context
import android.content.pm.PackageManager
import android.util.Pair
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoDialog
import com.ralnoza.mea.audio_rooms.enums.AudioRoomParticipantSectionEnum
import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantSection
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.share.ShareDialog
import android.app.AlertDialog
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FullScreenPresentationInfo

/**
 * Holds the same text as the "audio_room_id" key that newInstance and onActivityCreated spell out
 * literally; the three are not linked, so renaming the key in one place splits them.
 */
const val AUDIO_ROOM_ID = "audio_room_id"

/**
 * Hosts one audio room: the waiting-room steps, the speaker grid, the room feed tabs and the
 * room's dialogs. Build it with newInstance so the room id argument is present.
 *
 * Room screen that shows speakers and listeners in one sectioned list. It turns dialog callbacks
 * for banning, kicking, role changes, leaving and ending the room into view model calls.
 */
@Suppress("SENSELESS_COMPARISON")
class AudioRoomsFragment : Fragment(R.layout.fragment_audio_rooms), LifecycleObserver,
    AudioRoomsAdapter.OnItemClickListener,
    IOnBackPressed, BanRemoveDialog.RoomBanRemoveListener, AudioRoomLeaveListener,
    TerminateRoomListener, BanUsersDialogListener, AudioRoomUserInfoListener {

    /**
     * Created once in showBannedUserListDialog and reused after that. While it is visible,
     * showErrorMessage sends errors to it instead of opening a dialog, and fetchBannedUsersList
     * drives its progress and list.
     */
    private var bottomSheetFragment: BanUsersListDialog? = null

    /**
     * Set again each time startCarouselFragment runs, which happens on every audioRoomDetails
     * emission. The gift paths call addGift on it, and those calls do nothing while it is still
     * null.
     */
    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    companion object {
        /**
         * The "audio_room_id" key must match the one read in onActivityCreated. Storing the id in
         * the arguments lets it survive fragment recreation.
         */
        fun newInstance(audioRoomId: Int): AudioRoomsFragment {
            val bundle = Bundle()
            val fragment = AudioRoomsFragment()
            // Only the primitive id goes into the bundle, so the room itself is loaded later
            // through waitingRoomState and getRoomDetails.
            bundle.putInt("audio_room_id", audioRoomId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Tag for the carousel fragment that startCarouselFragment places in the child fragment
         * manager.
         */
        const val CAROUSEL_GIFTS_FRAGMENT = "CarouselGiftsFragment"

        // Ids of the placeholder user details used for the section header rows
        private const val SPEAKERS_SECTION_HEADER_ID = -112
        private const val LISTENERS_SECTION_HEADER_ID = -113
        /**
         * Tag for the participant info dialog shown in childFragmentManager from
         * onParticipantItemClicked.
         */
        private const val AUDIO_ROOM_USER_INFO_DIALOG = "AudioRoomUserInfoDialog"

    }

    /**
     * Filled in onActivityCreated from the arguments. It is then passed to the view model, the
     * gifts dialog, the carousel, the share dialog and the banned-user fetch.
     */
    private var audioRoomId: Int? = null

    /**
     * Three columns. The span lookup set in onActivityCreated decides how many of them each row
     * takes.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    lateinit var binding: FragmentAudioRoomsBinding

    /**
     * Taken from the activity's ViewModelProvider, so it lives as long as the host activity and
     * any other fragment there that asks for AudioRoomsViewModel gets the same instance. As a
     * lateinit it throws if it is touched before onActivityCreated.
     */
    lateinit var viewModel: AudioRoomsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Keeps the "enable in settings" dialog from being stacked. It is set when that dialog is
     * shown and cleared by its dismiss listener.
     */
    private var permissionDialogVisible = false

    /**
     * Equals the literal 3 given to the GridLayoutManager, but the two are separate values, so
     * changing one leaves the other as it was.
     */
    internal var SPAN_COUNT = 3

    internal var ITEM_SPAN_COUNT = 1

    /**
     * Bottom padding last applied to the speaker list. Zero means the offset view has not been
     * measured yet.
     */
    private var recyclerviewOffset = 0

    /**
     * Target request code for the missing-name dialog. onActivityResult matches it to rerun the
     * seat check.
     */
    private val MISSING_DATA_DIALOG_CALL_BACK = 15

    /**
     * Target request code for the buy-points dialog, handled in onActivityResult in the same way
     * as the missing-data code.
     */
    private val BUY_POINTS_DIALOG_CALL_BACK = 16

    private val AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO

    /**
     * Request code for the RECORD_AUDIO request made in onStart and repeated in
     * onRequestPermissionsResult.
     */
    private var RECORD_PERMISSION_REQUEST_CODE = 7

    /**
     * Replaced for each notification toast. The previous set is cancelled first, so a pending
     * fade-out from an older message cannot hide the new one.
     */
    private var mAnimationSet: AnimatorSet = AnimatorSet()

    private lateinit var authenticationLauncher: ActivityResultLauncher<Intent>

    /**
     * The launcher is registered when the fragment is constructed, because the Activity Result API
     * must register callbacks before the fragment reaches the created state.
     */
    init {
        // On a successful result the seat check runs, otherwise the host activity closes
        authenticationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Runs the same seat check that onStart runs, now that the sign-in screen has
                    // returned with success.
                    viewModel.checkSeat()
                } else {
                    requireActivity().finish()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This override inflates through the generated binding, so the layout id given to the
        // Fragment constructor is not used for inflation here.
        binding = FragmentAudioRoomsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so a screen view is tracked again each time the user comes back
        // from a dialog activity or from the background.
        AnalyticsManager.getInstance().track(ScreenEvent.AUDIO_ROOM_SCREEN, null, 15)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens on the parent fragment manager. When the result bundle has
        // initiateAudioRoomDialog set to true, the activity ends with RESULT_OK and a
        // show_audio_room extra for its caller; a false or missing flag does nothing.
        setFragmentResultListener("createAudioRoom") { _, bundle ->
            if (bundle.getBoolean("initiateAudioRoomDialog")) {
                val resultIntent = Intent().apply {
                    putExtra("show_audio_room", true)
                }
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                requireActivity().finish()
            }
        }
        // Called when the gift carousel reports a click. The gifts dialog opens even if gift_item
        // is missing or of another type; in that case the analytics event just carries a null gift
        // id.
        childFragmentManager.setFragmentResultListener(
            "carousel_item_clicked", this,
            FragmentResultListener { _, bundle ->
                val item = bundle.getSerializable("gift_item")
                var sharedResponse: GiftsResponse? = null
                if (item is GiftsResponse) {
                    sharedResponse = item
                }

                showGiftsDialog()
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_AUDIO_ROOM_GIFT_CAROUSEL_CLICKED,
                        AnalyticsParamUtils.audioRoomGiftCarouselParams(
                            viewModel.currentUser.value?.id,
                            viewModel.audioRoomDetails.value?.id, sharedResponse?.id
                        )
                    )

            }
        )

        // Receives gift results from child fragments and hands a valid GiftsResponse to the view
        // model for broadcasting.
        childFragmentManager.setFragmentResultListener(
            "send_gift_info", this,
            FragmentResultListener { _, bundle ->
                val item = bundle.getSerializable("gift_info")
                // When "gift_info" is missing or of another type, nothing is broadcast.
                var sharedResponse: GiftsResponse? = null
                if (item is GiftsResponse) {
                    sharedResponse = item
                }
                sharedResponse?.let { viewModel.broadCastGift(it) }

            }
        )

    }

    /**
     * Position 0 shows the activity feed and position 1 the speak requests, which matches the
     * order of the tabs added in onActivityCreated. Any other position changes nothing.
     */
    private fun setCurrentTabFragment(tabPosition: Int) = when (tabPosition) {
        0 -> replaceFragment(AudioRoomFeedActivitiesFragment())
        1 -> replaceFragment(AudioRoomSpeakRequestFragment())
        else -> {
        }
    }

    /**
     * Uses the activity's fragment manager, not childFragmentManager, so the feed fragment sits in
     * feed_frame_container at activity level. Each call replaces the previous feed fragment
     * without adding a back stack entry.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.feed_frame_container, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.commit()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, so the seat check repeats after every
        // return. When the permission is missing, the request is made and its outcome is handled
        // in onRequestPermissionsResult.
        if (FragmentUtils.checkPermissionByName(this, AUDIO_PERMISSION)) {
            viewModel.checkSeat()
        } else {
            FragmentUtils.requestPermissionNyName(this, AUDIO_PERMISSION, RECORD_PERMISSION_REQUEST_CODE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)

        // Both a bundle without the key and a missing bundle give 0 here, so the room id set on
        // the view model is 0 in those cases.
        audioRoomId = arguments?.getInt("audio_room_id", 0) ?: 0

        // The activity is used as the store owner, so this fragment and the activity share one
        // view model instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AudioRoomsViewModel::class.java)
        audioRoomId?.let { viewModel.setRoomId(it) }
        binding.myViewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

       if (audioRoomId == null){
            requireActivity().finish()
            return
        }

        // Each state arrives wrapped in an event, and getContentIfNotHandled hands it over only
        // once. A state that was already consumed is not replayed when the view is recreated and
        // observes again.
        viewModel.waitingRoomState.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    WaitingRoomStateEnum.unauthenticated -> {
                        // The result comes back to the launcher registered in init: success runs
                        // checkSeat, anything else finishes the activity.
                        authenticationLauncher.launch(
                            Intent(activity, WelcomeV2Activity::class.java)
                        )
                    }
                    // Asks only for the name field, in a dialog that cannot be cancelled. Its
                    // result returns through onActivityResult under MISSING_DATA_DIALOG_CALL_BACK,
                    // where OK reruns checkSeat and cancel finishes the activity.
                    WaitingRoomStateEnum.missingName -> {
                        val fields = ArrayList<MissingDataPopupField>()
                        fields.add(MissingDataPopupField(FieldTypeEnum.NAME, true))

                        val missingFieldDialog = MissingDataDialog.newInstance(fields)
                        missingFieldDialog.isCancelable = false
                        missingFieldDialog.setTargetFragment(this@AudioRoomsFragment, MISSING_DATA_DIALOG_CALL_BACK)
                        missingFieldDialog.show(
                            requireActivity().supportFragmentManager.beginTransaction(),
                            "MissingDataDialog"
                        )
                    }
                    WaitingRoomStateEnum.roomDetails -> {

                        // The non-null assertion is safe here because audioRoomId is set a few
                        // lines above and is not cleared anywhere in this fragment.
                        viewModel.getRoomDetails(audioRoomId!!)

                    }
                    WaitingRoomStateEnum.userProfile -> {
                        viewModel.getUserDetails()

                    }
                    WaitingRoomStateEnum.readyToJoin -> {
                        // Skipping the join when loginState is already Joined keeps a repeated
                        // readyToJoin from joining the room twice.
                        if (viewModel.loginState.value != AudioRoomSdkLoginState.Joined) {
                            this@AudioRoomsFragment.viewModel.joinRoom()
                        }
                    }
                    WaitingRoomStateEnum.joined -> {
                        // The waiting overlay is hidden only here, so every earlier state keeps it
                        // covering the room.
                        binding.waitingRoomViewContainer.setVisibility(View.GONE)
                    }
                    else -> {
                    }
                }
            }
        })
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.speakersListView.layoutManager = gridLayoutManager
        val speakerAdapter = AudioRoomsAdapter(requireContext(), this)
        // Stable ids are required for findViewHolderForItemId in the active speakers observer
        // further down.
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
        // Set after the adapter exists, because the lookup is built from that adapter and this
        // fragment.
        gridLayoutManager.spanSizeLookup = SpeakersSpanSizeLookup(speakerAdapter, this)
        // The tab listener is attached further down, so selecting the first tab when it is added
        // does not replace this fragment a second time.
        setCurrentTabFragment(0)

        binding.roomFeedTabLayout.addTab(binding.roomFeedTabLayout.newTab().setText(R.string.audioroom_roomfeed_tab_activity),true)
        binding.roomFeedTabLayout.addTab(binding.roomFeedTabLayout.newTab().setText(getString(R.string.audioroom_roomfeed_tab_raisedhands)))

        // The same alert dialog handles bans and removals, and only the type differs. it.reason is
        // a string resource id resolved with getString.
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
            // Tab 1 holds the raised-hands list, and its badge is cleared on the view model's
            // signal.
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
        // While the banned-users sheet is visible, the list is fetched again and the error goes to
        // the sheet. Otherwise a dialog opens, showing error_generic for a null or empty message
        // and the message itself in any other case.
        viewModel.showErrorMessage.observe(viewLifecycleOwner,  {
              if (bottomSheetFragment?.isVisible == true) {
                  fetchBannedUsersList()
                        bottomSheetFragment!!.errorReceived(it)
             } else {
                  if(it.isNullOrEmpty()){
                      DialogUtils.appDialog(requireActivity(),
                          "",
                          resources.getString(R.string.error_generic),false,
                          null,R.color.neon_red
                      )
                  }else{
                      DialogUtils.appDialog(requireActivity(),
                          "",
                          it,false,
                          null,R.color.neon_red
                      )
                  }
           }
        })
        binding.roomFeedTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or position changes nothing. Positions map to fragments as described
                // in setCurrentTabFragment.
                tab?.position?.let { setCurrentTabFragment(it) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // Reacts only to true; null and false are ignored. The result comes back under
        // BUY_POINTS_DIALOG_CALL_BACK, where onActivityResult reruns checkSeat on OK and finishes
        // the activity on cancel.
        viewModel.showAudioRoomBuyPointsErrorPopup.observe(viewLifecycleOwner,  {
            if(it !=null){
                if (it) {
                    val buyPointsDialog =
                        BuyPointsDialog.newInstance(NavigationAppSectionEnum.AudioRoom.screenName)
                    buyPointsDialog.setTargetFragment(this, BUY_POINTS_DIALOG_CALL_BACK)
                    buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
                }
            }
        })
        viewModel.showAudioRoomTerminatedErrorPopup.observe(viewLifecycleOwner,  {
            it?.let {
                // A terminated room with server data; the dialog also gets the current user's
                // name, with "" when unknown, and the room details if loaded.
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
                // Same dialog as the terminated case but with the UNAVAILABLE type.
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

        // No server payload comes with this signal, so the response is built from the current
        // user. Name and photo fall back to "" and the role value to the listener's value.
        viewModel.showAudioRoomTerminatedErrorPopupWithoutData.observe(viewLifecycleOwner,  {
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
                // Same dialog, with the UPCOMING type for a room that has not started yet.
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
            // Does nothing until a room id is present. When the current user's role is unknown,
            // the options are built for a listener.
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
            // When the feed panel is open, this collapses it: gift animations resume, the carousel
            // and the unread count appear, and the expand icon is set. When it is closed, this
            // opens it: the running gift animation is cancelled and paused, the carousel and count
            // are hidden, and the hide icon is set.
            if (binding.roomFeedActionParent.visibility == View.VISIBLE) {
                viewModel.resumeGiftAnimation()
                showGiftsCarousel()
                binding.roomFeedCount.visibility = View.VISIBLE
                binding.roomFeedActionParent.visibility = View.GONE
                binding.roomFeedVisibilityBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand_btn))
            } else {
                hideGiftAnimationContainer()
                cancelGiftAnimation()
                viewModel.pauseGiftAnimation()
                hideGiftsCarousel()
                binding.roomFeedCount.visibility = View.GONE
                binding.roomFeedActionParent.visibility = View.VISIBLE
                binding.roomFeedVisibilityBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_hide_btn))

                // Opening the panel counts as reading the selected tab. For example, with tab 1
                // selected and 3 pending requests, its badge is removed, its count is set to 0,
                // and updateRoomFeedCount recomputes the total shown.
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
        viewModel.toastMessage.observe(viewLifecycleOwner, Observer(EventStringObserver))

        viewModel.audioRoomRaiseHandList.observe(viewLifecycleOwner, {
            // Badges are only updated while the panel is closed. Reading orCreateBadge creates the
            // badge on tab 1 if it is missing, and the next lines colour and place it. An empty
            // list clears the badge and the count instead.
            if (binding.roomFeedActionParent.visibility != View.VISIBLE) {
                if (it.isNotEmpty()) {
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
            // Same badge handling as the raised-hands list, but for tab 0 and the activity count.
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
            // Role decides the controls: listeners get the raise-hand icon, and every other role
            // gets the mute icon and its volume filler.
            binding.currentUser = it

            binding.userInfoParent.raiseHandIcon.visibility = if (it.role == Role.LISTENER) View.VISIBLE else View.GONE
            binding.userInfoParent.muteIcon.visibility = if (it.role != Role.LISTENER) View.VISIBLE else View.GONE
            binding.userInfoParent.muteBtnFiller.visibility = if (it.role != Role.LISTENER) View.VISIBLE else View.GONE

            viewModel.updateRoomInfoUI()
            // Moderators and hosts get the feed panel with a 400 ms slide up, and other roles get
            // a slide down. A TranslateAnimation only moves the drawing, so GONE is set by a post
            // timed to the same 400 ms.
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
                    Handler(Looper.getMainLooper()).postDelayed({ binding.roomFeedParent.visibility = View.GONE }, 400)
                }
            }
            binding.searchBtn.visibility = if (it.role == Role.MODERATOR || it.role == Role.HOST) View.VISIBLE else View.GONE
        })

        viewModel.currentUserVolumeInfo.observe(viewLifecycleOwner, { vi ->
            binding.userInfoParent.muteBtnFiller.animate().run {
                setInterpolator(LinearInterpolator())
                duration = 500L
                alpha(vi.volume)
                start()
                setListener(MuteFillerAnimatorListener(this@AudioRoomsFragment))
            }
        })

        viewModel.audioRoomDetails.observe(viewLifecycleOwner, {
            // Every details emission rebuilds the carousel, updates the tooltip's host image and
            // reloads the host photo, with default_profile as the placeholder.
            startCarouselFragment()
            setTooltip(it)
            GlideApp.with(binding.profileImage.context)
                .load(it.hostUser.photoURL)
                .optionalCenterCrop()
                .placeholder(R.drawable.default_profile)
                .into(binding.profileImage)
        })

        viewModel.liveTimeString.observe(viewLifecycleOwner, {
            // Each timer string is shown once, and an already consumed event is skipped.
            it.getContentIfNotHandled()?.let {
                binding.timerText.text = it
            }
        })

        viewModel.loginState.observe(viewLifecycleOwner, {
            when (it) {
                // Once the SDK reports Left the activity closes; every other state is ignored
                // here.
                AudioRoomSdkLoginState.Left -> {
                    requireActivity().finish()
                }
                else -> {
                }
            }
        })

        viewModel.participantsCount.observe(viewLifecycleOwner, {
            binding.participantsCountTxt.setText(it.toString())
        })

        // The same pair of speakers and listeners feeds two observers, one for the sectioned list
        // and one for the speaker count.
        viewModel.listChanged.observe(viewLifecycleOwner, {
            setListItems(it)
        })

        viewModel.listChanged.observe(viewLifecycleOwner, {
                    setParticipantCount(it)
        })

        // While the status is loading, a spinner takes the icon's place. Roles other than listener
        // then hide the icon anyway. The image shows the raised-hand drawable only for raisedHand
        // and the speak-request drawable for every other status.
        viewModel.currentUserRaisedHandStatus.observe(viewLifecycleOwner, { rhse ->

            binding.userInfoParent.raiseHandIcon.setVisibility(if (rhse == RaiseHandStateEnum.loading) View.INVISIBLE else View.VISIBLE)
            binding.userInfoParent.raiseHandLoading.setVisibility(if (rhse == RaiseHandStateEnum.loading) View.VISIBLE else View.INVISIBLE)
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
            // Toggles the search bar: it opens when the bar is GONE and closes when it is visible.
            animateSearchContainer(binding.searchContainer.visibility == View.GONE)

        }

        binding.searchCancelBtn.setOnClickListener {
            animateSearchContainer(false)
        }

        binding.searchView.let { setUpSearchView(it) }

        val utils = ViewUtils()
        // Starts the pulse animation on the gift icon once the view is set up.
        utils.doAnimate(binding.userInfoParent.giftIcon, requireContext() , R.anim.pulse)
        binding.userInfoParent.giftIcon.setOnClickListener {
            showGiftsDialog()
            AnalyticsManager.getInstance().track(
                Event.EVENT_GIFT_ICON_CLICKED,
                AnalyticsParamUtils.giftIconClickedParams(NavigationAppSectionEnum.AudioRoom.screenName)
            )
        }

        viewModel.infoButtonClicked.observe(viewLifecycleOwner, {
            // Shown in the child fragment manager, so the sheet belongs to this fragment rather
            // than the activity.
            val creatorRewardsSheet = CreatorRewardsBottomSheet.newInstance("audioRoom",NavigationAppSectionEnum.AudioRoom.screenName)
            creatorRewardsSheet.show(childFragmentManager, creatorRewardsSheet.tag)
        })

        viewModel.notificationToastMessage.observe(viewLifecycleOwner, { message ->
            message.getContentIfNotHandled()?.let {
                // The visible flag set here makes showGiftsTooltip skip the tooltip while a
                // notification is up.
                viewModel.notificationToastVisible.value = true
                mAnimationSet.cancel()
                mAnimationSet = AnimatorSet()
                binding.notificationLayoutContainer.visibility = View.GONE

                // The 400 ms delay matches the fade-in's startDelay, so the container appears as
                // the fade begins. The whole run takes about 400 + 700 + 5000 + 700 = 6800 ms:
                // wait, fade in, hold, then fade out.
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

                // Chains the two fades so the fade-out's 5000 ms delay counts from the end of the
                // fade-in.
                mAnimationSet.play(fadeOut).after(fadeIn)
                mAnimationSet.addListener(NotificationLayoutHideListener(this@AudioRoomsFragment))
                mAnimationSet.start()
            }
        })

        viewModel.activeSpeakersLiveData.observe(viewLifecycleOwner, {
           it.getContentIfNotHandled()?.let{
               for (info in it)
               {

                   var id: Long = info.id.toLong()
                   // an id of 0 stands for the current user
                   if (id == 0L) id = viewModel.currentUser.value?.id?.toLong()?:0
                   // Looks the row up by its stable id. It finds a row only when the adapter's
                   // item id for it equals this user id, and rows that are off screen have no
                   // holder and are skipped.
                   val holder = binding.speakersListView.findViewHolderForItemId(id)
                   (holder as? AudioRoomsAdapter.AudioRoomParticipantViewHolder)?.let {
                       it.animateSpeaking(info.volume)
                   }
               }
           }
        })

        viewModel.hideAudioRoomParticipantOverlay.observe(viewLifecycleOwner, {
            // Hides the overlay that a role change or a ban left visible.
            binding.audioRoomActionOverlay.visibility = View.GONE
        })

        viewModel.audioRoomUnBanListUpdated.observe(viewLifecycleOwner, {
            // Only an explicit true refetches the banned list; null and false are ignored.
            if (it == true) {
                fetchBannedUsersList()
            }
        })
        viewModel.networkQuality.observe(viewLifecycleOwner, {
            onNetworkQualityChanged(it)
        })

        observeGiftAnimations()
    }

    private fun observeTooltip() {
        // The tooltip is tried both when the user joins and when the host's presence changes;
        // showGiftsTooltip decides whether it actually appears.
        viewModel.userJoined.observe(viewLifecycleOwner) {
            showGiftsTooltip()
        }
        viewModel.isHostInsideRoom.observe(viewLifecycleOwner) {
            showGiftsTooltip()
        }

        // Tapping the tooltip opens the same gifts dialog as the gift icon and tracks its own
        // analytics event.
        viewModel.tooltipPressed.observe(viewLifecycleOwner) {
            showGiftsDialog()
            AnalyticsManager.getInstance().track(
                Event.EVENT_AUDIO_ROOM_GIFT_TOOLTIP_CLICKED,
                AnalyticsParamUtils.audioRoomGiftTooltipParams(
                    viewModel.currentUser.value?.id,
                    viewModel.audioRoomDetails.value?.id
                )
            )
        }
    }

    /**
     * Needs a gift prompt, a true canShowTooltip, the host inside the room, and a current user who
     * is neither host nor moderator. For example, a displayDuration of 5 hides the tooltip after
     * 5000 ms.
     */
    private fun showGiftsTooltip() {
        val audioRoomGiftPrompt =
            viewModel.audioRoomDetails.value?.giftPromptMessage
        if (audioRoomGiftPrompt != null) {
            if (viewModel.canShowTooltip && viewModel.isHostInsideRoom.value == true && viewModel.currentUserIsNotHostOrModerator == true) {
                // The flag is cleared before the notification check, so a tooltip skipped because
                // a notification is showing is not tried again later.
                viewModel.canShowTooltip = false
                if (viewModel.notificationToastVisible.value != true) {
                    showTooltipView()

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
        // Starts fully transparent and fades in over 500 ms.
        binding.tooltip.root.visibility = View.VISIBLE
        binding.tooltip.root.alpha = 0f
        binding.tooltip.root.animate()
            .alpha(1f)
            .setDuration(500)
            .start()
    }

    private fun hideTooltipView() {
        // GONE is set before the fade starts, so the tooltip disappears at once and the fade runs
        // on a hidden view.
        binding.tooltip.root.visibility = View.GONE
        binding.tooltip.root.alpha = 1f
        binding.tooltip.root.animate()
            .alpha(0f)
            .setDuration(500)
            .start()
    }

    private fun setTooltip(roomDetails: AudioRoomDetails) {
        // A null or empty host photo URL shows the default profile image instead of starting a
        // load.
        if (roomDetails.hostUser.photoURL.isNullOrEmpty()) {
            binding.tooltip.hostProfileImage.setImageResource(R.drawable.default_profile)
        } else {
            Glide.with(requireContext())
                .load(roomDetails.hostUser.photoURL)
                .into(binding.tooltip.hostProfileImage)
        }
    }

    private fun showGiftsDialog() {
        // Without a searchUser no dialog opens. The room id falls back to 0 when it is unknown.
        val searchUser = viewModel.searchUser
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
        // Only a hidden carousel is faded in, over 1500 ms, so repeated calls do not restart the
        // fade.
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
        // Only a visible carousel is hidden. Visibility turns GONE at once, and the 500 ms fade
        // runs on the hidden view.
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
        // Runs only once searchUser is known. Each run replaces the carousel under
        // CAROUSEL_GIFTS_FRAGMENT and adds a back stack entry to the child fragment manager.
        if (viewModel.searchUser != null) {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            giftsCarouselFragment = GiftsCarouselFragment.newInstance(audioRoomId ?: 0,
                AppSectionEnum.audioRoom)
            giftsCarouselFragment?.let { fragment ->
                transaction.replace(binding.carouselFragmentContainer.id, fragment, CAROUSEL_GIFTS_FRAGMENT)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    //method that shows and hides search view and clears the search query when hiding
    private fun animateSearchContainer(visible: Boolean) {
        // Showing slides the bar down from -200 px to its place in 200 ms.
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
            // Submitting an empty query runs the adapter filter with "", so the full list comes
            // back before the bar closes.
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

                override fun onAnimationEnd(p0: Animator) {
                    // The bar turns GONE only at the end of the slide, so the animation stays
                    // visible while it runs.
                    binding.searchContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK reruns checkSeat only for the two dialog request codes. RESULT_CANCELED
        // finishes the activity whatever the request code.
        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    MISSING_DATA_DIALOG_CALL_BACK, BUY_POINTS_DIALOG_CALL_BACK -> {
                        viewModel.checkSeat()
                    }
                }
            }
            resultCode == Activity.RESULT_CANCELED -> requireActivity().finish()
            requestCode == BUY_POINTS_DIALOG_CALL_BACK && resultCode == Activity.RESULT_CANCELED -> {
                viewModel.leaveRoomButtonClicked()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Adds itself as an observer of its own lifecycle here and removes itself in onDetach.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    override fun onBanUser(userDetails: AudioRoomUserDetails) {
        // Open the reason select dialog
        BanRemoveDialog.newInstance(MessageType.userBanned, userDetails, this).apply {
            show(this@AudioRoomsFragment.requireActivity().supportFragmentManager, this.tag)
        }
    }

    override fun onRemoveUser(userDetails: AudioRoomUserDetails) {
        // Open the reason select dialog
        BanRemoveDialog.newInstance(MessageType.userKicked, userDetails, this).apply {
            show(this@AudioRoomsFragment.requireActivity().supportFragmentManager, this.tag)
        }
    }

    override fun onMoveToSpeaker(userDetails: AudioRoomUserDetails) {
        // The old role is read before the change, and the new role is set on the result of copy(),
        // so the view model receives both roles. The overlay shown below stays until
        // hideAudioRoomParticipantOverlay fires.
        val prevRole = userDetails.role
        viewModel.updateUserRole(
            userDetails = userDetails.copy().apply {
                role = Role.SPEAKER
            },
            prevRole = prevRole, changeRoleMethod = ChangeRoleMethod.direct
        )
        binding.audioRoomActionOverlay.visibility = View.VISIBLE
    }

    override fun onMoveToListener(userDetails: AudioRoomUserDetails) {
        // Same as moving to speaker but with the listener role, and the overlay is hidden rather
        // than shown.
        val prevRole = userDetails.role
        viewModel.updateUserRole(
            userDetails = userDetails.copy().apply {
                role = Role.LISTENER
            },
            prevRole = prevRole, changeRoleMethod = ChangeRoleMethod.direct
        )
        binding.audioRoomActionOverlay.visibility = View.GONE
    }

    override fun onMoveToModerator(userDetails: AudioRoomUserDetails) {
        // Same flow with the moderator role; the overlay is hidden here as well.
        val prevRole = userDetails.role
        viewModel.updateUserRole(
            userDetails = userDetails.copy().apply {
                role = Role.MODERATOR
            },
            prevRole = prevRole, changeRoleMethod = ChangeRoleMethod.direct
        )
        binding.audioRoomActionOverlay.visibility = View.GONE
    }

    override fun muteOtherUser(userDetails: AudioRoomUserDetails) {
        viewModel.muteOtherUser(userDetails)
    }

    override fun onParticipantItemClicked(userDetails: AudioRoomUserDetails) {
        // Passes this fragment as the callback so the dialog's ban, remove, role and mute choices
        // come back to the overrides above.
        AudioRoomUserInfoDialog.newInstance(
            audioRoomUserInfoCallback = this,
            userDetails = userDetails
        ).show(
            childFragmentManager,
            AUDIO_ROOM_USER_INFO_DIALOG
        )
    }

    private fun setUpSearchView(searchView: SearchView) {
        val typeface = ResourcesCompat.getFont(
            requireContext(),
            R.font.product_sans_regular
        )
        // Styles the SearchView's inner text field, found by the appcompat id search_src_text:
        // black text, a custom hint colour, product_sans_regular and 12 sp.
        searchView.findViewById<EditText>(R.id.search_src_text).apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.voice_room_search_hint_color
                )
            )
            this.typeface = typeface
            textSize = 12f
        }
        searchView.findViewById<ImageView>(R.id.search_close_btn)

        // The adapter is filtered on both submit and every keystroke. Returning false lets the
        // SearchView also run its own default handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                (binding.speakersListView.adapter as? AudioRoomsAdapter)?.filter?.filter(query)
                return false
            }

            override fun onQueryTextChange(keyword: String?): Boolean {
                (binding.speakersListView.adapter as? AudioRoomsAdapter)?.filter?.filter(keyword)
                return false
            }
        })
    }

    /**
     * Puts a header row ahead of each non-empty section. For example, 2 speakers and no listeners
     * give [Speakers header, speaker 1, speaker 2]; null or empty lists get no header at all.
     */
    private fun setListItems(speakersAndListenersList: Pair<List<AudioRoomUserDetails>?, List<AudioRoomUserDetails>?>) {
        val speakers = speakersAndListenersList.first
        val listeners = speakersAndListenersList.second
        val participants = arrayListOf<AudioRoomParticipantSection>()
        if (speakers.isNullOrEmpty().not()) {
            participants.add(
                AudioRoomParticipantSection(
                    true,
                    AudioRoomParticipantSectionEnum.Speakers,
                    AudioRoomUserDetails(SPEAKERS_SECTION_HEADER_ID)
                )
            )
            speakers.forEach { speaker ->
                participants.add(
                    AudioRoomParticipantSection(
                        false,
                        AudioRoomParticipantSectionEnum.Speakers,
                        speaker
                    )
                )
            }
        }
        if (listeners.isNullOrEmpty().not()) {
            participants.add(
                AudioRoomParticipantSection(
                    true,
                    AudioRoomParticipantSectionEnum.Listeners,
                    AudioRoomUserDetails(LISTENERS_SECTION_HEADER_ID)
                )
            )
            listeners.forEach { listener ->
                participants.add(
                    AudioRoomParticipantSection(
                        false,
                        AudioRoomParticipantSectionEnum.Listeners,
                        listener
                    )
                )
            }
        }
        setListItems(participants)
    }

    private fun setListItems(participantList: List<AudioRoomParticipantSection>) {
        // Nothing is shown until the current user and their role are known, because the adapter
        // needs both.
        val usr = viewModel.currentUser.value ?: return
        val role = usr.role ?: return
        val id = viewModel.currentUser.value?.id ?: 0
        (binding.speakersListView.adapter as? AudioRoomsAdapter)?.apply {
            updateParticipantList(participantList, role, id)
            val sView = binding.searchView
            // Re-apply the current query so the refreshed list stays filtered
            if (sView.visibility == View.VISIBLE) {
                // Submitting the current query again runs the filter on the new data, so an open
                // search keeps its results.
                sView.setQuery(sView.query, true)
            }
        }
    }

    private fun setParticipantCount(speakersAndListenersList: Pair<List<AudioRoomUserDetails>?, List<AudioRoomUserDetails>?>) {
        val speakers = speakersAndListenersList.first
        val usr = viewModel.currentUser.value ?: return
        val role = usr.role
        // A null speakers list leaves the label as it was. Every role shows the plain speaker
        // count.
        val speakersCount = speakers?.size ?: return
        binding.speakersCountTxt.text = when (role) {
            Role.LISTENER -> {
                speakersCount.toString()
            }
            else -> {
                speakersCount.toString()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back presses go through the leave button's click handler, so leaving follows the same
        // path as a tap.
        binding.leaveBtn.performClick()
        return false
    }

    override fun onBanRemoveUserReasonSelected(
        dialogType: MessageType,
        userDetails: AudioRoomUserDetails,
        userSelectedReason: String
    ) {
        // Only userBanned bans the user and shows the overlay; every other type kicks the user and
        // shows no overlay.
        when (dialogType) {
            MessageType.userBanned -> {
                viewModel.banUser(userDetails, userSelectedReason)
                binding.audioRoomActionOverlay.visibility = View.VISIBLE
            }
            else -> {
                viewModel.kickUser(userDetails, userSelectedReason)
            }
        }
    }

    override fun onLeaveRoom() {
        viewModel.leaveRoomButtonClicked()
    }

    override fun terminateRoom() {
        viewModel.terminateRoom()
    }

    fun shareButtonClicked() {
        // The share dialog gets the section name, the room id as text ("null" when the id is
        // unset) and the title, or "" when no details are loaded.
        ShareDialog().apply {
            arguments = Bundle().apply {
                putString("appSection", "audioRoom")
                putString("id", "$audioRoomId")
                putString("title", viewModel.audioRoomDetails.value?.title ?: "")
            }
            show(this@AudioRoomsFragment.requireActivity().supportFragmentManager, this.tag)
        }
    }

    @Deprecated("")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The branches are checked in order. A denial with no rationale left opens the settings
        // dialog; a grant runs checkSeat; any other denial asks again. An empty results array
        // skips the second and third branches.
        when {
            /**
             * If the permission is not granted and was "permanently denied" by the user,
             * display the dialog asking to enable the audio permission from app settings,
             * unless that dialog is already visible
             */
            ContextCompat.checkSelfPermission(
                requireActivity(),
                AUDIO_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    AUDIO_PERMISSION
                ).not() && (permissionDialogVisible.not()) -> {
                displayEnablePermissionManuallyDialog()
            }
            permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                viewModel.checkSeat()
            }
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED -> {
                FragmentUtils.requestPermissionNyName(
                    fragment = this,
                    permission = AUDIO_PERMISSION,
                    requestCode = RECORD_PERMISSION_REQUEST_CODE
                )
            }
            else -> {
                // Any other outcome closes the room screen.
                requireActivity().finish()
            }
        }
    }

    private fun displayEnablePermissionManuallyDialog() {
        if (!permissionDialogVisible) {
            permissionDialogVisible = true
            // The Settings button opens this app's system details page. Cancel finishes the
            // activity. Any dismissal clears permissionDialogVisible so the dialog can appear
            // again.
            AlertDialog.Builder(context)
                .setOnDismissListener { permissionDialogVisible = false }
                .setMessage(getString(R.string.permission_record_manual_description))
                .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    }
                    requireContext().startActivity(intent)
                }
                .setNegativeButton(getString(R.string.common_cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    this.requireActivity().finish()
                }.create()
                .show()
        }
    }

    override fun showBannedUserListDialog() {
        // The sheet is created once and kept, so its state carries over between openings, and a
        // fresh fetch starts each time it is shown.
        if (bottomSheetFragment == null)
            bottomSheetFragment = BanUsersListDialog.newInstance(this)

        bottomSheetFragment?.show(childFragmentManager, "BanUsersListDialog")
        fetchBannedUsersList()
    }

    override fun onUnBanParticipant(userDetails: AudioRoomBannedUserDetails) {
        viewModel.unBanUser(userDetails)
    }

    private fun fetchBannedUsersList() {
        // Every call observes a new LiveData from the view model: loading shows progress, success
        // hides it and fills the list, and error only hides it. The id assertion relies on
        // audioRoomId having been set in onActivityCreated.
        viewModel.fetchBannedUsersList(audioRoomId!!).observe(
            viewLifecycleOwner
        ) {
            it ?: return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    bottomSheetFragment?.showProgress(false)
                    it.data?.let { response ->
                        bottomSheetFragment?.setUpBannedUsersList(response)
                    }
                }

                Status.ERROR -> bottomSheetFragment?.showProgress(false)

                Status.LOADING -> bottomSheetFragment?.showProgress(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaves the room on destroy unless the SDK already reports Left. The forceLeaveAudioRoom
        // flag makes it leave in that case too.
        if (viewModel.loginState.value != AudioRoomSdkLoginState.Left || viewModel.forceLeaveAudioRoom.value == true) {
            viewModel.leaveRoomButtonClicked()
        }
    }

    private fun onNetworkQualityChanged(quality: AudioRoomNetworkQuality) {
        // Bad and poor fill the banner with their own icon, colour and text and make it opaque.
        // Good and unknown only set alpha to 0, so the banner still takes up its space in the
        // layout.
        when (quality) {
            AudioRoomNetworkQuality.bad -> {
                binding.userInfoParent.networkConnectionStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_ar_ic_internet_bad
                    )
                )
                binding.userInfoParent.networkConnectionStatusContainer.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.color.audio_room_network_status_bad
                    )
                binding.userInfoParent.networkConnectionStatusDescription.text =
                    String.format(
                        getString(R.string.audioroom_connectionstatus_template),
                        getString(R.string.audioroom_connectionstatus_bad)
                    )
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 1.0F
            }

            AudioRoomNetworkQuality.poor -> {
                binding.userInfoParent.networkConnectionStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_ar_ic_internet_poor
                    )
                )
                binding.userInfoParent.networkConnectionStatusContainer.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.color.audio_room_network_status_poor
                    )
                binding.userInfoParent.networkConnectionStatusDescription.text =
                    String.format(
                        getString(R.string.audioroom_connectionstatus_template),
                        getString(R.string.audioroom_connectionstatus_poor)
                    )
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 1.0F
            }

            AudioRoomNetworkQuality.good -> {
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 0.0F
            }

            AudioRoomNetworkQuality.unknown -> {
                binding.userInfoParent.networkConnectionStatusContainer.alpha = 0.0F
            }
        }
    }

    private fun observeGiftAnimations() {
        // Gifts for the moderator role go straight into the carousel without an animation.
        viewModel.onModeratorRoleGiftReceivedUpdateUi.observe(viewLifecycleOwner) { gift ->
            giftsCarouselFragment?.addGift(gift)
        }

        viewModel.onGiftReceivedUpdateUi.observe(viewLifecycleOwner) {
            // A new gift starts playing only when nothing is playing, no delay is running and
            // playback is not paused; otherwise it waits in the view model's queue.
            if (viewModel.isGiftAnimationPlaying.not() && viewModel.isGiftAnimationDelayOn.value == false && !viewModel.isAnimationPaused) {
                viewModel.getCurrentAnimation()?.let { playCurrentAnimation(it) }
            }
        }
        viewModel.isGiftAnimationDelayOn.observe(viewLifecycleOwner) {
            // When the delay between gifts ends, the next queued animation, if there is one,
            // starts.
            if (!it) {
                viewModel.getCurrentAnimation()?.let { playCurrentAnimation(it) }
            }
        }
    }

    private fun runGiftAnimationDelay(nextItemHasAnimation: Boolean) {
        // Hands off to the package-level runGiftAnimationDelay in lifecycleScope, which is
        // cancelled when this fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                com.ralnoza.mea.audio_rooms.runGiftAnimationDelay(this@AudioRoomsFragment, nextItemHasAnimation)
            }
        }
    }

    private fun playCurrentAnimation(giftResponse: GiftsResponse) {
        setGiftAnimationViews(giftResponse)
    }

    private fun setGiftAnimationViews(giftsResponse: GiftsResponse) {
        val presentationInfo = giftsResponse.gift.presentationInfo
        // Each supported presentation type sets up the container layout first and then starts the
        // animation. Any other type is not animated: the gift goes to the carousel and is dequeued
        // so the queue keeps moving.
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
        // The container is stretched between the top bar and the carousel reference view by its
        // constraints and a height of 0, and the animation fills it.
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
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }
        binding.animationView.layoutParams = animationParams
    }

    /**
     * Uses the same container constraints as full screen. For example, a width of 120 dp becomes
     * 360 px on a screen with a density of 3.
     */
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
            width = ViewUtils.dpToPx(info.width)
            height = ViewUtils.dpToPx(info.height)
        }
        binding.animationView.layoutParams = animationParams
    }

    private fun setAspectRatioGiftAnimationViews(info: AspectRatioPresentationInfo) {
        val params = binding.giftAnimationContainer.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            // Only the bottom stays anchored. The "H," prefix tells ConstraintLayout to compute
            // the height from the width, so widthRatio 16 and heightRatio 9 ask for a height of
            // 9/16 of the width, sitting 20 dp above the carousel reference view.
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            bottomToTop = binding.carouselFragmentRefView.id
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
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
        // A null URL does nothing at all: no container, no carousel entry, and the gift is not
        // dequeued.
        animationUrl?.let {
            binding.animationView.apply {
                // Old listeners are removed first so the end of this animation dequeues only this
                // gift.
                removeAllAnimatorListeners()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        viewModel.isGiftAnimationPlaying = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // At the end of the animation the container hides, this gift leaves the
                        // queue, and the delay starts with the result telling it whether the next
                        // gift has an animation.
                        hideGiftAnimationContainer()
                        viewModel.removeGiftFromQueueAndCheckNextAnimation(giftResponse).let {
                            runGiftAnimationDelay(it)
                        }
                        viewModel.isGiftAnimationPlaying = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        viewModel.isGiftAnimationPlaying = false
                    }

                    // A gift animation plays only once
                    override fun onAnimationRepeat(animation: Animator) {
                        // Cancelling on the first repeat stops a looping animation after a single
                        // pass.
                        binding.animationView.cancelAnimation()
                    }
                })
            }

            showGiftAnimationContainer()

            // Only URLs containing ".json" are loaded and played in the animation view.
            if (animationUrl.contains(".json")) {
                viewModel.isGiftAnimationPlaying = true
                binding.animationView.setAnimationFromUrl(animationUrl).apply {
                    binding.animationView.playAnimation()
                }
            }

            // The gift goes into the carousel as soon as it starts, not when it ends.
            giftsCarouselFragment?.addGift(giftResponse)
        }
    }

    private fun cancelGiftAnimation() {
        // Cancelling before removing the listeners lets onAnimationCancel still reach the listener
        // and set isGiftAnimationPlaying to false.
        binding.animationView.cancelAnimation()
        binding.animationView.removeAllAnimatorListeners()
    }

    private fun hideGiftAnimationContainer() {
        // GONE is set before the 300 ms fade, so the container disappears at once.
        binding.giftAnimationContainer.visibility = View.GONE
        binding.giftAnimationContainer.alpha = 1f
        binding.giftAnimationContainer.animate()
            .alpha(0f)
            .setDuration(300)
            .start()
    }

    private fun showGiftAnimationContainer() {
        // Starts transparent and fades in over 300 ms while the animation loads.
        binding.giftAnimationContainer.visibility = View.VISIBLE
        binding.giftAnimationContainer.alpha = 0f
        binding.giftAnimationContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }
}
