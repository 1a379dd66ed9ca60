/*
 * Shows a frameless dialog that asks the user to confirm removing the named co-host. It is built
 * through newInstance, which packs the username and room info into the fragment arguments.
 * Pressing remove dismisses the dialog and posts a removal result to the parent fragment manager
 * under KEY_REMOVAL_CHOICE. It then logs an analytics event for the room. Pressing cancel only
 * dismisses, so listeners get no result.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.DialogLrRemoveCohostBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomInfo
import com.ralnoza.mea.utils.AnalyticsParamUtils

class RemoveCoHostDialogFragment : DialogFragment() {

    /**
     * Set only in onCreate when arguments exist. It must be set before onViewCreated reads it, as
     * it is when the dialog is made through newInstance.
     */
    private lateinit var username: String
    private lateinit var binding: DialogLrRemoveCohostBinding

    /**
     * Publicly settable. On a remove click it is overwritten by the argument value whenever
     * arguments exist, even when that value is null.
     */
    var roomInfo:LiveRoomInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus a full theme leaves sizing and background to onViewCreated and onStart.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        arguments?.let {
            // getString with a default gives "" when the key is missing.
            username = requireNotNull(it.getString(ARG_USERNAME, ""))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLrRemoveCohostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window lets the layout's own background shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.title.text = requireContext().getString(R.string.lr_moderatoraction_removecohost_title, username)
        binding.removeButton.setOnClickListener {
            dismiss()

            // Listeners see choice_remove as true. Cancel sends nothing, so a missing result means
            // no removal.
            setFragmentResult(
                KEY_REMOVAL_CHOICE,
                bundleOf(
                    EXTRA_CHOICE_REMOVE to true
                )
            )

            // Keep the current room info when there are no arguments
            if (arguments != null) {
                roomInfo =  arguments?.getParcelable(ARG_ROOM_INFO)
            }
                // A null room info logs id 0 and an empty title.
                AnalyticsManager.getInstance().track(
                    Event.VIDEO_ROOM_COHOSTS_REMOVED,
                    AnalyticsParamUtils.videoRoomInfoParams(
                        roomInfo?.id ?: 0,
                        roomInfo?.title ?: ""
                    )
                )
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Full width, height fitted to the content. The window exists by onStart, so the size
        // applies to the shown dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val TAG = "LiveRoomRemoveCoHost"
        const val ARG_USERNAME = "arg_username"
        const val ARG_ROOM_INFO = "room_info"

        const val KEY_REMOVAL_CHOICE = "removal_choice"
        const val EXTRA_CHOICE_REMOVE = "choice_remove"

        /**
         * Use this factory so that onCreate finds the username and the remove click finds the room
         * info.
         */
        @JvmStatic
        fun newInstance(userName: String, roomInfo: LiveRoomInfo?): RemoveCoHostDialogFragment {
            return RemoveCoHostDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USERNAME, userName)
                    putParcelable(ARG_ROOM_INFO,roomInfo)
                }
            }
        }
    }
}
