/*
 * A full-width confirmation dialog whose title, optional description and action label come from
 * arguments set by newInstance. onCreate copies the arguments into fields that onViewCreated binds
 * to the layout. The OK button posts a fragment result under KEY_OK_ACTION and dismisses, while
 * Cancel only dismisses, so a listener on that key hears only confirmations.
 */
package com.ralnoza.mea.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.databinding.DialogConfirmationBinding

class ConfirmationDialog : DialogFragment() {

    companion object {
        const val TAG = "ConfirmationDialog"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        const val ARG_ACTION_LABEL = "ARG_ACTION_LABEL"
        const val KEY_OK_ACTION  = "removal_choice"

        @JvmStatic
        fun newInstance(title: String, description: String?, actionLabel: String): ConfirmationDialog {
            val fragment = ConfirmationDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESCRIPTION, description)
            args.putString(ARG_ACTION_LABEL, actionLabel)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogConfirmationBinding
    private lateinit var title: String
    private lateinit var actionLabel: String
    private lateinit var description: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove default behavior of the dialog
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        // Without arguments, the lateinit fields stay unset and onViewCreated throws. A null
        // stored value, such as a null description, reads back as the empty default.
        arguments?.let {
            title = it.getString(ARG_TITLE, "")
            description = it.getString(ARG_DESCRIPTION, "")
            actionLabel = it.getString(ARG_ACTION_LABEL, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no frame and a transparent window background, only the layout's own background
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.title.text = title
        // A blank description, including the empty default, hides the view instead of showing
        // empty text.
        if (description.isBlank()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.text = description
        }
        binding.okButton.apply {
            text = actionLabel
            setOnClickListener{
                // The confirmation is reported by posting under KEY_OK_ACTION; dismissing without
                // it, as Cancel does, reports nothing.
                setFragmentResult(KEY_OK_ACTION, bundleOf("" to ""))
                dismiss()
            }
        }
        binding.cancelButton.setOnClickListener{
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window is shown, this stretches the dialog to full
        // width with height following the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}
