/*
 * Shows one product's detail screen. The injected presenter is asked for app state, screen info
 * and product details, and it answers through the ProductDetailContract.View callbacks, which fill
 * the header pager and the detail list of a RecyclerView adapter. The billing options that come
 * back decide whether a redeem button, a payment button or both appear. Each button sends a
 * logged-out user to the login activity, and otherwise asks to confirm a points redemption or
 * opens checkout. While the view exists, the fragment listens on a shared companion subject for
 * subscription results, and a timer shared with the adapter is cancelled in onDestroy.
 */
package com.ralnoza.mea.productdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.billing.BillingManager
import com.ralnoza.mea.checkout.CheckoutFragment
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.shop.ProductDetailItem
import com.ralnoza.mea.data.model.shop.ProductPagerItem
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.model.subscription.BillingOption
import com.ralnoza.mea.data.model.subscription.SubscriptionItem
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.enums.SubscriptionType
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.productdetail.widget.DetailsAdapter
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.Timer

import javax.inject.Inject

/**
 * The presenter must be injected in onCreate before onCreateView calls it. appState stays null
 * until onAppStateFetched runs, and the button click handlers assume it has been fetched by then.
 */
class ProductDetailFragment : Fragment(), ProductDetailContract.View {
    @Inject
    lateinit var presenter: ProductDetailContract.Presenter

    /**
     * Disposed in onDestroyView only after an isInitialized check, so an unassigned value is
     * skipped.
     */
    lateinit var noPointSubscription: Disposable
    /**
     * Either product or productId may be null. Lookups fall back from one to the other, but the
     * order differs: fetching details prefers productId, while redeeming prefers product's id.
     */
    private var product: ShopSectionItem? = null
    private var productId: String? = null
    private lateinit var mAdapter: DetailsAdapter
    private lateinit var recycler: RecyclerView
    private var appState : GetAppState.ResponseValue? = null
    /**
     * In onActivityResult, an OK result with this code copies the returned name and email into the
     * cached user and then opens checkout.
     */
    private val MISSING_DATA_DIALOG_CALL_BACK = 24
    private var info: ScreenInfoRespData.ScreenInfo? = null
    /**
     * An OK result from the login activity with this code triggers a fresh app-state fetch, so
     * isLoggedIn and subscribed reflect the new user.
     */
    private val LOGIN_REQUEST_CODE = 6

    /**
     * Shared with the adapter and cancelled in onDestroy. A cancelled Timer cannot schedule again,
     * but each fragment instance creates its own.
     */
    private val timer = Timer()

    /**
     * Set in onCreateView, then disposed and nulled in onDestroyView, so each view lifetime holds
     * at most one listener subscription.
     */
    private var successSubscription: Disposable? = null

    companion object {
        /**
         * The payload key is written only when fromNotification is true. If it is true with the
         * default empty payload, the key exists but onAppStateFetched skips logging because the
         * string is empty.
         */
        fun newInstance(productId: String?, product: ShopSectionItem?, fromNotification: Boolean = false, notificationPayload: String = ""): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            val args = Bundle()
            args.putString(ID, productId)
            args.putParcelable("product", product)
            if(fromNotification) {
                args.putString("insider_payload", notificationPayload)
            }
            fragment.arguments = args
            return fragment
        }

        const val TAG = "ProductDetailFragment"
        const val ID = "product_id"

