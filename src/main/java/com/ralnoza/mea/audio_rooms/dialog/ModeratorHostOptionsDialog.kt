/*
 * Shows the room options sheet; which buttons appear depends on the user's role, which travels in
 * the arguments bundle. The terminate and banned-list listeners are kept statically in the
 * companion object. Each button opens the next screen and then dismisses this dialog: ban opens
 * the banned-user list through its listener, guidelines opens AudioRoomGuidelinesDialog, and end
 * room opens EndAudioRoomDialog with the same terminate listener. onStart stretches the window to
 * fill the screen.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.dialog.guidelines.AudioRoomGuidelinesDialog
import com.ralnoza.mea.audio_rooms.enums.Role
import com.google.android.material.button.MaterialButton

class ModeratorHostOptionsDialog : DialogFragment() {

    /**
     * Both fields keep their defaults until onViewCreated reads the arguments.
     */
    private var roomId: Int = 0
    private var userRole : Role = Role.LISTENER

    companion object {
        /**
         * Static and shared by all instances; the last newInstance call wins.
         */
        private lateinit var callback: TerminateRoomListener
        private lateinit var bannedListCallback: BanUsersDialogListener

        /**
         * Only callback is checked, but newInstance assigns both listeners together, so one is set
         * exactly when the other is.
         */
        private fun hasCallbacks() = ::callback.isInitialized

        fun newInstance(audioRoomId: Int, role: Role, callback: TerminateRoomListener, bannedListCallback: BanUsersDialogListener) =
            ModeratorHostOptionsDialog().apply {
                ModeratorHostOptionsDialog.callback = callback
                ModeratorHostOptionsDialog.bannedListCallback = bannedListCallback
                arguments = Bundle().apply {
                    putInt("audio_room_id", audioRoomId)
                    putSerializable("audio_room_user_role", role)
                }
            }

        const val TAG = "ModeratorHostOptionsDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_moderator_host_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A missing room id falls back to 0.
        roomId = arguments?.getInt("audio_room_id") ?: 0
        // Needs the role that newInstance writes; the cast is not guarded against a missing value.
        userRole = arguments?.getSerializable("audio_room_user_role") as Role
        // HOST sees both end-room and ban; MODERATOR sees ban only; LISTENER and SPEAKER see
        // neither button.
        when (userRole) {
            Role.MODERATOR -> {
                requireView().findViewById<MaterialButton>(R.id.end_audio_room_btn).visibility = View.GONE
            }
            Role.HOST -> {
                requireView().findViewById<MaterialButton>(R.id.end_audio_room_btn).visibility = View.VISIBLE
            }
            Role.LISTENER -> {
                requireView().findViewById<MaterialButton>(R.id.end_audio_room_btn).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.ban_users_btn).visibility = View.GONE
            }
            Role.SPEAKER -> {
                requireView().findViewById<MaterialButton>(R.id.end_audio_room_btn).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.ban_users_btn).visibility = View.GONE
            }
        }

        requireView().findViewById<MaterialButton>(R.id.close_btn)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.ban_users_btn)?.setOnClickListener {
            if (hasCallbacks()) bannedListCallback.showBannedUserListDialog()
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.audio_room_guidelines_btn).setOnClickListener {
            // Shown through the activity's fragment manager, so it stays open after this dialog
            // dismisses itself.
            AudioRoomGuidelinesDialog().show(requireActivity().supportFragmentManager, AudioRoomGuidelinesDialog.TAG)
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.end_audio_room_btn)?.setOnClickListener {
            // Passes the same stored terminate listener on, so EndAudioRoomDialog's confirm
            // reaches the caller that opened this sheet.
            if (hasCallbacks()) EndAudioRoomDialog.newInstance(callback)
                .show(requireActivity().supportFragmentManager, EndAudioRoomDialog.TAG)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null, for example when the fragment is embedded rather than shown as a
        // dialog.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // MATCH_PARENT on both axes makes the transparent-backed dialog cover the full screen.
            dialog.window?.setLayout(width, height)
        }
    }
}
