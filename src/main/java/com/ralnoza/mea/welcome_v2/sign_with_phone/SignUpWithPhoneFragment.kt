/*
 * Runs a sign-up-by-phone screen that talks to an injected presenter in both directions. When the
 * view is created it subscribes to the presenter and asks for the country list, seeded with the
 * SIM or network country ISO, and for any waiting time. User actions reach the presenter through
 * onClick and the phone field's focus listener. The presenter replies through the contract
 * methods: country list, validation styling, loading state, the PinDialog for the OTP, or a
 * countdown that locks input. selectedCountry is shared state that validation and OTP requests
 * check for initialization, and a successful PinDialog comes back through onActivityResult to the
 * navigator.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.login_v2.Country
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinDialog
import com.ralnoza.mea.widget.CountriesAdapter

import javax.inject.Inject

class SignUpWithPhoneFragment : Fragment(), View.OnClickListener, SignUpWithPhoneContract.View {

    @Inject
    lateinit var presenter: SignUpWithPhonePresenter
    /**
     * Backing list for the country picker, filled only in setCountriesList, so the picker shows
     * nothing until the presenter has answered.
     */
    private val countries = ArrayList<Country>()
    /**
     * Request code set on PinDialog as target fragment; onActivityResult compares against it to
     * recognise that dialog's result.
     */
    private val DIALOG_FRAGMENT = 90
    /**
     * Set by setCountriesList, a picker choice or the first countdown tick. The focus listener and
     * request_pin guard it with isInitialized, while showOTPDialog and updateCurrentCountryViews
     * read it directly and depend on it already being set.
     */
    lateinit var selectedCountry: Country
    /**
     * Null when the host activity does not implement the navigator interface, in which case a
     * successful OTP result navigates nowhere.
     */
    private var communicator: WelcomeV2NavigatorInterface? = null
    private lateinit var progressDialog: ProgressDialog
    /**
     * Kept so onDestroyView can cancel it; ticks call requireView(), which throws once the
     * fragment's view is gone.
     */
    var timer: CountDownTimer? = null

    companion object {
        @JvmStatic
        fun newInstance(): SignUpWithPhoneFragment {
            return SignUpWithPhoneFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.progress_drawable
            )
        )
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))
        return inflater.inflate(R.layout.fragment_welcome_v2_sign_up_with_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.root)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.country_container)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.request_pin)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_image)?.setOnClickListener(this)
        // Gaining focus applies the focused style; losing focus sends the number and ISO code for
        // validation, and changeMobileValidationErrorView later replaces the background with the
        // normal or error style.
        requireView().findViewById<EditText>(R.id.phone_number).setOnFocusChangeListener { view, b ->
            if (b) {
                requireView().findViewById<LinearLayout>(R.id.mobile_field_container).setBackgroundResource(R.drawable.style_edittext_foucs_dark)
            } else {
                val phoneNumber = requireView().findViewById<EditText>(R.id.phone_number).text.toString()
                if (this::selectedCountry.isInitialized) presenter.validateMobileNumber(phoneNumber, selectedCountry.isoCode)
            }
        }
        // The SIM's country ISO is preferred, and the network's is used when the SIM gives an
        // empty string; the chosen code goes to the presenter with the country request.
        var countryCode = (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
        if (countryCode.isEmpty()) {
            countryCode = (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        }
        presenter.getCountriesList(countryCode)
        presenter.getWaitingTime()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        communicator = activity as? WelcomeV2NavigatorInterface
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel, dismiss and unsubscribe together stop the timer, dialog and presenter from
        // touching views that no longer exist.
        if (timer != null) {
            timer!!.cancel()
        }
        if (progressDialog.isShowing) progressDialog.dismiss()
        presenter.unsubscribe()
    }

    override fun onClick(v: View?) {
        // Each branch re-finds its view and compares its id, so matching is effectively by
        // resource id.
        when (v?.id) {
            requireView().findViewById<ConstraintLayout>(R.id.root).id -> {
                requireView().findViewById<EditText>(R.id.phone_number).clearFocus()
                requireView().findViewById<View>(R.id.line).requestFocus()
                ActivityUtils.hideKeyboard(activity)
            }
            requireView().findViewById<LinearLayout>(R.id.country_container).id -> {
                showCountryListDialog()
            }
            requireView().findViewById<ImageView>(R.id.back_image).id -> {
                activity?.onBackPressed()
            }
            requireView().findViewById<TextView>(R.id.request_pin).id -> {
                // Clicking root clears the phone field's focus, which fires the focus listener's
                // validation before the OTP request is made.
                requireView().findViewById<ConstraintLayout>(R.id.root).performClick()
                // If no country has been set yet, the tap only hides the keyboard and requests
                // nothing.
                if (this::selectedCountry.isInitialized) {
                    val phoneNumber = requireView().findViewById<EditText>(R.id.phone_number).text.toString()
                    presenter.requestOTPIfMobileValid(selectedCountry, phoneNumber, selectedCountry.isoCode)
                }
            }
        }
    }

    private fun showCountryListDialog() {
        val arrayAdapter = CountriesAdapter(requireActivity(), countries)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.common_country))
            .setSingleChoiceItems(arrayAdapter, 0) { dialog, which ->
                dialog.dismiss()
                selectedCountry = countries[which]
                updateCurrentCountryViews()
            }
        val dialog = builder.create()
        dialog.show()
    }

    override fun showLoading(show: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the spinner swaps in without
        // shifting the layout.
        requireView().findViewById<TextView>(R.id.request_pin)?.visibility = if (show) INVISIBLE else VISIBLE
        requireView().findViewById<ProgressBar>(R.id.request_pin_progress_bar)?.visibility =
            if (show) VISIBLE else INVISIBLE
    }

    /**
     * False dims both inputs to 30% opacity and blocks focus and taps during the countdown; true
     * restores them.
     */
    private fun changeUserInteractionStatus(enable: Boolean) {
        requireView().findViewById<EditText>(R.id.phone_number)
            ?.let {
                it.alpha = if (enable) 1.0f else 0.3f
                it.isFocusableInTouchMode = enable
            }
        requireView().findViewById<LinearLayout>(R.id.country_container)
            ?.let {
                it.alpha = if (enable) 1.0f else 0.3f
                it.isClickable = enable
                it.isFocusable = enable
            }
    }

    override fun setCountriesList(countriesResponse: List<Country>, defaultCountry: Country) {
        // Replaces the held list with the response sorted by name.
        countries.clear()
        countries.addAll(countriesResponse.sortedWith(compareBy { it.name }))
        // The presenter's default country overrides any earlier picker choice.
        selectedCountry = defaultCountry
        updateCurrentCountryViews()
    }

    override fun changeMobileValidationErrorView(valid: Boolean) {
        requireView().findViewById<TextView>(R.id.phone_display_error).visibility =
            if (valid) INVISIBLE else VISIBLE
        requireView().findViewById<LinearLayout>(R.id.mobile_field_container).setBackgroundResource(
            if (valid) R.drawable.style_edittext_normal_dark else R.drawable.style_edittext_error_dark
        )
    }

    override fun showOTPDialog(otpSize: Int) {
        val phoneNumber = requireView().findViewById<EditText>(R.id.phone_number).text.toString()
        // The dialog gets the typed number, OTP length and ISO code, and is made non-cancelable so
        // it cannot be dismissed by back or outside taps.
        val fragmentManager = PinDialog.newInstance(phoneNumber, otpSize, selectedCountry.isoCode)
        fragmentManager.setTargetFragment(this, DIALOG_FRAGMENT)
        fragmentManager.isCancelable = false
        // getFragmentManager()!! throws if the fragment is not attached when the presenter calls
        // this.
        fragmentManager.show(getFragmentManager()!!.beginTransaction(), "PinDialog")
    }

    override fun startCountDownWithSeconds(savedCountry: Country, savedPhoneNumber: String, secondsRemaining: Long) {
        // secondsRemaining is passed as the total duration in milliseconds with a 1000 ms
        // interval; with 90000 the label starts near 90 and a tick at 45500 shows 45500/1000 = 45.
        timer = object : CountDownTimer(secondsRemaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (requireView().findViewById<TextView>(R.id.waiting_count_down) != null) {
                    requireView().findViewById<TextView>(R.id.waiting_count_down)!!.text = Html.fromHtml(
                        String.format(
                            getString(R.string.otp_message_changephonenumber),
                            millisUntilFinished / 1000
                        )
                    )
                }
                // Only the first tick finds the label hidden: it reveals it, restores the saved
                // country and number, and locks input. onFinish hides the label again, so a later
                // countdown repeats this restore.
                if (requireView().findViewById<TextView>(R.id.waiting_count_down)?.visibility != VISIBLE) {
                    requireView().findViewById<TextView>(R.id.waiting_count_down)?.visibility = VISIBLE
                    selectedCountry = savedCountry
                    updateCurrentCountryViews()
                    requireView().findViewById<EditText>(R.id.phone_number).setText(savedPhoneNumber)
                    changeUserInteractionStatus(false)
                }
            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.waiting_count_down)?.visibility = INVISIBLE
                changeUserInteractionStatus(true)
            }
        }
        timer!!.start()
    }

    override fun showErrorDialog(message: String?) {
        // A null message falls back to the generic login error text; the title is left empty.
        DialogUtils.appDialog(requireActivity(), "", message ?: getString(R.string.login_error_description), false, null, R.color.neon_red)
    }

    private fun updateCurrentCountryViews() {
        // Reads selectedCountry without a guard, so callers must have set it first.
        Glide.with(requireActivity()).load(selectedCountry.flag).into(requireView().findViewById<ImageView>(R.id.country_flag))
        requireView().findViewById<TextView>(R.id.country_code)?.text = selectedCountry.dialCode
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for the PinDialog request moves on to the interests screen; any other
        // result is ignored.
        if (requestCode == DIALOG_FRAGMENT && resultCode == Activity.RESULT_OK) {
            communicator?.showInterestsFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen records it again.
        AnalyticsManager.getInstance().track(ScreenEvent.PHONE_AUTH_SCREEN)
    }

    override fun showLoadingDialog(show: Boolean) {
        // The isShowing checks make repeated calls harmless: showing an open dialog or dismissing
        // a closed one does nothing.
        if (show && !progressDialog.isShowing)
            progressDialog.show()
        else if (!show && progressDialog.isShowing)
            progressDialog.dismiss()
    }
}
