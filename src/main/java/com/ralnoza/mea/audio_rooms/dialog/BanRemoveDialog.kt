/*
 * Shows a bottom sheet that asks for a reason before a room participant is removed (userKicked) or
 * banned (userBanned). newInstance puts the action type and user details in the arguments bundle,
 * but stores the listener in a companion-object field that every instance shares. onViewCreated
 * picks the texts by action type and fills a two-column grid of reasons, and each tap on a reason
 * comes back through onReasonSelected. The action button passes the type, the user and the last
 * chosen reason to the listener, then dismisses.
 */
package com.ralnoza.mea.audio_rooms.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomExpelListAdapter
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

class BanRemoveDialog: BottomSheetDialogFragment(), AudioRoomExpelListAdapter.ReasonSelectedListener {

    /**
     * Holds the last reason reported by the adapter. If the button is pressed before any reason is
     * tapped, the listener receives this empty initial value unchanged.
     */
    private var userSelectedReson: String = ""

    companion object {
        private val TAG = "BanRemoveDialog"

        private val ACTION_TYPE = "actionType"
        private val ROOM_USER_DETAILS = "roomUserDetails"

        /**
         * Static and lateinit: each newInstance call replaces it for all instances, and it is not
         * saved in the arguments bundle.
         */
        private lateinit var callback: RoomBanRemoveListener

        /**
         * Checking isInitialized avoids the UninitializedPropertyAccessException that reading
         * callback before any newInstance call would throw.
         */
        private fun hasCallback() = ::callback.isInitialized

        fun newInstance(
            actionType: MessageType,
            userData: AudioRoomUserDetails,
            callback: RoomBanRemoveListener
        ): BanRemoveDialog {
            val dialog = BanRemoveDialog()

            val args = Bundle()
            // onViewCreated reads these back under the same keys: the enum as Serializable and the
            // user details as Parcelable.
            args.putSerializable(ACTION_TYPE, actionType)
            args.putParcelable(ROOM_USER_DETAILS, userData)

            this.callback = callback
            dialog.arguments = args
            return dialog
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_ban_remove_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to non-null MessageType needs the arguments written by newInstance; without
        // them this line throws.
        val actionType = arguments?.getSerializable(ACTION_TYPE) as MessageType
        val userDetails: AudioRoomUserDetails? = arguments?.getParcelable(ROOM_USER_DETAILS)

        // Only userKicked and userBanned set the title, description and button text; any other
        // type keeps the layout's own texts.
        if(actionType == MessageType.userKicked) {
            userDetails?.let { userDetails ->
                view.findViewById<TextView>(R.id.user_name).text = userDetails.name ?: ""
            }

            view.findViewById<TextView>(R.id.remove_user_title).text = getString(R.string.audioroom_removeuserpopup_title)
            view.findViewById<TextView>(R.id.remove_user_description).text = getString(R.string.audioroom_removeuserpopup_description)
            view.findViewById<MaterialButton>(R.id.actionBtn).text = getString(R.string.audioroom_removeuserpopup_button_title)

        } else if(actionType == MessageType.userBanned) {
            userDetails?.let { userDetails ->
                view.findViewById<TextView>(R.id.user_name).text = userDetails.name ?: ""
            }

            view.findViewById<TextView>(R.id.remove_user_title).text = getString(R.string.audioroom_banuserpopup_title)
            view.findViewById<TextView>(R.id.remove_user_description).text = getString(R.string.audioroom_banuserpopup_description)
            view.findViewById<MaterialButton>(R.id.actionBtn).text = getString(R.string.audioroom_banuserpopup_button_title)
        }



        // Passing this fragment as the ReasonSelectedListener makes the adapter's reason taps
        // arrive in onReasonSelected.
        val expelAdapter = AudioRoomExpelListAdapter(
            requireContext(),
            requireContext().resources.getStringArray(R.array.expel_reasons),
            this
        )
        this.view?.findViewById<RecyclerView>(R.id.expel_reason_list)?.layoutManager = GridLayoutManager(requireContext(), 2)
        this.view?.findViewById<RecyclerView>(R.id.expel_reason_list)?.adapter = expelAdapter

        this.view?.findViewById<MaterialButton>(R.id.actionBtn)?.setOnClickListener {

            // With null user details the button does nothing: no callback and no dismiss.
            userDetails?.let { userDetails ->
                if (hasCallback()) callback.onBanRemoveUserReasonSelected(
                    actionType,
                    userDetails,
                    userSelectedReson
                )
                // Dismisses even when no callback was ever set, so the choice is then dropped.
                dismiss()
            }


        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Sets the window animation style, makes the view's parent container transparent and enables
     * animated dismissal once the view exists.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes
        params?.windowAnimations = R.style.BottomSheetAnimation

        val parent = view?.getParent() as View
        parent.setBackgroundColor(Color.TRANSPARENT)

        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    /**
     * When shown, looks up the Material sheet container, sets the peek height to the full display
     * height and expands the sheet, so it opens fully rather than part way.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from<FrameLayout?>(parentLayout!!)
            // Resources.getSystem() gives the whole display's height, e.g. 2400 px on a 1080x2400
            // screen, so the peek height is 2400.
            behaviour.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Receives the action type that opened the dialog, the user and the reason text, which may
     * still be empty.
     */
    interface RoomBanRemoveListener {
        fun onBanRemoveUserReasonSelected(dialogType: MessageType, userDetails: AudioRoomUserDetails, userSelectedReason: String)
    }

    /**
     * Runs on each reason tap, and later taps overwrite earlier ones.
     */
    override fun onReasonSelected(reason: String) {
        userSelectedReson = reason
    }


}
