/*
 * Full-height bottom sheet that shows a creator rewards table. onViewCreated adds sixty rows from
 * a row layout, giving only the last one a rounded-bottom background. Every row gets the same
 * fixed gift, points and earnings text. onCreateDialog opens the sheet fully expanded, and the
 * info button stacks CreatorRewardsInfoBottomSheet as a child sheet.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetCreatorRewardsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class CreatorRewardsBottomSheet: BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetCreatorRewardsBinding

    companion object {
        @JvmStatic
        fun newInstance() : CreatorRewardsBottomSheet {
            return CreatorRewardsBottomSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        binding = BottomSheetCreatorRewardsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            dismiss()
        }

        // Indices 0 to 59 give sixty rows, and only i == 59 is flagged as last, so only the final
        // row gets the rounded bottom.
        for (i in 0 until 60) {
            createTableRow(i == 59)
        }

        binding.infoButton.setOnClickListener {
            val bottomSheet = CreatorRewardsInfoBottomSheet.newInstance()
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener runs when the dialog is shown, after the sheet's container exists; the !!
        // throws if design_bottom_sheet is not found.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomDialog = it as BottomSheetDialog
            val bottomSheet = bottomDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With peek height set to the full screen height from the system display metrics, plus
            // the expanded state, the sheet opens at full height rather than partway.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    @Suppress("deprecation")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Same styling as the other sheets: window animation, transparent container background and
        // an animated dismiss.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    /**
     * Each call inflates one row and appends it, so sixty calls give sixty rows.
     */
    @SuppressLint("InflateParams")
    private fun createTableRow(isLastRow: Boolean = false) {
        val rewardsTableLayout = binding.rewardsTableLayout
        // Inflating with a null root drops the row's own layout_* params, which is why addView
        // below passes MATCH_PARENT by WRAP_CONTENT explicitly.
        val row = LayoutInflater.from(context).inflate(R.layout.creator_rewards_table_row, null) as TableRow

        if (isLastRow) {
            // Only the last row's background is replaced; the others keep the background from the
            // row layout.
            row.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_lr_table_rounded_bottom)
        }
        // Set values for each column
        val giftTextView: TextView = row.findViewById(R.id.gift_textview)
        // Every row receives the same literal values in all three columns.
        giftTextView.text = "123"

        val pointsTextView: TextView = row.findViewById(R.id.points_textview)
        pointsTextView.text = "0,000"

        val earningsTextView: TextView = row.findViewById(R.id.earnings_textview)
        earningsTextView.text = "0,000"

        // Add the row to the table layout
        rewardsTableLayout.addView(row, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT))
    }
}