        /**
         * Because it is a BehaviorSubject in the companion, it is shared by every instance and
         * replays its latest string to each new subscriber. A fragment subscribing in onCreateView
         * therefore receives the last emitted value at once, even one emitted before it existed.
         */
        val listener : Subject<String> = BehaviorSubject.create<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.frag_prod_detail, container, false)
        recycler = rootView.findViewById(R.id.recycler)

        val items: MutableList<ProductDetailItem> = ArrayList()
        // Starts empty; populatePager and populateRecycler add header and detail items later, when
        // the presenter responds.
        mAdapter = DetailsAdapter(items, activity as Context, Handler(), timer)
        recycler.adapter = mAdapter

        // Registers this view before any request, so the presenter's callbacks have a target.
        presenter.subscribe(this)
        presenter.getAppState()
        // The result arrives in addScreenInfo and is later handed to the not-enough-points dialog.
        presenter.getScreenInfo(5)

        if(arguments != null) {
            productId = requireArguments().getString(ID, null)
            product = arguments?.getParcelable("product")
            // The id falls back from productId to product's id to an empty string. For example, a
            // null productId with a product whose id is "p1" fetches "p1".
            presenter.getProductDetails(productId?: product?.id?: "")
        }
        AnalyticsManager.getInstance().trackEvent("Product_Details_Screen")


        val successObserver = SubscriptionSuccessObserver()
        // Routes only onNext and onError to the observer; completion and subscribe callbacks are
        // not forwarded.
        successSubscription = listener.subscribe(successObserver::onNext, successObserver::onError)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume picks up logins made on other screens. It also reruns the
        // push-payload logging in onAppStateFetched.
        presenter.getAppState()
        AnalyticsManager.getInstance().screenView("Product_Details_Screen")

    }

    override fun showError(message: String) {
        DialogUtils.appDialog(requireActivity(), "", message, false, null, R.color.neon_red)
    }

    override fun populatePager(list: List<ProductPagerItem>) {
        // Uses the same productId-first fallback as the detail fetch.
        AnalyticsManager.getInstance().trackEvent("Product_Details_Screen", AnalyticsParamUtils.genericParams(productId?: product?.id, product?.title))
        mAdapter.setHeaderItems(list.toMutableList())
    }

    override fun populateRecycler(details: List<ProductDetailItem>) {
        mAdapter.addItems(details)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // purge drops cancelled tasks, and cancel then stops the timer for good.
        timer.purge()
        timer.cancel()
    }

    override fun addBillingOptions(items: List<BillingOption>) {
        for (item in items) {
            // Matching ignores case. Redeem with points shows the redeem button, and purchase with
            // creditCard or visa shows the payment button; other options are ignored. Repeated
            // matches just reset the same button, so the last one's listener is kept.
            if (item.type.equals("redeem", ignoreCase = true) && item.method.equals("points", ignoreCase = true)) {
                requireView().findViewById<Button>(R.id.btn_redeem)?.visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_redeem)?.text = getString(R.string.redeem)
                requireView().findViewById<Button>(R.id.btn_redeem)?.setOnClickListener {
                    // A logged-out user goes to the login activity. Its result returns through
                    // onActivityResult, where a successful login refreshes appState.
                    if (appState!!.isLoggedIn) {
                        DialogUtils.showConfirmationDialog(activity as AppCompatActivity?, getString(R.string.redeem_confirmation_title), getString(R.string.redeem_confirmation_message),
                                appState?.user?.email?: "", null).subscribe {
                            // The value emitted by the confirmation dialog is passed to the
                            // presenter along with the product's id, falling back to productId and
                            // then to an empty string.
                            presenter.redeemProduct(product?.id?: productId?: "" , it)
                        }
                    } else {
                        startActivityForResult(Intent(activity as Context?, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
                    }
                    // Logged on every click, whether the user is logged in or not.
                    AnalyticsManager.getInstance().trackEvent("redeem_product_button_clicked", AnalyticsParamUtils.redeemOrBuyProductParams(productId, subscribed))
                }
            } else if (item.type.equals("purchase", ignoreCase = true) && (item.method.equals("creditCard", ignoreCase = true) || item.method.equals("visa", ignoreCase = true))) {
                requireView().findViewById<Button>(R.id.btn_payment)?.visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_payment)?.text = getString(R.string.buy_now)
                requireView().findViewById<Button>(R.id.btn_payment)?.setOnClickListener {

                    if (appState!!.isLoggedIn) {
                            // Checkout is added over R.id.content with a back-stack entry, so
                            // pressing back returns to this screen.
                            val fragment: Fragment = CheckoutFragment.newInstance(product, subscribed)
                        activity?.supportFragmentManager?.let {
                            ActivityUtils.addAnotherFragmentWithBackStack(it, fragment, R.id.content)
                        }
                    } else {
                        startActivityForResult(Intent(activity as Context?, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
                    }
                    AnalyticsManager.getInstance().trackEvent("buy_product_button_clicked", AnalyticsParamUtils.redeemOrBuyProductParams(productId, subscribed))
                }
            }
        }
    }

    /**
     * True only when the user's isPaid converts to 1. A null appState, user or isPaid gives false.
     */
    private val subscribed : Boolean
    get() {
        return appState?.user?.isPaid?.toInt() ==1
    }

    override fun onAppStateFetched(response: GetAppState.ResponseValue) {
        appState = response
        // check for push notification payload, if exists log that here
        arguments?.let {
            if (it.containsKey("insider_payload")) {
                // Every backslash is removed from the payload before it is logged.
                val payload = it.getString("insider_payload")!!
                if(payload.isNotEmpty()) {
                    appState?.let { state ->
                        var isLoggedIn = state.user == null
                        if(state.user != null) {
                            isLoggedIn = !state.isLoggedIn
                        }
                        var isSubscribed = false
                        if(state.user != null) {
                            // Uses the same rule as the subscribed property.
                            isSubscribed = state.user!!.isPaid?.toInt() ==1
                        }
                        AnalyticsManager.getInstance().trackEvent("push_notification_opened", AnalyticsParamUtils.pushNotificationParams(payload.replace("\\", ""), isLoggedIn, isSubscribed))
                    }
                }
            }
        }
    }

    override fun onRedeemSuccess() {
        // Hiding both buttons after success stops another redeem or buy from this screen. The
        // analytics event below is sent even when there is no activity.
        activity?.let {
            DialogUtils.showResultDialog(it as AppCompatActivity, true, getString(R.string.redeem_success_title), getString(R.string.redeem_success_message))
            requireView().findViewById<Button>(R.id.btn_redeem)?.visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_payment)?.visibility = View.GONE
        }
        AnalyticsManager.getInstance().trackEvent("redeem_product_result", AnalyticsParamUtils.buyProductResultParams(product?.id, subscribed, true, ""))
    }

    override fun onRedeemFail(statusCode: Int, message: String) {
        // Status 1 shows the not-enough-points dialog with the cached screen info. If that dialog
        // emits 1, the subscription dialog opens, and its results go to a new
        // SubscriptionSuccessObserver. Any other status shows the server message in a failure
        // dialog.
        if (statusCode == 1) {
            DialogUtils.showNotEnoughPoints(activity as AppCompatActivity?, info).subscribe {
                if (it != null && it == 1)
                    DialogUtils.showSubscriptionDialog(this, false, "", "-4", "0", "", "").subscribe(SubscriptionSuccessObserver())
            }
        } else {
            DialogUtils.showResultDialog(activity as AppCompatActivity?, false, getString(R.string.redeem_fail_title), message)
        }
    }

    override fun redeemFailV2(error: String) {
        // Shown under the dialog's own tag and followed by a failed-result analytics event
        // carrying the error text.
        val buyPointsDialog = BuyPointsDialog()
        buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
        AnalyticsManager.getInstance().trackEvent("redeem_product_result", AnalyticsParamUtils.buyProductResultParams(product?.id, subscribed, false, error))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(::noPointSubscription.isInitialized) noPointSubscription.dispose()
        successSubscription?.dispose()
        successSubscription = null
    }

    override fun addScreenInfo(response: ScreenInfoRespData.ScreenInfo?) {
        info = response
    }

    override fun setProduct(item: ShopSectionItem?) {
        product = item
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The cached user is updated in place before checkout is opened, so later screens that
        // read appState see the new name and email.
        if (requestCode == MISSING_DATA_DIALOG_CALL_BACK && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("name")?.let {
                appState?.user?.fullName = it
            }
            data?.getStringExtra("email")?.let {
                appState?.user?.email = it
            }
            val fragment: Fragment = CheckoutFragment.newInstance(product, subscribed)
            activity?.supportFragmentManager?.let {
                ActivityUtils.addAnotherFragmentWithBackStack(it, fragment, R.id.content)
            }
        } else if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        }
    }

    /**
     * Reads only the first billing option, so it needs a non-empty options list. A DCB method
     * opens DCBFragment with the user's email, the network MNC and MCC, and the language
     * (defaulting to "en"), reporting to HomepageFragment.listener. Any other method starts a
     * "subs" purchase through the host activity, which must be a ProductDetailActivity.
     */
    private inner class SubscriptionObserver : Observer<SubscriptionItem> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(t: SubscriptionItem) {
            if ((t.options!![0] as BillingOption).method.equals(SubscriptionType.DCB.shortName, ignoreCase = true)) {
                val fragment: DCBFragment = DCBFragment.newInstance((t.options!![0] as BillingOption).url, appState?.user?.email?: "", NetworkUtils.getMNC(activity as Context?), NetworkUtils.getMCC(activity as Context?), appState?.currentLanguage?: "en", "", "") { }
                fragment.setBehaviourSubject(HomepageFragment.listener)
                activity?.supportFragmentManager?.let {
                    fragment.show(it, "DCBFragment")
                }
            } else {
                // Placed in BillingManager's shared field before the purchase flow starts.
                BillingManager.subscriptionItem = t
                (activity as ProductDetailActivity).mBillingManager?.startPurchaseFlow((t.options!![0] as BillingOption).inAppPurchaseKey, "subs", appState?.user?.userId ?: "")
                // A tracking failure is printed and recorded to Crashlytics without interrupting
                // the purchase flow already started.
                try {
                    Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {}
    }

    /**
     * Only "success" or "dcb_success", in any case, clears the cached screen info; other strings
     * are ignored.
     */
    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onError(e: Throwable) {
            Log.d(TAG, "error")
            e.printStackTrace()
        }
        override fun onComplete() {}
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(t: String) {
            if (t.equals("success", ignoreCase = true) || t.equals("dcb_success", ignoreCase = true)) {
                // After this, a later not-enough-points dialog receives null screen info.
                info = null
            }
        }
    }
}
