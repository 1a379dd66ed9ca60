/*
 * Shows the raffle help page in a web view inside a full-height bottom sheet. The view model is
 * built in onActivityCreated, after dependencies are injected there, and its help URL is observed
 * and loaded into the web view. The web view writes its vertical scroll into a field. The sheet
 * callback, attached each time the dialog is shown, reads that field while dragging to keep the
 * sheet expanded, and dismisses the fragment once the sheet is hidden.
 */
package com.ralnoza.mea.raffle_draw.help

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.RaffleDrawHelpDialogBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.ObservableWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class RaffleDrawHelpDialog : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: RaffleDrawHelpDialogBinding
    private lateinit var viewModel: RaffleDrawHelpViewModel

    /**
     * Last vertical scroll offset of the web view, where zero means the page is at its top; only a
     * positive value makes a drag re-expand the sheet.
     */
    private var mCurrentWebViewScrollY = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RaffleDrawHelpDialogBinding.inflate(inflater, container, false)
        // Lets data-bound expressions in the inflated layout observe LiveData against this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetPanNoResize)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (this.activity?.application as MyApplication).appComponent.inject(this@RaffleDrawHelpDialog)

        // The animation style is set on the window, and the parent's background is cleared to
        // fully transparent (colour 0) so the sheet layout's own background shows.
        this.dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (this.view?.parent as View).setBackgroundColor(0)

        (this.requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)

        // Needs viewModelFactory, so this must stay after the inject call above.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory,
        ).get(RaffleDrawHelpViewModel::class.java)

        // The page is loaded only when contentIfNotHandled returns a URL; a null result skips the
        // load entirely.
        this.viewModel.helpUrl.observe(this.viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.let { url ->
                binding.helpWebView.apply {
                    loadUrl(url)
                    settings.javaScriptEnabled = true
                    // A fully transparent background (alpha 0) lets the sheet's colour show behind
                    // the page.
                    setBackgroundColor(0x00000000)
                }
            }
        })

        binding.backBtn.setOnClickListener {
            this.dismiss()
        }

        // Keeps mCurrentWebViewScrollY current so the sheet callback can compare it against zero
        // when a drag starts.
        binding.helpWebView.onScrollChangedCallback = object: ObservableWebView.OnScrollChangeListener{
            override fun onScrollChanged(
                currentHorizontalScroll: Int,
                currentVerticalScroll: Int,
                oldHorizontalScroll: Int,
                oldcurrentVerticalScroll: Int
            ) {
                mCurrentWebViewScrollY = currentVerticalScroll
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener runs once the sheet's views exist, which is why design_bottom_sheet is
        // looked up there rather than here.
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from<View>(bottomSheet)
            // A peek height equal to the full screen height, together with STATE_EXPANDED, opens
            // the sheet at full height; on a 2400-pixel-tall screen the peek is 2400.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Runs inside the show listener, so a callback is added on every show.
            setupBottomSheetBehaviour(behavior)
        }
        return dialog
    }

    /**
     * If the page is scrolled when a drag starts (for example scrollY 350), the state is forced
     * back to STATE_EXPANDED so the gesture scrolls content instead of closing the sheet. At
     * scrollY 0 the drag proceeds normally.
     */
    private fun setupBottomSheetBehaviour(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Keep the sheet open while the web content is scrolled down
                        if(mCurrentWebViewScrollY > 0) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                    // Hiding the sheet by swiping also dismisses the fragment, not just the sheet
                    // view.
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
}
