/*
 * Shows a full-screen, frameless dialog saying a live room failed or has ended, and closes the
 * hosting activity when its button is pressed. Callers build it with newInstance, which puts an
 * ended flag, an optional parcelable error and a tag-visibility flag into the arguments. onCreate
 * reads them back, onViewCreated fills the views, and onStart stretches the window. Order matters
 * in onViewCreated: the error's texts are written first, and the ended branch then overwrites the
 * title and description.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.DialogLiveRoomErrorBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.utils.ImageUtils

internal class LiveRoomErrorDialogFragment : DialogFragment() {

    private lateinit var binding: DialogLiveRoomErrorBinding
    private var liveRoomError: LiveRoomError? = null
    /**
     * Both defaults only hold when there is no arguments bundle; with a bundle, getBoolean returns
     * false for a missing key.
     */
    private var isLiveRoomEnd: Boolean = true
    private var liveRoomErrorTagShown: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A frameless full theme, together with the transparent background set in onViewCreated
        // and the MATCH_PARENT layout in onStart, makes the dialog cover the whole screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)

        arguments?.let {
            isLiveRoomEnd = it.getBoolean(ARG_LIVE_ROOM_ENDED)
            // API 33 and up use the typed lookup; older versions use the deprecated untyped call
            // with a safe cast, so a Parcelable of another type becomes null instead of throwing.
            liveRoomError = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_LIVE_ROOM_ERROR, LiveRoomError::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_LIVE_ROOM_ERROR) as? LiveRoomError
            }
            liveRoomErrorTagShown = it.getBoolean(ARG_LIVE_ROOM_ERROR_TAG_VISIBILITY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveRoomErrorBinding.inflate(
            inflater, container, false
        )

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window's default background so only the layout, with its blurred image, is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With a null error the views keep their layout text, but the ended branch below still
        // sets the title and description.
        liveRoomError?.let {
            ImageUtils.loadBlurredBackgroundImage(binding.backgroundImageView, it.iconURL)
            binding.lrErrorTitleTextView.text = it.title
            binding.lrErrorReasonTextView.text = it.title
            binding.lrErrorDescTextView.text = it.message
        }

        // The ended case wins over any error text: with isLiveRoomEnd true and an error present,
        // the title and description come from string resources, the error's message is dropped,
        // and only its iconURL background stays.
        if (isLiveRoomEnd) {
            binding.lrErrorTitleTextView.text =
                requireContext().getString(R.string.lr_terminated_title)
            // The description resource is parsed as HTML, using the flagged overload on API 24 and
            // up and the deprecated one-argument form below that.
            binding.lrErrorDescTextView.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    requireContext().getString(
                        R.string.lr_terminated_description
                    ), Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(
                    requireContext().getString(R.string.lr_terminated_description)
                )
            binding.lrErrorReasonTextView.visibility = View.GONE
            binding.lrErrorOkButton.text = this.getString(R.string.lr_createroom_cancel_button)
        } else {
            binding.lrErrorReasonTextView.visibility = View.VISIBLE
            binding.lrErrorOkButton.text = "OK"
            // The reason view is hidden only when the caller passed showErrorTag as false.
            if (!liveRoomErrorTagShown) {
                binding.lrErrorReasonTextView.visibility = View.GONE
            }
        }

        // Finishes the whole activity rather than only dismissing the dialog, so the user also
        // leaves the screen underneath.
        binding.lrErrorOkButton.setOnClickListener {
            requireActivity().finish()
        }


    }

    override fun onStart() {
        super.onStart()
        // Sized after super.onStart has shown the dialog, so the window fills the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        const val TAG = "LiveRoomEnded"
        const val ARG_LIVE_ROOM_ENDED = "arg_live_room_ended"
        const val ARG_LIVE_ROOM_ERROR = "arg_live_room_error"
        const val ARG_LIVE_ROOM_ERROR_TAG_VISIBILITY = "arg_live_room_error_tag_visibility"

        /**
         * showErrorTag defaults to true, and a null liveRoomError is stored as is, which leaves
         * the error views unfilled.
         */
        @JvmStatic
        fun newInstance(
            isLiveRoomEnd: Boolean,
            liveRoomError: LiveRoomError?,
            showErrorTag: Boolean = true
        ): LiveRoomErrorDialogFragment {
            val fragment = LiveRoomErrorDialogFragment()
            val args = Bundle()
            args.putBoolean(ARG_LIVE_ROOM_ENDED, isLiveRoomEnd)
            args.putParcelable(ARG_LIVE_ROOM_ERROR, liveRoomError)
            args.putBoolean(ARG_LIVE_ROOM_ERROR_TAG_VISIBILITY, showErrorTag)
            fragment.arguments = args
            return fragment
        }
    }
}
