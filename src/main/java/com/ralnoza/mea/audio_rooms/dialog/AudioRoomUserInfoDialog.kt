/*
 * Shows a bottom sheet with one audio room user's photo, name and role, plus rows for changing the
 * role, banning and removing. newInstance stores the callback in the companion object and puts the
 * user details in the arguments bundle. onViewCreated reads those details back, shows only the
 * role rows that would change the current role, and wires every row to the listener and then to
 * dismiss. onCreateDialog opens the sheet fully expanded, and onActivityCreated sets its animation
 * and clears the container background.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.databinding.BottomSheetUsersInfoLayoutBinding
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AudioRoomUserInfoDialog(): BottomSheetDialogFragment() {

    /**
     *    Static and companion
     */
    companion object {
        /**
         * Shared by every instance; each newInstance call replaces it. Clicks reach it only when
         * the parent fragment is no listener.
         */
        private lateinit var audioRoomUserInfoListener: AudioRoomUserInfoListener

        /**
         * Returns null instead of throwing when newInstance was never called, so the later safe
         * calls make clicks do nothing.
         */
        private val listener get() = if (::audioRoomUserInfoListener.isInitialized) audioRoomUserInfoListener else null
        private const val ROOM_USER_DETAILS = "roomUserDetails"

        /**
         * The details go into the arguments bundle so they come back when the fragment is
         * recreated; the callback is kept statically instead.
         */
        fun newInstance(audioRoomUserInfoCallback: AudioRoomUserInfoListener, userDetails: AudioRoomUserDetails): AudioRoomUserInfoDialog {
            audioRoomUserInfoListener = audioRoomUserInfoCallback
            val fragment = AudioRoomUserInfoDialog()
            val args = Bundle()
            args.putParcelable(ROOM_USER_DETAILS, userDetails)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     *    Properties - Lateinit
     */
    private lateinit var binding: BottomSheetUsersInfoLayoutBinding

    /** The live parent that showed this dialog, also after a restore or a rotation. */
    private val listener get() = parentFragment as? AudioRoomUserInfoListener ?: Companion.listener

    /**
     *    Life-cycle methods
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is not attached here; the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_users_info_layout,container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no details under the key, nothing is bound and no row gets a click
        // handler.
        arguments?.getParcelable<AudioRoomUserDetails>(ROOM_USER_DETAILS)?.apply {
            GlideApp.with(requireContext())
                .load(photoURL)
                .placeholder(R.drawable.interest_placeholder)
                .into(binding.userIcon)
            binding.userName.text = name
            binding.userRole.text = getString(role.stringResourceId)

            // Each role row is hidden when the user already has that role; for example, SPEAKER
            // hides the speaker row and shows the listener and moderator rows.
            binding.userSpeakerContainer.visibility = if (role == Role.LISTENER || role == Role.MODERATOR) {
                View.VISIBLE
            } else View.GONE
            binding.userListenerContainer.visibility = if (role == Role.SPEAKER || role == Role.MODERATOR) {
                View.VISIBLE
            } else View.GONE
            binding.userModeratorContainer.visibility = if (role == Role.LISTENER || role == Role.SPEAKER) {
                View.VISIBLE
            } else View.GONE

            //Button Events
            binding.userSpeakerContainer.setOnClickListener {
                // Inside apply, this is the AudioRoomUserDetails, not the fragment; the sheet is
                // dismissed even when no listener is found.
                listener?.onMoveToSpeaker(this)
                dismiss()
            }
            binding.userListenerContainer.setOnClickListener {
                listener?.onMoveToListener(this)
                dismiss()
            }
            binding.userModeratorContainer.setOnClickListener {
                listener?.onMoveToModerator(this)
                dismiss()
            }
            // Ban and remove keep the visibility set in the layout for every role.
            binding.userBanContainer.setOnClickListener {
                listener?.onBanUser(this)
                dismiss()
            }
            binding.userRemoveContainer.setOnClickListener {
                listener?.onRemoveUser(this)
                dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is set here because the dialog and its window already exist by this callback.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        // The view's parent is the sheet container, so clearing its color leaves only the inflated
        // layout's own background visible.
        val fragmentContainer = view?.parent as View
        fragmentContainer.setBackgroundColor(Color.TRANSPARENT)
        val dialog = requireDialog() as BottomSheetDialog
        // Dismissing then slides the sheet down instead of closing it at once.
        dialog.setDismissWithAnimation(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // This runs only after showing, when the design_bottom_sheet view has been created and can
        // be looked up.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Setting the peek height to the full screen height and then expanding makes the sheet
            // open at full height instead of the default peek.
            bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

}
