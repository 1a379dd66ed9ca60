/*
 * Shows a bottom sheet offering to report or block a user, then hands the chosen action to
 * ReportBlockUsersPopup. Callers build it with newInstance, and onCreate unpacks that bundle into
 * the section enum and id used by the click handlers and analytics. onCreateView inflates the
 * binding before onViewCreated wires the buttons. Each action button dismisses this sheet, opens
 * the next one, signals the player view and logs a screen event.
 */
package com.ralnoza.mea.user.reportblock.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.ReportBlockOptionsLayoutBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.BottomSheetDismissListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReportBlockOptionsPopup : BottomSheetDialogFragment() {

    private lateinit var binding: ReportBlockOptionsLayoutBinding
    private lateinit var appSectionEnum: AppSectionEnum
    /**
     * Stays 0 until onCreate reads it from the arguments.
     */
    private var sectionId: Int = 0
    /**
     * Held only in memory, not in the arguments bundle; null means nobody is told of dismissal.
     */
    private var dismissListener: BottomSheetDismissListener? = null

    companion object {
        const val TAG = "ReportBlockUsersPopup"
        const val APP_SECTION = "appSection"
        const val SECTION_ID = "sectionId"

        @JvmStatic
        fun newInstance(appSection: AppSectionEnum, sectionId: Int) = ReportBlockOptionsPopup().apply {
            arguments = Bundle().apply {
                putSerializable(APP_SECTION, appSection)
                putSerializable(SECTION_ID, sectionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        // The sheet must be built through newInstance, because appSectionEnum is lateinit and is
        // read by the click handlers and onResume.
        arguments?.let {
            appSectionEnum = it.getSerializable(APP_SECTION) as AppSectionEnum
            sectionId = it.getInt(SECTION_ID)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Dismissing first and then opening the follow-up sheet swaps one bottom sheet for the
        // other; the report button below runs the same sequence.
        binding.blockUserBtn.setOnClickListener {
            dismiss()
            showReportBlockUsersView(
                intentType = ReportBlockUsersEnum.BlockUser
            )
            (AnalyticsManager.getInstance() as AnalyticsContract).track(
                ScreenEvent.EVENT_REPORT_USER_SCREEN,
                AnalyticsParamUtils.reportUserScreenParams(
                    source = appSectionEnum.name,
                    action = ReportBlockUsersEnum.BlockUser.type
                )
            )
        }
        binding.reportUserBtn.setOnClickListener {
            dismiss()
            showReportBlockUsersView(
                intentType = ReportBlockUsersEnum.ReportUser
            )
            (AnalyticsManager.getInstance() as AnalyticsContract).track(
                ScreenEvent.EVENT_REPORT_USER_SCREEN,
                AnalyticsParamUtils.reportUserScreenParams(
                    source = appSectionEnum.name,
                    action = ReportBlockUsersEnum.ReportUser.type
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ReportBlockOptionsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun showReportBlockUsersView(intentType: ReportBlockUsersEnum) {
        // The next sheet is shown on the activity's fragment manager rather than this fragment's
        // own, so it does not depend on this sheet, which has just been dismissed.
        ReportBlockUsersPopup.newInstance(
            appSectionEnum,
            intentType,
            sectionId
        ).show(requireActivity().supportFragmentManager, "ReportBlockUsersPopup")

        // Lets the player view know that another sheet was opened
        setFragmentResult(
            "custom_player_view_key", bundleOf("onViewOpened" to true)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the sheet logs the click event again.
        AnalyticsManager.getInstance().track(
            Event.EVENT_REPORT_USER_CLICK,
            AnalyticsParamUtils.reportUserClickParams(
                source = appSectionEnum.name
            )
        )
    }

    fun setDismissListener(listener: BottomSheetDismissListener?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for any dismissal, including the close button and both action buttons.
        dismissListener?.onBottomSheetDismissed()
    }

}
