/*
 * Screen where the user types a reset code and the new password twice. The injected presenter is
 * attached in onResume and detached in onPause, so its results reach this view only while it is in
 * the foreground. Tapping the reset button trims the three fields and hands them to the presenter.
 * The presenter answers through the View methods: an error on one field, a short toast, or a
 * return to the previous screen.
 */
package com.ralnoza.mea.registration.forgotpassword.entercode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager

import javax.inject.Inject

class EnterCodeFragment: Fragment(), EnterCodeContract.View, View.OnClickListener {

    @Inject
    lateinit
    var presenter: EnterCodeContract.Presenter

    private var confirmCode: Button? = null
    private var codeText: EditText? = null
    private var newPassword: EditText? = null
    private var confirmPassword: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter field is filled by the injection just below, and it must be set before
        // onResume calls subscribe on it.
        val root = inflater.inflate(R.layout.fragment_enter_code, container, false)

        (activity?.application as MyApplication).appComponent.inject(this)

        confirmCode = root.findViewById(R.id.reset_btn)
        codeText = root.findViewById(R.id.code_etxt)
        newPassword = root.findViewById(R.id.new_password)
        confirmPassword = root.findViewById(R.id.confirm_etxt)

        confirmCode?.setOnClickListener(this)

        return root
    }

    override fun showInvalidCode() {
        codeText?.error = getString(R.string.invalid_code)
    }

    override fun showNextScreen() {
        // On success, the app returns through the activity's back handling instead of opening a
        // new screen.
        activity?.onBackPressed()
    }

    override fun showInvalidPassword() {
        newPassword?.error = getString(R.string.invalid_password)
    }

    override fun showMismatchError() {
        confirmPassword?.error = getString(R.string.passwords_missmatch)
    }

    override fun showError(message: String?) {
        // The message comes from the server response or from exception text, so it can be null or
        // empty.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Results that arrive between onPause and the next onResume are dropped, because the
        // presenter's view is null then.
        presenter.subscribe(this)
        AnalyticsManager.getInstance().screenView("Reset_Password_Screen")
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onClick(v: View) {

        when(v.id) {
            R.id.reset_btn -> {
                // trim with it <= ' ' strips spaces and control characters at both ends, so " ab12
                // " arrives as "ab12" and passes the four-character minimum.
                presenter.validateCode(codeText?.text.toString().trim { it <= ' ' }, newPassword?.text.toString().trim { it <= ' ' }, confirmPassword?.text.toString().trim { it <= ' ' })
            }
        }
    }

    companion object {
        fun newInstance(): EnterCodeFragment {
            return EnterCodeFragment()
        }
    }
}
