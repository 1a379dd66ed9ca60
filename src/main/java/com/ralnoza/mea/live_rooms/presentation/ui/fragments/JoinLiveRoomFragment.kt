/*
 * Shows the setup screen shown before going live, in one of three modes chosen by a
 * LiveRoomJoinStatus argument: creating a new room, joining as co-host, or a host re-joining an
 * active room. onCreate reads the arguments and builds the view model, onViewCreated shapes the
 * views for the mode, and the go-live button either asks the view model to create a room or posts
 * a fragment result at once. Camera and mic toggles write into the view model's LiveData, and
 * observers on that LiveData drive the preview, the icons and the flip button. On resume a
 * permission request gates the camera start, and results leave through the fragment result keys
 * "live_room_navigation" and "live_room_ch_status".
 */
package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FragmentJoinLiveRoomBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomCoHostEvents
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomJoinStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomNavigation
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomErrorDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomPermissionsDialog
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.CameraPreviewHelper
import com.ralnoza.mea.live_rooms.presentation.ui.helpers.PermissionHelper
import com.ralnoza.mea.live_rooms.presentation.viewmodels.JoinLiveRoomViewModel
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ImageUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import javax.inject.Inject

class JoinLiveRoomFragment: Fragment() {

    /**
     * Stays CREATE_NEW_ROOM only when no arguments bundle was set; onCreate overwrites it from
     * EXTRA_JOIN_STATUS otherwise.
     */
    private var liveRoomJoinStatus: LiveRoomJoinStatus = LiveRoomJoinStatus.CREATE_NEW_ROOM
    /**
     * Stays true unless "IS_FRONT_CAM" was put in the arguments; it is handed to
     * CameraPreviewHelper and is the fallback facing in onResume.
     */
    private var isFrontCamInitialState: Boolean = true

    /**
     * Assigned per mode in onViewCreated and read back by enableControl and the loading observer
     * to restore the button text after they blank it, so neither may run before onViewCreated.
     */
    private lateinit var startLiveButtonTitle: String
    private lateinit var binding: FragmentJoinLiveRoomBinding
    private lateinit var viewModel: JoinLiveRoomViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Rebuilt with each view in onCreateView; the null-safe calls skip camera work while no helper
     * exists yet.
     */
    private var cameraHelper: CameraPreviewHelper? = null

