/*
 * Shows a bottom sheet where the user asks to join a live room as co-host, answers a co-host
 * invitation, and watches the request move through its states. Its views are redrawn from the
 * shared view model's inviteCoHostDrawerStatus: each status value picks one show…State method,
 * which fades text and drawables and animates the avatar margins. A second LiveData,
 * onRaisedHandResponseReceived, drives dismissal: when it turns true, the sheet resets the status
 * to NONE and closes, waiting three seconds first on approval. Arguments are packed by newInstance
 * and read back in onCreate. onViewCreated must register observers and listeners before the
 * optional status fetch. Sending a request is gated on RECORD_AUDIO and CAMERA being granted.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.BottomSheetRequestCoHostBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomInfo
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomPermissionsDialog
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A dialog fragment whose request state lives in an activity-scoped view model rather than in its
 * own fields, so the state outlives the sheet being dismissed or recreated.
 */
class RequestCoHostBottomSheet : BottomSheetDialogFragment() {

  private lateinit var binding: BottomSheetRequestCoHostBinding
  private var hostProfilePicUrl: String? = null
  private var coHostProfilePicUrl: String? = null
  /**
   * When true, onViewCreated asks the view model for the current raised-hand status. The default
   * only holds when there are no arguments, because Bundle.getBoolean returns false for a missing
   * key.
   */
  private var fetchStatus: Boolean = true // Initialize with a default value
  /**
   * Only id and title are used, for analytics, and they fall back to 0 and "" when this is null.
   */
  var roomInfo: LiveRoomInfo? = null

  /**
   * newInstance writes these keys and onCreate reads them, so the two must stay in step.
   */
  companion object {
    const val ARG_HOST_PROFILE_PICTURE = "ARG_HOST_PROFILE_PICTURE"
    const val ARG_COHOST_PROFILE_PICTURE = "ARG_COHOST_PROFILE_PICTURE"
    const val ARG_FETCH_STATUS = "fetch_status"
    const val ARG_ROOM_INFO = "room_info"

    // Function to create a new instance of RequestCoHostBottomSheet
    @JvmStatic
    fun newInstance(
      hostProfilePicUrl: String?,
      coHostProfilePicUrl: String?,
      fetchStatus: Boolean,
      roomInfo: LiveRoomInfo
    ): RequestCoHostBottomSheet {
      // Values go into arguments rather than fields so the system can restore them when it
      // recreates the fragment.
      return RequestCoHostBottomSheet().apply {
        arguments = Bundle().apply {
          putString(ARG_HOST_PROFILE_PICTURE, hostProfilePicUrl)
          putString(ARG_COHOST_PROFILE_PICTURE, coHostProfilePicUrl)
          putBoolean(ARG_FETCH_STATUS, fetchStatus)
          putParcelable(ARG_ROOM_INFO, roomInfo)
        }
      }
    }
  }

