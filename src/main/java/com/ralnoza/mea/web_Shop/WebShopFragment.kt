/*
 * Hosts the shop web page in a WebView and connects it to native login, redeem, buy-points and
 * subscription flows. onCreate turns the arguments built by newInstance into a shop or product id.
 * onViewCreated asks the presenter for the device id and app state, and setAppState either sets up
 * and loads the WebView the first time or reloads the last stored shop URL on later calls. The
 * page requests native actions through a navigation query parameter on loaded resources; actions
 * that need a logged-in user wait in pendingNavigation and run from onPageFinished after the
 * post-login reload. Results arrive through the companion's Rx subjects, and each observer adds
 * its disposable to subscriptions, which onDestroyView clears.
 */
package com.ralnoza.mea.web_Shop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.admanager.GoogleAdsManagerInterstitial
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event.EVENT_BUY_POINTS_CLICKED
import com.ralnoza.mea.analytics.enums.Event.EVENT_REDEEM_PRODUCT_BUTTON_CLICKED
import com.ralnoza.mea.analytics.enums.Event.EVENT_REDEEM_PRODUCT_RESULT
import com.ralnoza.mea.enums.NavigationAppSectionEnum.Shop
import com.ralnoza.mea.enums.ShopNavigationEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.android.exoplayer2.util.UriUtil
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.net.URL
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class WebShopFragment : BaseWebShopFragment(), WebShopContract.View {

    /**
     * Filled by onAdsInfoLoaded and used only when the redeem success dialog is dismissed, to
     * decide whether an interstitial is shown.
     */
    var adsItemInfo: List<AdsInfoItem> = ArrayList()

    @Inject
    lateinit var presenter: WebShopPresenter

    /**
     * True until the first setAppState call. That call configures the WebViewClient and does the
     * first load; later calls only reload.
     */
    private var initialLoading: Boolean = true
    private var deviceId: String = ""
    private var userToken: String = ""
    /**
     * Last shop-host URL without a navigation parameter, recorded by storeShopUrl from the visited
     * history. notifyAndReloadPage reloads it so the user stays on the same page; while empty, the
     * base URL is used instead.
     */
    private var shopRedirectionUri: String = ""
    /**
     * Set only in setAppState. Every URL builder and the login check read it, so none of them may
     * run before the first setAppState.
     */
    private lateinit var appState: GetAppState.ResponseValue
    /**
     * An action the page asked for while the user was logged out. onPageFinished replays it once a
     * login makes the user logged in, and each action clears it after it runs.
     */
    private var pendingNavigation: ShopNavigationEnum? = null
    private var redeemDialog: AlertDialog? = null
    /**
     * Product id taken from the last RedeemProduct navigation. RedeemDialogObserver sends it to
     * the presenter, using an empty string when it is null.
     */
    var productId: String? = null
    var productName: String? = null
    private var shopBaseURL = "https://store.example/"
    /**
     * Shop id from the arguments. The values "0" and "null" become an empty string, so the URL
     * then carries an empty shopId parameter.
     */
    private var intentShopId: String? = null
    private var intentProductId: String? = null
    private var intentAppSection: String? = null
    /**
     * One-shot flag: when true, the next shop-host navigation gets operationResult=success
     * appended and the flag is reset.
     */
    private var operationParams: Boolean = false

    companion object {
        const val LOGIN_REQUEST_CODE = 6
        /**
         * The companion subjects are static, so every instance and any dialog given these subjects
         * share them. A BehaviorSubject replays its latest value to each new subscriber, so a
         * newly created view gets the last emission as soon as it subscribes.
         */
        val pointsListener: BehaviorSubject<Boolean> = BehaviorSubject.create()
        val redeemListener: Subject<Boolean> = BehaviorSubject.create()
        val buyProductListener: Subject<Boolean> = BehaviorSubject.create()
        /**
         * Each string emitted here is turned by RedeemDialogObserver into a
         * presenter.redeemProduct call for the current productId.
         */
        var redeemDialogListener: Subject<String>? = PublishSubject.create()
        /**
         * Emits subscription results. SubscriptionSuccessObserver reloads the base shop URL on
         * "success" or "dcb_success".
         */
        val listener: Subject<String> = PublishSubject.create()

        @JvmStatic
        fun newInstance(id: String? = null, section: String? = null): WebShopFragment {
            val frag = WebShopFragment()
            val args = Bundle()
            if (section == "shop") {
                args.putString("shop_id", id)
                args.putString("app_section", section)

            } else if (section == "product") {
                args.putString("product_id", id)
                args.putString("app_section", section)
            }
            frag.arguments = args
            return frag
        }
    }

    private val subscriptions = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_web_shop, container, false)

        // The subscription is made per view. RedeemDialogObserver adds its disposable to
        // subscriptions, so onDestroyView disposes it again.
        redeemDialogListener?.subscribe(RedeemDialogObserver())
        return view

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Which section applies is decided by which id key is present; the stored app_section
        // value itself is not read.
        val args = arguments
        if (args != null) {
            if (args.containsKey("shop_id")) {
                val shopId = args.getString("shop_id")
                if (shopId != null) {
                    // For example, a shop_id of "0" becomes "", and getShopWebUrl then appends
                    // "&shopId=" with no value.
                    intentShopId = if (shopId == "0" || shopId == "null") {
                        ""
                    } else {
                        shopId
                    }
                    intentAppSection = "shop"
                }
            } else if (args.containsKey("product_id")) {
                val productId = args.getString("product_id")
                if (productId != null) {
                    intentProductId = productId
                    intentAppSection = "product"
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is subscribed before the two requests, so it can answer through
        // setDeviceId and setAppState.
        presenter.subscribe(this)
        presenter.getDeviceId()
        presenter.getAppState()
        // All four observers add their disposables to subscriptions, so they live until
        // onDestroyView.
        listener.subscribe(SubscriptionSuccessObserver())
        pointsListener.subscribe(PointsObserver())
        redeemListener.subscribe(RedeemObserver())
        buyProductListener.subscribe(BuyProductObserver())
        // The close bar is hidden when the fragment sits inside the tab host. Its click only
        // finishes the activity when the host is WebShopActivity.
        if (context is MyTabsActivity) {
            view.findViewById<ConstraintLayout>(R.id.closeLayout)?.visibility = View.GONE
        }
        view.findViewById<ConstraintLayout>(R.id.closeLayout)?.setOnClickListener {
            if (context is WebShopActivity) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Reload used after points, redeem, product purchase or login results. It prefers the stored
     * page URL, completed by analyzeShopWebUrl, and falls back to the base URL with
     * operationResult=success. The shop or product id from the arguments is appended in both
     * cases.
     */
    private fun notifyAndReloadPage() {
        var url: String
        if (shopRedirectionUri.isEmpty()) {
            url = "$shopBaseURL?userToken=$userToken&language=${appState.currentLanguage}&platform=android&deviceId=$deviceId&operationResult=success&appVersion=4.19.7"
        } else {
            url = analyzeShopWebUrl()
        }
        // if operation done inside the product or shop page, keep the product or shop Id as parameter
        if (intentProductId != null || intentShopId != null) {
            if (intentAppSection == "product") {
                url += "&productId=$intentProductId"
            } else if (intentAppSection == "shop") {
                url += "&shopId=$intentShopId"
            }
        }
        requireView().findViewById<WebView?>(R.id.shop_webview)?.loadUrl(url)
    }

    /**
     * Every check reads the originally parsed URL, not the rebuilt string. For each required
     * parameter that is missing or empty, any empty copy is removed and a fresh value is appended.
     * Example: a stored URL of ".../p" with no query becomes ".../p?userToken=T", and language,
     * platform, deviceId, operationResult and appVersion are then each added with "&".
     */
    private fun analyzeShopWebUrl(): String {
        val url = Uri.parse(shopRedirectionUri)
        var userRedirectionUrl = shopRedirectionUri
        val queryParams = url.queryParameterNames
        //set userToken if missing or empty
        if (url.getQueryParameter("userToken") == null || url.getQueryParameter("userToken")?.isEmpty() == true) {
            // UriUtil.removeQueryParameter drops the empty parameter so that the value appended
            // next is the only one.
            userRedirectionUrl = UriUtil.removeQueryParameter(Uri.parse(userRedirectionUrl), "userToken").toString()
            // queryParams comes from the original URL: an empty set means the token starts the
            // query with "?", otherwise it is joined with "&".
            userRedirectionUrl = if (queryParams?.isEmpty() == true) {
                "$userRedirectionUrl?userToken=$userToken"
            } else {
                "$userRedirectionUrl&userToken=$userToken"
            }
        }

        //set language if missing or empty
        if (url.getQueryParameter("language") == null || url.getQueryParameter("language")?.isEmpty() == true) {
            userRedirectionUrl = UriUtil.removeQueryParameter(Uri.parse(userRedirectionUrl), "language").toString()
            userRedirectionUrl += "&language=${appState.currentLanguage}"
        }

        //set platform if missing or empty
        if (url.getQueryParameter("platform") == null || url.getQueryParameter("platform")?.isEmpty() == true) {
            userRedirectionUrl = UriUtil.removeQueryParameter(Uri.parse(userRedirectionUrl), "platform").toString()
            userRedirectionUrl += "&platform=android"
        }

        //set deviceId if missing or empty
        if (url.getQueryParameter("deviceId") == null || url.getQueryParameter("deviceId")?.isEmpty() == true) {
            userRedirectionUrl = UriUtil.removeQueryParameter(Uri.parse(userRedirectionUrl), "deviceId").toString()
            userRedirectionUrl += "&deviceId=$deviceId"
        }

        //add operationResult if missing or empty
        if (url.getQueryParameter("operationResult") == null || url.getQueryParameter("operationResult")?.isEmpty() == true) {
            userRedirectionUrl = UriUtil.removeQueryParameter(Uri.parse(userRedirectionUrl), "operationResult").toString()
            userRedirectionUrl += "&operationResult=success"
        }

        //set appVersion if missing or empty
        if (url.getQueryParameter("appVersion") == null || url.getQueryParameter("appVersion")?.isEmpty() == true) {
            userRedirectionUrl = UriUtil.removeQueryParameter(Uri.parse(userRedirectionUrl), "appVersion").toString()
            userRedirectionUrl += "&appVersion=4.19.7"
        }

        return userRedirectionUrl
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A WebShopContract.View callback; the user token arrives together with the state. The first
     * call sets up the WebView, and every later one, for example after a successful login, reloads
     * the page, which in turn lets onPageFinished run any pending action.
     */
    override fun setAppState(appState: GetAppState.ResponseValue, userToken: String) {
        this.appState = appState
        this.userToken = userToken

        if (initialLoading) {
            initialLoading = false
            loadShopWebPage()
        } else {
            notifyAndReloadPage()
        }
    }

    /**
     * The container's visibility only changes when it differs from the requested state.
     */
    override fun showLoadingDialog(show: Boolean) {
        if (show && !(requireView().findViewById<ConstraintLayout>(R.id.progress_bar_container)?.visibility == View.VISIBLE)) {
            requireView().findViewById<ConstraintLayout>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        } else if (!show && requireView().findViewById<ConstraintLayout>(R.id.progress_bar_container)?.visibility == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.progress_bar_container)?.visibility = View.GONE
        }
    }


    /**
     * The WebViewClient is installed before loadUrl so the first load already passes through it.
     * JavaScript and DOM storage are on, and caching is off, so each load fetches current data.
     */
    private fun loadShopWebPage() {
        requireView().findViewById<WebView?>(R.id.shop_webview)!!
            .requestFocus()
        requireView().findViewById<WebView>(R.id.shop_webview).requestFocus(View.FOCUS_DOWN)
        requireView().findViewById<WebView>(R.id.shop_webview).setLayerType(
            View.LAYER_TYPE_HARDWARE, null)
        val webSettings: WebSettings = requireView().findViewById<WebView>(R.id.shop_webview).settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.shop_webview).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Only the part before '?' is logged, which keeps query values such as userToken
                // out of the log.
                Log.w("WebShopDebug", "onPageStarted ${url?.substringBefore('?')}")
                showLoadingDialog(true)
            }

            // Each history entry is passed to storeShopUrl, which keeps the latest shop page for
            // later reloads.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                Log.w("WebShopDebug", "${url?.substringBefore('?')}")
                if (url != null) {
                    storeShopUrl(url)
                }
            }

            @Deprecated("Deprecated in Java", ReplaceWith("view.loadUrl(url)"))
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.w("WebShopDebug", "shouldOverrideUrlLoading ${url.substringBefore('?')}")
                // Shop-host links are reloaded by the WebView itself with the user token,
                // language, platform, device id and app version appended, and true tells the
                // WebView not to load the original link. If building the URL throws, false lets
                // the original link load unchanged.
                if (isShopHost(url)) {
                    //  shop pages are reloaded with the app parameters appended
                    return try {
                        val parsedUrl = Uri.parse(url)
                        val queryParams = parsedUrl.queryParameterNames
                        var modifiedUrl: String = url
                        modifiedUrl += if (queryParams.isEmpty()) {
                            "?userToken=$userToken&language=${appState.currentLanguage}&platform=android&deviceId=$deviceId&appVersion=4.19.7"
                        } else {
                            "&userToken=$userToken&language=${appState.currentLanguage}&platform=android&deviceId=$deviceId&appVersion=4.19.7"
                        }
                        // if operation done inside the product or shop page, keep the product or shop Id as parameter
                        if (intentProductId != null || intentShopId != null) {
                            if (intentAppSection == "product") {
                                modifiedUrl += "&productId=$intentProductId"
                            } else if (intentAppSection == "shop") {
                                modifiedUrl += "&shopId=$intentShopId"
                            }
                        }
                        // The flag is cleared before appending, so only one navigation carries
                        // operationResult.
                        if (operationParams) {
                            operationParams = false
                            modifiedUrl += "&operationResult=success"
                        }
                        view.loadUrl(modifiedUrl)
                        true
                    } catch (e: Exception) {
                        false
                    }
                } else if (url.contains("mailto:")) {
                    showEmailDialog(url)
                    return true
                } else {
                    //  if the shop web page contains an external reference
                    view.loadUrl(url)
                    return true
                }
            }

            // userLoggedIn(false) only checks the state and does not open login. A logged-out user
            // keeps pendingNavigation for a later load.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.w("WebShopDebug", "onPageFinished ${url?.substringBefore('?')}")
                showLoadingDialog(false)
                if (userLoggedIn(false)) {
                    when (pendingNavigation) {
                        ShopNavigationEnum.BuyPointsDrawer -> buyPointButtonClicked()
                        ShopNavigationEnum.Authentication -> userLoggedIn()
                        ShopNavigationEnum.RedeemProduct -> openRedeemDialog(productId)
                        ShopNavigationEnum.Subscription -> startSubscriptionFlow()
                        else -> Unit
                    }
                }
            }

            // The page signals native actions by loading a resource that carries a non-empty
            // navigation query parameter. Loading is stopped and the spinner hidden before the
            // action runs.
            override fun onLoadResource(view: WebView, url: String) {
                val parsedUrl = Uri.parse(url)
                Log.w("WebzShopDebug", "onLoadResource")
                if (parsedUrl.getQueryParameter("navigation") != null && parsedUrl.getQueryParameter("navigation")!!.isNotEmpty()) {
                    view.stopLoading()
                    showLoadingDialog(false)
                    if (parsedUrl.getQueryParameter("navigation") != null && parsedUrl.getQueryParameter("navigation")!!.isNotEmpty()) {
                        when (parsedUrl.getQueryParameter("navigation")) {
                            ShopNavigationEnum.Authentication.navigation -> {
                                userLoggedIn()
                            }

                            // The product id is stored before the login check so the pending
                            // action can use it after login.
                            ShopNavigationEnum.RedeemProduct.navigation -> {
                                productId = parsedUrl.getQueryParameter("productId")
                                if (userLoggedIn()) {
                                    openRedeemDialog(productId)
                                } else {
                                    pendingNavigation = ShopNavigationEnum.RedeemProduct
                                }
                            }

                            // Unlike redeem and subscription, a logged-out buy-points request does
                            // not set pendingNavigation; only the login screen opens.
                            ShopNavigationEnum.BuyPointsDrawer.navigation -> {
                                if (userLoggedIn()) {
                                    buyPointButtonClicked()
                                }
                            }

                            ShopNavigationEnum.Subscription.navigation -> {
                                if (userLoggedIn()) {
                                    startSubscriptionFlow()
                                } else {
                                    pendingNavigation = ShopNavigationEnum.Subscription
                                }
                            }
                        }
                    }

                }
            }
        }
        val shopUrl = getShopWebUrl()
        Log.w("WebShopDebug", "URL : ${shopUrl.substringBefore('?')}")
        requireView().findViewById<WebView>(R.id.shop_webview).loadUrl(shopUrl)
    }


    /**
     * Hosts are compared case-insensitively, and subdomains also match. With shop host h, "a.h"
     * matches, but "ah" does not, because the suffix must start with a dot.
     */
    private fun isShopHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val shopHost = Uri.parse(shopBaseURL).host ?: return false
        return host.equals(shopHost, true) || host.endsWith(".$shopHost", true)
    }

    /**
     * Unlike isShopHost, this is an exact, case-sensitive host match, so subdomain pages are not
     * stored. URLs with a navigation parameter are action signals and are skipped, so a reload
     * never repeats an action.
     */
    private fun storeShopUrl(url: String) {
        val baseShopUrl = URL(shopBaseURL)
        val storeUrl = URL(url)
        val parsedUrl = Uri.parse(url)
        if (baseShopUrl.host.equals(storeUrl.host)) {
            if (parsedUrl.getQueryParameter("navigation") == null) {
                shopRedirectionUri = url
            }
        }
    }

    private fun showEmailDialog(emailAddress: String) {
        // Only the first "mailto:" prefix is removed. The address goes into EXTRA_EMAIL while the
        // intent data stays a bare "mailto:", and nothing happens when no app can handle
        // ACTION_SENDTO.
        val email = emailAddress.replaceFirst("mailto:", "")
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * The base URL with the app parameters and no operationResult. It is used for the first load
     * and for reloads after a successful subscription.
     */
    private fun getShopWebUrl(): String {
        var url =
            "$shopBaseURL?userToken=$userToken&language=${appState.currentLanguage}&platform=android&deviceId=$deviceId&appVersion=4.19.7"
        // if shop web page opened from the shop product or shop page, append either the product or shop Id as url parameter
        if ((intentProductId != null) || (intentShopId != null)) {
            if (intentAppSection == "product") {
                url += "&productId=$intentProductId"
            } else if (intentAppSection == "shop") {
                url += "&shopId=$intentShopId"
            }
        }
        return url
    }

    /**
     * The dialog handle is kept so that dismissDialog and onRedeemSuccess can close it. Opening it
     * clears pendingNavigation, so a replayed redeem runs once.
     */
    private fun openRedeemDialog(productId: String?) {
        redeemDialog = DialogUtils.showAnotherConfirmationDialog(
            activity as AppCompatActivity?,
            getString(R.string.redeem_confirmation_title), getString(
                R.string.redeem_confirmation_message),
            productId ?: "",
            null,
            appState.user?.email ?: ""
        )
        AnalyticsManager.getInstance()
            .track(EVENT_REDEEM_PRODUCT_BUTTON_CLICKED, AnalyticsParamUtils.redeemOrBuyProductParams(productId,isSubscribed()))
        pendingNavigation = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unsubscribe()
    }

    /**
     * True only when a user exists and isPaid() returns 1.
     */
    private fun isSubscribed() = appState.user != null && (appState.user?.isPaid() != null && appState.user?.isPaid() == 1)
    /**
     * A failed redeem opens the buy-points dialog without attaching pointsListener, records the
     * error, and drops any pending action.
     */
    override fun redeemFailV2(error: String, prodId: String){
        val buyPointsDialog = BuyPointsDialog.newInstance(Shop.screenName)
        buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
        AnalyticsManager.getInstance().track(EVENT_REDEEM_PRODUCT_RESULT, AnalyticsParamUtils.buyProductResultParams(prodId, isSubscribed(),false, error))
        pendingNavigation = null
    }

    override fun dismissRedeemDialog() {
        if (redeemDialog != null && redeemDialog!!.isShowing) {
            redeemDialog!!.dismiss()
        }
    }

    override fun onAdsInfoLoaded(adsInfoItemInfo: List<AdsInfoItem>) {
        adsItemInfo = adsInfoItemInfo
    }
    /**
     * With at least one ad, an interstitial manager starts and the spinner is hidden when the ad
     * is dismissed or all ads fail. With an empty list, the spinner is hidden at once.
     */
    override fun showAdsInfo(adsItemInfo: List<AdsInfoItem>) {
        if (adsItemInfo.size > 0) {
            GoogleAdsManagerInterstitial(requireActivity(), adsItemInfo, this,
                onAdLoaded = {
                    Log.d("EditProfileActivity", "Ad was Loaded.")
                },
                onAdFailedToLoad = {
                    Log.d("EditProfileActivity", "Ad Failed To Load.")
                },
                onAdDismissed = {
                    Log.d("EditProfileActivity", "Ad was Dismissed.")
                    showLoadingDialog(false)
                },
                onAdFailedToShow = {
                    Log.d("EditProfileActivity", "Ad Failed to Show.")
                },
                onAdShowed = {
                    Log.d("EditProfileActivity", "Ad is Showing.")
                },
                onAllAdsFailedToLoad = {
                    Log.d("EditProfileActivity", "All Ads Failed to Load.")
                    showLoadingDialog(false)
                }).initiateAdManager()
        } else {
            showLoadingDialog(false)
        }
    }

    /**
     * The success dialog's dismissal sets RESULT_OK on the host activity and then tries an ad.
     * redeemListener's emission makes RedeemObserver reload the page with the updated state.
     */
    override fun onRedeemSuccess(prodId: String) {
        dismissRedeemDialog()
        val dialog = DialogUtils.showResultDialog(
            requireActivity() as AppCompatActivity,
            true,
            getString(R.string.redeem_success_title),
            getString(R.string.redeem_success_message)
        )
        dialog?.let {
            it.setOnDismissListener {
                requireActivity().setResult(Activity.RESULT_OK, Intent())
                showAdsInfo(adsItemInfo)
            }
        }
        redeemListener.onNext(true)
        AnalyticsManager.getInstance().track(EVENT_REDEEM_PRODUCT_RESULT, AnalyticsParamUtils.buyProductResultParams(prodId, isSubscribed(),true, ""))

    }

    override fun showError(message: String) {
        DialogUtils.appDialog(requireActivity(), "", message, false, null, R.color.neon_red)

    }

    /**
     * A null id becomes an empty string, so the URLs then carry an empty deviceId.
     */
    override fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId ?: ""
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login refreshes the app state, which leads through setAppState to a
        // reload and onPageFinished running the pending action. Any other result, including from
        // other request codes, drops the pending action.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getAppState()
        } else {
            pendingNavigation = null
        }
    }

    /**
     * Returns the current login state. With the default argument, a logged-out call also opens the
     * login screen for a result, so the return value is still false for that call.
     */
    private fun userLoggedIn(navigateToLogin: Boolean = true): Boolean {
        if (!appState.isLoggedIn && navigateToLogin) {
            val loginIntent = Intent(activity, WelcomeV2Activity::class.java)
            startActivityForResult(loginIntent, LOGIN_REQUEST_CODE)
        }
        return appState.isLoggedIn
    }

    private inner class PointsObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }
        override fun onError(e: Throwable) {}
        override fun onComplete() {}

        /**
         * Only a true value reloads the page.
         */
        override fun onNext(updatePoints: Boolean) {
            if (updatePoints) {
                notifyAndReloadPage()
            }
        }
    }

    private inner class RedeemDialogObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        /**
         * The redeem call uses the productId stored by the last RedeemProduct navigation, or an
         * empty string.
         */
        override fun onNext(t: String) {
            presenter.redeemProduct(productId ?: "", t)
        }

    }

    private inner class RedeemObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
        }

        /**
         * Any value reloads, whether it is true or false.
         */
        override fun onNext(status: Boolean) {
            notifyAndReloadPage()
        }
    }

    private inner class BuyProductObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }
        override fun onError(e: Throwable) {}
        override fun onComplete() {}

        override fun onNext(status: Boolean) {
            notifyAndReloadPage()
        }

    }

    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) { subscriptions.add(d) }
        override fun onComplete() {}

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        /**
         * Results are matched case-insensitively. On success, the cache and history are cleared
         * and the base URL is loaded, so the back button can no longer return to pages from before
         * the subscription.
         */
        override fun onNext(t: String) {
            if (t.equals("success", true) || t.equals("dcb_success", true)) {
                val url  = getShopWebUrl()
                requireView().findViewById<WebView>(R.id.shop_webview)?.clearCache(true)
                requireView().findViewById<WebView>(R.id.shop_webview)?.clearHistory()
                requireView().findViewById<WebView>(R.id.shop_webview)?.loadUrl(url)
            }
        }
    }

    /**
     * The dialog is shown only while the fragment is attached, and it gets pointsListener so a
     * purchase can trigger PointsObserver's reload. The click is tracked even when the fragment is
     * not attached.
     */
    fun buyPointButtonClicked() {
        if (isAdded) {
            val buyPointsDialog = BuyPointsDialog.newInstance(Shop.screenName)
            buyPointsDialog.setSubject(pointsListener)
            buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
        }
        AnalyticsManager.getInstance().track(
            EVENT_BUY_POINTS_CLICKED, AnalyticsParamUtils.buyPointsClickedParams(
                "shop", !appState.isLoggedIn, appState.user != null && appState.user?.isPaid() == 1
            )
        )
        pendingNavigation = null
    }


    /**
     * Each call subscribes a new SubscriptionSuccessObserver to the dialog's result. Its
     * disposable joins subscriptions as well.
     */
    fun startSubscriptionFlow() {
        DialogUtils.showSubscriptionDialog(this, false, "", Shop.screenName,
            "0","", "").subscribe(SubscriptionSuccessObserver())
        pendingNavigation = null
    }

    /**
     * Steps back through the WebView history first. Returning false lets the host handle the back
     * press itself.
     */
    override fun onBackPressed(): Boolean {
        return if (requireView().findViewById<WebView?>(R.id.shop_webview)!!.canGoBack()) {
            requireView().findViewById<WebView?>(R.id.shop_webview)!! .goBack()
            true
        } else {
            false
        }
    }
}
