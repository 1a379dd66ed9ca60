/*
 * Shows a subscription advertisement as a dialog that a touch outside does not close, built from a
 * SubscriptionPromptData and an app-section label that newInstance passes in as arguments.
 * onCreate injects appDataSource, and onCreateView reads the arguments and binds the data to the
 * layout. onViewCreated then logs the screen view, adds one row per benefit, wires the buttons,
 * adjusts the layout for Arabic and decides whether the dismiss button is shown. Tapping the root
 * or the VIP button opens the become-VIP screen in MyTabsActivity; with no local user, it starts
 * the login activity for a result instead.
 */
package com.ralnoza.mea.subscription_prompt.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.databinding.FragmentSubscriptionPromptDialogBinding
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptData
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import javax.inject.Inject

class SubscriptionPromptDialogFragment : DialogFragment() {
    companion object {
        const val KEY_DIALOG_DATA = "data"
        const val KEY_APP_SECTION = "app_section"

        /**
         * The login is launched through MyTabsActivity, so the result for this request code
         * arrives in that activity, not in this fragment.
         */
        const val SUBSCRIPTION_LOGIN_REQUEST_CODE = 11
        const val TAG: String = "SubscriptionPromptDialogFragment"

        /**
         * Putting the data in the arguments Bundle instead of a constructor keeps it available
         * when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(data: SubscriptionPromptData, appSection: String): SubscriptionPromptDialogFragment {
            return SubscriptionPromptDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DIALOG_DATA, data)
                    putString(KEY_APP_SECTION, appSection)
                }
            }
        }
    }

    @Inject
    lateinit var appDataSource: AppDataSource

    private var popUpData: SubscriptionPromptData? = null
    private lateinit var binding: FragmentSubscriptionPromptDialogBinding
    private var appSection: String = ""

    /**
     * Injection must happen here, before onViewCreated and the click handlers use appDataSource.
     * The cast assumes the hosting activity's application is MyApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subscription_prompt_dialog,
            container,
            false
        )
        // Without arguments, popUpData stays null and appSection stays empty, so the binding
        // receives null data and no benefit rows are added later.
        arguments?.let {
            popUpData = it.getParcelable(KEY_DIALOG_DATA)
            appSection = it.getString(KEY_APP_SECTION) ?: ""
        }
        binding.run {
            lifecycleOwner = this@SubscriptionPromptDialogFragment
            data = popUpData
            // Applies the bound data at once, so the views are filled before the root is returned.
            executePendingBindings()
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    /**
     * Runs after onCreateView, so binding, popUpData and appSection are already set when the
     * helpers below use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_SUBSCRIPTION_PROMPT,
            AnalyticsParamUtils.subscriptionPromptScreenParams(appSection)
        )
        inflateBenefitItems()
        setClickListeners()
        setArTextSize()
        checkConfigs()
    }

    /**
     * The dismiss button is shown only when the stored flag continueWithAdstate is true. If the
     * flag was never written, it defaults to false and the button is hidden.
     */
    private fun checkConfigs() {
        requireContext().let { ctx ->
            val sharedPreferences = ctx.getSharedPreferences(
                "com.ralnoza.mea_preferences",
                Context.MODE_PRIVATE
            )
            sharedPreferences.getBoolean(
                "continueWithAdstate",
                false
            )
                .run {
                    binding.dismissBtn.visibility = if (this) View.VISIBLE else View.GONE
                }
        }
    }

    private fun setClickListeners() {
        binding.run {
            dismissBtn.setOnClickListener {
                AnalyticsManager.getInstance().track(
                    Event.EVENT_DISMISS_SUBSCRIPTION_PROMPT,
                    AnalyticsParamUtils.subscriptionPromptScreenParams(
                        NavigationAppSectionEnum.AppLaunchSubscriptionPrompt.screenName
                    )
                )
                dialog?.dismiss()
            }
            // A tap anywhere on the root has the same effect and sends the same analytics event as
            // goVipButton.
            root.setOnClickListener {
                AnalyticsManager.getInstance().track(
                    Event.EVENT_SUBSCRIBE_CLICKED_SUBSCRIPTION_PROMPT,
                    AnalyticsParamUtils.subscriptionPromptScreenParams(
                        NavigationAppSectionEnum.AppLaunchSubscriptionPrompt.screenName
                    )
                )
                // A logged-in user goes straight to the become-VIP screen, and anyone else is sent
                // to the login activity. If the host is not MyTabsActivity, neither happens, but
                // the dialog is still dismissed below.
                if (appDataSource.getLocalUser() != null && isAdded) {
                    (activity as? MyTabsActivity)?.showBecomeVipFragment()
                } else {
                    (activity as? MyTabsActivity)?.startActivityForResult(
                        Intent(activity as Context, WelcomeV2Activity::class.java),
                        SUBSCRIPTION_LOGIN_REQUEST_CODE
                    )
                }
                dialog?.dismiss()
            }
            goVipButton.setOnClickListener {
                AnalyticsManager.getInstance().track(
                    Event.EVENT_SUBSCRIBE_CLICKED_SUBSCRIPTION_PROMPT,
                    AnalyticsParamUtils.subscriptionPromptScreenParams(
                        NavigationAppSectionEnum.AppLaunchSubscriptionPrompt.screenName
                    )
                )
                if (appDataSource.getLocalUser() != null && isAdded) {
                    (activity as? MyTabsActivity)?.showBecomeVipFragment()
                } else {
                    (activity as? MyTabsActivity)?.startActivityForResult(
                        Intent(activity as Context, WelcomeV2Activity::class.java),
                        SUBSCRIPTION_LOGIN_REQUEST_CODE
                    )
                }
                dialog?.dismiss()
            }
        }
    }

    /**
     * Only for the language code ar: the background image is mirrored horizontally and the
     * description text is set to 15sp. Other languages keep the layout's values.
     */
    private fun setArTextSize() {
        appDataSource.getCurrentLanguage().run {
            if (this == "ar") {
                binding.bgImageView.scaleX = -1f
                binding.descTextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
            }
        }
    }

    private fun inflateBenefitItems() {
        popUpData?.run {
            if (benefits.isNotEmpty()) {
                benefits.forEach { item ->
                    val itemView = layoutInflater.inflate(R.layout.vip_benefits_popup_item, null)
                    itemView.findViewById<TextView>(R.id.benefit_text).text = item
                    binding.benefitsList.addView(itemView)
                }
            }
        }
    }
}
