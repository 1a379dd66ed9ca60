/*
 * Shows a dialog where the user types a redeem code for one video and passes it to the injected
 * presenter, which answers through the view methods below. The video id and title arrive as
 * fragment arguments. The caller's Subject is kept in the companion object and gets
 * "redeem_success" after a successful redeem, or "open subscription" when the user asks for a
 * subscription instead. The presenter is attached in onResume and detached in onPause, so it only
 * drives this dialog while it is in the foreground. A non-cancelable progress dialog is built in
 * onCreateDialog, and the presenter shows or hides it.
 */
package com.ralnoza.mea.redeemcode

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.subjects.Subject

import javax.inject.Inject

class RedeemDialogFragment : DialogFragment(), RedeemCodeContract.View, View.OnClickListener {

    @Inject
    lateinit var redeemDialogPresenter: RedeemDialogPresenter

    private lateinit var progressDialog: ProgressDialog

    companion object {
        const val TAG = "RedeemDialogFragment"
        /**
         * Shared by every instance and replaced on each newInstance call, so only the latest
         * caller's Subject receives events.
         */
        private var subject: Subject<String>? = null

        fun newInstance(videoId: String?, videoTitle: String?, bSubject: Subject<String>?): DialogFragment {
            val redeemDialogFragment = RedeemDialogFragment()
            val args = Bundle()
            args.putString("video_id", videoId)
            args.putString("video_title", videoTitle)
            redeemDialogFragment.arguments = args
            subject = bSubject
            return redeemDialogFragment
        }
    }

    private var title: String = ""
    private var id: String = ""

    override fun showLoading() {
        progressDialog.show()
    }

    override fun dismissLoading() {
        progressDialog.dismiss()
    }

    var etRedeemCode: TextInputEditText? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (activity?.application as MyApplication).appComponent.inject(this)

        val view = inflater.inflate(R.layout.layout_redeem, container, false)
        val btRedeem = view.findViewById<Button>(R.id.btRedeem)
        btRedeem.setOnClickListener(this)
        val tvDontHaveRedeem = view.findViewById<TextView>(R.id.tvDontHaveRedeem)
        tvDontHaveRedeem.setOnClickListener(this)
        val tvProblemWithRedeem = view.findViewById<TextView>(R.id.tvProblemWithRedeem)
        tvProblemWithRedeem.setOnClickListener(this)
        etRedeemCode = view.findViewById(R.id.etRedeemCode) as TextInputEditText?
        arguments?.let {
            // getString with a default returns "" both for a missing key and for a null passed to
            // newInstance.
            id = it.getString("video_id", "")
            title = it.getString("video_title", "")
        }

        // This tracked call carries the id and title. onResume tracks the same screen event again
        // without them, so a first showing logs it twice.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_SCREEN_REDEEM, AnalyticsParamUtils.genericParams(id, title)
        )

        return view
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment runs onCreateDialog before onCreateView, so progressDialog is set up
        // before the presenter subscribes in onResume and can call showLoading.
        createProgressDialog()
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onResume() {
        super.onResume()
        redeemDialogPresenter.subscribe(this)
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_SCREEN_REDEEM
        )
    }

    override fun onPause() {
        super.onPause()
        // Detaching here means results that arrive while paused are dropped, apart from a spinner
        // dismissal that the presenter replays on the next subscribe.
        redeemDialogPresenter.unsubscribe()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btRedeem -> {
                redeemDialogPresenter.submitRedeemCode(etRedeemCode?.text.toString(), id)
            }

            R.id.tvDontHaveRedeem -> {
                subject?.onNext("open subscription")
                dismiss()
            }

            R.id.tvProblemWithRedeem -> {
                // Finishes the whole hosting activity, not just this dialog.
                activity?.finish()
            }
        }
    }

    fun createProgressDialog() {
        progressDialog = ProgressDialog(activity)

        progressDialog.setProgressDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.progress_drawable
            )
        )
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.progress_drawable
            )
        )
        // Not cancelable, so the spinner stays until the presenter calls dismissLoading.
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))
    }

    override fun showAPIError(message: String?) {
        // Shows the message as the input field's error, and a null message clears any error
        // already shown.
        etRedeemCode?.error = message
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun onRedeemSuccess() {
        subject?.onNext("redeem_success")
    }
}
