/*
 * Collects a name, email, password and gender for account creation, hands them to the injected
 * presenter, and renders the presenter's callbacks as a loading dialog, field errors, toasts or
 * navigation. The presenter is attached in onResume and detached in onPause, so its results reach
 * this fragment only while it is resumed. Injection and the progress dialog both happen in
 * onCreateView, which must run before onResume because both are lateinit and onResume uses them.
 * Navigation to the login and interests screens goes through the host activity when it implements
 * WelcomeV2NavigatorInterface.
 */
package com.ralnoza.mea.registration.signup

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface

import java.util.UUID

import javax.inject.Inject

class SignupFragment : Fragment(), SignupContract.View, CompoundButton.OnCheckedChangeListener {

    private var name: EditText? = null
    private var email: EditText? = null
    private var password: EditText? = null
    private var maleCheckBox: CheckBox? = null
    private var femaleCheckBox: CheckBox? = null
    internal var backBtn:ImageView ?= null
    private var progressLayout: ConstraintLayout? = null

    @Inject
    lateinit var presenter: SignupPresenter
    private lateinit var progressDialog: ProgressDialog
    private var alreadUserTxt: TextView? = null
    /**
     * Stays null when the host activity does not implement the navigator interface, and the safe
     * calls on it then skip navigation.
     */
    private var communicator: WelcomeV2NavigatorInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        communicator = activity as? WelcomeV2NavigatorInterface
    }

    /**
     * The safe cast and safe calls make this do nothing when the context is null or the service is
     * not an InputMethodManager.
     */
    private fun hideKeyboardFrom(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_signup, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Resize mode shrinks the layout so the fields stay above the keyboard, and the
        // always-visible state asks for the keyboard when the screen opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        name = view.findViewById(R.id.name_etxt)
        email = view.findViewById(R.id.edemail)
        password = view.findViewById(R.id.edpassword)
        maleCheckBox = view.findViewById(R.id.cb_male)
        femaleCheckBox = view.findViewById(R.id.cb_female)
        backBtn = view.findViewById(R.id.backBtn)

        val inputManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard up as the view is built, matching the always-visible input mode.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        // Both boxes share one listener, onCheckedChanged, which keeps at most one of them ticked.
        maleCheckBox?.setOnCheckedChangeListener(this)
        femaleCheckBox?.setOnCheckedChangeListener(this)

        progressLayout = view.findViewById(R.id.progress_layout)

        alreadUserTxt = view.findViewById(R.id.tv_login)
        val alreadyAccountStr = SpannableString(getString(R.string.login_already_account))

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        alreadUserTxt?.movementMethod = LinkMovementMethod.getInstance()
        val clickSpan = object : ClickableSpan() {
            // Pops this screen first, then asks the host to show email login in its place.
            override fun onClick(widget: View) {
                activity?.onBackPressed()
                communicator?.showLoginWithEmail()
            }

            // Keeps the link text bold without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = false
            }
        }
        // The span runs from the login_start integer to the end of the string, so with a
        // 25-character string and login_start 17, characters 17 to 24 react to taps; a start
        // beyond the length makes setSpan throw.
        alreadyAccountStr.setSpan(
            clickSpan,
            view.context.resources.getInteger(R.integer.login_start),
            alreadyAccountStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        alreadUserTxt?.setText(alreadyAccountStr, TextView.BufferType.SPANNABLE)

        view.findViewById<View>(R.id.signup_btn1).setOnClickListener(signupListener)
        AnalyticsManager.getInstance().trackEvent("Signup_Screen")
        // Disabling the button stops repeated taps from queuing several back presses during the
        // 500 ms delay, which gives the keyboard time to hide before the pop.
        backBtn?.setOnClickListener {
            backBtn?.isClickable = false
            ActivityUtils.hideKeyboard(activity)
            Handler().postDelayed({
                activity?.onBackPressed()
            }, 500)
        }

        // Non-cancelable, so the back key cannot close the dialog while a request is running.
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.progress_drawable)
        )
        progressDialog.setIndeterminateDrawable(
                ContextCompat.getDrawable(context!!, R.drawable.progress_drawable)
        )
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))

        return view
    }

    override fun onResume() {
        super.onResume()
        // A dialog left showing when the screen paused mid-request would never be dismissed,
        // because the detached presenter can no longer call dismissLoading.
        if (progressDialog.isShowing) progressDialog.dismiss()
        presenter.subscribe(this)
        AnalyticsManager.getInstance().screenView("Signup_Screen")
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    private val signupListener=object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Gender is read from the male box once either box is ticked; with neither ticked the
            // user is asked to choose. A fresh random UUID is sent as the device id on every tap.
            if (maleCheckBox?.isChecked != true && femaleCheckBox?.isChecked != true) {
                Toast.makeText(context, "Select a gender", Toast.LENGTH_SHORT).show()
                return
            }
            maleCheckBox?.isChecked?.let { isMale ->
                presenter.signupUser(
                    name?.text.toString().trim { it <= ' ' },
                    email?.text.toString().trim { it <= ' ' },
                    password?.text.toString().trim { it <= ' ' },
                    UUID.randomUUID().toString(),
                    if (isMale) AppEnums.Gender.MALE else AppEnums.Gender.FEMALE
                )
            }
        }
    }

    override fun showLoading() {
        progressDialog.show()
    }

    override fun dismissLoading() {
        progressDialog.dismiss()

    }

    /**
     * The presenter stops at the first failing check, so at most one of these field errors is set
     * per tap.
     */
    override fun showInvalidEmail() {
        email?.error=getString(R.string.invalid_email)
    }

    override fun showInvalidPassword() {
        password?.error=getString(R.string.invalid_password)
    }

    override fun showInvalidName() {
        name?.error="Empty name"
    }

    /**
     * Serves both a non-success server status and a failed request, and logs the same failure
     * event with fixed parameters in either case.
     */
    override fun showAPIError(message: String?) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
        AnalyticsManager.getInstance().trackEvent(
            "Signup_Failed_API",
            AnalyticsParamUtils.platformEmailParams("Normal", "")
        )
    }

    override fun showNextActivity(isLoggedIn: Boolean) {
        // Hides the keyboard from whichever view holds focus before moving on to the interests
        // screen.
        val view = activity?.currentFocus
        hideKeyboardFrom(activity, view)
        AnalyticsManager.getInstance().trackEvent("Signup_Success_API");
        communicator?.showInterestsFragment()
    }

    /**
     * Ticking one box unticks the other; that untick calls back here with isChecked false, which
     * matches neither branch, so there is no loop. Unticking never ticks the other box, so both
     * can end up empty, and the signup listener catches that case.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when {
            buttonView.id == R.id.cb_male && isChecked -> femaleCheckBox?.isChecked=!isChecked
            buttonView.id == R.id.cb_female && isChecked -> maleCheckBox?.isChecked=!isChecked
        }

    }
    companion object {

        var TAG = "SignupFragment"

        fun newInstance(): SignupFragment {
            return SignupFragment()
        }
    }
}
