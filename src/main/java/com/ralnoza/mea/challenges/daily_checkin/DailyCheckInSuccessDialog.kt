/*
 * Frameless, full-width dialog shown after a successful daily check-in. It is filled from an
 * arguments bundle holding a source type and a parcelable check-in response. onCreate sets the
 * style, onViewCreated clears the window background, and onStart stretches the window to full
 * width. The main button depends on the source. When opened from Challenges it only closes the
 * dialog. Otherwise it clears both badge flags in default shared preferences and through the
 * static listeners, dismisses the dialog, then adds ChallengesFragment to the back stack. Every
 * dismissal also asks the profile to refresh user points.
 */
package com.ralnoza.mea.challenges.daily_checkin

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInDataResponse
import com.ralnoza.mea.enums.DailyCheckInEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton

class DailyCheckInSuccessDialog : DialogFragment() {
    companion object {
        const val SOURCE_TYPE: String = "source_type"
        const val DAILY_CHECKIN_SUCCESS_DATA: String = "daily_checkIn_success_data"
        const val TAG: String = "DailyCheckInSuccessDialog"
    }
    /**
     * Defaults to "" so that, without arguments, the button takes the non-Challenges path.
     */
    private var source = ""
    private var successData: PostDailyCheckInDataResponse? = null
    /**
     * Being a member function, this needs an existing instance. It returns a fresh dialog carrying
     * both values in its arguments, which are read back in onCreateView.
     */
    fun newInstance(
        source: String,
        data: PostDailyCheckInDataResponse
    ): DialogFragment {
        val instance = DailyCheckInSuccessDialog()
        val bundle = Bundle()
        bundle.putString(SOURCE_TYPE, source)
        bundle.putParcelable(DAILY_CHECKIN_SUCCESS_DATA, data)
        instance.arguments = bundle
        return instance
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        val view = inflater.inflate(R.layout.daily_challenges_check_in_success_dialog, container)
        val challengesButton = view?.findViewById<MaterialButton>(R.id.challengesButton)
        val title = view?.findViewById<TextView>(R.id.title)
        val description = view?.findViewById<TextView>(R.id.description)
        val footer = view?.findViewById<TextView>(R.id.footer)
        val popupIcon = view?.findViewById<ImageView>(R.id.popupIcon)
        val dialogContainer = view?.findViewById<ConstraintLayout>(R.id.dialogContainer)
        val dismissDailyCheckInDialogButton = view?.findViewById<ImageView>(R.id.dismissDailyCheckInDialogButton)
        val dailyCheckInContainer = view?.findViewById<CardView>(R.id.dailyCheckInPopupParent)
        // Consume taps on the card so they don't reach the dismissing container
        dailyCheckInContainer?.setOnClickListener {
        }
        // source is read when the button is clicked, not when the listener is set. The arguments
        // block further down has already filled it in by then.
        challengesButton?.setOnClickListener {
            if (source.equals(DailyCheckInEnum.Challenges.type)) {
                dismiss()
            } else {
                // The flags are written to the default shared preferences and then pushed to the
                // static listeners. Both the stored state and any live badge views are cleared.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("profileBadgeVisibility", false).apply()
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("tabBadgeVisibility", false).apply()
                ProfileFragment.badgeVisibilityListener.onNext(false)
                MyTabsActivity.tabBadgeVisibilityListener.onNext(false)
                dismiss()
                // The manager is fetched after dismiss() is requested. requireFragmentManager
                // throws IllegalStateException if the fragment has no manager at that point.
                val fragManager = requireFragmentManager()
                ActivityUtils.addAnotherFragmentWithBackStack(
                    fragManager,
                    ChallengesFragment.newInstance(),
                    R.id.content
                )
            }
        }
        dismissDailyCheckInDialogButton?.setOnClickListener {
            dismiss()
        }
        // A tap anywhere on the outer container closes the dialog. The card's empty listener above
        // keeps taps inside the card from doing this.
        dialogContainer?.setOnClickListener {
            dismiss()
        }
        arguments?.let { bundle ->
            source = bundle.getString(SOURCE_TYPE, "")
            successData = bundle.getParcelable(DAILY_CHECKIN_SUCCESS_DATA)
            // From the Challenges source the button is restyled to a white "close" button, which
            // matches its dismiss-only behaviour.
            if (source.equals(DailyCheckInEnum.Challenges.type)) {
                challengesButton?.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                challengesButton?.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.tab_selected_icon_color))
                challengesButton?.text = requireContext().getString(R.string.close)
            }
            // Missing title, description or footer values are shown as empty text. The icon is
            // loaded from imageURL with Glide only if the view exists.
            successData?.let {
                title?.text = it.title ?: ""
                description?.text = it.description ?: ""
                footer?.text = it.footer ?: ""
                popupIcon?.let { iconView ->
                    GlideApp.with(requireContext())
                        .load(it.imageURL)
                        .into(iconView)
                }
            }
        }
        return view
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way the dialog closes, whether by button, outside tap or back, and emits
        // true to trigger a points refresh.
        ProfileFragment.userPointsRefreshListener.onNext(true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate, because the dialog is built with the style
        // in effect at that point.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fully transparent background (alpha 0) leaves only the inflated layout visible, with
        // no default window frame colour.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }
    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Set in onStart because the dialog window exists by then. Without this the window would
        // keep its default width instead of full width with content height.
        dialog?.window?.setLayout(width, height)
    }
}