  /**
   * isPermissionGranted checks the same two permissions by name, so a change here must be mirrored
   * there.
   */
  val permissionsToRequest = arrayOf(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.CAMERA
  )
  /**
   * Scoped to the activity, so this sheet shares one LiveRoomsViewModel instance with the activity
   * and any fragment that asks for it the same way.
   */
  val viewModel: LiveRoomsViewModel by viewModels({ requireActivity() })
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Registered in a field initializer, so registration happens while the fragment is being
   * constructed, which satisfies the rule that it happen before the fragment is created.
   */
  private val activityResultLauncher: ActivityResultLauncher<Array<String>> =
    registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
      var areAllGranted = true
      // A single denied entry is enough; for example, {RECORD_AUDIO=true, CAMERA=false} leaves
      // areAllGranted false and opens the settings dialog. When every permission is granted
      // nothing else runs here, so the request is only sent by a later tap.
      for (isGranted in permissions.entries) {
        if (!isGranted.value) {
          areAllGranted = false
        }
      }
      if (!areAllGranted) {
        showEnablePermissionFromSettingsDialog()
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With null arguments, every field keeps its declared default.
    arguments?.let {
      hostProfilePicUrl = it.getString(ARG_HOST_PROFILE_PICTURE)
      coHostProfilePicUrl = it.getString(ARG_COHOST_PROFILE_PICTURE)
      fetchStatus = it.getBoolean(ARG_FETCH_STATUS)
      roomInfo = arguments?.getParcelable<LiveRoomInfo>(ARG_ROOM_INFO) as LiveRoomInfo
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    binding = BottomSheetRequestCoHostBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Applies the sheet's enter and exit window animation style.
    dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
    (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    isCancelable = true

    // A null URL skips the Glide load and leaves the avatar as the layout defines it.
    hostProfilePicUrl?.let { profilePictureUrl ->
      GlideApp.with(requireContext())
        .load(profilePictureUrl)
        .into(binding.lrRequestCoHostHostAvatar)
    }

    coHostProfilePicUrl?.let { profilePictureUrl ->
      GlideApp.with(requireContext())
        .load(profilePictureUrl)
        .into(binding.lrRequestCoHostCoHostAvatar)
    }

    // LiveData hands an observer its current value only once the fragment is started, which comes
    // after onViewCreated. So showInitialState's loader is visible first and then replaced by the
    // state for the current status.
    setObservers()
    setClickListeners()
    showInitialState()

    // Call fetchRaisedHandStatus method only if fetchStatus is true
    if (fetchStatus) {
      viewModel.fetchRaisedHandStatus()
    }
  }

  /**
   * Together with onResume, keeps this flag true only while the sheet is in the foreground.
   */
  override fun onPause() {
    super.onPause()
    viewModel.isRaiseHandBottomSheetShowing = false
  }

  override fun onResume() {
    super.onResume()
    viewModel.isRaiseHandBottomSheetShowing = true
  }

  private fun setObservers() {
    // Handled as a one-shot signal: it acts on true and sets the value back to false at the end,
    // so a redelivery, for example after the observer re-attaches, does not dismiss twice.
    viewModel.onRaisedHandResponseReceived.observe(this) { dismiss ->
      if (dismiss == true) {
        // On approval the sheet stays open for the 3000 ms delay in invokeShowCoHostCallback, so
        // the approved state is seen before the status resets and onJoinAsCoHost is posted.
        if (viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.APPROVED) {
          invokeShowCoHostCallback {
            viewModel.inviteCoHostDrawerStatus.value = CoHostInviteStatus.NONE
            // By then the sheet may be gone (rotated away) or its state saved (app in background).
            if (isAdded) dismissAllowingStateLoss()
          }
        } else {
          // Any other status, such as REJECTED after the OK tap, resets to NONE and closes at
          // once.
          viewModel.inviteCoHostDrawerStatus.value = CoHostInviteStatus.NONE
          dismiss()
        }
        viewModel.onRaisedHandResponseReceived.value = false
      }
    }
    // Each status maps to exactly one view state; a null or unlisted value leaves the views as
    // they are.
    viewModel.inviteCoHostDrawerStatus.observe(this) {
      when (it) {
        CoHostInviteStatus.NONE -> showNoneState()
        CoHostInviteStatus.PENDING -> showPendingState()
        CoHostInviteStatus.APPROVED -> {
          showApprovedState()
          // The OK button makes the same call; in both cases the sheet is dismissed through the
          // observer above once onRaisedHandResponseReceived turns true.
          viewModel.setRaisedHandResponseReceived()
        }
        CoHostInviteStatus.REJECTED -> showRejectedState()
        CoHostInviteStatus.INVITED -> showInvitedState()
        CoHostInviteStatus.CANCELLED -> showCanceledState()
        else -> {}
      }
    }
  }

  private fun setClickListeners() {
    binding.lrRequestCoHostButton.setOnClickListener {
      // The raise-hand request and its analytics event run only when both permissions are already
      // granted; otherwise the user gets the system prompt or the settings dialog.
      requestPermissions(this, activityResultLauncher) {
        // The button shows a spinner and ignores taps until a status update redraws it.
        showRequestCoHostButtonLoader()
        viewModel.toggleHandRaised(true)
        AnalyticsManager.getInstance().track(
          Event.VIDEO_ROOM_COHOST_REQUEST_SENT,
          AnalyticsParamUtils.videoRoomInfoParams(roomInfo?.id ?: 0, roomInfo?.title ?: "")
        )
      }
    }

    binding.lrRequestCoHostCancelButton.setOnClickListener {
      viewModel.toggleHandRaised(false)
    }

    binding.lrOkButton.setOnClickListener {
      // Shows the loader in place of OK while the dismissal runs through the response observer.
      showView(binding.loader)
      hideView(binding.lrOkButton)
      viewModel.setRaisedHandResponseReceived()
    }

    binding.declineButton.setOnClickListener {
      // The sheet closes right away and does not wait for a status change.
      viewModel.replyToCoHostInvitation(false)
      dismiss()
    }

    binding.acceptButton.setOnClickListener {
      viewModel.replyToCoHostInvitation(true)
      // postValue is asynchronous, so the flag is delivered to its observers on the main thread
      // even though this sheet dismisses in the next line.
      viewModel.showReplyToCoHostInvitationLoader.postValue(true)
      dismiss()
    }

    binding.canceledOkButton.setOnClickListener {
      dismiss()
    }
  }

  private fun isBottomSheetShowing(): Boolean {
    return dialog != null && dialog!!.isShowing && viewModel.isRaiseHandBottomSheetShowing
  }

  private fun invokeShowCoHostCallback(callback: () -> Unit) {
    // A new scope is created for each call and is not cancelled with the fragment. That is why the
    // callback checks isAdded. onJoinAsCoHost is posted only after the callback has reset the
    // status.
    CoroutineScope(Dispatchers.Main).launch {
      delay(3000)
      callback()
      // Trigger observation
      viewModel.onJoinAsCoHost.postValue(true)
    }
  }

  /**
   * Hides the request button behind the loader until the first status arrives.
   */
  private fun showInitialState() {
    showView(binding.loader)
    hideView(binding.lrRequestCoHostButton)
  }

  /**
   * Passes isReset=true, so both avatar margins animate from _30sdp back to _m10sdp, reversing the
   * other states.
   */
  private fun showNoneState() {
    hideView(binding.loader)
    hideView(binding.lrOkButton)
    hideView(binding.canceledOkButton)
    hideView(binding.lrRequestCoHostCancelButton)
    updateMargin(binding.lrRequestCoHostHostAvatar, true)
    updateMargin(binding.lrRequestCoHostCoHostAvatar, true)
    binding.lrRequestCoHostTitleText.text = getString(R.string.lr_raisehand_subtitle)
    binding.lrRequestCoHostDescriptionText.text = getString(R.string.lr_raisehand_description)
    showRequestCoHostButton()
  }

  private fun showPendingState() {
    hideView(binding.buttonLoader)
    hideView(binding.loader)
    // Text and drawable changes fade in over 1000 ms instead of switching abruptly.
    changeText(binding.lrRequestCoHostTitleText, getString(R.string.lr_raisehand_pending_subtitle))
    changeText(
      binding.lrRequestCoHostDescriptionText,
      getString(R.string.lr_raisehand_pending_description)
    )
    changeDrawable(binding.lrRequestCoHostLoading, R.drawable.lottie_loading)
    updateMargin(binding.lrRequestCoHostHostAvatar, false)
    updateMargin(binding.lrRequestCoHostCoHostAvatar, false)
    hideView(binding.lrRequestCoHostButton)
    showView(binding.lrRequestCoHostCancelButton)
  }

  /**
   * Unlike hideView, these views are set to GONE, so the hidden buttons give up their layout space
   * and accept and decline take it.
   */
  private fun showInvitedState() {
    binding.lrRequestCoHostSheetTitle.text = getString(R.string.lr_raisehand_invited_title)
    binding.lrRequestCoHostTitleText.text = getString(R.string.lr_raisehand_invited_subtitle)
    binding.lrRequestCoHostTitleText
      .setTextColor(ContextCompat.getColor(requireContext(), R.color.live_rooms_green_05))
    binding.lrRequestCoHostDescriptionText.text =
      getString(R.string.lr_raisehand_invited_description)
    binding.loader.visibility = View.GONE
    binding.acceptButton.visibility = View.VISIBLE
    binding.declineButton.visibility = View.VISIBLE
    binding.lrRequestCoHostButton.visibility = View.GONE
    binding.lrRequestCoHostCancelButton.visibility = View.GONE
    binding.lrOkButton.visibility = View.GONE
    binding.canceledOkButton.visibility = View.GONE
    // The green drawable marks the invitation, and the red one marks cancelled or rejected.
    changeDrawable(binding.lrRequestCoHostLoading, R.drawable.green_lottie_loading)
    updateMargin(binding.lrRequestCoHostHostAvatar, false)
    updateMargin(binding.lrRequestCoHostCoHostAvatar, false)
  }

  private fun showCanceledState() {
    binding.lrRequestCoHostSheetTitle.text = getString(R.string.lr_raisehand_cancelled_title)
    binding.lrRequestCoHostTitleText.text = getString(R.string.lr_raisehand_cancelled_subtitle)
    binding.loader.visibility = View.GONE
    // Resets the color that showInvitedState may have turned green.
    binding.lrRequestCoHostTitleText
      .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    binding.lrRequestCoHostDescriptionText.text =
      getString(R.string.lr_raisehand_cancelled_description)
    binding.acceptButton.visibility = View.GONE
    binding.declineButton.visibility = View.GONE
    binding.lrRequestCoHostButton.visibility = View.GONE
    binding.lrRequestCoHostCancelButton.visibility = View.GONE
    binding.lrOkButton.visibility = View.GONE
    binding.canceledOkButton.visibility = View.VISIBLE
    updateMargin(binding.lrRequestCoHostHostAvatar, false)
    updateMargin(binding.lrRequestCoHostCoHostAvatar, false)
    changeDrawable(binding.lrRequestCoHostLoading, R.drawable.red_lottie_loading)
  }

  /**
   * Leaves accept and decline as they were. The cancel button becomes INVISIBLE, so it keeps its
   * space while the sheet waits for the delayed dismissal.
   */
  private fun showApprovedState() {
    hideView(binding.loader)
    changeText(
      binding.lrRequestCoHostTitleText,
      getString(R.string.lr_raisehand_approved_subtitle)
    )
    // A hard-coded color rather than the resource that showInvitedState uses.
    binding.lrRequestCoHostTitleText.setTextColor(Color.parseColor("#05CB3A"))
    changeText(
      binding.lrRequestCoHostDescriptionText,
      getString(R.string.lr_raisehand_approved_description)
    )
    changeDrawable(binding.lrRequestCoHostLoading, R.drawable.green_lottie_loading)
    updateMargin(binding.lrRequestCoHostHostAvatar, false)
    updateMargin(binding.lrRequestCoHostCoHostAvatar, false)
    binding.lrRequestCoHostCancelButton.visibility = View.INVISIBLE
  }

  private fun showRejectedState() {
    hideView(binding.loader)
    hideView(binding.acceptButton)
    hideView(binding.declineButton)
    changeText(
      binding.lrRequestCoHostTitleText,
      getString(R.string.lr_raisehand_rejected_subtitle)
    )
    binding.lrRequestCoHostTitleText.setTextColor(Color.BLACK)
    changeText(
      binding.lrRequestCoHostDescriptionText,
      getString(R.string.lr_raisehand_rejected_description)
    )
    changeDrawable(binding.lrRequestCoHostLoading, R.drawable.red_lottie_loading)
    updateMargin(binding.lrRequestCoHostHostAvatar, false)
    updateMargin(binding.lrRequestCoHostCoHostAvatar, false)
    binding.lrRequestCoHostCancelButton.visibility = View.GONE
    // OK starts the dismissal through setRaisedHandResponseReceived.
    showView(binding.lrOkButton)
  }

  /**
   * By default, animates both start and end margins from _m10sdp to _30sdp over 1000 ms; isReset
   * swaps the two ends. Every frame casts the layout params, so the target must sit directly in a
   * ConstraintLayout. Each call starts its own animator.
   */
  private fun updateMargin(targetView: View, isReset: Boolean = false) {
    var startValue = resources.getDimensionPixelSize(R.dimen._m10sdp)
    var endValue = resources.getDimensionPixelSize(R.dimen._30sdp)
    if (isReset) {
      startValue = resources.getDimensionPixelSize(R.dimen._30sdp)
      endValue = resources.getDimensionPixelSize(R.dimen._m10sdp)
    }
    val animator = ValueAnimator.ofInt(startValue, endValue).apply {
      addUpdateListener { animation ->
        val value = animation.animatedValue as Int
        val layoutParams = targetView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd = value
        layoutParams.marginStart = value
        targetView.layoutParams = layoutParams
        targetView.requestLayout()
      }
      duration = 1000
    }
    animator.start()
  }

  /**
   * The new text is set when the animation starts and then fades from alpha 0 to 1 over 1000 ms;
   * the old text is replaced without fading out.
   */
  private fun changeText(targetTextView: TextView, newText: String) {
    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
    animation.duration = 1000
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        targetTextView.text = newText
      }

      override fun onAnimationEnd(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
    })
    targetTextView.startAnimation(animation)
  }

