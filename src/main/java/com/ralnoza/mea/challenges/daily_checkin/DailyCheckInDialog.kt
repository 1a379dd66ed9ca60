/*
 * Shows a full-screen dialog of check-in days, built from the status info and date that
 * newInstance packs into its arguments. On each resume it subscribes itself to the injected
 * presenter and asks for the app state. That stored state decides whether the check-in button
 * posts to the presenter or opens the login screen. Closing the dialog marks both badges visible,
 * pushes true to the two static badge listeners and saves the current time in seconds. A
 * successful post comes back through setDailyCheckIn, which dismisses this dialog and opens the
 * success dialog.
 */
package com.ralnoza.mea.challenges.daily_checkin

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.challenges.adapters.DailyCheckInAdapter
import com.ralnoza.mea.data.model.challenges.DailyCheckInStatusInfo
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.enums.DailyCheckInEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import org.json.JSONObject

class DailyCheckInDialog : DialogFragment(), DailyCheckInContract.View {

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreateView.
         */
        const val DAYS_LIST = "days_list"
        const val DAILY_CHECK_IN_DATE = "checkIn_date"
        /**
         * Only a result with this code and RESULT_OK makes onActivityResult refresh the app state.
         */
        const val LOGIN_REQUEST_CODE = 6
        const val TAG = "DailyCheckInDialog"
    }

    @Inject
    lateinit var presenter: DailyCheckInPresenter
    /**
     * Stays null until onCreateView reads the arguments; while it is null, neither day list is
     * filled and the close image gets no listener.
     */
    private var daysData: DailyCheckInStatusInfo? = null
    /**
     * The stored check-in time in seconds that was passed in, or 0 when none was stored; it is
     * what postDailyCheckIn sends.
     */
    private var checkInDate: Long = 0L
    /**
     * Filled only by setAppState; until the presenter answers, the check-in button does nothing.
     */
    private var appState: GetAppState.ResponseValue? = null

    /**
     * Builds a separate dialog and puts the data in its arguments Bundle, so the values are still
     * there when the fragment is created again; the instance this is called on is not changed.
     */
    fun newInstance(daysData: DailyCheckInStatusInfo, challengeDate: Long): DialogFragment {
        val myFragment = DailyCheckInDialog()
        val args = Bundle()
        args.putParcelable(DAYS_LIST, daysData)
        args.putLong(DAILY_CHECK_IN_DATE, challengeDate)
        myFragment.arguments = args
        return myFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is built, so the frameless full-screen theme applies
        // to it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val injectApplication = activity?.application as MyApplication
        injectApplication.appComponent.inject(this)

        val rootView = inflater.inflate(R.layout.daily_challenges_check_in_dialog, container)

        arguments?.run {
            daysData = getParcelable(DAYS_LIST)
            checkInDate = getLong(DAILY_CHECK_IN_DATE)
        }

        // Seconds, not milliseconds. It is saved as soon as the view is built, so the popup counts
        // as shown even without a check-in. For example, a save at 1,000,000 s lets the handler
        // show the popup again only after 1,086,400,000 ms.
        val date = System.currentTimeMillis() / 1000
        presenter.saveDailyChallengesDate(date)

        val closeImage = rootView?.findViewById<ImageView>(R.id.close_button)
        val daysList = rootView?.findViewById<RecyclerView>(R.id.daysList)
        val sevenDayView = rootView?.findViewById<RecyclerView>(R.id.sevenDayView)
        val dailyCheckInButton = rootView?.findViewById<MaterialButton>(R.id.dailyCheckInButton)
        val dontShowPopupCheckBox = rootView?.findViewById<CheckBox>(R.id.dontShowPopupCheckBox)
        val dialogContainer = rootView?.findViewById<ConstraintLayout>(R.id.dialogContainer)
        val title = rootView?.findViewById<TextView>(R.id.title)
        val description = rootView?.findViewById<TextView>(R.id.description)
        val dailyCheckInPopupParent = rootView?.findViewById<CardView>(R.id.dailyCheckInPopupParent)

        // This empty handler makes the card consume taps on itself.
        dailyCheckInPopupParent?.setOnClickListener {}
        // The presenter receives the inverse, so a checked box saves false, which means no
        // check-in popups.
        dontShowPopupCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.saveUserCheckInNotificationsState(!isChecked)
        }
        title?.text = daysData?.title ?: ""
        description?.text = daysData?.description ?: ""
        // Tapping the background does the same as the close image: both badges are shown, the date
        // is saved, the listeners are notified and the dialog is dismissed.
        dialogContainer?.setOnClickListener {
            presenter.apply {
                saveProfileBadgeVisibility(true)
                saveTabBadgeVisibility(true)
                saveDailyChallengesDate(date)
            }

            ProfileFragment.badgeVisibilityListener.onNext(true)
            MyTabsActivity.tabBadgeVisibilityListener.onNext(true)
            dialog?.dismiss()
        }
        dailyCheckInButton?.setOnClickListener {
            doDailyCheckIn(dontShowPopupCheckBox?.isChecked)
        }

        daysData?.run {
            // Stays true only if no day before the last has unlocked set to false. A null flag
            // counts as unlocked, and the last day's own flag is ignored. For example, with 7
            // entries and day 4 locked, the seventh card is shown locked.
            var isUnlocked = true
            status.forEachIndexed { index, item ->
                if ((index < status.size - 1) && item.unlocked == false) {
                    isUnlocked = false
                }
            }
            // last() throws on an empty status list.
            val sevenDayAdapter = DailyCheckInAdapter(requireContext(), mutableListOf(status.last()), isUnlocked)
            sevenDayView?.adapter = sevenDayAdapter
            sevenDayView?.layoutManager = GridLayoutManager(context, 1)
            (sevenDayView?.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // one item per row
                    return 1
                }
            }
            // The grid shows every day but the last, from a copy, so the arguments keep every day
            // for a view made again. For example, 7 entries give 6 cells, which is two rows of 3.
            val adapter = DailyCheckInAdapter(requireContext(), status.dropLast(1))
            daysList?.adapter = adapter
            daysList?.layoutManager = GridLayoutManager(context, 3)

            // This listener is set only when day data exists; otherwise the close image does
            // nothing.
            closeImage?.setOnClickListener {
                presenter.apply {
                    saveProfileBadgeVisibility(true)
                    saveTabBadgeVisibility(true)
                    saveDailyChallengesDate(date)
                }

                ProfileFragment.badgeVisibilityListener.onNext(true)
                MyTabsActivity.tabBadgeVisibilityListener.onNext(true)
                dialog?.dismiss()
            }
        }

        return rootView
    }

    /**
     * Does nothing until the app state has arrived. A logged-in user posts the stored check-in
     * date and is tracked with an empty event payload. Anyone else has the dialog dismissed and
     * the login activity started for a result.
     */
    private fun doDailyCheckIn(showPopup: Boolean?) {
        appState?.let {
            if (it.isLoggedIn) {
                presenter.postDailyCheckIn(checkInDate)
                AnalyticsManager.getInstance().track(Event.EVENT_DAILY_CHECK_IN_BUTTON_CLICKED, JSONObject())
            } else {
                dismiss()
                startActivityForResult(Intent(requireContext(), WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The size is set after super.onStart, once the dialog window is showing: full width, with
        // height following the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Saves the current time in seconds as the last popup time and dismisses this dialog. When the
     * response carries data, it then opens the success dialog with the daily check-in type and
     * that data.
     */
    override fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long) {
        val date = System.currentTimeMillis() / 1000
        presenter.saveDailyChallengesDate(date)
        dismiss()
        response.data?.run {
            DailyCheckInSuccessDialog().newInstance(DailyCheckInEnum.DailyCheckIn.type, this)
                .show(requireFragmentManager(), "DailyCheckInSuccessDialog")
        }
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
    }

    override fun showError(error: String) {
        // Shows the message in an app dialog with no title, using the red color, and then closes
        // this dialog.
        DialogUtils.appDialog(requireActivity(), "", error, false, null, R.color.neon_red)
        dialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful login only refreshes the app state; the user still has to tap the check-in
        // button again to post.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is given this view before the state request is made, and both happen on
        // every resume.
        presenter.apply {
            subscribe(this@DailyCheckInDialog)
            getAppState()
        }
    }
}
