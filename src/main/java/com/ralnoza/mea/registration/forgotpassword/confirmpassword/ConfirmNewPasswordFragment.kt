/*
 * Shows a screen where the user types a new password twice and passes both values to an injected
 * presenter when the confirm button is tapped. The application's component injects the presenter
 * in onCreateView, which runs before onResume attaches this view to the presenter. onPause
 * detaches the view again, so the presenter reaches the screen only while the fragment is resumed.
 * The loading and error callbacks have empty bodies.
 */
package com.ralnoza.mea.registration.forgotpassword.confirmpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R

import javax.inject.Inject

class ConfirmNewPasswordFragment : Fragment(), ConfirmPasswordContract.View, View.OnClickListener {

    @Inject
    lateinit var presenter: ConfirmPasswordContract.Presenter

    private var newPassword: EditText? = null
    private var confirmPassword: EditText? = null
    private var confrimBtn: Button? = null

    companion object {
        fun newInstance(): ConfirmNewPasswordFragment {
            return ConfirmNewPasswordFragment()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_confirm_password, container, false)
        // The cast assumes the host's application is MyApplication; a null activity gives null
        // here, and the cast then throws.
        val application = activity?.application

        (application as MyApplication).appComponent.inject(this)

        newPassword = view.findViewById(R.id.nw_password_etxt) as EditText?
        confirmPassword = view.findViewById(R.id.confirm_etxt) as EditText?
        confrimBtn = view.findViewById(R.id.confirm_btn) as Button?
        confrimBtn?.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm_btn -> {
                // Both entries are trimmed, so surrounding spaces neither count toward the
                // presenter's length check nor cause a mismatch.
                val newPW = newPassword?.text.toString().trim()
                val confirmPW = confirmPassword?.text.toString().trim()

                presenter.changePassword(newPW, confirmPW)
            }
        }
    }

    override fun showInvalidPassword() {
    }

    override fun showMismatchError() {
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }
}
