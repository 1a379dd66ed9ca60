/*
 * Shows a limited-time offer dialog with an open button and a close button, and reports the user's
 * choice to the host through fragment results. Tapping open stores a flag in shared preferences,
 * tracks an analytics event and posts a refresh result before dismissing. Tapping close dismisses
 * and posts a dismiss result. A screen analytics event is tracked every time the dialog starts, so
 * it can fire more than once for one dialog.
 */
package com.ralnoza.mea.subscription.limitedtimeoffer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.databinding.FragmentLimitedTimeOfferDialogBinding
import javax.inject.Inject
import org.json.JSONObject

class LimitedTimeOfferDialog : DialogFragment() {

    companion object {
        /**
         * Result key posted when the offer is opened. The constant is private, so a host listening
         * for this result must use the same literal string.
         */
        private const val REFRESH_SUBS_SCREEN = "refresh_subs_screen"
        /**
         * Result key posted when the close button is tapped.
         */
        private const val SUBSCRIPTION_SCREEN_DISMISS = "subs_view_dismiss"
        const val TAG: String = "LimitedTimeOfferDialog"

        @JvmStatic
        fun newInstance(): LimitedTimeOfferDialog {
            LimitedTimeOfferDialog()
            // The arguments are an empty bundle, so the dialog takes no parameters.
            return LimitedTimeOfferDialog().apply {
                arguments = Bundle()
            }
        }
    }

    @Inject
    lateinit var appDataSource: AppDataSource

    private lateinit var binding: FragmentLimitedTimeOfferDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLimitedTimeOfferDialogBinding.inflate(inflater, container, false)
        // Lets expressions in the bound layout observe LiveData for as long as this fragment is
        // alive.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // A tap outside the dialog leaves it open, so the user must leave through a button or the
        // system back action.
        dialog?.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
    }

    /**
     * Sets click listeners on the open and close buttons.
     */
    private fun setClickListeners() {
        binding.ltoOpenButton.setOnClickListener {
            val sharedPreferences =
                requireActivity().getSharedPreferences(
                    "com.ralnoza.mea_preferences",
                    Context.MODE_PRIVATE
                )
            val editor = sharedPreferences.edit()
            editor.putBoolean("limitedTimeOfferOpened", true)
            // apply writes the "limitedTimeOfferOpened" flag asynchronously, so the dialog is not
            // blocked on disk I/O.
            editor.apply()
            AnalyticsManager.getInstance().track(
                Event.EVENT_LIMITED_TIME_OFFER_OPENED,
                JSONObject()
            )
            // The bundle is empty because the result key alone carries the signal.
            setFragmentResult(REFRESH_SUBS_SCREEN, bundleOf())
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
            setFragmentResult(SUBSCRIPTION_SCREEN_DISMISS, bundleOf())
        }
    }

    override fun onStart() {
        super.onStart()
        // Send the limited time offer screen event to the AnalyticsManager.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_LIMITED_TIME_OFFER
        )
    }
}
