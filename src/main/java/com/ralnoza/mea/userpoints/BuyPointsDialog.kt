/*
 * Shows a full-height bottom sheet where a user sees their points balance, picks a points pack to
 * buy through the app's InAppPurchaseHandler, or opens the subscription dialog. On creation the
 * fragment injects its presenter, registers itself and requests app state, balance, packs and the
 * inline prompt; the contract's View overrides below then fill the sheet. A pack click starts a
 * purchase whose callbacks reset the grid selection, show results, refresh the balance and record
 * analytics. Outcomes go back to the caller through the optional BehaviorSubject and, on dismiss,
 * through a fragment result and the target fragment's onActivityResult.
 */
package com.ralnoza.mea.userpoints

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptData
import com.ralnoza.mea.enums.ShopNavigationEnum
import com.ralnoza.mea.player.PlayerFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.GridSpacingItemDecorationV2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.models.StoreTransaction

import com.android.billingclient.api.Purchase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class BuyPointsDialog : BottomSheetDialogFragment(), View.OnClickListener, BuyPointsContract.View,
    OnPointsPackClickListener {

    /**
     * Given by the caller through setSubject; gets true after a successful purchase, a completed
     * but unvalidated one, or a subscription success, and false when a post-purchase result is a
     * failure.
     */
    private var mSubject: BehaviorSubject<Boolean>? = null
    private lateinit var appState: GetAppState.ResponseValue

    @Inject
    lateinit var presenterBuyPoints: BuyPointsPresenter

    /**
     * Set to true only in the purchase success callback; onDismiss turns it into RESULT_OK instead
     * of RESULT_CANCELED.
     */
    var success = false
    private var progressDialog: ProgressDialog? = null
    private lateinit var pointsPackList: RecyclerView
    private var handler: Handler? = null
    private var subscribedPrompt = false

    var inAppPurchaseHandler: InAppPurchaseHandler? = null
    private var isSubscriptionDialog = false
    private var purchaseObj: PurchaseRequestBody? = null
    private var purchaseBillingObj: StoreTransaction? = null
    private var triedCount = 0
    private lateinit var pointsPackAdapter: BuyPointsAdapter
    private var source: String = ""
    /**
     * Holds the product id of the pack being bought so the asynchronous purchase callbacks can
     * report it to analytics.
     */
    private var selectedProductId: String = ""

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PlayerFragment.playPauseVideoListener.onNext(false)
        setFragmentResult("buyPointsDrawerDismissed", bundleOf("isDialogDismissed" to true))
        // Tells the player to resume, publishes the dismissal under the same key as
        // BUY_POINTS_DISMISSED, and reports success to any target fragment with the host
        // activity's intent as data.
        targetFragment?.onActivityResult(targetRequestCode, if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, requireActivity().intent)
    }

    fun setSubject(subject: BehaviorSubject<Boolean>) {
        mSubject = subject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_points, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the key written by newInstance; an absent key falls back to an empty string.
        source = arguments?.getString("source", "").toString()

        progressDialog = ProgressDialog(activity).apply {
            setProgressDrawable(
                ContextCompat.getDrawable(
                    activity as Context,
                    R.drawable.progress_drawable
                )
            )
            setIndeterminateDrawable(
                ContextCompat.getDrawable(activity as Context, R.drawable.progress_drawable)
            )
            // Not cancelable, so the user cannot dismiss the loading dialog by hand while a
            // purchase is running; only showLoadingState(false) closes it.
            setCancelable(false)
            setMessage(getString(R.string.lbl_loading))
        }

        pointsPackList = view.findViewById<RecyclerView>(R.id.pointsPackList).apply {
            isNestedScrollingEnabled = true
            setHasFixedSize(true)
        }
        handler = Handler()

        view.findViewById<CardView>(R.id.go_vip_parent).setOnClickListener { openSubscription() }

        inAppPurchaseHandler = (requireActivity().application as MyApplication).inAppPurchaseHandler
        // isSubscribed reads appState, so setAppState must already have run by this point.
        view.findViewById<CardView>(R.id.go_vip_parent).visibility =
            if (isSubscribed()) View.GONE else View.VISIBLE
    }

    private fun openSubscription() {
        isSubscriptionDialog = true

        DialogUtils.showSubscriptionDialog(
            this,
            false,
            "",
            ShopNavigationEnum.BuyPointsDrawer.navigation,
            "0",
            "",
            ""
        ).subscribe(SubscriptionBillingObserver())
    }

    /**
     * Injection has to come before any presenter call, and subscribe(this) comes before the four
     * requests so their results have a view to reach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)

        presenterBuyPoints.subscribe(this)
        presenterBuyPoints.getAppState()
        presenterBuyPoints.getUserPoints()
        presenterBuyPoints.getPointsPack()
        presenterBuyPoints.getSubscriptionInlinePrompt(APP_SECTION)


    }

    override fun addUserPoints(userPoints: GetUserPointsData) {
        val userPointsBalance = userPoints.points
        requireView().findViewById<TextView>(R.id.pointsText).alpha = 1f
        requireView().findViewById<ImageView>(R.id.pointsImg).alpha = 1f
        // Both views are raised to full opacity when the balance arrives.
        requireView().findViewById<TextView>(R.id.pointsText).text = userPointsBalance.toString()

    }

    override fun addGetPointsPack(pointsPack: List<GetPointsPackData>) {
        pointsPackList.let {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            it.layoutManager = GridLayoutManager(requireContext(), 3)
            pointsPackAdapter = BuyPointsAdapter(pointsPack, requireContext(), this)
            it.adapter = pointsPackAdapter

            // Three columns with 24 spacing, matching the span count of the GridLayoutManager
            // above.
            it.addItemDecoration(GridSpacingItemDecorationV2(3, 24, false))

            // The progress bar is hidden only once the pack list arrives.
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
    }

    override fun addSubscriptionInlinePrompt(appSection: SubscriptionInlinePromptData) {

        // A prompt with no button text hides the label, icon and description and marks
        // subscribedPrompt true; otherwise each of these is shown only if its own text is not
        // blank.
        if (!appSection.button.isNullOrEmpty()) {
            // The value named button holds the prompt title, which becomes the label text.
            val button = appSection.title
            requireView().findViewById<TextView>(R.id.pointsLabel).visibility =
                if (button.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.pointsLabel).text = button ?: ""
            requireView().findViewById<ImageView>(R.id.pointsIco).visibility =
                if (button.isNullOrBlank()) View.INVISIBLE else View.VISIBLE

            val description = appSection.description
            requireView().findViewById<MaterialButton>(R.id.vipDescription).visibility =
                if (description.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.vipDescription).text =
                description ?: ""
            subscribedPrompt = false
        } else {
            requireView().findViewById<TextView>(R.id.pointsLabel).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.pointsIco).visibility = View.INVISIBLE
            requireView().findViewById<MaterialButton>(R.id.vipDescription).visibility =
                View.INVISIBLE
            subscribedPrompt = true
        }

    }

    override fun onClick(v: View) {

    }

    override fun showErrorDialog(message: String) {
        DialogUtils.appDialog(requireActivity(), "", message, false, null, R.color.neon_red)
    }

    override fun showPostPurchaseDialog(iapResult: IAPResult, points: Int?) {
        showLoadingState(false)
        // A Success result with null points falls to the else branch, so it is treated like a
        // failure.
        if (iapResult == IAPResult.Success && points != null) {
            DialogUtils.appDialog(
                requireActivity(),
                "",
                String.format(getString(R.string.buypoints_success_description), points.toString()),
                true,
                null,
                R.color.green,
                true,
                requireDialog()
            )
        } else {
            mSubject?.onNext(false)
            showPurchaseError(iapResult)
        }
    }

    /**
     * Each state is guarded, so repeated calls with the same value do nothing; for example
     * show(true) twice opens the dialog only once.
     */
    override fun showLoadingState(show: Boolean) {
        progressDialog?.let { dialog ->
            if (show && !dialog.isShowing) {
                dialog.show()
            } else if (dialog.isShowing && !show) {
                try {
                    // Dismissing a progress dialog whose window is no longer attached can throw
                    // IllegalArgumentException; the catch lets the sheet carry on when that
                    // happens.
                    dialog.dismiss()
                } catch (e: IllegalArgumentException) {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterBuyPoints.unsubscribe()
    }

    @Suppress("DEPRECATION") 
    private fun String.toSpanned(): Spanned {
        // From API 24 on, the flagged overload is used; older releases get the single-argument
        // form, hence the deprecation suppression.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }


    override fun onPointsPackClick(data: GetPointsPackData) {
        // Without a user or a login, the click only logs the error through the handler; no loading
        // state is shown and no purchase starts.
        if (appState.user == null || !appState.isLoggedIn) {
            inAppPurchaseHandler?.logError(IAPResult.UserNotAuthenticatedInApp)

        } else {
            // A pack without a product id is ignored before any loading dialog appears.
            val productId = data.productId ?: return
            showLoadingState(true)
            selectedProductId = productId

            inAppPurchaseHandler?.purchasePackage(
                productId,
                requireActivity(),
                appState.user?.userId ?: "",
                { error ->
                    pointsPackAdapter.clearItemSelection()

                    // Only the error path hides the loader here; the success path leaves it to
                    // showPostPurchaseDialog, which hides it first.
                    showLoadingState(false)

                    showPurchaseError(error)
                    if (error.purchaseCompletedButNotValidated()) {
                        // A purchase charged but not validated still counts as a change for the
                        // caller, so true is emitted besides the error dialog.
                        mSubject?.onNext(true)
                    }
                },
                { result ->
                    pointsPackAdapter.clearItemSelection()

                    mSubject?.onNext(true)
                    presenterBuyPoints.getUserPoints(true)

                    AnalyticsManager.getInstance().track(
                        Event.EVENT_POINTS_PACK_PURCHASE_RESULT,
                        AnalyticsParamUtils.buyProductResultParams(
                            selectedProductId,
                            isSubscribed(), true, ""
                        )
                    )

                    // Marks the sheet so that a later dismiss reports RESULT_OK.
                    success = true

                },
                { trackerInfo ->
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_INAPP_PURCHASE_SUCCESS,
                        AnalyticsParamUtils.inAppPurchaseSuccessParams(
                            source,
                            trackerInfo.packageInfo.product.id,
                            selectedProductId
                        )
                    )
                }
            )
        }
    }

    @Deprecated("")
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        // The window animation and transparent parent are set here, once the dialog and the view's
        // parent exist.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The dialog is built as a BottomSheetDialog in onCreateDialog, so this cast holds.
        val bottomSheetDialog = requireDialog() as BottomSheetDialog
        bottomSheetDialog.setDismissWithAnimation(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {

            // Open the sheet fully expanded, peeking at the full screen height
            setOnShowListener { dialog ->
                val b = dialog as BottomSheetDialog
                val bottomSheet =
                    b.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                // The peek height equals the whole screen height in pixels, for example 2400 px
                // gives a peek of 2400, so a collapsed sheet is never shorter than the screen.
                val peakHeight = 1.0f * Resources.getSystem().displayMetrics.heightPixels
                behavior.peekHeight = peakHeight.toInt()

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Packs the token, the first product id and the purchase time converted from milliseconds to
     * whole seconds; for example 5000 ms becomes "5".
     */
    private fun getPurchaseStoreData(purchase: StoreTransaction): PurchaseRequestBody {
        return PurchaseRequestBody(
            purchase.purchaseToken,
            purchase.productIds[0],
            (purchase.purchaseTime / 1000).toString()
        )
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state
    }

    override fun apiError(message: String?) {
        Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(
            ScreenEvent.BUY_POINTS_SCREEN,
            AnalyticsParamUtils.buyPointsScreenParams(source)
        )
    }

    /**
     * Treats the user as subscribed only when isPaid equals 1; a null user counts as not
     * subscribed.
     */
    private fun isSubscribed(): Boolean {
        return appState.user?.isPaid == 1
    }

    private fun showPurchaseError(error: IAPResult) {
        // A cancelled purchase shows nothing; PurchaseConfirmationFailed gets the longer appDialog
        // call that also passes this sheet's dialog, and every other error gets the short form
        // with its icon and ripple color.
        if (error != IAPResult.UserCancelledPurchaseIntent) {
            error.let {
                if (error == IAPResult.PurchaseConfirmationFailed) {
                    DialogUtils.appDialog(
                        requireActivity(),
                        "",
                        resources.getString(it.description),
                        false,
                        it.icon,
                        it.rippleColor,
                        true,
                        requireDialog()
                    )
                } else {
                    DialogUtils.appDialog(
                        requireActivity(),
                        "",
                        resources.getString(it.description),
                        false,
                        it.icon,
                        it.rippleColor
                    )
                }
            }
        }
    }

    /**
     * Receives string results from the subscription dialog opened by openSubscription.
     */
    private inner class SubscriptionBillingObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: String) {
            // Matches either success word regardless of case, and acts only while the fragment is
            // still attached, so dismiss is not called on a detached sheet.
            if ((t.equals("success", ignoreCase = true) || t.equals(
                    "dcb_success",
                    ignoreCase = true
                )) && isAdded
            ) {
                pointsPackAdapter.clearItemSelection()

                dismiss()
                isSubscriptionDialog = false
                // Emitted after dismiss, so the caller learns of the subscription once the sheet
                // is already closing.
                mSubject?.onNext(true)
            }
        }

        override fun onError(e: Throwable) {
            Log.d("HomepageFragment", "error")
            pointsPackAdapter.clearItemSelection()

            e.printStackTrace()
        }

        /**
         * Completion also closes the sheet, but unlike onNext it emits nothing on the subject.
         */
        override fun onComplete() {
            if (isAdded) {
                pointsPackAdapter.clearItemSelection()
                dismiss()
                isSubscriptionDialog = false
            }
        }
    }


    companion object {
        const val TAG = "BuyPointsDialog"
        /**
         * Passed to getSubscriptionInlinePrompt in onCreate to pick the prompt for this sheet.
         */
        private const val APP_SECTION = "buyPointsDrawer"
        private const val BUY_POINTS_DISMISSED = "buyPointsDrawerDismissed"

        /**
         * Hears the Play Billing result of a points purchase that BillingManager started.
         */
        var listener: Observer<Purchase>? = null

        /**
         * The source given here is read back in onViewCreated and sent with the screen and
         * purchase analytics events.
         */
        fun newInstance(source: String): BuyPointsDialog {
            val args = Bundle()
            args.putString("source", source)
            val fragment = BuyPointsDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
