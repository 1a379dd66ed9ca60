/*
 * Drives the details screen of one happening: it shows what a presenter fetches and turns taps
 * into playback, teleporter requests, ratings, shares, reports, calendar reminders and purchase
 * flows. On each resume the presenter is subscribed and asked for the details and the app state;
 * it answers through the contract callbacks, which fill the views and store the response in item
 * and the login state in appState, the fields the tap handlers read. Purchase dialogs report their
 * outcome as strings through Rx subjects to SubscriptionSuccessObserver, which refetches the
 * details, and a redeem refetch sets isRedeemed so playIfRedeemed can start the player once. Taps
 * that need a login first open WelcomeActivity and, on an OK result, are replayed through hanlder
 * after a delay. Injection in onCreateView has to come before any presenter call, and appState has
 * to arrive before any login-gated tap.
 */
package com.ralnoza.mea.happeningdetails

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.data.model.happeningdetails.BillingOptions
import com.ralnoza.mea.data.model.happeningdetails.Gamification
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.dcb.DCBFragment
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.SubscriptionType
import com.ralnoza.mea.happeningdetails.listeners.RateMenuListener
import com.ralnoza.mea.happeningdetails.listeners.ShareMenuListener
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.player.PlayerActivity
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.redeemcode.RedeemDialogFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AppConstants
import com.ralnoza.mea.utils.BranchManager
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.NetworkUtils
import com.ralnoza.mea.utils.ReportContentUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.welcome.WelcomeActivity
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.actionsheet.ActionSheet
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ramotion.circlemenu.CircleMenuView

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import org.json.JSONObject

/**
 * Acts as its own click listener for the back, share and play views (dispatched by view id in
 * onClick) and as the View side of the contract, whose methods the presenter calls to push data
 * into the layout.
 */
class HappeningDetailsFragment : Fragment(), View.OnClickListener, HappeningDetailsContract.View {

