/*
 * Shows the forgot-password form: an email field prefilled from the "email" argument, a submit
 * button and a back button. Tapping submit passes the trimmed text to the injected presenter. The
 * presenter calls back into the View methods here to flag an empty or invalid address, toast an
 * API error or navigate on success. It holds this fragment only between onResume and onPause, so
 * callbacks that arrive while paused reach no view. Navigation to the code screen goes through the
 * host activity only when it implements WelcomeV2NavigatorInterface.
 */
package com.ralnoza.mea.registration.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface
import javax.inject.Inject

class ForgotPasswordFragment :Fragment(),
    ForgotPasswordContract.View,
    View.OnClickListener {

    /**
     * Filled by appComponent.inject in onCreateView, so it must not be used before that call has
     * run.
     */
    @Inject
    lateinit var presenter: ForgotPasswordContract.Presenter
    private var email: EditText?   = null
    private var forgotBtn: Button? = null
    private var emailString: String = ""
    private var communicator: WelcomeV2NavigatorInterface? = null

    companion object {
        /**
         * The email is stored under "email" and written into the field by onViewCreated.
         */
        fun newInstance(emailString: String ): ForgotPasswordFragment {
            val args: Bundle = Bundle ()
            val fragment: ForgotPasswordFragment = ForgotPasswordFragment ()
            args.putString("email", emailString)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // inflate the fragment layout
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)

        ((activity?.application) as MyApplication).appComponent.inject(this)

        initUI(view)
        return view
    }

    override fun onAttach (context: Context) {
        super.onAttach(context)
        // as? gives null rather than throwing when the host does not implement the interface;
        // navigateToCodeScreen then only pops back.
        communicator = activity as? WelcomeV2NavigatorInterface
    }

    /***
     * Initiating UI View
     */
    private fun initUI(view: View) {
        // Initializing views
        email = view.findViewById (R.id.email)
        forgotBtn = view.findViewById(R.id.forgot_btn)
        forgotBtn?.setOnClickListener(this)

        val backBtn = view.findViewById<ImageView>(R.id.back_btn)
        backBtn?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.forgot_btn -> {
                // The predicate trim drops every leading and trailing character at or below a
                // space, so control characters go too, not only blanks.
                presenter.forgotPassword(email?.text.toString().trim { it <= ' ' })
            }
        }
    }

    /***
     * View created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            if(it.getString("email") != null) {
                emailString = it.getString("email", "")
            }

            // Runs even when the argument is absent; emailString then keeps its initial empty
            // value and the field is cleared.
            email?.setText(emailString)
        }
    }

    /**
     * Shows loading progress bar
     */
    override fun showLoading() {}

    /**
     * Hides loading progress bar
     */
    override fun hideLoading() {}

    /**
     * Apis failed
     */
    override fun showAPIError(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show ()
    }

    /**
     * email invalid
     */
    override fun showInvalidEmail() {
        email?.error = getString(R.string.invalid_email)
    }

    /**
     * empty email
     */
    override fun showEmptyEmail() {
        email?.error = getString(R.string.empty_email)
    }

    /**
     * Send to reset screen
     */
    override fun navigateToCodeScreen() {
        // Pops this screen first, then asks the host to open the confirmation-code screen with the
        // same trimmed address.
        activity?.onBackPressed()
        communicator?.showConfirmationCodeFragment(email?.text.toString().trim())
    }


    /**
     * Follows the onResume.onPause cycle of the view
     */
    override fun onResume() {
        super.onResume()
        // Subscribing on every resume pairs with unsubscribe in onPause, so presenter callbacks
        // only reach a resumed fragment.
        presenter.subscribe(this)
        AnalyticsManager.getInstance().screenView("Forgot_Password_Screen")
    }

    /**
     * Follows the onResume.onPause cycle of the view
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }
}