    /**
     * Passed to PermissionHelper in onResume; the launcher below receives one map entry per
     * permission.
     */
    val permissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
        var isGranted = true
        map.entries.forEach {
            // Ands every grant together, so RECORD_AUDIO granted and CAMERA denied gives false; an
            // empty map leaves it true.
            isGranted = isGranted && it.value
        }
        if(isGranted) {
            // The form is made visible and the camera started only once the fade-in ends.
            ViewUtils().doAnimate(binding.lrCreationFormGroup, requireContext(), R.anim.fade_in_300, onAnimationEnd = {
                binding.lrCreationFormGroup.visibility = View.VISIBLE
                cameraHelper?.startCamera()
            })
        } else {
            // Any single denial lands here, which may open the settings dialog that can finish the
            // activity.
            showEnablePermissionFromSettingsDialog()
        }
    }

    /**
     * Left null unless the arguments hold "ROOM_ID", which only the host re-join factory writes.
     */
    private var roomId: Int? = null
    private var liveRoomTitle: String? = null

    companion object {
        private const val EXTRA_JOIN_STATUS = "EXTRA_JOIN_STATUS"

        /**
         * Omitting isFrontCam writes no "IS_FRONT_CAM" key, so isFrontCamInitialState keeps its
         * default of true.
         */
        fun newInstance(liveRoomJoinStatus: LiveRoomJoinStatus, isFrontCam: Boolean? = null) =
            JoinLiveRoomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_JOIN_STATUS, liveRoomJoinStatus)
                    isFrontCam?.let {
                        putBoolean("IS_FRONT_CAM", it)
                    }
                }
            }

        // factory to navigate hosts to the join live room fragment
        fun newInstance(liveRoomJoinStatus: LiveRoomJoinStatus, roomId: Int, roomTitle: String?) =
            JoinLiveRoomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_JOIN_STATUS, liveRoomJoinStatus)
                    // The presence of this key is what onCreate uses to decide whether to read the
                    // room id and title.
                    putInt("ROOM_ID", roomId)
                    putString("LIVE_ROOM_TITLE", roomTitle)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        arguments?.let { bundle ->
            liveRoomJoinStatus = bundle.getSerializable(EXTRA_JOIN_STATUS) as LiveRoomJoinStatus
            if(bundle.containsKey("IS_FRONT_CAM")) {
                isFrontCamInitialState = bundle.getBoolean("IS_FRONT_CAM")
            }

            // extracting room ID and title as well for a host re-joining the live room
            if(bundle.containsKey("ROOM_ID")) {
                // The -1 fallback applies only if the stored value is not an Int, since the key is
                // known to exist here.
                roomId = bundle.getInt("ROOM_ID", -1)
                liveRoomTitle = bundle.getString("LIVE_ROOM_TITLE")
            }
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[JoinLiveRoomViewModel::class.java]

        // Bound to this fragment's lifecycle, so back presses go to cancelSetup only while the
        // fragment is alive, replacing the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelSetup()
            }
        })
        // Another screen can ask this one to show its preview again; results arrive only once the
        // fragment is at least STARTED, by which time binding exists. A false or missing flag
        // changes nothing.
        setFragmentResultListener("navigate_join_live_room") { _, bundle ->
            if(bundle.containsKey("resume_camera_preview")) {
                val resumeCameraPreview = bundle.getBoolean("resume_camera_preview")
                if(resumeCameraPreview) {
                    binding.cameraContainer.visibility = View.VISIBLE
                    cameraHelper?.startCamera()
                }
            }

        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentJoinLiveRoomBinding.inflate(inflater, container, false)
        // Wraps the fresh cameraContainer, so each new view gets a new helper tied to it.
        cameraHelper = CameraPreviewHelper(
            binding.cameraContainer,
            requireContext(),
            this,
            isFrontCamInitialState
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load profile picture and blurred background
        val profilePictureUrl = viewModel.getUserProfilePicture()
        GlideApp.with(requireContext())
            .load(profilePictureUrl)
            .into(binding.lrAvatar)

        // The same picture URL backs both the avatar and the blurred backdrop that show while the
        // camera is off.
        ImageUtils.loadBlurredBackgroundImage(binding.lrBackgroundImageView, profilePictureUrl)

        // joining scenarios
        when(liveRoomJoinStatus) {
            LiveRoomJoinStatus.CREATE_NEW_ROOM -> {
                startLiveButtonTitle = getString(R.string.lr_createroom_golive_button)

                // adjust UI when navigating host to the screen
                binding.lrTitleEditText.visibility = View.VISIBLE
                binding.lrCharCountTextView.visibility = View.VISIBLE
                binding.lrJoinLiveRoomTitle.visibility = View.GONE
                binding.lrJoinLiveRoomDesc.visibility = View.GONE
                binding.lrCancelButton.visibility = View.GONE

                // Tracked only in the create mode, once each time the view is created.
                AnalyticsManager.getInstance().track(
                    Event.VIDEO_ROOM_GOLIVE_BTN_CLICKED, AnalyticsParamUtils.videoRoomGoLiveClickParams(
                        NavigationAppSectionEnum.LiveRoom.screenName)
                )
            }
            LiveRoomJoinStatus.JOIN_AS_CO_HOST -> {
                startLiveButtonTitle = getString(R.string.lr_cohost_joinlive_title)

                // adjust UI when navigating co-host to the screen
                binding.lrTitleEditText.visibility = View.GONE
                binding.lrCharCountTextView.visibility = View.GONE
                binding.lrJoinLiveRoomTitle.visibility = View.VISIBLE
                binding.lrJoinLiveRoomDesc.visibility = View.VISIBLE
                binding.lrCancelButton.visibility = View.VISIBLE
            }
            LiveRoomJoinStatus.HOST_RE_JOIN -> {
                startLiveButtonTitle = getString(R.string.lr_host_rejoin_button)

                // adjust UI when re-joining host to the screen
                binding.lrTitleEditText.visibility = View.GONE
                binding.lrCharCountTextView.visibility = View.GONE
                binding.lrJoinLiveRoomTitle.visibility = View.VISIBLE
                // Re-join reuses the co-host title and description views but swaps in its own
                // strings.
                binding.lrJoinLiveRoomTitle.text = getString(R.string.lr_host_rejoin_active_title)
                binding.lrJoinLiveRoomDesc.visibility = View.VISIBLE
                binding.lrJoinLiveRoomDesc.text = getString(R.string.lr_host_rejoin_active_subtitle)
                binding.lrCancelButton.visibility = View.VISIBLE

            }
        }

        binding.lrGoLiveButton.text = startLiveButtonTitle

        // Ends the whole activity, not just this fragment, and replaces the exit animation with a
        // slide.
        binding.lrCloseButton.setOnClickListener {
            activity?.finish()
            requireActivity().overridePendingTransition(R.anim.no_animation, R.anim.slide_from_top)
        }

        binding.lrTitleEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Remaining characters out of 32, e.g. a 5-character title shows 27; it is updated
                // only when the text changes.
                val charRemaining = 32 - (text?.length ?: 0)

                binding.lrCharCountTextView.text = charRemaining.toString()
            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })
        // The checked state is flipped here and posted to the view model; postValue delivers on
        // the main thread later, so the observer below does the visible work.
        binding.lrCameraEnable.setOnClickListener {
            // programmatically toggle the checked state
            binding.lrCameraEnable.isChecked = !binding.lrCameraEnable.isChecked
            viewModel.cameraStatusLiveData.postValue(binding.lrCameraEnable.isChecked)
        }

        binding.lrMicEnable.setOnClickListener {
            // programmatically toggle the checked state
            binding.lrMicEnable.isChecked = !binding.lrMicEnable.isChecked

            viewModel.micStatusLiveData.postValue(binding.lrMicEnable.isChecked)
        }

        // Flipping is left to the helper, whose isFrontCam is later read into the result bundles.
        binding.lrCameraFlip.setOnClickListener {
            cameraHelper?.flipCamera()
        }

        binding.lrGoLiveButton.setOnClickListener {
            when (liveRoomJoinStatus) {
                LiveRoomJoinStatus.CREATE_NEW_ROOM -> {
                    // hide keyboard if exists
                    ViewUtils().hideSoftKeyboard(requireActivity())

                    // Disables input and shows the spinner until the response or error observer
                    // calls enableControl(true).
                    enableControl(false)
                    // The trimmed title goes to the view model, while the success result below
                    // reads the raw field text.
                    val liveRoomTitle = binding.lrTitleEditText.text.toString().trim()

                    viewModel.createLiveRoom(liveRoomTitle)
                }
                // Pops this fragment, re-shows the fragment tagged "LiveRoomFragment" when it is
                // found, then posts the co-host's mic, camera and facing choices as they stand in
                // the LiveData at tap time.
                LiveRoomJoinStatus.JOIN_AS_CO_HOST -> {
                    // popping the join live fragment and posting the co-host status result

                    requireActivity().supportFragmentManager.popBackStack()

                    // restoring live room fragment
                    val liveRoomFragment = requireActivity().supportFragmentManager.findFragmentByTag("LiveRoomFragment")

                    if(liveRoomFragment != null) {
                        requireActivity().supportFragmentManager
                            .beginTransaction().show(liveRoomFragment).commit()
                    }
                    setFragmentResult("live_room_ch_status",
                        bundleOf(
                            "IS_MIC_ON" to viewModel.micStatusLiveData.value,
                            "live_room_navigation" to LiveRoomCoHostEvents.CO_HOST_JOINED,
                            "IS_CAMERA_ON" to viewModel.cameraStatusLiveData.value,
                            "IS_FRONT_CAM" to cameraHelper?.isFrontCam
                        ))

                }
                // No room is created here; the room id and title came from the factory arguments
                // and are sent back with the current camera, mic and facing state.
                LiveRoomJoinStatus.HOST_RE_JOIN -> {
                    // posting navigation result to go back to the live room
                    setFragmentResult("live_room_navigation",
                        bundleOf(
                            "live_room_navigation" to LiveRoomNavigation.LIVE_ROOMS,
                            "live_room_user_role" to LiveRoomBroadcastRole.HOST,
                            "LIVE_ROOM_TITLE" to liveRoomTitle,
                            "IS_CAMERA_ON" to viewModel.cameraStatusLiveData.value,
                            "IS_FRONT_CAM" to cameraHelper?.isFrontCam,
                            "IS_MIC_ON" to viewModel.micStatusLiveData.value,
                            "ROOM_ID" to roomId
                        ))
                    // Controls were never disabled in this branch, so this call only restores the
                    // button title and hides the spinner.
                    enableControl(true)
                }
            }
        }

        binding.lrCancelButton.setOnClickListener {
            cancelSetup()
        }

        // MARK: view models data observations
        viewModel.createLiveRoomLoadingLiveData.observe(viewLifecycleOwner) { b ->
            binding.lrProgressIndicator.visibility =
                when(b) {
                    // While loading, the spinner shows and the button text is blanked; false
                    // brings the mode's title back.
                    true -> View.VISIBLE
                    false -> View.GONE
                }

            // button title
            binding.lrGoLiveButton.text = when(b) {
                true -> ""
                false -> startLiveButtonTitle
            }
        }
        // On success the new room's id is posted with the HOST role, so the listener can move on
        // to the live room with these device settings.
        viewModel.createLiveRoomResponseLiveData.observe(viewLifecycleOwner) {
            setFragmentResult("live_room_navigation",
                bundleOf("live_room_navigation" to LiveRoomNavigation.LIVE_ROOMS,
                    "live_room_user_role" to LiveRoomBroadcastRole.HOST,
                    "LIVE_ROOM_TITLE" to binding.lrTitleEditText.text.toString(),
                    "IS_CAMERA_ON" to viewModel.cameraStatusLiveData.value,
                    "IS_FRONT_CAM" to cameraHelper?.isFrontCam,
                    "IS_MIC_ON" to viewModel.micStatusLiveData.value,
                    "ROOM_ID" to it.id
                ))
            // Brings the controls back in case this screen stays visible after the result.
            enableControl(true)
        }

        viewModel.createLiveRoomErrorLiveData.observe(viewLifecycleOwner) {

            // Errors show as a dialog in this fragment's child manager, and the form is unlocked
            // so the user can retry.
            val liveRoomErrorDialogFragment = LiveRoomErrorDialogFragment.newInstance(false,
                LiveRoomError(it.type, it.title, it.message, it.iconURL), false)
            liveRoomErrorDialogFragment.show(childFragmentManager, liveRoomErrorDialogFragment.tag)
            enableControl(true)
        }

        // view models live observation
        viewModel.cameraStatusLiveData.observe(viewLifecycleOwner) { b ->
            if(b != null) {
                // handle UI according to cam status
                if(viewModel.cameraStatusLiveData.value == true) {
                    // enabled
                    cameraHelper?.resumeCamera()
                    // The preview container shows at once, while the avatar stays visible for 200
                    // ms before being hidden.
                    binding.cameraContainer.visibility = View.VISIBLE

                    // Hide the avatar and background image after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Stops the delayed block when the view is gone or the camera was switched
                        // off during the delay, so an on-off tap pair never hides the avatar
                        // behind a closed camera.
                        if(this@JoinLiveRoomFragment.view == null || viewModel.cameraStatusLiveData.value != true) return@postDelayed
                        binding.lrAvatar.visibility = View.GONE
                        binding.lrBackgroundImageView.visibility = View.GONE

                        // Flipping is only allowed while the camera is on; the else branch greys
                        // it out again.
                        binding.lrCameraFlip.isEnabled = true
                        binding.lrCameraFlip.alpha = 1.0f

                        val iconDrawable = ResourcesCompat
                            .getDrawable(resources, R.drawable.ic_camera_24_white, null)

                        binding.lrCameraEnable.setCompoundDrawablesWithIntrinsicBounds(null,
                            iconDrawable, null, null)
                    }, 200) // Hide after 200 ms
                } else {
                    // disabled
                    cameraHelper?.pauseCamera()
                    // With the camera off the avatar and blurred backdrop cover the empty preview
                    // area.
                    binding.lrAvatar.visibility = View.VISIBLE
                    binding.lrBackgroundImageView.visibility = View.VISIBLE
                    binding.cameraContainer.visibility = View.GONE

                    binding.lrCameraFlip.isEnabled = false
                    // Lowered alpha marks the disabled flip button visually alongside isEnabled.
                    binding.lrCameraFlip.alpha = 0.3f

                    val iconDrawable = ResourcesCompat
                        .getDrawable(resources, R.drawable.ic_camera_24_white_disabled, null)

                    binding.lrCameraEnable.setCompoundDrawablesWithIntrinsicBounds(null,
                        iconDrawable, null, null)


                }
            }
        }

        // Only the mic icon changes here; the mic state itself travels to other screens through
        // the result bundles.
        viewModel.micStatusLiveData.observe(viewLifecycleOwner) { b ->
            if(b != null) {
                // handle UI according to mic status
                val iconDrawable =
                    if(b == true) {

                        ResourcesCompat
                            .getDrawable(resources, R.drawable.ic_mic_24_white, null)
                    } else {

                        ResourcesCompat
                            .getDrawable(resources, R.drawable.ic_mic_24_white_disabled, null)
                    }
                binding.lrMicEnable.setCompoundDrawablesWithIntrinsicBounds(null,
                    iconDrawable, null, null)
            }
        }

        // Fires after cancelBroadcast from cancelSetup completes, removing this fragment once the
        // cancelling view has been shown.
        viewModel.cancelBroadcastLiveData.observe(viewLifecycleOwner) { _ ->
            // on cancellation, popping this fragment from the back stack
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Swaps every setup control for the cancelling title and spinner while the co-host
     * cancellation is pending.
     */
    private fun showCoHostCancellingStreamView() {
        binding.lrGoLiveButton.visibility = View.GONE
        binding.lrTitleEditText.visibility = View.GONE
        binding.lrCharCountTextView.visibility = View.GONE
        binding.lrJoinLiveRoomTitle.visibility = View.GONE
        binding.lrJoinLiveRoomDesc.visibility = View.GONE
        binding.lrCancelButton.visibility = View.GONE
        binding.lrProgressIndicator.visibility = View.GONE
        binding.lrCameraEnable.visibility = View.GONE
        binding.lrMicEnable.visibility = View.GONE
        binding.lrCameraFlip.visibility = View.GONE

        binding.lrJoinLiveRoomCancellingTitle.visibility = View.VISIBLE
        binding.lrCancellingProgressIndicator.visibility = View.VISIBLE
        println("is join UI cancelled")
    }

    /**
     * The camera is paused whenever the fragment leaves the foreground; onResume is where it can
     * start again.
     */
    override fun onPause() {
        super.onPause()
        cameraHelper?.pauseCamera()
    }

    override fun onResume() {
        super.onResume()
        // The host must be LiveRoomsActivity, or the cast throws ClassCastException.
        val activity = requireActivity() as LiveRoomsActivity
        // The permission check runs again on every resume while the activity flag is set. The
        // granted path starts the camera with the current facing, unless the camera is switched off.
        if(activity.resumeLocalCamera) {
            PermissionHelper.requestPermissions(
                permissions,
                this,
                activityResultLauncher,
                permissionGranted = {
                    binding.lrCreationFormGroup.visibility = View.VISIBLE
                    if(viewModel.cameraStatusLiveData.value != false) {
                        // A null camera status counts as on, so the preview starts before the user
                        // has touched the toggle; the helper's isFrontCam keeps a flip made before
                        // the pause.
                        cameraHelper?.startCameraWithSelector(cameraHelper?.isFrontCam ?: isFrontCamInitialState)
                    }
                },
                permissionDenied = {
                    showEnablePermissionFromSettingsDialog()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Creators and re-joining hosts leave the whole activity; a co-host stays in the room, so this
     * fragment is removed only later through cancelBroadcastLiveData.
     */
    private fun cancelSetup() {
        when(liveRoomJoinStatus) {
            LiveRoomJoinStatus.CREATE_NEW_ROOM, LiveRoomJoinStatus.HOST_RE_JOIN -> {
                activity?.finish()
            }
            LiveRoomJoinStatus.JOIN_AS_CO_HOST -> {
                showCoHostCancellingStreamView()
                // Cancellation goes through the view model with -1 as its argument, and its
                // completion pops this fragment in the observer above.
                viewModel.cancelBroadcast(-1)

                // restoring live room fragment
                val liveRoomFragment = requireActivity().supportFragmentManager.findFragmentByTag("LiveRoomFragment")
                if(liveRoomFragment != null) {
                    requireActivity().supportFragmentManager
                        .beginTransaction().show(liveRoomFragment).commit()
                }
            }
        }
    }

    /**
     * Shared by the create flow's start, success and error paths and by the re-join path.
     */
    private fun enableControl(isEnabled: Boolean) {
        binding.lrGoLiveButton.isEnabled = isEnabled
        binding.lrTitleEditText.isEnabled = isEnabled
        binding.lrCameraEnable.isEnabled = isEnabled
        binding.lrMicEnable.isEnabled = isEnabled

        when(isEnabled) {
            true -> {
                // When re-enabling, flip follows the camera toggle, so a switched-off camera keeps
                // flip disabled.
                binding.lrCameraFlip.isEnabled = binding.lrCameraEnable.isChecked
            }
            false -> {
                binding.lrCameraFlip.isEnabled = false
            }
        }

        // The title is blanked while busy so the spinner shows in its place, matching the loading
        // observer.
        binding.lrGoLiveButton.text = when(isEnabled) {
            true -> startLiveButtonTitle
            false -> ""
        }

        binding.lrProgressIndicator.visibility = when(isEnabled) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    private fun showEnablePermissionFromSettingsDialog() {
        // Looking the dialog up by tag keeps a second copy from opening when both onResume and the
        // launcher report a denial.
        val permissionsDialog = childFragmentManager.findFragmentByTag("LiveRoomPermissionsDialog")
        if(permissionsDialog !is LiveRoomPermissionsDialog) {
            LiveRoomPermissionsDialog.newInstance().show(childFragmentManager, "LiveRoomPermissionsDialog")
            // The choice listener is registered only when the dialog is shown; a "choice_cancel"
            // key in the result finishes the activity.
            childFragmentManager.setFragmentResultListener("permission_choice", this) { _, bundle ->
                if(bundle.containsKey("choice_cancel")) {
                    requireActivity().finish()
                }
            }
        }
    }
}
