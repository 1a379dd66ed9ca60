/*
 * Runs a report or block flow for users inside a bottom-sheet dialog, showing one step at a time
 * in viewContainer. The steps are a user list, a reasons list, a reason summary and a success or
 * fail result, and each one is added to the child fragment back stack. Child fragments drive the
 * host by posting fragment results: a chosen user, a chosen option, header or back-button
 * visibility, a request to dismiss, or a result. The parent manager can hide or re-show the sheet.
 * The first step loads only once the dialog is shown, sized to 70% of the screen height, and back
 * navigation by button or hardware key pops the child stack.
 */
package com.ralnoza.mea.user.reportblock.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.R
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.FragmentReportBlockUsersPopupBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReportBlockUsersPopup : BottomSheetDialogFragment() {
    private lateinit var binding : FragmentReportBlockUsersPopupBinding
    private lateinit var appSectionEnum: AppSectionEnum
    private lateinit var intentType: ReportBlockUsersEnum
    private var sectionId: Int = 0
    /**
     * Set when a user is chosen and passed on to the summary step; it stays 0 until then.
     */
    private var userId: Int = 0
    private var reportOptionId: Int = 0
    /**
     * Set by the result step, so a hardware back press that pops the stack after a result closes
     * the whole sheet instead of returning to an earlier step.
     */
    private var operationStatus: Boolean = false

    companion object{
        const val TAG = "ReportBlockUsersPopup"
        private const val APP_SECTION = "appSection"
        private const val INTENT_TYPE = "intentType"
        private const val SECTION_ID = "sectionId"

        @JvmStatic
        fun newInstance(
            appSectionEnum: AppSectionEnum,
            intentType: ReportBlockUsersEnum,
            sectionId: Int
        ) = ReportBlockUsersPopup().apply {
            // Keys must match those read in onCreate, and the enums travel as Serializable values.
            arguments = Bundle().apply {
                putSerializable(APP_SECTION, appSectionEnum)
                putSerializable(INTENT_TYPE, intentType)
                putInt(SECTION_ID, sectionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance must come from newInstance, because setUpView and the step listeners read
        // the lateinit appSectionEnum and intentType set here.
        arguments?.let {
            appSectionEnum = it.getSerializable(APP_SECTION) as AppSectionEnum
            intentType = it.getSerializable(INTENT_TYPE) as ReportBlockUsersEnum
            sectionId = it.getInt(SECTION_ID)
        }

        // Both parent-level listeners act only when the bundle's reportBlockDialog flag is true,
        // and they hide or show the dialog without dismissing it.
        parentFragmentManager.setFragmentResultListener("hideDialog", this) { _, bundle ->
            if (bundle.getBoolean("reportBlockDialog")) {
                dialog?.hide()
            }
        }

        parentFragmentManager.setFragmentResultListener("showDialog", this) { _, bundle ->
            if (bundle.getBoolean("reportBlockDialog")) {
                dialog?.show()
            }
        }

        // A missing userInfo, or one that is not a SearchUser, is ignored; otherwise the reasons
        // list for that user is pushed on top.
        childFragmentManager.setFragmentResultListener("selectedUserInfo", this) { _, bundle ->
            val userInfo = bundle.getParcelable<Parcelable>("userInfo") as? SearchUser
            userInfo?.let {
                userId = it.id
                loadFragment(
                    ReportBlockReasonsListFragment.newInstance(
                        appSectionEnum,
                        intentType,
                        sectionId,
                        it
                    )
                )
            }
        }

        childFragmentManager.setFragmentResultListener("backButtonVisibility", this) { _, bundle ->
            val isVisible = bundle.getBoolean("isVisible")
            binding.backBtn.visibility = if(isVisible) View.VISIBLE else View.GONE
        }

        childFragmentManager.setFragmentResultListener("showHeaderView", this) { _, bundle ->
            val showHeader = bundle.getBoolean("showHeader")
            binding.headerView.visibility = if(showHeader) View.VISIBLE else View.GONE
            binding.viewSeperator.visibility = if(showHeader) View.VISIBLE else View.GONE
        }

        // Tells the parent the view is closed (onViewOpened false) before dismissing, as the
        // back-key path also does.
        childFragmentManager.setFragmentResultListener("dismissView", this) { _, _ ->
            setFragmentResult("custom_player_view_key", bundleOf("onViewOpened" to false))
            dismiss()
        }

        childFragmentManager.setFragmentResultListener("showResultView", this) { _, bundle ->
            val isSuccess = bundle.getBoolean("isSuccess")
            operationStatus = isSuccess
            // Passing crossFade as true makes the result fade in, while the other steps slide in.
            loadFragment(SuccessFailResultFragment.newInstance(isSuccess), true)
        }

        childFragmentManager.setFragmentResultListener("showReasonSummary", this) { _, bundle ->
            val optionInfo = bundle.getParcelable<Parcelable>("optionInfo") as? ReportBlockOptions
            optionInfo?.let {
                reportOptionId = it.id
                loadFragment(ReportBlockReasonSummaryFragment.newInstance(
                    appSectionEnum,
                    intentType,
                    sectionId,
                    userId,
                    it)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportBlockUsersPopupBinding.inflate(inflater, container, false)
        setUpView()
        binding.backBtn.setOnClickListener {
            // Popping immediately keeps backStackEntryCount current for the next check. A count of
            // 1 means only the first list remains, so there is nowhere further back to go.
            childFragmentManager.popBackStackImmediate()
            if(childFragmentManager.backStackEntryCount == 1){
                binding.backBtn.visibility = View.GONE
            }
        }
        return binding.root
    }

    private fun setUpView(){
        // Any other intentType leaves the title as set in the layout.
        when(intentType){
            ReportBlockUsersEnum.BlockUser -> binding.title.text = getString(R.string.reportuser_option_block)
            ReportBlockUsersEnum.ReportUser -> binding.title.text = getString(R.string.reportuser_option_report)
            else -> {}
        }
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        @Suppress("DEPRECATION")
        val window = dialog?.window
        // Clears the sheet container's default background and makes dismissal animate.
        window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Acting only on ACTION_DOWN stops one press from running twice. With more than one entry,
        // one step is popped and the event is consumed. For example, list, reasons and summary
        // give 3 entries, and a pop leaves 2 with the back button still visible. With only the
        // first list left, the listener notifies the parent and returns false, so the dialog's
        // default back handling cancels it.
        dialog.setOnKeyListener { _, keyCode, event ->
            var consumed = false
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                consumed = if(childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStackImmediate()
                    if(childFragmentManager.backStackEntryCount == 1){
                        binding.backBtn.visibility = View.GONE
                    }
                    // Before a result, the header hidden by a later step is restored. After a
                    // result, the sheet closes instead.
                    if (!operationStatus) {
                        binding.headerView.visibility = View.VISIBLE
                        binding.viewSeperator.visibility = View.VISIBLE
                    } else {
                        setFragmentResult("custom_player_view_key", bundleOf("onViewOpened" to false))
                        dismiss()
                    }
                    true
                } else{
                    setFragmentResult("custom_player_view_key", bundleOf("onViewOpened" to false))
                    false
                }
            }
            return@setOnKeyListener consumed
        }

        // A touch outside the sheet does not cancel it, so only back, the dismissView request or a
        // cancel can close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            val bottomSheet =
                (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            (it as BottomSheetDialog).behavior.skipCollapsed = true
            // Both the peek height and the content holder use 70% of the device screen height. On
            // a 2000 px screen, for example, 2000*70/100 gives 1400 px.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels*70/100
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val params = binding.viewHolder.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = Resources.getSystem().displayMetrics.heightPixels*70/100
            binding.viewHolder.layoutParams = params
            // The first step is loaded with no animation and is still put on the back stack,
            // giving the count of 1 that the back logic treats as the bottom.
            loadFragment(ReportBlockUsersListFragment.newInstance(
                appSectionEnum,
                intentType,
                sectionId),
                false,
                false
            )
        }
        return dialog
    }

    /**
     * Fragments are added rather than replaced, so earlier steps stay underneath for popping.
     * crossFade takes precedence over animateView, and with animateView false no animation is set.
     * The slide pop animations are 0, so popping a slid-in step has no animation.
     */
    private fun loadFragment(fragment: Fragment, crossFade: Boolean = false, animateView: Boolean = true) {
        val fm = childFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        if(crossFade){
            ft.setCustomAnimations(R.anim.fade_in_300, R.anim.fade_out_300,
                R.anim.fade_in_300,R.anim.fade_out_300)
        }else{
            if(animateView) {
                ft.setCustomAnimations(R.anim.slide_in_left_anim, R.anim.slide_out_right_anim, 0,0)
            }
        }
        ft.add(binding.viewContainer.id, fragment)
        ft.addToBackStack(null)
        ft.commit()
    }
}
