/*
 * Drives the host and co-host video tiles of a live room screen on top of a view binding, and
 * forwards the user's camera, microphone and flip actions to the view model. Call onInit first,
 * because every other method reads the lateinit fields it sets. setupHostView then records hostId,
 * and host button clicks do nothing until it has run. Each co-host tile is an inflated layout
 * whose view id is the co-host's uid. That id is how tiles are found, replaced and removed, and
 * the number of tiles decides between a full-screen host layout and a split one. Toggle methods
 * show a spinner and send a request; onMicToggled and onVideoToggled apply the result, hide the
 * spinner and update the icons.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.fragment.app.FragmentActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomPermissionRole
import com.ralnoza.mea.live_rooms.presentation.viewmodels.LiveRoomsViewModel
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import io.agora.rtc2.IRtcEngineEventHandler
import timber.log.Timber

/**
 * Listens for clicks on the host's camera, mute and flip icons and on the host video area; the
 * per-tile buttons get their own lambdas in addCoHostView.
 */
class LiveRoomVideoViewHelper : View.OnClickListener {
    lateinit var binding: FragmentLiveRoomsBinding
    private lateinit var context: Context
    private lateinit var viewModel: LiveRoomsViewModel
    /**
     * Runs on the main looper so that the delayed auto-hide in showViewForShortTime touches views
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until setupHostView runs; onMicToggled and onVideoToggled compare against it to tell
     * host updates from co-host updates.
     */
    var hostId: Int? = null
    private lateinit var activityContext: FragmentActivity

    /**
     * Must run before any other method, since binding, context, viewModel and activityContext are
     * lateinit and reading them earlier throws.
     */
    fun onInit(
        context: Context,
        binding: FragmentLiveRoomsBinding,
        activityContext: FragmentActivity,
        viewModel: LiveRoomsViewModel
    ) {
        this.context = context
        this.binding = binding
        this.viewModel = viewModel
        this.activityContext = activityContext

        binding.hostCameraIcon.setOnClickListener(this)
        binding.hostMuteIcon.setOnClickListener(this)
        binding.hostFlipIcon.setOnClickListener(this)
        binding.hostVideoView.setOnClickListener(this)
    }

    /**
     * Does nothing when no tile carries this uid, so calling it twice, or for an unknown user, is
     * harmless and does not trigger a relayout.
     */
    fun removeCostHostView(coHostId: Int) {
        getCoHostView(coHostId)?.let {
            binding.cohostViewContainer.removeView(it)
            layoutRearrangeRequired()
        }
    }

    /**
     * Finds a tile by uid because addCoHostView sets each tile's view id to its user's uid; it
     * returns null when no such tile is in the container.
     */
    private fun getCoHostView(coHostId: Int): View? {
        return binding.cohostViewContainer.findViewById(coHostId)
    }

    /**
     * Returns true only when the container holds no tile with this uid yet.
     */
    private fun canAddCoHost(coHostId: Int): Boolean {
        val alreadyAdded = getCoHostView(coHostId)
        println("$coHostId already added $alreadyAdded")
        return alreadyAdded == null
    }


