/*
 * Shows a full-height bottom sheet for entering an ongoing raffle draw. It builds its view model
 * from the id, token and cached draw information passed as arguments, then reacts to the view
 * model's events by opening the buy-points, raffle-ended, help or winners dialogs, or by
 * dismissing itself. A shared BehaviorSubject lets the buy-points dialog report back, and a true
 * value makes the view model refresh the user's details. Fragment results keyed "hideDialog" and
 * "showDialog" hide and later reshow the buy-points dialog.
 */
package com.ralnoza.mea.raffle_draw

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.SubmitRaffleDrawEntryDialogBinding
import com.ralnoza.mea.di.view_models.SubmitRaffleDrawEntryViewModelFactory
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.raffle_draw.help.RaffleDrawHelpDialog
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class SubmitRaffleDrawEntryDialog : BottomSheetDialogFragment() {

    private lateinit var binding: SubmitRaffleDrawEntryDialogBinding
    private lateinit var viewModel: SubmitRaffleDrawEntryViewModel
    private var dismissCallback: (() -> Unit)? = null
    private var buyPointsDialog: BuyPointsDialog? = null
    /**
     * Set only when a "hideDialog" result actually hid a visible buy-points dialog, so
     * "showDialog" reshows only what this sheet hid.
     */
    private var showPointsDialog: Boolean = false
    private var pointsDisposable: Disposable? = null

    companion object {
        const val TAG = "SubmitRaffleDrawEntryDialog"
        /**
         * Lives in the companion, so every instance shares one subject. Being a BehaviorSubject,
         * it replays its latest value to each new subscriber.
         */
        val pointsListener: BehaviorSubject<Boolean> = BehaviorSubject.create()

        fun newInstance(
            id: String,
            token: String,
            ongoingRaffleDrawInformation: OngoingRaffleDrawInformation,
            dismissCallback: () -> Unit
        ): SubmitRaffleDrawEntryDialog {
            // Id, token and cache travel in the arguments bundle, but dismissCallback is held as a
            // field, so only instances made through this method carry it.
            val args = Bundle()
            args.putString("id", id)
            args.putString("token", token)
            args.putSerializable("cache", ongoingRaffleDrawInformation)
            val dialog = SubmitRaffleDrawEntryDialog()
            dialog.dismissCallback = dismissCallback
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SubmitRaffleDrawEntryDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The id must be present and numeric, because it is converted with toInt below (for
        // example "42" becomes 42). The token must also be non-null because of the !! there.
        val id = arguments?.getString("id")!!
        val token = arguments?.getString("token")
        val cache =
            arguments?.getSerializable("cache") as OngoingRaffleDrawInformation

        // Clearing the parent's background lets the inflated layout's own shape show through the
        // sheet container.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        val modalBottomSheet = requireDialog() as BottomSheetDialog
        modalBottomSheet.dismissWithAnimation = true

        // The view model is built eagerly and wrapped in the factory. ViewModelProvider asks the
        // factory only when this owner has no stored instance, so after recreation the stored one
        // is returned instead.
        val viewModelFactory =
            SubmitRaffleDrawEntryViewModelFactory(
                SubmitRaffleDrawEntryViewModel(
                    id.toInt(),
                    token!!, cache
                )
            )
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(SubmitRaffleDrawEntryViewModel::class.java)
        binding.viewModel = viewModel
        binding.executePendingBindings()

        viewModel.let {
            it.showBuyPointsDrawer.observe(viewLifecycleOwner) {
                // Shown on the activity's fragment manager rather than the child one. Handing it
                // pointsListener lets its emissions reach PointsObserver.
                buyPointsDialog = BuyPointsDialog.newInstance(
                    NavigationAppSectionEnum.RaffleDrawWinners.screenName
                )
                buyPointsDialog?.show(requireActivity().supportFragmentManager, buyPointsDialog?.tag)
                buyPointsDialog?.setSubject(pointsListener)
            }
            it.showRaffleEndedPopup.observe(viewLifecycleOwner) {
                // When the ended popup's callback runs, it closes this sheet as well.
                val raffleEndedDialog = RaffleDrawEndedDialog.newInstance {
                    this@SubmitRaffleDrawEntryDialog.dismiss()
                }
                raffleEndedDialog.show(childFragmentManager, "RaffleDrawEndedDialog")
            }
            it.showRaffleHelp.observe(viewLifecycleOwner) {
                RaffleDrawHelpDialog().show(childFragmentManager, "RaffleDrawHelpDialog")
            }
            it.showWinnersList.observe(viewLifecycleOwner) {
                RaffleDrawWinnersDialog().show(
                    childFragmentManager,
                    "RaffleDrawWinnersDialog"
                )
            }
            it.dismissDialog.observe(viewLifecycleOwner) {
                this.dismiss()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so this subscription exists before
        // viewModel is assigned. The returned Disposable is captured in onSubscribe and disposed
        // in onDestroyView.
        pointsListener.subscribe(PointsObserver())
    }

    override fun onDestroyView() {
        pointsDisposable?.dispose()
        pointsDisposable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewVisibilityChanged(true)
        // Runs for every key event, whatever its keyCode or action. While the success screen is
        // showing, it consumes the event and tells the view model the screen was dismissed.
        // Otherwise it returns false, so default handling such as back-to-dismiss still applies.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (viewModel.showSubmissionSuccessful.value == true) {
                viewModel.onSubmissionSuccessfulScreenDismissed()
                true
            } else false
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewVisibilityChanged(false)
    }

    /**
     * Fires whenever the fragment is destroyed, not only after a user dismissal.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPanNoResize)
        // Both listeners are tied to this fragment's lifecycle, and each acts only when the
        // bundle's "raffleDrawDialog" flag is true. hide() keeps the dialog instance, so the later
        // show() restores the same window.
        parentFragmentManager.setFragmentResultListener(
            "hideDialog",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("raffleDrawDialog")) {
                if (buyPointsDialog?.dialog?.isShowing == true) {
                    showPointsDialog = true
                    buyPointsDialog?.dialog?.hide()
                }
            }
        }
        parentFragmentManager.setFragmentResultListener(
            "showDialog",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("raffleDrawDialog") && showPointsDialog)
                buyPointsDialog?.dialog?.show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //This will expand the bottom sheet screen to full screen.
        //Attach an onShowListener to enable full screen, when dialog is created
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Setting peekHeight to the full display height and forcing STATE_EXPANDED makes the sheet
        // open fully instead of at a partial height.
        dialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private inner class PointsObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            pointsDisposable = d
        }

        override fun onNext(t: Boolean) {
            // Because the subject replays its last value at subscription, before viewModel is
            // assigned, this check avoids touching an uninitialized lateinit. False values are
            // ignored.
            if (::viewModel.isInitialized && t) {
                viewModel.refreshUserDetails()
            }
        }

        /**
         * Errors and completion from the subject are deliberately ignored.
         */
        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }
}
