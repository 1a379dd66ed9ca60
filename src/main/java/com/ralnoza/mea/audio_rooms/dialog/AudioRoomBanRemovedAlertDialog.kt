/*
 * Shows a full-screen alert telling the user they were banned from or removed from an audio room,
 * then closes the host activity. The caller builds it through newInstance, which puts the dialog
 * type and reason into the fragment arguments and keeps the listener in a companion field shared
 * by every instance. When the view is created, the arguments pick the icon, title and button
 * label, and the reason is written into its own view. Either button finishes the activity and
 * dismisses the dialog, and destroying the dialog finishes the activity as well.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.AudioRoomDialogType
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomLeaveListener
import com.google.android.material.button.MaterialButton

class AudioRoomBanRemovedAlertDialog : DialogFragment() {

    companion object {
        const val TAG = "AudioRoomBanRemovedAlertDialog"
        const val DIALOG_TYPE = "DialogType"
        const val EXPEL_REASON = "expel_reason"

        /**
         * Held in the companion object, so it belongs to the class and not to one dialog; the last
         * newInstance call overwrites it and onDestroy clears it.
         */
        private var callback: AudioRoomLeaveListener? = null

        fun newInstance(
            dialogType: String,
            reason: String,
            callback: AudioRoomLeaveListener
        ): AudioRoomBanRemovedAlertDialog {
            val args = Bundle()
            args.putString(DIALOG_TYPE, dialogType)
            args.putString(EXPEL_REASON, reason)
            val fragment = AudioRoomBanRemovedAlertDialog()
            this.callback = callback
            fragment.arguments = args
            return fragment
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        callback = null
        // Destroying the dialog also finishes the host activity, so the screen behind the alert
        // closes however the dialog goes away.
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ban_remove_alert_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString with a default yields REMOVED when the key is missing, so dialogType is null
        // only when there are no arguments, and then the layout's own icon and texts stay.
        val dialogType = arguments?.getString(DIALOG_TYPE, AudioRoomDialogType.REMOVED.type)
        val reason = arguments?.getString(EXPEL_REASON)

        if (dialogType != null) {
            // Only an exact match with BAN's type string picks the ban look; any other value,
            // including an unknown one, gets the removed look.
            if (dialogType == AudioRoomDialogType.BAN.type) {
                requireView().findViewById<ImageView>(R.id.action_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_banned_img
                        )
                    )
                requireView().findViewById<TextView>(R.id.action_title)
                    .setText(resources.getString(R.string.audioroom_banpopup_title))
                requireView().findViewById<MaterialButton>(R.id.close_btn)
                    .setText(getString(R.string.lbl_ok))
            } else {
                requireView().findViewById<ImageView>(R.id.action_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_removed_img
                        )
                    )
                requireView().findViewById<TextView>(R.id.action_title)
                    .setText(resources.getString(R.string.audioroom_kickeduserpopup_title))
                requireView().findViewById<MaterialButton>(R.id.close_btn)
                    .setText(getString(R.string.audioroom_banpopup_button_title))
            }
        }

        // The transparent window background lets the layout's own shape and corners show instead
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        requireView().findViewById<MaterialButton>(R.id.action_reason).text = reason

        requireView().findViewById<MaterialButton>(R.id.close_btn).setOnClickListener {
            requireActivity().finish()
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.dismiss_btn).setOnClickListener {
            requireActivity().finish()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the alert covers the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

}
