/*
 * Shows a full-screen dialog that cannot be cancelled, telling the user they were kicked from or
 * banned in a live room, with a blurred image behind it, and finishes the activity on OK.
 * newInstance stores a Serializable reason and an icon URL in the arguments, and onCreate reads
 * them back. onCreateDialog turns off cancellation, and onViewCreated picks the title from the
 * reason's type and shows its description.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.DialogLiveRoomExpelBinding
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelReason
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelType
import com.ralnoza.mea.utils.ImageUtils

internal class LiveRoomExpelDialogFragment : DialogFragment() {

    private lateinit var binding: DialogLiveRoomExpelBinding

    /**
     * Filled from the arguments in onCreate and read in onViewCreated.
     */
    private var expelReason: ExpelReason? = null
    private var iconUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        arguments?.let {
            // API 33 and up use the typed getSerializable; older versions use the deprecated
            // untyped call with a cast.
            expelReason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_EXPEL_REASON, ExpelReason::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable(ARG_EXPEL_REASON) as ExpelReason
            }
            iconUrl = it.getString(ARG_ICON_URL)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close the dialog, so the OK button, which finishes
        // the activity, is the only way out.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveRoomExpelBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The background image comes from the URL passed to newInstance.
        ImageUtils.loadBlurredBackgroundImage(binding.backgroundImageView, iconUrl)

        // Only KICK and BAN change the title; any other type, or a null reason, keeps the title
        // from the layout.
        when (expelReason?.type) {
            ExpelType.KICK -> {
                binding.lrErrorTitleTextView.text = getString(R.string.lr_expelscreen_kick_title)
            }

            ExpelType.BAN -> {
                binding.lrErrorTitleTextView.text = getString(R.string.lr_expelscreen_banned_title)
            }

            else -> {}
        }
        // The reason's description goes into the reason view for every expel type.
        expelReason?.let {
            binding.lrErrorReasonTextView.text = it.description
        }

        binding.lrErrorOkButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {

        const val TAG = "LiveRoomEnded"
        const val ARG_EXPEL_REASON = "arg_expel_reason"
        const val ARG_ICON_URL = "arg_icon_url"

        /**
         * Both parameters are non-null, so every instance made here carries a reason and a URL.
         */
        @JvmStatic
        fun newInstance(expelReason: ExpelReason, iconUrl: String):
                LiveRoomExpelDialogFragment {
            val fragment = LiveRoomExpelDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_EXPEL_REASON, expelReason)
            args.putString(ARG_ICON_URL, iconUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
