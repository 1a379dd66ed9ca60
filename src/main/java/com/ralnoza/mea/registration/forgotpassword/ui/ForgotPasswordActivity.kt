/*
 * Hosts the forgot-password flow in one content container. It opens with the email-entry fragment,
 * then stacks the confirmation-code and new-password screens as fragments call the navigator
 * methods. On success it reports a flag to its launcher and closes.
 */
package com.ralnoza.mea.registration.forgotpassword.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeFragment
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordFragment
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface

class ForgotPasswordActivity : AppCompatActivity(), WelcomeV2NavigatorInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resizing the window when the keyboard opens keeps input fields visible instead of
        // covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(R.layout.activity_content)

        var email = intent.getStringExtra("email")

        // The email extra is optional, so a missing value is passed to the first fragment as an
        // empty string.
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            ForgotPasswordFragment.newInstance(email ?: "", true),
            R.id.content
        )
    }

    /**
     * Sends RESULT_OK with resultResetPassword set to true back to the launching activity, then
     * finishes, closing the whole flow at once.
     */
    fun onPasswordChangeSuccess() {
        val returnIntent = Intent()
        returnIntent.putExtra("resultResetPassword", true)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The context returned by LocaleUtils.setLocale becomes the base before super runs, so this
     * activity's resources resolve through it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    /**
     * The code from the confirmation step is passed on together with the email to
     * NewPasswordFragment.
     */
    override fun showNewPasswordFragment(email: String, codeParam: String) {
        ActivityUtils.addAnotherFragmentWithBackStack(
            supportFragmentManager,
            NewPasswordFragment.newInstance(email, codeParam),
            R.id.content
        )
    }

    override fun showConfirmationCodeFragment(email: String) {
        ActivityUtils.addAnotherFragmentWithBackStack(
            supportFragmentManager,
            ConfirmationCodeFragment.newInstance(email),
            R.id.content
        )
    }

    override fun showForgotPasswordFragment() {
    }

    override fun showLoginWithEmail() {
    }

    override fun showInterestsFragment() {
    }

    override fun showSignUpWithPhone() {
    }

    override fun showSignUpWithEmail() {
    }
}