    /**
     * Switches between two layouts based only on how many co-host tiles exist, so it must run
     * after every add or remove of a tile.
     */
    private fun layoutRearrangeRequired() {
        // With no co-hosts, setting the guidelines to 1.0, 1.0 and 0.0 lets the host video fill
        // the screen; the host tag and the muted-mic badge are hidden.
        if (binding.cohostViewContainer.childCount == 0) {
            binding.verticalGuideline.setGuidelinePercent(1.0f)
            binding.horizontalGuideline.setGuidelinePercent(1.0f)
            binding.topHorizontalGuideline.setGuidelinePercent(0.0f)
            (binding.hostVideoView.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                ViewUtils.dpToPx(0)
            // Assigning the same layoutParams object back makes the view request a new layout, so
            // the changed margin takes effect.
            binding.hostVideoView.layoutParams = binding.hostVideoView.layoutParams
            showOrHideHostOptions(false)
            setHostProfileSize(true)
            binding.hostMicOffImage.visibility = View.GONE
        } else {
            // With at least one co-host, the guidelines at 0.5, 0.6 and 0.11 split the screen and
            // place the host in one part, with a 10 dp start margin.
            binding.verticalGuideline.setGuidelinePercent(0.5f)
            binding.horizontalGuideline.setGuidelinePercent(0.6f)
            binding.topHorizontalGuideline.setGuidelinePercent(0.11f)
            (binding.hostVideoView.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                ViewUtils.dpToPx(10)
            binding.hostVideoView.layoutParams = binding.hostVideoView.layoutParams
            setHostProfileSize(false)
            showOrHideHostOptions(true)
            // Restores the host's muted-mic badge, which the full-screen branch hides; if the view
            // model does not know the mic state yet, the badge is left as it is.
            viewModel.isUserMicOn(viewModel.roomHostId)?.let { showHostDisabledMic(it) }
        }
    }

    /**
     * Full screen uses a 160 dp avatar with 20 dp card margins, and the split layout uses 80 dp
     * with 10 dp margins; the safe casts skip params that are not ConstraintLayout ones.
     */
    private fun setHostProfileSize(isFullScreen: Boolean) {
        if (isFullScreen) {
            (binding.hostRippleImg.layoutParams as? ConstraintLayout.LayoutParams)?.width =
                ViewUtils.dpToPx(160)
            (binding.hostRippleImg.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                ViewUtils.dpToPx(160)
            // Re-setting the params triggers the relayout that applies the new width and height.
            binding.hostRippleImg.layoutParams = binding.hostRippleImg.layoutParams
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
                ViewUtils.dpToPx(20)
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd =
                ViewUtils.dpToPx(20)
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                ViewUtils.dpToPx(20)
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                ViewUtils.dpToPx(20)
            binding.hostRippleCard.layoutParams = binding.hostRippleCard.layoutParams
        } else {
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
                ViewUtils.dpToPx(10)
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd =
                ViewUtils.dpToPx(10)
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                ViewUtils.dpToPx(10)
            (binding.hostRippleCard.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin =
                ViewUtils.dpToPx(10)
            binding.hostRippleCard.layoutParams = binding.hostRippleCard.layoutParams
            (binding.hostRippleImg.layoutParams as? ConstraintLayout.LayoutParams)?.width =
                ViewUtils.dpToPx(80)
            (binding.hostRippleImg.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                ViewUtils.dpToPx(80)
            binding.hostRippleImg.layoutParams = binding.hostRippleImg.layoutParams
        }
    }

    /**
     * Only the host tag is affected; the host's buttons are not shown or hidden here.
     */
    private fun showOrHideHostOptions(show: Boolean) {
        binding.hostTag.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Call after onInit; it sets hostId so that later mic and camera callbacks for this uid update
     * the host tile instead of looking for a co-host tile.
     */
    fun setupHostView(uid: Int, surfaceView: SurfaceView, userInfo: LiveRoomUserProfile) {
        Timber.d("setupHostView $uid")
        hostId = uid
        viewModel.setHostId(uid)
        // Adds the surface without clearing the container first, so calling this again stacks
        // another surface on top.
        binding.hostVideoViewContainer.addView(surfaceView)
        // The profile placeholder is shown while the user's media status includes CAMERA_OFF, so a
        // disabled camera shows the avatar instead of a blank video.
        binding.hostProfileView.visibility = if (userInfo.mediaStatus.contains(
                LiveRoomMediaStatus.CAMERA_OFF,
            )
        ) View.VISIBLE else View.GONE
        showHostProfileView(userInfo.mediaStatus.contains(LiveRoomMediaStatus.CAMERA_OFF))

        // All three host images load from the same photo URL.
        GlideApp.with(context).load(userInfo.photoURL).into(binding.topProfileImage)
        binding.topProfileName.text = userInfo.name
        GlideApp.with(context).load(userInfo.photoURL).into(binding.hostProfileImg)
        GlideApp.with(context).load(userInfo.photoURL).into(binding.hostProfileIconImg)

        // Replays any mic and camera state the view model already has, so icons and placeholders
        // are correct from the start; unknown (null) states are skipped.
        viewModel.isUserMicOn(uid)?.let { onMicToggled(uid, it) }
        viewModel.isUserCamOn(uid)?.let { onVideoToggled(uid, it) }
    }

    /**
     * Builds a tile for one co-host, wires its buttons by the viewer's identity and role, adds it,
     * and then switches the screen to the split layout.
     */
    fun addCoHostView(uid: Int, surfaceView: SurfaceView, userInfo: LiveRoomUserProfile) {
        Timber.d("addCoHostView $uid")

        // Inflated with attachToRoot false, so the tile joins the container only at the explicit
        // addView further down.
        val view = activityContext.layoutInflater.inflate(
            R.layout.live_rooms_cohost_view,
            binding.cohostViewContainer,
            false
        )
        val coHostVideoLayout = view.findViewById<FrameLayout>(R.id.cohost_video_view)
        // Removes any existing tile with this uid before the new one is added, so a repeated join
        // for the same user leaves one tile, not two.
        removeView(uid)
        coHostVideoLayout.addView(surfaceView)
        // The uid becomes the view id, which is the key getCoHostView searches by.
        view.id = uid
        view.findViewById<TextView>(R.id.cohost_title).text = userInfo.name
        GlideApp.with(context).load(userInfo.photoURL)
            .into(view.findViewById<ImageView>(R.id.cohost_profile_img))
        GlideApp.with(context).load(userInfo.photoURL)
            .into(view.findViewById<ImageView>(R.id.cohost_profile_icon_img))
        (view.findViewById<CardView>(R.id.cohost_video_parent).layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ViewUtils.dpToPx(5)
        // Re-assigning the params applies the 5 dp top margin set just before.
        view.findViewById<CardView>(R.id.cohost_video_parent).layoutParams =
            view.findViewById<CardView>(R.id.cohost_video_parent).layoutParams

        binding.cohostViewContainer.addView(view)
        // The leave, camera, mute and flip buttons are wired only on the tile belonging to the
        // current user, so viewers cannot toggle another co-host's devices.
        if (viewModel.currentUserId == uid) {
            view.findViewById<ImageView>(R.id.leave_button)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    viewModel.leaveLiveRoomAsCoHost(uid)
                }
            }
            view.findViewById<CardView>(R.id.lr_cohost_camera_icon)
                .setOnClickListener { toggleCoHostVideoStatus(view, uid) }
            view.findViewById<CardView>(R.id.lr_cohost_mute_icon).setOnClickListener {
                if (viewModel.currentUserId == uid)
                    toggleCoHostMicStatus(view, uid)
                else
                    viewModel.disableMediaForCoHost(LiveRoomMedia.microphone, uid)
            }
            view.findViewById<CardView>(R.id.lr_cohost_flip_icon)
                .setOnClickListener { flipCamera(uid) }
            // Tapping the video shows the tile's options and hides the mic-off badge; the callback
            // brings the badge back once the options fade out.
            coHostVideoLayout.setOnClickListener {
                val coHostOptionsView =
                    view.findViewById<ConstraintLayout>(R.id.cohost_options_view)
                view.findViewById<ConstraintLayout>(R.id.cohost_mic_off_image_parent_view).visibility =
                    View.GONE
                showViewForShortTime(coHostOptionsView) {
                    view.findViewById<ConstraintLayout>(R.id.cohost_mic_off_image_parent_view).visibility =
                        View.VISIBLE
                }
            }
        }
        // Any role other than USER can ask the server to turn off a co-host's mic or camera; the
        // spinner stays until updateMicButtonForModerator or updateCameraButtonForModerator hides
        // it.
        if (viewModel.currentLiveRoomUserProfile.value?.permissionRole != LiveRoomPermissionRole.USER) {
            view.findViewById<CardView>(R.id.lr_cohost_moderator_mic_icon)?.setOnClickListener {
                showMicButtonProgressForModerator(view, true)
                viewModel.disableMediaForCoHost(LiveRoomMedia.microphone, uid)
            }
            view.findViewById<CardView>(R.id.lr_cohost_moderator_camera_icon)?.setOnClickListener {
                showCameraButtonProgressForModerator(view, true)
                viewModel.disableMediaForCoHost(LiveRoomMedia.camera, uid)
            }
            // This listener replaces the one set above, so a moderator who is also this co-host
            // sees the moderator options when tapping the video.
            coHostVideoLayout.setOnClickListener {
                val moderatorOptionsView =
                    view.findViewById<LinearLayout>(R.id.moderator_options_view)
                view.findViewById<ConstraintLayout>(R.id.cohost_mic_off_image_parent_view).visibility =
                    View.GONE
                showViewForShortTime(moderatorOptionsView) {
                    view.findViewById<ConstraintLayout>(R.id.cohost_mic_off_image_parent_view).visibility =
                        View.VISIBLE
                }
            }
        }
        // Applies known mic and camera state after the tile is in the container, because both
        // callbacks look the tile up by uid and need it there.
        viewModel.isUserMicOn(uid)?.let { onMicToggled(uid, it) }
        viewModel.isUserCamOn(uid)?.let { onVideoToggled(uid, it) }
        layoutRearrangeRequired()
    }

    private fun removeView(uid: Int) {
        removeCostHostView(uid)
    }

    /**
     * Flips the view model's own-mic flag at once and updates the top mute icon from it; the host
     * button itself keeps its spinner until onMicToggled arrives.
     */
    fun toggleHostMicStatus(userId: Int) {
        viewModel.isMicOn = !viewModel.isMicOn
        showHostMicProgress(true)
        toggleMicStatus(userId)
        binding.topMuteIcon.visibility = if (viewModel.isMicOn) View.GONE else View.VISIBLE
    }

    /**
     * Shows the spinner on this co-host tile's mute button; onMicToggled hides it when the new
     * state arrives.
     */
    private fun toggleCoHostMicStatus(parentView: View, userId: Int) {
        showCoHostMicProgress(parentView, true)
        toggleMicStatus(userId)
    }

    /**
     * Muting happens locally at once, before the server confirms. Unmuting only sends the request,
     * and the audio is turned back on by onMicToggled. If the state is unknown (null), it is
     * treated as off, so a request to turn the mic on is sent.
     */
    private fun toggleMicStatus(userId: Int) {
        if (viewModel.isUserMicOn(userId) == true) {
            viewModel.muteMic(true, userId)
            viewModel.toggleMicStatus(userId, false)
        } else
            viewModel.toggleMicStatus(userId, true)
    }

    /**
     * Confirms a new mic state: stores it, updates the host or co-host controls, then mutes or
     * unmutes that user's audio. A co-host update is dropped silently when no tile exists for the
     * uid.
     */
    fun onMicToggled(userId: Int, isMicOn: Boolean) {
        viewModel.updateMicStatus(userId, isMicOn)
        // The null check keeps updates that arrive before setupHostView from being taken for the
        // host.
        if (hostId != null && userId == hostId) {
            binding.topMuteIcon.visibility =
                if (isMicOn) View.GONE else View.VISIBLE
            showHostMicProgress(false)
            updateHostMicButton(isMicOn)
            showHostDisabledMic(isMicOn)
        } else {
            getCoHostView(userId)?.let { costHostView ->
                showCoHostMicProgress(costHostView, false)
                updateCoHostMicButton(costHostView, isMicOn)
                updateMicButtonForModerator(userId, isMicOn)
                showCoHostDisabledMic(costHostView, isMicOn)
            }

        }
        // Runs in both branches, so audio follows the confirmed state even when no tile is found.
        if (isMicOn) {
            viewModel.muteMic(false, userId)
        } else {
            viewModel.muteMic(true, userId)
        }
    }

    /**
     * Spinner and icon are always shown as opposites: true hides the icon and shows the progress
     * bar, false does the reverse.
     */
    private fun showHostMicProgress(show: Boolean) {
        binding.hostMuteIcon.visibility = if (show) View.GONE else View.VISIBLE
        binding.hostMuteIconProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showCoHostMicProgress(costHostView: View, show: Boolean) {
        costHostView.findViewById<View>(R.id.cohost_mute_icon).visibility =
            if (show) View.GONE else View.VISIBLE
        costHostView.findViewById<View>(R.id.cohost_mute_icon_progress_bar).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * The ic_mic drawable means the mic is on, and ic_mic_toggle means it is off.
     */
    private fun updateHostMicButton(isMicOn: Boolean) {
        if (isMicOn) {
            binding.hostMuteIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_mic
                )
            )
        } else {
            binding.hostMuteIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_mic_toggle
                )
            )
        }
    }

    private fun updateCoHostMicButton(costHostView: View, isMicOn: Boolean) {
        if (isMicOn) {
            costHostView.findViewById<ImageView>(R.id.cohost_mute_icon)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_mic
                )
            )
        } else {
            costHostView.findViewById<ImageView>(R.id.cohost_mute_icon)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_mic_toggle
                )
            )
        }
    }

    /**
     * A moderator's mic button is disabled and dimmed to 50% once a co-host's mic is off, so
     * another disable request cannot be sent for a mic that is already off.
     */
    fun updateMicButtonForModerator(uid: Int, isMicEnabled: Boolean) {
        this.getCoHostView(uid)?.let { coHostView ->
            // Enable/disable the card view
            val cardView = coHostView.findViewById<CardView>(R.id.lr_cohost_moderator_mic_icon)
            cardView?.isEnabled = isMicEnabled
            cardView?.isClickable = isMicEnabled
            cardView?.isFocusable = isMicEnabled

            // Update the image view properties
            val imageView = coHostView.findViewById<ImageView>(R.id.cohost_moderator_mic_icon)
            imageView?.apply {
                isEnabled = isMicEnabled
                alpha = if (isMicEnabled) 1.0f else 0.5f
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@LiveRoomVideoViewHelper.context,
                        if (isMicEnabled) R.drawable.ic_mic else R.drawable.ic_mic_toggle
                    )
                )
            }

            // Hide progress
            showMicButtonProgressForModerator(coHostView, false)
        }
    }

    /**
     * Null-safe throughout, so it can be called with a tile that is missing or not yet inflated.
     */
    private fun showMicButtonProgressForModerator(costHostView: View?, show: Boolean) {
        costHostView?.findViewById<ImageView>(R.id.cohost_moderator_mic_icon)?.visibility =
            if (show) View.GONE else View.VISIBLE
        costHostView?.findViewById<ProgressBar>(R.id.cohost_moderator_mic_icon_progress_bar)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }


    /**
     * The badge is only updated while co-hosts are present; in full-screen mode the layout code
     * keeps it hidden.
     */
    private fun showHostDisabledMic(isMicOn: Boolean) {
        if (binding.cohostViewContainer.childCount > 0) {
            binding.hostMicOffImage.visibility =
                if (!isMicOn) View.VISIBLE else View.GONE
        }
    }

    /**
     * The off badge is visible exactly when the mic is off.
     */
    private fun showCoHostDisabledMic(costHostView: View, isMicOn: Boolean) {
        costHostView.findViewById<View>(R.id.cohost_mic_off_image).visibility =
            if (!isMicOn) View.VISIBLE else View.GONE
    }

    /**
     * The placeholder is shown before the camera state is confirmed, so the video does not freeze
     * on screen while it is being turned off.
     */
    fun toggleHostVideoStatus(userId: Int) {
        showHostCameraButtonProgress(true)
        if (viewModel.isUserCamOn(userId) == true) {
            showHostProfileView(true)
        }
        toggleVideoStatus(userId)
    }

    private fun toggleCoHostVideoStatus(parentView: View, userId: Int) {
        showCoHostCameraButtonProgress(parentView, true)
        // Passing false for isCameraOn makes the tile show its profile placeholder right away
        // while the camera turns off.
        if (viewModel.isUserCamOn(userId) == true) {
            showCoHostProfileView(parentView, false)
        }
        toggleVideoStatus(userId)
    }

    /**
     * Like toggleMicStatus: video is disabled locally before the server confirms, while
     * re-enabling waits for onVideoToggled. A null state counts as off.
     */
    private fun toggleVideoStatus(userId: Int) {
        if (viewModel.isUserCamOn(userId) == true) {
            viewModel.disableVideo(userId.toString())
            viewModel.toggleCameraStatus(userId, false)
        } else
            viewModel.toggleCameraStatus(userId, true)
    }

    /**
     * Confirms a new camera state: stores it, updates buttons and placeholders, then enables or
     * disables the video for that uid.
     */
    fun onVideoToggled(userId: Int, isCameraOn: Boolean) {
        viewModel.updateCameraStatus(userId, isCameraOn)
        if (hostId != null && userId == hostId) {
            showHostCameraButtonProgress(false)
            updateHostCameraButton(isCameraOn)
            showHostProfileView(!isCameraOn)
        } else {
            // Here showCoHostProfileView takes the camera state, while the host branch passes the
            // inverse to showHostProfileView, because the two helpers take opposite meanings.
            getCoHostView(userId)?.let { coHostView ->
                showCoHostCameraButtonProgress(coHostView, false)
                updateCoHostCameraButton(coHostView, isCameraOn)
                updateCameraButtonForModerator(userId, isCameraOn)
                showCoHostProfileView(coHostView, isCameraOn)
            }
        }
        // Video is switched even when no tile exists for the uid.
        if (isCameraOn) {
            viewModel.enableVideo(userId.toString())
        } else {
            viewModel.disableVideo(userId.toString())
        }
    }

    private fun showHostCameraButtonProgress(show: Boolean) {
        binding.hostCameraIcon.visibility = if (show) View.GONE else View.VISIBLE
        binding.hostCameraIconProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showCoHostCameraButtonProgress(costHostView: View, show: Boolean) {
        costHostView.findViewById<View>(R.id.cohost_camera_icon).visibility =
            if (show) View.GONE else View.VISIBLE
        costHostView.findViewById<View>(R.id.cohost_camera_icon_progress_bar).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Besides the camera icon, the flip button is dimmed and disabled while the camera is off,
     * since flipping needs an active camera.
     */
    private fun updateHostCameraButton(isCameraOn: Boolean) {
        if (isCameraOn) {
            binding.hostCameraIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_camera,
                )
            )
            binding.flipCameraIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_flip_active,
                )
            )
            binding.flipCameraIcon.isEnabled = true
        } else {
            binding.hostCameraIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_camera_toggled,
                )
            )
            binding.flipCameraIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.flip_icon_inactive,
                )
            )
            binding.flipCameraIcon.isEnabled = false
        }
    }

    /**
     * Missing child views are skipped through the safe calls.
     */
    private fun updateCoHostCameraButton(costHostView: View, isCameraOn: Boolean) {
        if (isCameraOn) {
            costHostView.findViewById<ImageView>(R.id.cohost_camera_icon)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_camera,
                )
            )
            costHostView.findViewById<ImageView>(R.id.cohost_flip_camera_icon)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_flip_active,
                )
            )
            costHostView.findViewById<ImageView>(R.id.cohost_flip_camera_icon)?.isEnabled = true
        } else {
            costHostView.findViewById<ImageView>(R.id.cohost_camera_icon)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_camera_toggled,
                )
            )
            costHostView.findViewById<ImageView>(R.id.cohost_flip_camera_icon)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.flip_icon_inactive,
                )
            )
            costHostView.findViewById<ImageView>(R.id.cohost_flip_camera_icon)?.isEnabled = false

        }
    }

    /**
     * True shows the avatar placeholder over the host video; false shows the video.
     */
    fun showHostProfileView(showProfile: Boolean) {
        binding.hostProfileView.visibility = if (showProfile) View.VISIBLE else View.GONE
    }

    fun loadHostProfileImage(profileUrl: String) {
        GlideApp.with(context).load(profileUrl).into(binding.hostProfileImg)
        GlideApp.with(context).load(profileUrl).into(binding.hostProfileIconImg)
    }

    /**
     * The placeholder is visible exactly when the camera is off; for example, isCameraOn = false
     * sets it to VISIBLE.
     */
    private fun showCoHostProfileView(costHostView: View, isCameraOn: Boolean) {
        costHostView.findViewById<View>(R.id.cohost_profile_view).visibility =
            if (isCameraOn) View.GONE else View.VISIBLE
    }

    /**
     * Camera version of updateMicButtonForModerator: it disables and dims the moderator's camera
     * button while the co-host's camera is off, then hides its spinner.
     */
    fun updateCameraButtonForModerator(uid: Int, isCameraEnabled: Boolean) {
        this.getCoHostView(uid)?.let { coHostView ->
            // Enable/disable the card view
            val cardView = coHostView.findViewById<CardView>(R.id.lr_cohost_moderator_camera_icon)
            cardView?.isEnabled = isCameraEnabled
            cardView?.isClickable = isCameraEnabled
            cardView?.isFocusable = isCameraEnabled

            // Update the image view properties
            val imageView = coHostView.findViewById<ImageView>(R.id.cohost_moderator_camera_icon)
            imageView?.apply {
                isEnabled = isCameraEnabled
                alpha = if (isCameraEnabled) 1.0f else 0.5f
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@LiveRoomVideoViewHelper.context,
                        if (isCameraEnabled) R.drawable.ic_camera else R.drawable.ic_camera_toggled
                    )
                )
            }

            // Hide progress
            showCameraButtonProgressForModerator(coHostView, false)
        }
    }

    private fun showCameraButtonProgressForModerator(costHostView: View?, show: Boolean) {
        costHostView?.findViewById<ImageView>(R.id.cohost_moderator_camera_icon)?.visibility =
            if (show) View.GONE else View.VISIBLE
        costHostView?.findViewById<ProgressBar>(R.id.cohost_moderator_camera_icon_progress_bar)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Has no effect while the camera is off or its state is unknown.
     */
    fun flipCamera(coHostId: Int) {
        if (viewModel.isUserCamOn(coHostId) == true) {
            viewModel.flipCameraView()
        }
    }

    /**
     * The three host button actions are ignored until setupHostView has set hostId.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.host_camera_icon -> {
                hostId?.let { toggleHostVideoStatus(it) }
            }

            R.id.host_mute_icon -> {
                hostId?.let { toggleHostMicStatus(it) }
            }

            R.id.host_flip_icon -> {
                hostId?.let { flipCamera(it) }
            }

            R.id.host_video_view -> {
                // Both sides are compared as strings; when hostId is null the left side is null,
                // so the test fails and the options stay hidden.
                if (hostId?.toString() == viewModel.currentUserId.toString()) {
                    binding.hostMicOffImageParentLayout.visibility = View.GONE
                    // After the options fade out, the mic-off badge fades back in over 500 ms.
                    showViewForShortTime(binding.hostOptionsView) {
                        ViewUtils().doAnimate(
                            binding.hostMicOffImageParentLayout,
                            binding.hostMicOffImageParentLayout.context,
                            R.anim.fade_in_500,
                        ) {
                            binding.hostMicOffImageParentLayout.visibility = View.VISIBLE
                        }
                    }

                }
            }
        }
    }

    /**
     * Does nothing in full-screen mode (no co-hosts). Otherwise it fades the view and the host
     * gradient out when the view is visible; when hidden, it fades them in and schedules an
     * auto-hide after 3000 ms. onViewInvisible runs each time the view is hidden, whether by tap
     * or by the timer.
     */
    private fun showViewForShortTime(
        view: View,
        onViewInvisible: () -> Unit
    ) {
        if (binding.cohostViewContainer.childCount != 0) {
            if (view.visibility == View.VISIBLE) {
                ViewUtils().doAnimate(
                    view,
                    view.context,
                    R.anim.fade_out_600,
                )
                ViewUtils().doAnimate(
                    binding.hostGradientOverlay,
                    binding.hostGradientOverlay.context,
                    R.anim.fade_out_600,
                )
                // Visibility is set right after the fade-out animation starts, not when it ends.
                binding.hostGradientOverlay.visibility = View.GONE
                view.visibility = View.GONE
                onViewInvisible.invoke()
            } else {
                ViewUtils().doAnimate(
                    view,
                    view.context,
                    R.anim.fade_in_500,
                )
                ViewUtils().doAnimate(
                    binding.hostGradientOverlay,
                    binding.hostGradientOverlay.context,
                    R.anim.fade_in_500,
                )
                view.visibility = View.VISIBLE
                binding.hostGradientOverlay.visibility = View.VISIBLE
                // The view is the token for its own delayed callback, so removing it first cancels
                // an earlier timer for the same view and a fresh tap gets a full 3 seconds.
                handler.removeCallbacksAndMessages(view)
                HandlerCompat.postDelayed(
                    handler,
                    {
                        // A tap during the delay can already have hidden the view; this check
                        // keeps onViewInvisible from running a second time.
                        if (view.visibility == View.VISIBLE) {
                            ViewUtils().doAnimate(
                                view,
                                view.context,
                                R.anim.fade_out_600,
                            )
                            ViewUtils().doAnimate(
                                binding.hostGradientOverlay,
                                binding.hostGradientOverlay.context,
                                R.anim.fade_out_600,
                            )
                            binding.hostGradientOverlay.visibility = View.GONE
                            view.visibility = View.GONE
                            onViewInvisible.invoke()
                        }
                    },
                    view,
                    3000L
                )
            }
        }
    }

    /**
     * Flashes the green-border layout of a co-host tile while that user is speaking. Nothing
     * happens when the volume is 0 or the uid has no tile.
     */
    fun outlineCoHostVideoView(
        audioVolumeInfo: IRtcEngineEventHandler.AudioVolumeInfo,
        liveRoomUserProfile: LiveRoomUserProfile
    ) {
        val coHostView = getCoHostView(liveRoomUserProfile.id)
        val activeBorder = coHostView?.findViewById<LinearLayout>(R.id.active_border)
        if (audioVolumeInfo.volume > 0) {
            // Alpha animates from 1 to 0 over 1500 ms with an accelerating curve, so the border
            // starts fully visible and then fades quickly; each new volume report restarts it.
            val blinkAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                interpolator = AccelerateInterpolator()
                startOffset = 0
                duration = 1500
            }
            activeBorder?.alpha = 1f
            activeBorder?.startAnimation(blinkAnimation)
            blinkAnimation.fillAfter = true
        }
    }

    private fun showOrHideCoHost(coHostId: Int, coHostName: String, isChecked: Boolean) {
    }

    /**
     * Works only on co-host tiles. It shows the profile placeholder when the camera is on and then
     * switches the camera state with toggleVideoStatus. The pauseVideo value does not affect the
     * result.
     */
    fun pauseVideoStream(currentUserId: Int, pauseVideo: Boolean) {
        getCoHostView(currentUserId)?.let { costHostView ->
            if (viewModel.isUserCamOn(currentUserId) == true) {
                showCoHostProfileView(costHostView, false)
            }
            toggleVideoStatus(currentUserId)
        }
    }

    /**
     * Refreshes only the top bar's image and name; the host tile images are updated by
     * loadHostProfileImage.
     */
    fun updateHostInfo(info: LiveRoomUserProfile) {
        GlideApp.with(context).load(info.photoURL).into(binding.topProfileImage)
        binding.topProfileName.text = info.name
    }
}
