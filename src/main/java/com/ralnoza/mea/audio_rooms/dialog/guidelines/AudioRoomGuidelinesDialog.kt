/*
 * Shows a bottom sheet with a web view that loads the help URL supplied by its view model.
 * Injection and view-model setup happen in onActivityCreated, after the view exists.
 * onCreateDialog opens the sheet fully expanded. A scroll listener records the web view's vertical
 * offset, and the sheet callback reads that offset to decide whether a drag may move the sheet.
 */
package com.ralnoza.mea.audio_rooms.dialog.guidelines

import android.content.res.Resources
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.AudioRoomGuidelinesDialogBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.ObservableWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class AudioRoomGuidelinesDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "AudioRoomGuidelinesDialog"
    }

    /**
     * Filled in by appComponent.inject in onActivityCreated; it must be set before the
     * ViewModelProvider call that uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: AudioRoomGuidelinesDialogViewModel
    private lateinit var binding: AudioRoomGuidelinesDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  AudioRoomGuidelinesDialogBinding.inflate(inflater, container, false)
        // Lets the data binding observe LiveData with this fragment's lifecycle.
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPanNoResize)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
        viewModel = ViewModelProvider(this, viewModelFactory)[AudioRoomGuidelinesDialogViewModel::class.java]
        // The URL is loaded only when the event still yields its content, so observing again does
        // not reload the page.
        viewModel.helpUrl.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let { url ->
                binding.audioRoomGuidelinesWebView.apply {
                    loadUrl(url)
                    settings.javaScriptEnabled = true
                    setBackgroundColor(Color.TRANSPARENT)
                }
            }
        })
        // Keeps mCurrentWebViewScrollY current for the drag check in setupBottomSheetBehaviour.
        binding.audioRoomGuidelinesWebView.onScrollChangedCallback = object: ObservableWebView.OnScrollChangeListener{
            override fun onScrollChanged(currentHorizontalScroll: Int, currentVerticalScroll: Int, oldHorizontalScroll: Int, oldcurrentVerticalScroll: Int) {
                mCurrentWebViewScrollY = currentVerticalScroll
            }
        }
    }

    /**
     * A value of 0 means the web content is at its top.
     */
    private var mCurrentWebViewScrollY = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog ->
            val d : BottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behaviour =
                BottomSheetBehavior.from(bottomSheet)
            // Uses the full screen height in pixels as the peek height, so even the collapsed
            // state shows the whole sheet.
            val screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels
            behaviour.peekHeight = screenHeight
            // Starts expanded, and the callback below is added only once the dialog is shown and
            // the sheet view exists.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            setupBottomSheetBehaviour(behaviour)
        }
        return dialog
    }

    private fun setupBottomSheetBehaviour(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With the page scrolled, say to 120, a drag snaps the sheet back to expanded so
                // the gesture scrolls the web content; at 0 the drag moves the sheet.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && mCurrentWebViewScrollY > 0){
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
}