  /**
   * Same fade-in as changeText, but the swap loads a vector drawable by resource id.
   */
  private fun changeDrawable(targetImageView: ImageView, drawableId: Int) {
    val animation: Animation = AlphaAnimation(0.0f, 1.0f)
    animation.duration = 1000
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        targetImageView.setImageDrawable(
          VectorDrawableCompat.create(resources, drawableId, null)
        )
      }

      override fun onAnimationEnd(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
    })
    targetImageView.startAnimation(animation)
  }

  /**
   * Restores the button's label and clickability after showRequestCoHostButtonLoader cleared them.
   */
  private fun showRequestCoHostButton() {
    hideView(binding.buttonLoader)
    showView(binding.lrRequestCoHostButton)
    binding.lrRequestCoHostButton.text = getString(R.string.lr_raisehand_requestaction)
    binding.lrRequestCoHostButton.isClickable = true
  }

  fun showRequestCoHostButtonLoader() {
    showView(binding.buttonLoader)
    showView(binding.lrRequestCoHostButton)
    binding.lrRequestCoHostButton.text = ""
    binding.lrRequestCoHostButton.isClickable = false
  }

  /**
   * Has three outcomes: both permissions held runs permissionGranted; a rationale being due opens
   * the settings dialog; otherwise the system prompt is launched, and its result arrives in
   * activityResultLauncher's callback.
   */
  private fun requestPermissions(
    fragment: Fragment,
    activityResultLauncher: ActivityResultLauncher<Array<String>>?,
    permissionGranted: () -> Unit
  ) {
    val context = fragment.requireActivity()

    if (!isPermissionGranted(context)) {
      if (checkPermissionRationale(context, permissionsToRequest)) {
        showEnablePermissionFromSettingsDialog()
      } else {
        activityResultLauncher?.launch(permissionsToRequest)
      }
    } else {
      permissionGranted.invoke()
    }
  }

  /**
   * A null context counts as not granted, and both permissions must be held for true.
   */
  private fun isPermissionGranted(context: Context?): Boolean {
    return context?.let {
      (ActivityCompat.checkSelfPermission(
        it,
        Manifest.permission.RECORD_AUDIO
      ) == PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(
          it,
          Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED)
    } ?: false
  }

  /**
   * ORs the rationale check over all permissions, so one that needs a rationale makes it true.
   * Once it is true, || skips the remaining calls; for example, with CAMERA second, it is never
   * checked if RECORD_AUDIO already returned true.
   */
  private fun checkPermissionRationale(
    activity: Activity,
    permissions: Array<String>
  ): Boolean {
    var showRationale = false
    for (permission in permissions) {
      showRationale =
        showRationale || ActivityCompat.shouldShowRequestPermissionRationale(
          activity,
          permission
        )
    }
    return showRationale
  }

  /**
   * The tag lookup keeps repeated denials from stacking several permission dialogs on top of each
   * other.
   */
  private fun showEnablePermissionFromSettingsDialog() {
    val frag =
      childFragmentManager.findFragmentByTag("LiveRoomPermissionsDialog")
    if (frag !is LiveRoomPermissionsDialog) {
      LiveRoomPermissionsDialog.newInstance()
        .show(childFragmentManager, "LiveRoomPermissionsDialog")
      childFragmentManager.setFragmentResultListener(
        "permission_choice",
        this@RequestCoHostBottomSheet
      ) { _, bundle ->
        bundle.containsKey("choice_cancel")
      }
    }
  }

  /**
   * INVISIBLE keeps the view's layout space, unlike the GONE that the invited and cancelled states
   * use.
   */
  private fun hideView(view: View) {
    view.visibility = View.INVISIBLE
  }

  private fun showView(view: View) {
    view.visibility = View.VISIBLE
  }
}