    companion object {
        const val TAG = "DetailsFragment"
        private const val EXTRA_VIDEO_ID = "video_id"
        /**
         * Request codes for the WelcomeActivity launches; onActivityResult matches them to decide
         * which login-gated action (play, report or rate) to replay, or which explanatory toast to
         * show when the login did not finish with RESULT_OK.
         */
        private const val RC_PLAY = 1489
        private const val RC_REPORT = 1498
        private const val RC_RATE = 1598

        /**
         * A new BehaviorSubject is stored here by every onCreateView and subscribed to
         * SubscriptionSuccessObserver, so strings pushed into it from elsewhere reach the current
         * view. Being a companion member, one subject is shared by all instances and the latest
         * view replaces it.
         */
        var listener: Subject<String>? = null
        /**
         * Starts out holding the argument key itself and is overwritten in onViewCreated with the
         * real id. As a companion member it is shared by every instance, and onResume,
         * refreshHappeningDetails and refreshDCB fetch with this value rather than with the
         * videoId field.
         */
        var VIDEO_ID: String = EXTRA_VIDEO_ID

        /**
         * Packs the three values into the arguments bundle under the keys onViewCreated reads
         * back; a null or empty videoId makes the fragment press back as soon as its view is
         * created.
         */
        fun newInstance(videoId: String?, autoPLay: Boolean, parentId: String) : HappeningDetailsFragment {
            return HappeningDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_VIDEO_ID, videoId)
                    putBoolean("auto_play", autoPLay)
                    putString("parent_video_id", parentId)
                }
            }

        }
    }

    /**
     * Injected in onCreateView through the application component; any presenter call before that
     * throws because the lateinit is still unset.
     */
    @Inject
    lateinit var presenter: HappeningDetailsPresenter

    /**
     * The property setter is renamed on the JVM because the generated setAppState(ResponseValue)
     * would clash with the contract override setAppState of the same signature. The value comes
     * from presenter.getAppState in onResume, and reading isLoggedIn before that delivery throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmName("assignAppState")
    lateinit var appState: GetAppState.ResponseValue

    /**
     * Assigned in onCreateView, but its click listener is installed in showDetails, so tapping it
     * before the first response does nothing.
     */
    private lateinit var ivTeleporterIcon: ImageView
    /**
     * Created in onCreateView on the thread running it; every pending post and delayed replay is
     * dropped in onDestroyView.
     */
    private lateinit var hanlder: Handler
    private var parentId: String = ""
    private var videoId: String? = ""
    private var autoPlay: Boolean = false
    private var playImage: ImageView? = null
    private var teleporterText: TextView? = null
    private var teleporterPercent: TextView? = null
    private var requestText: TextView? = null
    private var teleporterProgress: ProgressBar? = null
    /**
     * The latest details response, set by showDetails and read by the click handlers. Until the
     * first response it is null; a play tap then passes the typeId check, and with a login finds
     * isUserSubscribed and ispremium null and billingOptions null, so nothing starts.
     */
    var item: HappeningDetailsResponse? = null

    /**
     * One-shot flag: refreshHappeningDetails sets it to true before refetching, and playIfRedeemed
     * clears it on every call, so at most one automatic start follows each redeem or subscription
     * refresh.
     */
    private var isRedeemed: Boolean? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast of the application to MyApplication throws if the host application is another
        // type; injection must happen here, before presenter.subscribe further down.
        val rootView = inflater.inflate(R.layout.frag_happening_details, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)

        // Each new view resets the redeem flag and replaces the shared listener subject, so an
        // earlier view's subject no longer reaches this instance.
        isRedeemed = false
        listener = BehaviorSubject.create<String>()
        // The no-argument Handler binds to the looper of the calling thread, which for
        // onCreateView is the main thread, so posted work touches views safely in order.
        hanlder = Handler()

        // The layout holds a CircleImageView, stored here through the plain ImageView type, since
        // only image and visibility calls are made on it.
        ivTeleporterIcon = rootView.findViewById<CircleImageView>(R.id.ivTeleporterIcon)
        teleporterText = rootView.findViewById(R.id.send_teleporter_text)
        teleporterPercent = rootView.findViewById(R.id.teleport_percentage)
        requestText = rootView.findViewById(R.id.teleporter_requests_txt)
        teleporterProgress = rootView.findViewById(R.id.requests_progress)
        playImage = rootView.findViewById(R.id.play_image)

        // These six views all route to onClick, which tells them apart by id; the three content
        // views share the play path.
        rootView.findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        playImage?.setOnClickListener(this)
        rootView.findViewById<ConstraintLayout>(R.id.image_layout).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.content_image).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.share_img).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.share_container).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.whatsapp_share).setOnClickListener(whatsappClickListener)
        rootView.findViewById<ImageView>(R.id.facebook_share).setOnClickListener(facebookClickListener)
        rootView.findViewById<ImageView>(R.id.other_share).setOnClickListener(otherClickListener)

        // Builds a calendar-entry intent from the loaded item; if item or detailItem is null the
        // tap does nothing. timeStamp is taken as seconds and multiplied by 1000, so a timeStamp
        // of 90 becomes a beginTime of 90000 ms.
        rootView.findViewById<TextView>(R.id.remind).setOnClickListener {
            item?.responseData?.detailItem?.let { it1 ->
                val time: Long = it1.timeStamp
                val calendarEvent: Calendar = Calendar.getInstance()
                calendarEvent.timeZone = TimeZone.getTimeZone("GMT")
                calendarEvent.timeInMillis = 1000 * time
                calendarEvent.timeZone = TimeZone.getDefault()
                // ACTION_EDIT with the calendar event item type asks a calendar app to open a
                // prefilled event editor carrying title, beginTime, allDay and description.
                val intent = Intent(Intent.ACTION_EDIT)
                intent.type = "vnd.android.cursor.item/event"
                val title = item?.responseData?.detailItem?.title
                intent.putExtra("title", title)
                intent.putExtra("beginTime", calendarEvent.timeInMillis)
                intent.putExtra("allDay", false)
                val description = item?.responseData?.detailItem?.description
                intent.putExtra("description", description)
                activity?.let {
                    // resolveActivity returns null when no installed app handles the intent;
                    // skipping startActivity then avoids an ActivityNotFoundException and the tap
                    // is silently ignored.
                    if (intent.resolveActivity(it.packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
        }

        // Reporting needs a login: logged-in users get the reason sheet only once item has loaded,
        // and others go to WelcomeActivity with RC_REPORT so the tap can be replayed after a
        // successful login.
        rootView.findViewById<TextView>(R.id.report_txt).setOnClickListener {
            if (appState.isLoggedIn) {
                if (item != null) handleMoreOptions(
                    item?.responseData?.detailItem?.id ?: "",
                    item?.responseData?.detailItem?.title ?: ""
                )
            } else {
                startActivityForResult(Intent(activity, WelcomeActivity::class.java).putExtra("should_finish", true), RC_REPORT)
            }
        }

        // Three rating menus exist, one per rating state; setRatingIcon shows exactly one of them
        // and the rate_layout tap opens the one matching rateState. Each gets its own
        // RateMenuListener bound to this fragment.
        val circleMenuViewNormal = rootView.findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)
        circleMenuViewNormal?.setEventListener(RateMenuListener(rootView, this))

        val circleMenuViewLikes = rootView.findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)
        circleMenuViewLikes?.setEventListener(RateMenuListener(rootView, this))
        
        val circleMenuViewDisliked = rootView.findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)
        circleMenuViewDisliked?.setEventListener(RateMenuListener(rootView, this))


        // Two share menus exist, opened respectively from share_img and share_container in
        // onClick; both are closed again by the black overlay tap.
        val shareCircleMenuView = rootView.findViewById<com.ramotion.circlemenu.CircleMenuView>(R.id.share_circle_menu)
        shareCircleMenuView?.setEventListener(ShareMenuListener(rootView))

        val shareCircleMenuView2 = rootView.findViewById<com.ramotion.circlemenu.CircleMenuView>(R.id.share_circle_menu2)
        shareCircleMenuView2?.setEventListener(ShareMenuListener(rootView))


        rootView.findViewById<FrameLayout>(R.id.rate_layout).setOnClickListener { view ->
            if (appState.isLoggedIn) {
                var circleMenuView: CircleMenuView? = null
                // rateState 0 selects the neutral menu, 1 the likes menu, and any other value,
                // including 2, the disliked menu.
                if (rateState == 0) {
                    circleMenuView = rootView?.findViewById(R.id.rate_circle_menu_normal)
                } else if (rateState == 1){
                    circleMenuView = rootView?.findViewById(R.id.rate_circle_menu_likes)
                } else {
                    circleMenuView = rootView?.findViewById(R.id.rate_circle_menu_disliked)
                }

                circleMenuView?.visibility = View.VISIBLE

                // For an Arabic locale all ring, open and close animation durations are set to 0,
                // so the menu opens and closes without animating.
                val locale: Locale = resources.configuration.locale
                if (locale.language.equals("ar", true)) {
                    circleMenuView?.setDurationRing(0)
                    circleMenuView?.setDurationClose(0)
                    circleMenuView?.setDurationOpen(0)
                }

                rootView.findViewById<LinearLayout>(R.id.rate_circle_layout).visibility = View.VISIBLE

                // Both the click and the open are posted so they run after the now-visible layout
                // has been measured; opening a CircleMenuView before layout would work with zero
                // sizes.
                circleMenuView?.post { circleMenuView?.performClick() }

                var overlay_img = rootView.findViewById<ImageView>(R.id.black_overlay)
                overlay_img.visibility = View.VISIBLE
                view.post { circleMenuView?.open(true) }
            } else {
                // Logged-out users are sent to log in with RC_RATE; onActivityResult replays the
                // rate_layout tap after a successful login.
                startActivityForResult(Intent(activity, WelcomeActivity::class.java).putExtra("should_finish", true), RC_RATE)
            }
        }


        // Subscribes the presenter here as well as in onResume, so callbacks can arrive as soon as
        // the view exists; the shared listener subject is then tied to this view's observer.
        presenter.subscribe(this)
        listener?.subscribe(SubscriptionSuccessObserver())


        // Tapping the dimming overlay closes all three rating menus and both share menus, hides
        // their containers and shows the rate and share icons again; the overlay itself stays
        // visible.
        rootView?.findViewById<ImageView>(R.id.black_overlay)?.let {
            it.setOnClickListener {
                rootView.findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)?.close(true)
                rootView.findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)?.close(true)
                rootView.findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)?.close(true)

                rootView.findViewById<LinearLayout>(R.id.rate_circle_layout).visibility = View.GONE
                rootView.findViewById<ImageView>(R.id.rate_img).visibility = View.VISIBLE

                rootView.findViewById<ImageView>(R.id.share_img).visibility = View.VISIBLE

                rootView.findViewById<CircleMenuView>(R.id.share_circle_menu).close(true)
                rootView.findViewById<LinearLayout>(R.id.share_circle_layout).visibility = View.GONE

                rootView.findViewById<CircleMenuView>(R.id.share_circle_menu2).close(true)
                rootView.findViewById<LinearLayout>(R.id.share_circle_layout2).visibility = View.GONE
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings and false, so a fragment created without
        // newInstance ends up in the empty-id branch below.
        arguments?.let {
            this.videoId = it.getString(EXTRA_VIDEO_ID, "")
            this.autoPlay = it.getBoolean("auto_play", false)
            this.parentId = it.getString("parent_video_id", "")
        }

        // A null or empty id makes the fragment press back and return at once, leaving VIDEO_ID at
        // whatever value an earlier instance set.
        if (this.videoId.isNullOrEmpty()) {
            activity?.onBackPressed()
            return
        } else {
            VIDEO_ID = this.videoId as String
        }
    }


    /**
     * Every resume resubscribes the presenter and refetches both details and app state, so coming
     * back from the player, a purchase or the login screen redraws the screen from fresh data.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        presenter.subscribe(this)
        presenter.getHappeningDetail(VIDEO_ID, parentId)
        presenter.getAppState()
    }

    /**
     * Pairs with the subscribe in onResume; presenter callbacks are meant to reach this view only
     * while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    /**
     * Receives the countdown text of the timer started by setItemType for type 1 items;
     * requireView throws if this arrives after the view has been destroyed.
     */
    override fun showTimer(display: String) {
        requireView().findViewById<TextView>(R.id.time_remain).text = display
    }


    private val whatsappClickListener = View.OnClickListener { view ->
        val sectionItem = item?.responseData?.detailItem
    }

    private val facebookClickListener = View.OnClickListener { view ->
        val sectionItem = item?.responseData?.detailItem
    }

    private val otherClickListener = View.OnClickListener { view ->
        val sectionItem = item?.responseData?.detailItem
    }

    /**
     * Stores the response for the tap handlers and tells HomepageFragment which video was just
     * shown, as a JSON string like {"videoId":"42"}.
     */
    override fun showDetails(response: HappeningDetailsResponse?) {
        Log.d(TAG,"showDetails")
        item = response

        val returnIntent = JSONObject().apply {
            put("videoId", VIDEO_ID)
        }
        HomepageFragment.listener.onNext(returnIntent.toString())

        // The listener captures this response, not the item field. For a not-yet-requested item,
        // typeId 1 swaps in the requested icon and asks the presenter for a teleporter, typeId 2
        // or 3 acts like a play tap; a repeat tap on a requested typeId 1 item only shows a toast.
        ivTeleporterIcon.setOnClickListener {
            val sectionItem = response?.responseData?.detailItem
            if (sectionItem != null && sectionItem.isTeleportRequested == 0) {
                if (sectionItem.typeId == 1) {
                    ivTeleporterIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.teleporter_requested))
                    presenter.requestTeleporter(sectionItem.id)
                } else if (sectionItem.typeId ==  3 || sectionItem.typeId == 2) {
                    playImage?.performClick()
                }
            } else if (sectionItem?.typeId == 1) {
                Toast.makeText(activity, getString(R.string.already_requested), Toast.LENGTH_SHORT).show()
            }
        }

        // Passes the subscription flag through unchanged, null included, and leaves the decision
        // to the presenter.
        val isUserSubscribed: Int? = item?.responseData?.detailItem?.isUserSubscribed
        presenter.checkVideoCount(isUserSubscribed)

        // Auto-play fires on the first details response only; resetting the flag stops later
        // refetches, such as after a purchase, from starting playback again.
        if (autoPlay == true) {
        playImage?.performClick()
            autoPlay = false
        }
    }

    /**
     * Dispatches by view id; a null view matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.back_btn) {
            // Back is pressed only while resumed, so a posted or delayed replay arriving after
            // onPause cannot pop the screen.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity?.onBackPressed()
            }
        } else if (view?.id == R.id.share_img) {
            requireView().findViewById<LinearLayout>(R.id.share_circle_layout).visibility = View.VISIBLE
            requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.post { requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.performClick() }
            var overlay_img = requireView().findViewById<ImageView>(R.id.black_overlay)
            overlay_img.visibility = View.VISIBLE
            view.post { requireView().findViewById<CircleMenuView>(R.id.share_circle_menu)?.open(true) }
        } else if (view?.id == R.id.share_container) {
            requireView().findViewById<LinearLayout>(R.id.share_circle_layout2).visibility = View.VISIBLE
            requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.post { requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.performClick() }
            var overlay_img = requireView().findViewById<ImageView>(R.id.black_overlay)
            overlay_img.visibility = View.VISIBLE
            view.post { requireView().findViewById<CircleMenuView>(R.id.share_circle_menu2)?.open(true) }
        } else if (view?.id == R.id.play_image || view?.id == R.id.content_image || view?.id == R.id.image_layout)    {
            if (item?.responseData?.detailItem?.typeId == 1) {
                ivTeleporterIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.teleporter_requested))
                val videoId = item?.responseData?.detailItem?.id
                if (videoId != null) presenter.requestTeleporter(videoId)
            } else {
                if (appState.isLoggedIn) {
                    // Playback needs either a subscribed user (isUserSubscribed 1) or a free item
                    // (ispremium 0), and then only a non-blank link; a blank or null link makes
                    // the tap do nothing.
                    if (item?.responseData?.detailItem?.isUserSubscribed == 1 || item?.responseData?.detailItem?.ispremium == 0) {
                        val link = item?.responseData?.detailItem?.link
                        if (link?.isNotBlank() == true) {
                            startPlayer()
                        }
                    } else {
                        // With more than one billing option the user picks one from an action
                        // sheet; otherwise only the first option is used.
                        if (item?.responseData?.hasMultipleOptions()==true) {
                            askForBillingMethod(billingOptions = item?.responseData?.billingOptions)
                        } else {
                            item?.responseData?.billingOptions?.let {
                                if (it.isNotEmpty()) {
                                    it.getOrNull(0)?.let {
                                        // An INAPP option counts only when its billingType is also
                                        // subscription; an INAPP option of another type falls
                                        // through to the REDEEM and DCB checks below.
                                        if (it.billingMethod.equals(SubscriptionType.INAPP.shortName, true) && it.billingType.equals("subscription", true)  ) {
                                            if (isAdded && activity != null) {
                                                val inviteOption = item?.responseData?.referalMessage
                                                val source = NavigationAppSectionEnum.Happening.screenName
                                                val contentId = videoId ?: ""
                                                val contentTitle = item?.responseData?.detailItem?.title ?: ""
                                                val message = item?.responseData?.referalMessage
                                                DialogUtils.showSubscriptionDialog(
                                                    this, false, inviteOption, source,
                                                    contentId, contentTitle, message
                                                ).subscribe(SubscriptionSuccessObserver())
                                            }
                                        } else if (it.billingType.equals(SubscriptionType.REDEEM.shortName, true)) {
                                            // REDEEM is matched on billingType, not billingMethod.
                                            // The dialog reports through a fresh subject, which is
                                            // subscribed before the dialog is shown so its first
                                            // outcome is not missed.
                                            if (isAdded) {
                                                val behaviorSubject: Subject<String> = BehaviorSubject.create()
                                                val redeemDialogFragment = RedeemDialogFragment.newInstance(item?.responseData?.detailItem?.id, item?.responseData?.detailItem?.title, behaviorSubject)
                                                behaviorSubject.subscribe(SubscriptionSuccessObserver())
                                                activity?.supportFragmentManager?.let { it1 -> redeemDialogFragment?.show(
                                                    it1,
                                                    "RedeemDialogFragment"
                                                ) }
                                            }
                                        } else if (it.billingMethod.equals(SubscriptionType.DCB.shortName, true)) {
                                            // Carrier billing needs a known user, whose email (or
                                            // an empty string) is passed on together with the
                                            // network MNC and MCC, the current language and the
                                            // item id and title.
                                            if (appState.user != null && isAdded) {
                                                val behaviourSubject = BehaviorSubject.create<String>()
                                                behaviourSubject.subscribe(SubscriptionSuccessObserver())

                                                val dcbDialogFragment =  DCBFragment.newInstance(
                                                    it.url,
                                                    appState.user?.email ?: "",
                                                    NetworkUtils.getMNC(activity),
                                                    NetworkUtils.getMCC(activity),
                                                    appState.currentLanguage,
                                                    item?.responseData?.detailItem?.id,
                                                    item?.responseData?.detailItem?.title
                                                ) { }

                                                // The subject is handed over after construction; its
                                                // dcb_success outcome reaches
                                                // SubscriptionSuccessObserver, which calls
                                                // refreshDCB.
                                                dcbDialogFragment.setBehaviourSubject(behaviourSubject)
                                                activity?.supportFragmentManager?.let { it1 -> dcbDialogFragment?.show(it1, "DCBFragment") }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Logged-out users go to WelcomeActivity with RC_PLAY; after RESULT_OK
                    // onActivityResult clicks play_image again, re-entering this method with the
                    // new login state.
                    startActivityForResult(Intent(activity, WelcomeActivity::class.java).putExtra("should_finish", true), RC_PLAY)
                }
            }
        }
    }

    /**
     * Builds the player intent entirely from item and appState; with no attached activity nothing
     * starts. The extras are read by PlayerActivity under these keys.
     */
    private fun startPlayer() {
        Log.d(TAG,"starting player")
        activity?.let {
            val intent = Intent(it, PlayerActivity::class.java)
            intent.putExtra("video_id", item?.responseData?.detailItem?.id)
                        .putExtra("extra_video_url", item?.responseData?.detailItem?.link)
                        .putExtra("status", item?.responseData?.detailItem?.typeId)
                        .putExtra("current_user", appState.user as Parcelable?)
                        .putExtra("chat_status", item?.responseData?.chatAvailability?.availability)
                        .putExtra("title", item?.responseData?.detailItem?.title)
                        .putExtra("vid_ad", item?.responseData?.detailItem?.adInfo as Parcelable?)
                        .putExtra("immersive_item", item?.responseData?.immersiveUrl as Parcelable?)
                        .putExtra("mediaType", item?.responseData?.detailItem?.mediaType)
                        .putParcelableArrayListExtra("ads", item?.responseData?.detailItem?.ads)
                        .putParcelableArrayListExtra("playlist", item?.responseData?.detailItem?.playList)
                        .putExtra("isLive", item?.responseData?.detailItem?.isLive)
                        .putExtra("video_title", item?.responseData?.detailItem?.title)
                        .putExtra("mediaType", MediaTypeV2.spherical.type)

            // A locked gamification passes its seconds and points to the player; no gamification,
            // or an unlocked one, passes the string -1 under secs and no points.
            if (item?.responseData?.gamification != null && !item!!.responseData!!.gamification!!.isUnlocked) {
                intent.putExtra("secs", item!!.responseData!!.gamification!!.seconds)
                intent.putExtra("points", item!!.responseData!!.gamification!!.points)
            } else {
                intent.putExtra("secs", "-1")
            }
            startActivity(intent)
        }
    }


    /**
     * Shows an action sheet of the option titles and continues the purchase flow for the chosen
     * one; a null list returns at once without a sheet.
     */
    private fun askForBillingMethod(billingOptions: List<BillingOptions>?) {
        if (billingOptions == null) return

        Log.d(TAG, "asking for billing method")

        // Titles are added in option order so the position reported by the sheet indexes
        // billingOptions directly; a null productTitle becomes an empty row.
        val billingMethods = arrayListOf<String>()
        billingOptions.forEach {
            billingMethods.add(it?.productTitle ?: "")
        }
        // The non-null assertion throws if the fragment is detached when this runs.
        activity!!.let {
            ActionSheet(it, billingMethods).setTitle(getString(R.string.lbl_select_payment_method)).setCancelTitle(
                getString(
                    R.string.lbl_cancel
                )
            ).setColorTitleCancel(Color.parseColor("#FF4081"))
                .setColorTitle(Color.parseColor("#FF4081"))
                .setColorData(Color.parseColor("#FF4081"))
                .create(object : ActionSheetCallBack {
                    override fun data(data: String, position: Int) {
                        // Continue the purchase flow with the billing option the user picked
                        val option = billingOptions.getOrNull(position) ?: return
                        // getOrNull ends the callback for a position outside the list. Unlike the
                        // single-option path in onClick, INAPP is matched here on billingMethod
                        // alone, whatever its billingType.
                        if (option.billingMethod.equals(SubscriptionType.INAPP.shortName, true)) {
                            if (isAdded && activity != null) {
                                DialogUtils.showSubscriptionDialog(
                                    this@HappeningDetailsFragment, false, item?.responseData?.referalMessage,
                                    NavigationAppSectionEnum.Happening.screenName, videoId ?: "",
                                    item?.responseData?.detailItem?.title ?: "", item?.responseData?.referalMessage
                                ).subscribe(SubscriptionSuccessObserver())
                            }
                        } else if (option.billingType.equals(SubscriptionType.REDEEM.shortName, true)) {
                            if (isAdded) {
                                val behaviorSubject: Subject<String> = BehaviorSubject.create()
                                val redeemDialogFragment = RedeemDialogFragment.newInstance(item?.responseData?.detailItem?.id, item?.responseData?.detailItem?.title, behaviorSubject)
                                behaviorSubject.subscribe(SubscriptionSuccessObserver())
                                activity?.supportFragmentManager?.let { it1 -> redeemDialogFragment.show(it1, "RedeemDialogFragment") }
                            }
                        } else if (option.billingMethod.equals(SubscriptionType.DCB.shortName, true)) {
                            if (appState.user != null && isAdded) {
                                val behaviourSubject = BehaviorSubject.create<String>()
                                behaviourSubject.subscribe(SubscriptionSuccessObserver())
                                val dcbDialogFragment = DCBFragment.newInstance(
                                    option.url,
                                    appState.user?.email ?: "",
                                    NetworkUtils.getMNC(activity),
                                    NetworkUtils.getMCC(activity),
                                    appState.currentLanguage,
                                    item?.responseData?.detailItem?.id,
                                    item?.responseData?.detailItem?.title
                                ) { }
                                dcbDialogFragment.setBehaviourSubject(behaviourSubject)
                                activity?.supportFragmentManager?.let { it1 -> dcbDialogFragment.show(it1, "DCBFragment") }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Posted through hanlder, so it runs on the main looper after the current work and is dropped
     * if onDestroyView clears the handler first.
     */
    override fun showSubscriptionDialog(products: List<SubscriptionProduct>?, shouldShowInvite: Boolean) {
        Log.d(TAG,"showing subscription dialog")
        hanlder.post {
            // Without the invite flag the subscription dialog opens (only while added), with
            // contentId falling back to "0" here rather than the empty string used in onClick;
            // with the flag set, an invite share link is requested instead.
            if (!shouldShowInvite && isAdded) {
                val inviteOption = item?.responseData?.referalMessage
                val source = NavigationAppSectionEnum.Happening.screenName
                val contentId = videoId ?: "0"
                val contentTitle = item?.responseData?.detailItem?.title ?: ""
                val message = item?.responseData?.referalMessage
                DialogUtils.showSubscriptionDialog(
                    this, shouldShowInvite, inviteOption, source,
                    contentId, contentTitle, message
                ).subscribe(SubscriptionSuccessObserver())
            } else if (item != null) {
                val title = item?.responseData?.detailItem?.title ?: ""
                val id = item?.responseData?.detailItem?.id ?: ""
                val description = item?.responseData?.detailItem?.description ?: ""
                val image = item?.responseData?.detailItem?.image ?: ""
                BranchManager.createBranchShareUrl(activity, title, id, description, image, "Invite").subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: String) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }
                })
            }
        }
    }


    /**
     * Clearing with a null token removes every pending runnable, so the delayed replays from
     * onActivityResult cannot call requireView on a destroyed view; the presenter is unsubscribed
     * as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hanlder.removeCallbacksAndMessages(null)
        presenter.unsubscribe()
    }

    /**
     * Moves the progress bar to requestsCount / minRequestsCount as a percentage, while the label
     * text is taken from item.teleportProgress, not from the computed value.
     */
    override fun updateTeleportStat(item: SectionItem) {
        Log.d(TAG,"updating teleport stats")
        // AppConstants.df is a shared formatter, so setting FLOOR here stays in effect for every
        // later use of it.
        AppConstants.df.roundingMode = RoundingMode.FLOOR
        var percent = 0.0
        if (item.requestsCount != 0) {
            // Example: 30 requests out of a 120 minimum gives 0.25 × 100 = 25.0, and the progress
            // becomes 25; a zero requestsCount leaves the percent at 0.
            percent = (item.requestsCount.toDouble() / item.minRequestsCount.toDouble()) * 100

            context?.resources?.configuration?.locale?.apply {
                val percentage = AppConstants.df.format(percent).toString()
                String.format(this, "%s", percentage)
            }
        }
        teleporterProgress?.progress = percent.toInt()
        teleporterPercent?.text = item.teleportProgress
    }

    /**
     * Routes the WelcomeActivity results by request code: RESULT_OK replays the gated tap,
     * anything else shows a toast explaining that the action needs a logged-in user; unknown codes
     * are ignored.
     */
    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult()===>>>")
        super.onActivityResult(requestCode, resultCode, data)

        // Each replay waits 2000 ms before clicking the original view again, by which time
        // onResume has refetched the app state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_PLAY) {
                hanlder.postDelayed({
                    playImage?.performClick()
                }, 2000)
            } else if (requestCode == RC_REPORT) {
                hanlder.postDelayed({
                    requireView().findViewById<TextView>(R.id.report_txt)?.performClick()
                }, 2000)
            } else if (requestCode == RC_RATE) {
                hanlder.postDelayed({
                    requireView().findViewById<FrameLayout>(R.id.rate_layout)?.performClick()
                }, 2000)
            }
        } else {
            if (requestCode == RC_PLAY) {
                Toast.makeText(context, getString(R.string.video_play_user), Toast.LENGTH_LONG).show()
            } else if (requestCode == RC_REPORT) {
                Toast.makeText(context, getString(R.string.video_reporting_logged_users), Toast.LENGTH_LONG).show()
            } else if (requestCode == RC_RATE) {
                Toast.makeText(context, getString(R.string.rating_logged_users), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Requests an invite share link for the loaded item and, when it arrives, opens the system
     * share chooser with the link as plain text. Nothing happens without an activity or a loaded
     * item.
     */
    override fun showInvite() {
        Log.d(TAG,"showing invite")
        if (activity != null && item != null) {
            hanlder.post {
                val title = item?.responseData?.detailItem?.title ?: ""
                val id = item?.responseData?.detailItem?.id ?: ""
                val description = item?.responseData?.detailItem?.description ?: ""
                val image = item?.responseData?.detailItem?.image ?: ""
                BranchManager.createBranchShareUrl(activity, title, id, description, image, "Invite").subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: String) {
                        // Let the user share the generated invite link
                        val shareIntent = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, t)
                        // A null title lets the platform use its default chooser heading.
                        startActivity(Intent.createChooser(shareIntent, null))
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }
                })
            }
        }
    }

    /**
     * The only writer of appState; it comes from presenter.getAppState, which onResume calls.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        Log.d(TAG,"setting app state")
        appState = state
    }

    /**
     * Starts the player when the redeem flag is set and the user is now subscribed (1); the flag
     * is cleared on every call, so a second call never plays.
     */
    override fun playIfRedeemed(userSubscribed: Int) {
        Log.d(TAG,"playing if redeemed")
        if (isRedeemed == true && userSubscribed == 1) {
            startPlayer()
        }
        isRedeemed = false
    }


    /**
     * Sets the redeem flag before refetching so the next playIfRedeemed may start playback
     * automatically.
     */
    override fun refreshHappeningDetails() {
        Log.d(TAG,"refreshing happening details")
        isRedeemed = true
        presenter.getHappeningDetail( VIDEO_ID, parentId)
    }
    /**
     * Refetches with the redeem flag cleared, so a carrier-billing success does not auto-play
     * through playIfRedeemed.
     */
    fun refreshDCB() {
        Log.d(TAG,"refreshing happening details on DCB")
        isRedeemed = false
        presenter.getHappeningDetail(VIDEO_ID, parentId)
    }


    /**
     * Picks the success or failure title and message from the flag and shows them in a result
     * dialog.
     */
    override fun showReportContentApiResultDialog(isSuccess: Boolean) {
        val title = getString(if (isSuccess) R.string.lbl_report_title_success else R.string.lbl_report_title_failure)
        val message = getString(if (isSuccess) R.string.lbl_report_message_success else R.string.lbl_report_message_failure)
        DialogUtils.showResultDialog(activity as AppCompatActivity?, isSuccess, title, message)
    }

    /**
     * Offers three report reasons in fixed order at positions 0, 1 and 2; the selected position
     * then picks the reason id.
     */
    private fun handleMoreOptions(contentId: String, contentTitle: String) {
        val reportReasons: ArrayList<String> = arrayListOf()
        reportReasons.add(0, getString(R.string.lbl_report_spam))
        reportReasons.add(1, getString(R.string.lbl_report_inappropriate))
        reportReasons.add(2, getString(R.string.lbl_report_copyright))
        DialogUtils.showActionSheet(activity, getString(R.string.lbl_report), contentId, contentTitle, reportReasons,
            object : ActionSheetCallBack {
                override fun data(data: String, position: Int) {
                    // The position indexes ReportReasons.values(), so the enum's declaration order
                    // must match the order of the strings above; a position past the enum's size
                    // throws.
                    presenter.reportVideo(ReportContentUtils.ReportReasons.values()[position].reportReasonId, contentId)
                }
            })
    }


    /**
     * The message argument is not shown; every API error shows the same generic toast.
     */
    override fun showAPIError(message: String?) {
        Toast.makeText(context, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns null when detached, and the cast throws if the host activity is not an
     * AppCompatActivity.
     */
    override fun getParentActivity(): AppCompatActivity? {
        return activity as AppCompatActivity?
    }


    /**
     * Current rating: 0 neutral, 1 liked, other values disliked; the rate_layout tap uses it to
     * pick which circle menu to open.
     */
    private var rateState = 0

    override fun getRatingState(): Int {
        return rateState
    }

    /**
     * Sends the rating to the presenter only when an item is loaded; rateState itself changes only
     * through setRatingState.
     */
    override fun setPresenterRateState(state: Int) {
        item?.let {
            presenter.setRating(it.responseData?.detailItem?.id, state)
        }
    }

    override fun setRatingState(state: Int) {
        rateState = state

    }

    /**
     * Shows exactly one of the three rating menus and loads the matching icon into rate_img;
     * values other than 0, 1 and 2 change nothing.
     */
    override fun setRatingIcon(rating: Int) {
        when (rating) {
            0 -> {
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)?.visibility = View.VISIBLE
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)?.visibility = View.GONE
                GlideApp.with(requireActivity()).load(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_content_rate
                    )
                )
                    .into(requireView().findViewById(
                        R.id.rate_img
                    ))
            }
            1 -> {
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)?.visibility = View.VISIBLE
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)?.visibility = View.GONE
                GlideApp.with(requireActivity()).load(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_like
                    )
                )
                    .into(requireView().findViewById(
                        R.id.rate_img
                    ))
            }
            2 -> {
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_likes)?.visibility = View.GONE
                requireView().findViewById<CircleMenuView>(R.id.rate_circle_menu_disliked)?.visibility = View.VISIBLE
                GlideApp.with(requireActivity()).load(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_dislike
                    )
                )
                    .into(requireView().findViewById(
                        R.id.rate_img
                    ))
            }
        }
    }

    /**
     * Type 1 hides the live and play icons, shows the countdown and reminder views and starts the
     * presenter timer that feeds showTimer. Type 2 shows the live icon; type 3 hides the countdown
     * and loads the live_ended_white drawable into live_img. Other types change nothing.
     */
    override fun setItemType(type: Int, timeStamp: Long) {
        when (type) {
            1 ->{
                requireView().findViewById<ImageView>(R.id.live_img)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.play_image)?.visibility = View.GONE

                requireView().findViewById<TextView>(R.id.starting_txt)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.time_remain)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.remind)?.visibility = View.VISIBLE
                presenter.startTimer(timeStamp)
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.live_img)?.visibility = View.VISIBLE
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.starting_txt)?.visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.time_remain)?.visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.live_img)?.visibility = View.VISIBLE
                GlideApp.with(requireActivity()).load(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.live_ended_white
                    )
                )
                    .into(requireView().findViewById(
                        R.id.live_img
                    ))
            }
        }
    }

    /**
     * Shows or hides the shop label and moves the rate and share menu layouts to fit, with left
     * margins in dp that depend on both the shop and an Arabic locale. Example: no shop outside
     * Arabic gives rate -70 and share 0; with a shop they become -79 and -26; the top margin stays
     * -70.
     */
    override fun setShopInfo(shop: ShopSectionItem?) {
        if (shop == null) {
            requireView().findViewById<TextView>(R.id.shop_txt)?.visibility = View.GONE
            val locale: Locale = resources.configuration.locale

            val isArabic = locale.language.equals("ar", true)
            if (isArabic) {
                var layoutParams: RelativeLayout.LayoutParams? =
                    requireView().findViewById<LinearLayout>(R.id.rate_circle_layout)?.layoutParams as RelativeLayout.LayoutParams?;
                layoutParams?.setMargins(ViewUtils.dpToPx(120), ViewUtils.dpToPx(-70), 0, 0);
                layoutParams = requireView().findViewById<LinearLayout>(R.id.share_circle_layout)?.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.setMargins(ViewUtils.dpToPx(-20), ViewUtils.dpToPx(-70), 0, 0);
            } else {
                var layoutParams: RelativeLayout.LayoutParams? =
                    requireView().findViewById<LinearLayout>(R.id.rate_circle_layout)?.layoutParams as RelativeLayout.LayoutParams?;
                layoutParams?.setMargins(ViewUtils.dpToPx(-70), ViewUtils.dpToPx(-70), 0, 0);
                layoutParams = requireView().findViewById<LinearLayout>(R.id.share_circle_layout)?.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.setMargins(ViewUtils.dpToPx(0), ViewUtils.dpToPx(-70), 0, 0);
            }
        } else {
            requireView().findViewById<TextView>(R.id.shop_txt)?.visibility = View.VISIBLE
            val locale: Locale = resources.configuration.locale
            if (locale.language.equals("ar", true)) {
                var layoutParams: RelativeLayout.LayoutParams? =
                    requireView().findViewById<LinearLayout>(R.id.rate_circle_layout).layoutParams as RelativeLayout.LayoutParams?;
                layoutParams?.setMargins(ViewUtils.dpToPx(140), ViewUtils.dpToPx(-70), 0, 0);
                layoutParams = requireView().findViewById<LinearLayout>(R.id.share_circle_layout).layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.setMargins(ViewUtils.dpToPx(40), ViewUtils.dpToPx(-70), 0, 0);
            } else {
                var layoutParams: RelativeLayout.LayoutParams? =
                    requireView().findViewById<LinearLayout>(R.id.rate_circle_layout).layoutParams as RelativeLayout.LayoutParams?;
                layoutParams?.setMargins(ViewUtils.dpToPx(-79), ViewUtils.dpToPx(-70), 0, 0);
                layoutParams = requireView().findViewById<LinearLayout>(R.id.share_circle_layout).layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.setMargins(ViewUtils.dpToPx(-26), ViewUtils.dpToPx(-70), 0, 0);
            }
        }
        // The listener is attached even when shop is null, in which case WebShopActivity receives
        // a null product extra.
        requireView().findViewById<TextView>(R.id.shop_txt)?.let {
            it.setOnClickListener {
                startActivity(Intent(context, WebShopActivity::class.java)
                    .putExtra("product", shop as Parcelable?))
            }
        }
    }

    /**
     * Shows the reward points and whether they are unlocked; a null gamification hides the whole
     * layout1 block.
     */
    override fun setGamificationInfo(gamification: Gamification?) {
        Log.d(TAG, "setGamificationInfo")
        gamification?.let { gamification1 ->
            val points: Int = gamification1.points
            val df = AppConstants.df
            val formatedNumber = df.format(points.toDouble()).toString()
            val pointText = String.format(resources.configuration.locale, "%s", formatedNumber)
            // Zero or negative points make layout1 invisible, keeping its space, while the
            // unlocked state below is still updated.
            if (points <= 0)
                requireView().findViewById<View>(R.id.layout1).visibility = View.INVISIBLE
            else
            {
                requireView().findViewById<TextView>(R.id.reward_num)
                    .apply {
                        text = pointText
                    }
            }
            if (!gamification1.isUnlocked) {
                requireView().findViewById<TextView>(R.id.collected_txt).text =getString(R.string.points_to_collect)
                requireView().findViewById<ImageView>(R.id.unlocked_img).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.collected_txt).text =getString(R.string.points_collected)
                requireView().findViewById<ImageView>(R.id.unlocked_img).visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            requireView().findViewById<View>(R.id.layout1).visibility = View.INVISIBLE
        }
    }

    /**
     * Reveals the buy button and opens the ticket URL in WebViewActivity with the
     * buy_actual_ticket title.
     */
    override fun setTicketOption(ticketUrl: String) {
        Log.d(TAG, "setTicketOption")
        requireView().findViewById<TextView>(R.id.buy).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.buy).setOnClickListener {
            WebViewActivity.start(
                context,
                ticketUrl,
                getString(R.string.buy_actual_ticket)
            )
        }
    }

    /**
     * Adds a banner ad to adFrame only once; since details are refetched on each resume, the
     * childCount check keeps repeated calls from stacking banners. A null unitId is passed as an
     * empty string.
     */
    override fun setBannerAd(adInfo: AdInfo) {
        Log.d(TAG, "setBannerAd")
        val adFrame = requireView().findViewById<FrameLayout>(R.id.adFrame)
        if (adFrame.childCount <= 0 && activity != null) {
            val adView = AdView(requireActivity())
            adView.adSize = AdSize.BANNER
            adView.adUnitId = adInfo.unitId ?: ""

            adFrame.addView(adView)

            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

    }

    override fun showLoading() {
    }

    /**
     * Makes the four text views visible and fills them; location is built from the lbl_location
     * format string with city and country, and the image is center-cropped into content_image.
     */
    override fun setDetails(
        isPremium : Int,
        nameStr: String, city: String, country: String,
        categoryStr: String, descriptionStr: String, imageUrl: String
    ) {
        Log.d(TAG, "setDetails")
        requireView().findViewById<TextView>(R.id.category)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.location)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.name)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.description)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.category)?.text = categoryStr
        // The VIP badge is hidden only for isPremium 0; any other value shows it.
        if (isPremium == 0) requireView().findViewById<ImageView>(R.id.vip_image)?.visibility = View.GONE
        else requireView().findViewById<ImageView>(R.id.vip_image)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.name)?.text = nameStr
        requireView().findViewById<TextView>(R.id.location)?.text =
            getString(R.string.lbl_location, city, country)
        requireView().findViewById<TextView>(R.id.description)?.text = descriptionStr
        GlideApp.with(requireActivity()).load(imageUrl).optionalCenterCrop()
            .into(requireView().findViewById(R.id.content_image))
    }

    /**
     * A not-yet-requested teleport shows the image from imageUrl, otherwise the fixed requested
     * drawable. Teleport disabled (0) hides all four stat views; enabled shows three of them,
     * leaving the progress bar to setTeleportStats.
     */
    override fun setTeleporterIcon(teleportEnabled: Int,teleportRequested: Int, imageUrl: String) {
        Log.d(TAG,"setTeleporterIcon")
        ivTeleporterIcon.visibility = View.VISIBLE
        if (teleportRequested == 0){
            GlideApp.with(requireActivity()).load(imageUrl).into(ivTeleporterIcon)
        }else{
            ivTeleporterIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.teleporter_requested))
        }
        if (teleportEnabled == 0) {
            teleporterText?.visibility = View.GONE
            teleporterPercent?.visibility = View.GONE
            requestText?.visibility = View.GONE
            teleporterProgress?.visibility = View.GONE
        } else {
            teleporterText?.visibility = View.VISIBLE
            teleporterPercent?.visibility = View.VISIBLE
            requestText?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the bar to requestCount / minRequests as a percentage on a 0–100 scale and writes the
     * same floored figure into the label.
     */
    override fun setTeleportStats(requestCount: Int, minRequests: Int) {
        Log.d(TAG,"setTeleportStats")
        teleporterProgress?.visibility = View.VISIBLE
        teleporterProgress?.max = 100
        AppConstants.df.roundingMode = RoundingMode.FLOOR
        var percent = 0.0
        var percentage = "0%"
        // Both counts must be non-zero, so a zero minimum leaves the bar at 0 and the label at
        // "0%" instead of dividing by zero. Example: 3 of 4 gives 75.0; 150 of 100 gives 150,
        // which the bar clamps at its max of 100.
        if (requestCount != 0 && minRequests != 0) {
            percent = (requestCount.toDouble() / minRequests.toDouble()) * 100
            context?.resources?.configuration?.locale?.apply {
                percentage = AppConstants.df.format(percent).toString()
                String.format(this, "%s",  percentage)
            }
        }
        // toInt truncates, so 66.67 shows as 66 on the bar.
        teleporterProgress?.progress = percent.toInt()
        teleporterPercent?.text = percentage
    }

    override fun setReferalMessage(messageStr: String?) {
    }

    /**
     * Receives the outcome strings posted by the subscription, redeem and carrier-billing dialogs
     * and by the shared listener, compared without case; unknown strings are ignored.
     */
    inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: String) {
            Log.d(TAG,"SubscriptionSuccessObserver onnext")
            // A subscription success refetches with the redeem flag set, so playback can start
            // automatically, and tells HomepageFragment; failures are printed and recorded in
            // Crashlytics rather than crashing.
            if (t.equals("success", true)) {
                try {
                    Log.d(TAG,"refreshing happening details")
                    refreshHappeningDetails()
                    HomepageFragment.listener.onNext("success")
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else if (t.equals("open subscription", true)) {
                if (isAdded) {
                }
            } else if (t.equals("redeem_success", true)) {
                // A redeem success refetches with the redeem flag set but does not notify
                // HomepageFragment.
                refreshHappeningDetails()
            } else if (t.equals("dcb_success", true)) {
                try {
                    Log.d(TAG,"refreshing happening details")
                    // A carrier-billing success refetches without the redeem flag, so it never
                    // auto-plays, and notifies HomepageFragment.
                    refreshDCB()
                    HomepageFragment.listener.onNext("success")
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        /**
         * After onError the subject delivers nothing more to this observer, so later outcomes on
         * that subject are lost.
         */
        override fun onError(e: Throwable) {
            Log.d(TAG,"error")
            e.printStackTrace()
        }
    }
}
