/*
 * Shows the login form and forwards the trimmed email and password to the injected presenter,
 * which answers through the LoginContract.View methods implemented here. onCreateView must run
 * first because it injects the presenter, builds the progress dialog and fetches the purchase
 * handler. The view is attached to the presenter in onResume and detached in onPause. A successful
 * login moves on to the interests screen and signs the user in to RevenueCat.
 */
package com.ralnoza.mea.registration.login

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler
import com.ralnoza.mea.registration.signup.ui.SignupFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.welcome.WelcomeActivity

import javax.inject.Inject

/**
 * Login screen.
 */
class LoginFragment : Fragment(), LoginContract.View, View.OnClickListener {

    /**
     * Set by the appComponent.inject call in onCreateView; reading it earlier throws because it is
     * lateinit.
     */
    @Inject 
    lateinit var presenter: LoginPresenter

    /**
     * Not cancelable, so it closes only through dismissLoading or the check in onResume.
     */
    private lateinit var progressDialog: ProgressDialog

    // In-app purchase helper.
    var inAppPurchaseHandler: InAppPurchaseHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {

        val view = inflater.inflate(R.layout.fragment_login, container, false)

        // Get dependency injector class.
        ((activity?.application) as MyApplication).appComponent.inject(this)

        // Set Keyboard mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        view.findViewById<Button>(R.id.login_btn)?.setOnClickListener(this)
        val imm: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open when the form is created; the same manager hides it again in
        // the back button handler.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)

        val spannable = SpannableString(getString(R.string.lbl_no_account))

        // LinkMovementMethod is what passes taps on this TextView to the ClickableSpan below.
        view.findViewById<TextView>(R.id.signup_already_account)?.movementMethod = LinkMovementMethod.getInstance()

        // Only the label from the signup_start index to its end is clickable; with a start of 10
        // on a 25-character label, characters 10 to 24 react, as the end is exclusive.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                // Nothing happens if the fragment is no longer attached to an activity.
                activity?.supportFragmentManager?.let { ActivityUtils.addFragmentToActivity(it, SignupFragment.newInstance(),R.id.content) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                // Customize the underline: do not display
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = false
            }
        }, view.context.resources.getInteger(R.integer.signup_start), spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view.findViewById<TextView>(R.id.signup_already_account)?.setText(spannable, TextView.BufferType.SPANNABLE)

        AnalyticsManager.getInstance()
            .track(ScreenEvent.EVENT_LOGIN_SCREEN)

        view.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            activity?.onBackPressed()
        }

        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(context!!, R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(context!!, R.drawable.progress_drawable))
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))

        // Initialize InAppPurchaseHandler.
        inAppPurchaseHandler = (requireActivity().application as MyApplication).inAppPurchaseHandler

        return view
    }

    companion object {

        fun newInstance(): LoginFragment = LoginFragment()
    }

    /**
     * Closes a loading dialog left open while the view was detached, then reattaches so presenter
     * results reach this fragment.
     */
    override fun onResume() {
        super.onResume()
        if (progressDialog.isShowing) progressDialog.dismiss()
        presenter.subscribe(this)
    }

    /**
     * Presenter callbacks that arrive while paused are dropped because the view reference is
     * cleared.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun showLoading() {
        progressDialog.show()
    }

    override fun dismissLoading() {
        progressDialog.dismiss()
    }

    /**
     * The message may be null when the failure carried none.
     */
    override fun showAPIError(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        AnalyticsManager.getInstance()
            .track(Event.EVENT_LOGIN_ATTEMPT_FAILED,
                AnalyticsParamUtils.platformEmailParams
                    ("Normal",""))
    }

    override fun showInvalidPassword() {
        requireView().findViewById<EditText>(R.id.password_etxt)?.error = getString(R.string.invalid_password)
    }

    override fun showInvalidEmail() {
        requireView().findViewById<EditText>(R.id.email_etxt)?.error = getString(R.string.invalid_email)
    }

    override fun onClick(v: android.view.View) {

        when (v.id) {
            R.id.login_btn -> {
                // Characters up to and including space are stripped from both ends before the
                // presenter validates them.
                val email = requireView().findViewById<EditText>(R.id.email_etxt)?.text.toString().trim { it <= ' ' }
                val password = requireView().findViewById<EditText>(R.id.password_etxt)?.text.toString().trim { it <= ' ' }
                presenter.login(email, password)

            }
        }
    }

    override fun showNextActivity(isLoggedIn: Boolean) {
        (activity as WelcomeActivity).showNextScreen(isLoggedIn)
    }

    /**
     * userId may be empty when the response held no id, and the RevenueCat login outcome is
     * ignored since both callbacks are empty.
     */
    override fun onLoginSuccessfull(userId: String) {
        hideKeyboardFrom(activity, activity?.currentFocus)

        // The interests screen opens only under WelcomeActivity; any other host just gets the
        // keyboard hidden and the purchase login.
        if (activity is WelcomeActivity)
            (activity as WelcomeActivity).showInterestsScreen()

        // Log the user in to RevenueCat.
        inAppPurchaseHandler?.loginRevenueCat(
            userId,
            onSuccess = {},
            onFailure = {}
        )
    }

    private fun hideKeyboardFrom(context: Context?, view: android.view.View?) {
        // A null context leaves imm null, so nothing is hidden.
        val imm: InputMethodManager? = context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
