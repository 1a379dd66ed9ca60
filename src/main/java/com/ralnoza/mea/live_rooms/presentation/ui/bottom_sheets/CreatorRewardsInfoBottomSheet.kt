/*
 * Shows a static rewards-info sheet that always opens fully expanded and closes when its back
 * button is tapped. The dialog created in onCreateDialog expands to the screen height once it is
 * shown. After the view exists, onActivityCreated sets the window animation style, clears the
 * sheet container's colour and turns on animated dismissal.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetCreatorRewardsInfoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CreatorRewardsInfoBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CreatorRewardsInfoBottomSheet {
            return CreatorRewardsInfoBottomSheet()
        }
    }

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: BottomSheetCreatorRewardsInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCreatorRewardsInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs only once the dialog is shown, when the design_bottom_sheet frame
        // exists; if that frame is missing, the !! throws.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // These are the system's display metrics, so the peek height is the full screen height
            // in pixels (for example 2400). Together with STATE_EXPANDED, this opens the sheet at
            // full height rather than partly collapsed.
            val displayMetrics = Resources.getSystem().displayMetrics
            val height = displayMetrics.heightPixels
            behavior.peekHeight = height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        // The parent is the sheet container that wraps the inflated layout; making it transparent
        // lets the layout's own background shape show.
        view?.parent!!.let { it as View }.setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)

    }
}
