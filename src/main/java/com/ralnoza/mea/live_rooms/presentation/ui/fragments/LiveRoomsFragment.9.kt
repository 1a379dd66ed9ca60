package com.ralnoza.mea.live_rooms.presentation.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentLiveRoomsBinding
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomPermissionsDialog
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.widget.GlideApp

class LiveRoomsFragment : Fragment() {

    private lateinit var binding: FragmentLiveRoomsBinding
    private lateinit var permissionsToRequest: Array<String>
    private var chatFragment: LiveChatV2Fragment? = null

    private var roomId: Int? = null

    /**
     * Show creator message
     */
    private fun showCreatorMessage(creatorMessage: SentGift) {
        // Load profile picture of the user
        GlideApp.with(requireContext())
            .load(creatorMessage.receiver.imageURL)
            .placeholder(R.drawable.live_chat_placeholder)
            .into(binding.creatorMessageUserIcon)

        // Set user name and message
        binding.creatorMessageUserName.text = creatorMessage.receiver.name
        binding.creatorMessageDesc.text = creatorMessage.message

        // Timeline: the message appears 2 s after this call, starts fading 4 s later (6 s), and is
        // set GONE 600 ms after that (6.6 s). Each step posts the next one only if the fragment is
        // still visible. If a check fails, the later steps are never posted.
        Handler(Looper.getMainLooper()).postDelayed({
            // Posted callbacks are not cancelled when the view goes away. This check keeps them
            // from touching binding after the fragment is detached or hidden.
            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.VISIBLE
                val fadeAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
                val slideAnimation =
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_right_500
                    )
                // With true, the slide and the fade share one interpolator, so both play in step.
                val animationSet = AnimationSet(true).apply {
                    addAnimation(slideAnimation)
                    addAnimation(fadeAnimation)
                }
                binding.creatorMessageParent.startAnimation(animationSet)
                hideCreatorMessage(creatorMessage)
            }
        }, 2000L)
    }

    /**
     * Hide creator message
     */
    private fun hideCreatorMessage(
        creatorMessage: SentGift
    ) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                val fadeAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_out_600)
                val animationSet = AnimationSet(true).apply {
                    addAnimation(fadeAnimation)
                }
                binding.creatorMessageParent.startAnimation(animationSet)
                clearCreatorMessage()
            }
        }, 4000L)
    }

    /**
     * GONE is delayed 600 ms so the fade-out can play before the view leaves the layout.
     */
    private fun clearCreatorMessage() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.GONE
            }
        }, 600)
    }

    private fun isFragmentVisible(): Boolean {
        return isAdded && isVisible
    }

    private fun onUserProfileImageFetched(imageUrl: String) {
    }

    /**
     * Show toast
     */
    private fun showCustomToast(message: String) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.layout_white_toast, null)

        val text: TextView = layout.findViewById(R.id.customToastText)
        text.text = message

        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    private fun requestPermissions(
        fragment: Fragment,
        activityResultLauncher: ActivityResultLauncher<Array<String>>?,
        permissionGranted: () -> Unit,
    ) {
        val activity = fragment.requireActivity()
        // Both RECORD_AUDIO and CAMERA must be granted. permissionsToRequest must be set before
        // this runs, or the lateinit access throws.
        if (!isPermissionGranted(activity)) {
            val shouldShowRationale = checkPermissionRationale(
                activity,
                permissionsToRequest
            )
            // If a rationale is due, the settings dialog is shown instead of the system prompt. A
            // null launcher means nothing is requested.
            if (shouldShowRationale)
                showEnablePermissionFromSettingsDialog()
            else
                activityResultLauncher?.launch(permissionsToRequest)
        } else
            permissionGranted()
    }

    /**
     * A null context counts as not granted.
     */
    private fun isPermissionGranted(context: Context?): Boolean {
        if (context != null) {
            val recordPermissionGranted = ActivityCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            val cameraPermissionGranted = ActivityCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            return recordPermissionGranted && cameraPermissionGranted
        }
        return false
    }

    private fun checkPermissionRationale(activity: Activity, permissions: Array<String>): Boolean {
        // True if any permission needs a rationale, not only when all do. An empty array gives
        // false.
        var isBothRationaleNeeded = false
        permissions.forEach {
            isBothRationaleNeeded = (isBothRationaleNeeded || ActivityCompat.shouldShowRequestPermissionRationale(activity, it))
        }

        return isBothRationaleNeeded
    }

    private fun showEnablePermissionFromSettingsDialog() {
        // The tag check keeps repeated calls from stacking a second dialog. The result listener is
        // tied to this fragment's lifecycle.
        val predefinedFragment = childFragmentManager.findFragmentByTag("LiveRoomPermissionsDialog")
        if (predefinedFragment !is LiveRoomPermissionsDialog) {
            LiveRoomPermissionsDialog.newInstance()
                .show(childFragmentManager, "LiveRoomPermissionsDialog")
            childFragmentManager.setFragmentResultListener(
                "permission_choice",
                this
            ) { _, bundle ->
                if (bundle.containsKey("choice_cancel")) {
                    toggleScreenLoader(false)
                }
            }
        }
    }

    fun isMessageInputVisible(): Boolean {
        // False while no chat fragment is attached.
        return chatFragment?.isBottomInputLayoutVisible() ?: false
    }

    companion object {

        /**
         * This is used to start a room. ROOM_IS_JOIN is not set, so getBoolean reads it as false.
         */
        fun newInstance(
            title: String,
            isCameraOn: Boolean,
            isFrontCam: Boolean,
            isMicOn: Boolean,
            roomId: Int
        ): Fragment {
            val fragment = LiveRoomsFragment()
            val args = Bundle()
            args.putString("LIVE_ROOM_TITLE", title)
            args.putBoolean("IS_CAMERA_ON", isCameraOn)
            args.putBoolean("IS_FRONT_CAM", isFrontCam)
            args.putBoolean("IS_MIC_ON", isMicOn)
            args.putInt("ROOM_ID", roomId)
            fragment.arguments = args
            return fragment
        }

        /**
         * This is used to join an existing room. ROOM_IS_JOIN is stored as true.
         */
        fun newInstance(
            roomId: Int,
            imageUrl: String
        ): Fragment {
            val fragment = LiveRoomsFragment()
            val args = Bundle()
            args.putInt("ROOM_ID", roomId)
            args.putString("ROOM_IMAGE_URL", imageUrl)
            args.putBoolean("ROOM_IS_JOIN", true)
            fragment.arguments = args
            return fragment
        }

    }
}
