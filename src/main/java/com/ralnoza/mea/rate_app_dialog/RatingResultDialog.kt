/*
 * Shows the outcome of a rating submission as a dialog. newInstance stores the response, possibly
 * null, in the arguments. onCreateView inflates the layout, makes the window transparent and
 * untitled, and routes both buttons to onClick. onViewCreated reads the argument back and picks
 * one of three looks: native rating offered (gold ripple, OK and Cancel), not offered (blue
 * ripple, Close only), or no response (red ripple, failure message, Close only). onClick always
 * dismisses; the primary button also opens the store listing.
 */
package com.ralnoza.mea.rate_app_dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.rating.RateAppResponseData
import com.ralnoza.mea.widget.RippleBackground

class RatingResultDialog: DialogFragment(), View.OnClickListener {
    /**
     * Filled in onViewCreated from the arguments; null selects the failure layout.
     */
    private var rateResponse: RateAppResponseData? = null


    companion object {
        fun newInstance(response: RateAppResponseData?): RatingResultDialog {
            val ratingResultDialog = RatingResultDialog()
            val args = Bundle().apply {
                // This key must match the one read back in onViewCreated.
                putParcelable("rating_result", response)
            }
            ratingResultDialog.arguments = args
            return ratingResultDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = inflater.inflate(R.layout.rate_app_result, container, false)
        // Window features only take effect before the dialog's content is set, so they are
        // requested here while the view is still being built.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Both buttons share one listener; onClick tells them apart by view id.
        dialogView.findViewById<Button>(R.id.secondary_button).setOnClickListener(this)
        dialogView.findViewById<Button>(R.id.primary_button).setOnClickListener(this)

        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {args ->
            rateResponse = args.getParcelable("rating_result") as? RateAppResponseData
            if (rateResponse != null) {
                requireView().findViewById<TextView>(R.id.title).text = rateResponse!!.title
                requireView().findViewById<TextView>(R.id.message).text = rateResponse!!.message
                // When showAppNativeRating is null, neither branch runs: title and message are
                // set, but the ripple, image and buttons keep their layout defaults.
                rateResponse!!.showAppNativeRating?.let {
                   if (it) {
                       requireView().findViewById<RippleBackground>(R.id.ripple_view).startRippleAnimation(
                           ContextCompat.getColor(requireActivity(), R.color.rating_gold_ripple_effect)
                       )
                       requireView().findViewById<ImageView>(R.id.dialog_image).setImageResource(R.drawable.ic_starsuccess_illustrate)
                       requireView().findViewById<Button>(R.id.primary_button).text = getString(R.string.lbl_ok)
                       requireView().findViewById<Button>(R.id.secondary_button).text = getString(R.string.lbl_cancel)
                       // Only this branch makes the primary button visible, so only this branch
                       // leads to the store link in onClick.
                       requireView().findViewById<Button>(R.id.primary_button).visibility = View.VISIBLE
                       requireView().findViewById<Button>(R.id.secondary_button).visibility = View.VISIBLE
                   } else {
                       requireView().findViewById<RippleBackground>(R.id.ripple_view).startRippleAnimation(
                           ContextCompat.getColor(requireActivity(), R.color.rating_blue_ripple_effect)
                       )
                       requireView().findViewById<ImageView>(R.id.dialog_image).setImageResource(R.drawable.ic_thumbsuccess_illustrate)
                       // Here the secondary button is relabelled Close and is the only button made
                       // visible.
                       requireView().findViewById<Button>(R.id.secondary_button).text = getString(R.string.close)
                       requireView().findViewById<Button>(R.id.secondary_button).visibility = View.VISIBLE
                   }
                }

            } else {
                // The failure case has no server text, so the title is cleared and a local message
                // string is shown instead.
                requireView().findViewById<TextView>(R.id.title).text = ""
                requireView().findViewById<TextView>(R.id.message).text =getString(R.string.activation_attemps_failed)
                requireView().findViewById<RippleBackground>(R.id.ripple_view).startRippleAnimation(
                    ContextCompat.getColor(requireActivity(), R.color.neon_red)
                )
                requireView().findViewById<ImageView>(R.id.dialog_image).setImageResource(R.drawable.ic_error_icon)
                requireView().findViewById<Button>(R.id.secondary_button).text = getString(R.string.close)
                requireView().findViewById<Button>(R.id.secondary_button).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set once the dialog window exists, so the custom enter and exit animations apply to it.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.primary_button -> {
                // Dismissed before launching, so the dialog does not remain behind the store
                // screen.
                dialog?.dismiss()
                try {
                    // The market scheme is handled by an installed store app; when none can handle
                    // it, ActivityNotFoundException triggers the fallback below.
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context?.packageName)))
                } catch (e: ActivityNotFoundException) {
                    // Without a store app the listing opens on the web, as elsewhere in the app.
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)))
                }
            }
            // Always just dismisses, whatever label the branch gave it (Cancel or Close).
            R.id.secondary_button -> {
                dialog?.dismiss()
            }
        }
    }
}
