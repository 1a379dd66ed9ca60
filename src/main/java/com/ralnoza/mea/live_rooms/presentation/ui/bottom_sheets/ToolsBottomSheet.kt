package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetLiveRoomsToolsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.liveroomactivities.LiveRoomActivitiesBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers.ManageViewersBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Camera, mic and flip controls for one live room participant. Each press is reported as a
 * fragment result carrying only KEY_UID; the new on/off state is not included.
 */
class ToolsBottomSheet : BottomSheetDialogFragment() {
    private var liveRoomUserProfile: LiveRoomUserProfile? = null

    companion object {
        const val KEY_OPTIONS = "key_options"
        const val KEY_UID = "uid"
        const val ARG_IS_CO_HOST = "is_co_host"
        const val ARG_USER_PROFILE = "user_profile"
        const val KEY_MIC_PRESSED = "key_mic_pressed"
        const val KEY_CAM_PRESSED = "key_cam_pressed"
        const val KEY_FLIP_CAM_PRESSED = "key_flip_cam_pressed"

        fun newInstance(
            isCoHost: Boolean = false, liveRoomUserProfile: LiveRoomUserProfile?
        ): ToolsBottomSheet {
            return ToolsBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_CO_HOST, isCoHost)
                    putParcelable(ARG_USER_PROFILE, liveRoomUserProfile)


                }
            }
        }
    }

    private var isCoHost = false
    private var uid = 0
    /**
     * Cam and mic start as off, so without a profile argument the icons show disabled and uid
     * stays 0.
     */
    private var isCamOff = true
    private var isMuted = true

    private lateinit var binding: BottomSheetLiveRoomsToolsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State comes from the arguments written by newInstance. Camera and mic are off when their
        // flag is present in mediaStatus.
        arguments?.let {
            isCoHost = it.getBoolean(ARG_IS_CO_HOST)
            liveRoomUserProfile = it.getParcelable(ARG_USER_PROFILE)
            liveRoomUserProfile?.let {
                uid = it.id
                isCamOff = it.mediaStatus.contains(LiveRoomMediaStatus.CAMERA_OFF)
                isMuted = it.mediaStatus.contains(LiveRoomMediaStatus.MUTED)
            }
            println("uid :$uid")
            println("isCamOff :$isCamOff")
            println("isMuted :$isMuted")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MyApplication).appComponent.inject(this)
        binding = BottomSheetLiveRoomsToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enabled flags reflect only the initial media status. The click handlers below swap
        // icons but never change isEnabled.
        binding.camImage.isEnabled = !isCamOff
        binding.micImage.isEnabled = !isMuted
        if (isCamOff) {
            setImageResource(binding.camImage, R.drawable.ic_lr_camera_off)
            setImageResource(binding.flipImage, R.drawable.ic_lr_flip_disabled)
        }
        if (isMuted) {
            setImageResource(binding.micImage, R.drawable.ic_lr_mic_off)
        }
        binding.camContainer.setOnClickListener {
            // The local state and icon flip immediately. A receiver of KEY_CAM_PRESSED must track
            // the toggle itself, because the bundle holds just the uid.
            isCamOff = !isCamOff
            if (isCamOff) {
                setImageResource(binding.camImage, R.drawable.ic_lr_camera_off)
                setImageResource(binding.flipImage, R.drawable.ic_lr_flip_disabled)
            } else {
                setImageResource(binding.camImage, R.drawable.ic_lr_camera_on)
                setImageResource(binding.flipImage, R.drawable.ic_lr_flip_enabled)
            }

            setFragmentResult(KEY_CAM_PRESSED, bundleOf(KEY_UID to uid))

        }
        binding.micContainer.setOnClickListener {
            isMuted = !isMuted
            if (isMuted) {
                setImageResource(binding.micImage, R.drawable.ic_lr_mic_off)
            } else {
                setImageResource(binding.micImage, R.drawable.ic_lr_mic_on)
            }
            setFragmentResult(KEY_MIC_PRESSED, bundleOf(KEY_UID to uid))

        }
        // A flip press is reported even while the camera is off; only its icon differs.
        binding.flipContainer.setOnClickListener {
            setFragmentResult(KEY_FLIP_CAM_PRESSED, bundleOf(KEY_UID to uid))

        }
        binding.manageViewersContainer.setOnClickListener {
        }
        binding.activityContainer.setOnClickListener {
        }
        // Co-hosts get only the media controls. The activity and viewer management entries are
        // hidden.
        if (isCoHost) {
            binding.activityContainer.visibility = View.GONE
            binding.manageViewersContainer.visibility = View.GONE
        }
    }

    private fun showManageViewersBottomSheet(
    ) {
        val sheet = ManageViewersBottomSheet.newInstance()
        sheet.show(childFragmentManager, sheet.tag)
    }

    private fun showLiveRoomActivitiesBottomSheet(
    ) {
        val sheet = LiveRoomActivitiesBottomSheet.newInstance()
        sheet.show(childFragmentManager, sheet.tag)
    }

    // Shows the icon as the view's background, clearing any foreground drawable
    fun setImageResource(imageView: ImageView, drawableResId: Int) {
        imageView.setImageDrawable(null)
        imageView.setBackgroundResource(drawableResId)
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        // The parent is transparent so only this layout's own background shows. The !! throws if
        // the view has no parent.
        view?.parent!!.let { it as View }.setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)

    }
}
