/*
 * Shows a full-width, frameless popup that offers a free preview upgrade, binding a view model's
 * live data to button actions and an animated button title. The host passes a happening id and
 * three callbacks to newInstance, which stores them in companion fields shared by every instance.
 * The dialog reads these fields when the view model reports a close or a subscription request, and
 * again when the fragment is destroyed. Each field is checked with isInitialized before use, so a
 * dialog built without newInstance either dismisses itself or does nothing. The view model is
 * created in onCreate, and onCreateView binds it after that.
 */
package com.ralnoza.mea.player.free_preview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FreePreviewNotificationDialogBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.AnalyticsParamUtils
import javax.inject.Inject

class FreePreviewNotificationDialog : DialogFragment() {
    private lateinit var binding: FreePreviewNotificationDialogBinding
    private lateinit var viewModel: FreePreviewNotificationViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MyApplication).appComponent.inject(this)
        binding = FreePreviewNotificationDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // viewModel was assigned in onCreate, which runs before onCreateView, so the lateinit is
        // already set when the binding reads it.
        binding.viewModel = viewModel
        val freePreviewTryVipBtnAnim =
            AnimationUtils.loadAnimation(requireContext(), R.anim.free_preview_bounce_animation)
        binding.freePreviewTryVipBtn.startAnimation(freePreviewTryVipBtnAnim)
        viewModel.closePopup.observe(viewLifecycleOwner) {
            // When a close callback is registered, the host takes over closing, and the dialog
            // does not dismiss itself here.
            if (isCloseCallbackSet()) closeDialogCallback() else dismiss()
        }
        viewModel.showSubscription.observe(viewLifecycleOwner) {
            if (!isSubscriptionCallbackSet()) return@observe
            // Track the popup click when the happening id is numeric
            val id: Int? = happeningId.toIntOrNull()
            if (id != null) {
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_FREE_PREVIEW_POPUP_CLICKED,
                        AnalyticsParamUtils.freePreviewPopupClickedParams(id)
                    )
            }
            subscriptionCallback()
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and style are applied before super.onCreate so that they take effect
        // when the dialog is built.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FreePreviewNotificationViewModel::class.java)
        viewModel.fetchSubscriptionInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own drawable show in place of the
        // default dialog frame colour.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewModel.freePreviewButtonText.observe(viewLifecycleOwner) { btnText ->
            if (btnText.isNotEmpty()) {
                binding.freePreviewTryVipBtnTitle.animateTextChange(btnText)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            // Width
            WindowManager.LayoutParams.MATCH_PARENT,
            // Height
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the host's dismiss callback on every destroy, including one caused by a
        // configuration change, as long as it was ever set.
        if (isDismissCallbackSet()) dismissCallback()
    }

    /**
     * Timeline: fadeOut runs from 200 to 400 ms, and the text is swapped at 400 ms while alpha is
     * 0. fadeIn is sequenced after fadeOut and adds its own 200 ms delay, so it runs from 600 to
     * 800 ms.
     */
    private fun TextView.animateTextChange(btnText: String) {
        // Animation for fading out the current text
        val fadeOut = ObjectAnimator.ofFloat(binding.freePreviewTryVipBtnTitle, "alpha", 1f, 0f).apply {
            duration = 200
            startDelay = 200 // Start after a short delay
        }

        // Animation for fading in the new text
        val fadeIn = ObjectAnimator.ofFloat(binding.freePreviewTryVipBtnTitle, "alpha", 0f, 1f).apply {
            duration = 200
            startDelay = 200 // Start after a short delay
        }

        // Swap the text once the fade out has finished
        Handler().postDelayed({
            // Change the text in the middle of the animations
            this.text = btnText
        }, 200 * 2) // Delay in milliseconds before the text change

        val animatorSet = AnimatorSet().apply {
            play(fadeIn).after(fadeOut)
        }
        animatorSet.start()
    }

    companion object {
        const val TAG = "FreePreviewNotificationDialog"

        /**
         * Companion fields outlive any single dialog, so a later newInstance call replaces the
         * values used by a dialog already on screen.
         */
        lateinit var happeningId: String
        lateinit var subscriptionCallback: () -> Unit
        lateinit var closeDialogCallback: () -> Unit
        lateinit var dismissCallback: () -> Unit
        fun isDismissCallbackSet() = ::dismissCallback.isInitialized
        private fun isCloseCallbackSet() = ::closeDialogCallback.isInitialized
        private fun isSubscriptionCallbackSet() =
            ::happeningId.isInitialized && ::subscriptionCallback.isInitialized

        /**
         * Only assigns the shared fields and returns a new fragment. Nothing is put in an
         * arguments Bundle, so these values are not restored with the fragment.
         */
        fun newInstance(
            happeningId: String,
            subscriptionCallback: () -> Unit,
            closeCallback: () -> Unit,
            dismissCallback: () -> Unit,
        ): DialogFragment {
            val dialogFragment = FreePreviewNotificationDialog()
            this.happeningId = happeningId
            this.subscriptionCallback = subscriptionCallback
            this.closeDialogCallback = closeCallback
            this.dismissCallback = dismissCallback
            return dialogFragment
        }
    }
}
