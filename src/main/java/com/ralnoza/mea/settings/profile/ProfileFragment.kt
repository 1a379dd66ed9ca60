/*
 * Shows the user's profile screen (name, avatar, paid icon, points, rank and a leaderboard list)
 * and sends taps on to settings, a buy-points dialog, login, challenges or a missing-data dialog.
 * The fragment is the view half of a presenter contract. onViewCreated asks for the profile, and
 * setProfileData then asks for gamification info, leaderboard, app state and screen info, whose
 * answers come back through the other override callbacks. Four companion subjects let other code
 * push events into whichever profile view exists; each view subscribes in onCreateView and drops
 * those subscriptions in onDestroyView. The presenter is attached on view creation and on each
 * resume, and detached on pause.
 */
package com.ralnoza.mea.settings.profile

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.getprofile.gamification.GetGamificationResponsedata
import com.ralnoza.mea.data.model.getprofile.gamification.UserPointsInfo
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard
import com.ralnoza.mea.settings.profile.widget.LeaderboardAdapter
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.GlideOptions
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.frag_profile.view.*
import javax.inject.Inject

class ProfileFragment : Fragment(), View.OnClickListener, ProfileContract.View {
    companion object {
        /**
         * A BehaviorSubject replays its last string to each new subscriber, so a "success" sent
         * before this view existed still reaches it when onCreateView subscribes.
         */
        val listener: Subject<String> = BehaviorSubject.create()
        /**
         * Carries whether points were bought. Because a BehaviorSubject replays its latest value,
         * onPause pushes false so that a later subscriber does not replay an old true and reload
         * the leaderboard again.
         */
        val pointsListener: BehaviorSubject<Boolean> = BehaviorSubject.create()
        /**
         * A PublishSubject gives no replay: values sent while no view is subscribed are lost.
         */
        val badgeVisibilityListener: Subject<Boolean> = PublishSubject.create()
        const val TAG = "ProfileFragment"
        fun newInstance() = ProfileFragment()
        /**
         * Any emission, true or false, makes the current view ask the presenter to refresh points.
         */
        val userPointsRefreshListener: Subject<Boolean> = PublishSubject.create()
    }

    private lateinit var adapter: LeaderboardAdapter
    /**
     * Holds the last points value from showPoints, with the decimal part truncated.
     */
    private var currentPoints = 0
    @Inject
    lateinit var presenter: ProfileContract.Presenter
    /**
     * Handed to SettingsFragment. setSubscriptionCancelable sets it and is also the only place
     * that attaches the settings button listener.
     */
    private var cancelable: Boolean = false
    /**
     * Set only by setAppState; until then, buy-points taps are ignored.
     */
    private lateinit var appState: GetAppState.ResponseValue
    /**
     * Set by PointsObserver and consumed once by the next setLeaderBoard, which then uses
     * reloadItemsAfterBuyPoint instead of updateItems.
     */
    private var reloadAfterBuyPoints = false
    /**
     * Request code given to the missing-data dialog; onActivityResult acts only on this code.
     */
    private val MISSING_DATA_DIALOG_CALL_BACK = 15
    private val LOGIN_REQUEST_CODE = 6
    /** The shared subjects outlive this view; what it subscribed to them ends with it. */
    private val subscriptions = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_profile, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        view.buy_points_container?.setOnClickListener(this)
        view.points_container?.setOnClickListener(this)
        // The adapter starts empty; setLeaderBoard fills the rows, and addScreenInfo or a
        // subscription success sets the header.
        adapter = LeaderboardAdapter(ArrayList(), this, requireContext())
        // animate the leaderboard items as they are laid out
        view.leader_list?.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        view.leader_list?.adapter = adapter
        // Each observer adds its Disposable to subscriptions in onSubscribe, so onDestroyView ends
        // all four together.
        listener.subscribe(SubscriptionSuccessObserver())
        pointsListener.subscribe(PointsObserver())
        badgeVisibilityListener.subscribe(BadgeVisibilityListener())
        userPointsRefreshListener.subscribe(UserPointsRefreshListener())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribe(this)
        presenter.getProfile()
        requireView().challenges_icon?.setOnClickListener(this)
        // A pending challenges push comes back through setChallengesPushIntent, which opens
        // challenges.
        presenter.fetchChallengesPushIntent()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        presenter.getProfileBadgeVisibility()
        AnalyticsManager.getInstance().track(ScreenEvent.PROFILE_SCREEN)
    }

    override fun onPause() {
        super.onPause()
        // Resets the replayed value before the presenter is detached.
        ProfileFragment.pointsListener.onNext(false)
        presenter.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the contents but leaves the container usable, so the subscriptions of a
        // recreated view can still be added; dispose would cancel any later add at once.
        subscriptions.clear()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setting_btn -> {
                ActivityUtils.addFragmentToActivity(activity?.supportFragmentManager, SettingsFragment.newInstance(cancelable), R.id.content)
            }
            R.id.buy_points_container -> {
                // Before the app state arrives, a tap does nothing at all.
                if (::appState.isInitialized) {
                    if (appState.isLoggedIn) {
                        val buyPointsDialog = BuyPointsDialog.newInstance("profile")
                        buyPointsDialog.show(requireActivity().supportFragmentManager, "BuyPointsDialog")
                        // The dialog reports its result on pointsListener, which PointsObserver
                        // turns into a delayed reload.
                        buyPointsDialog.setSubject(pointsListener)
                        AnalyticsManager.getInstance().track(Event.EVENT_BUY_POINTS_CLICKED, AnalyticsParamUtils.buyPointsClickedParams(
                                "profile",
                                !appState.isLoggedIn,
                                appState.user?.isPaid() == 1
                        ))

                        (activity as? MyTabsActivity)?.canSwitchView = false
                    } else {
                        // A logged-out user is sent to the welcome screen instead of the dialog.
                        startActivityForResult(Intent(activity as Context, WelcomeV2Activity::class.java), LOGIN_REQUEST_CODE)
                    }
                }
            }
            R.id.points_container -> {
                // The points display and the buy-points button share one path.
                requireView().buy_points_container?.performClick()
            }
            R.id.info_layout -> {
                // The tag is read as a nullable Int; only 1 opens the subscription dialog, and
                // null or any other value does nothing.
                val type = v.getTag(R.id.item_id) as Int?
                when (type) {
                    1 -> {
                        // The dialog's result stream gets a fresh SubscriptionSuccessObserver,
                        // whose Disposable also joins subscriptions.
                        DialogUtils.showSubscriptionDialog(
                                this,
                                false,
                                "",
                                NavigationAppSectionEnum.Profile.screenName,
                                "0",
                                "",
                                ""
                        ).subscribe(SubscriptionSuccessObserver())
                    }
                }
            }
            R.id.challenges_icon -> {
                // The badge is hidden and saved before leaving, and the back stack entry lets Back
                // return here.
                presenter.saveProfileBadgeVisibility(false)
                ActivityUtils.addFragmentWithBackstack(activity?.supportFragmentManager!!, ChallengesFragment.newInstance(), R.id.content)
            }
        }
    }

    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {
            subscriptions.add(d)
        }

        override fun onNext(t: String) {
            println("OnNext Profile $t")
            // Matching ignores case, so "SUCCESS" or "Dcb_Success" also clear the header with
            // addHeader(null); any other string is only printed.
            if (t.equals("success", true) || t.equals("dcb_success", true)) {
                adapter.addHeader(null)
            }
        }

        override fun onError(e: Throwable) {
            Log.d(TAG, "error")
            e.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    override fun setLeaderBoard(it: GetLeaderboard.ResponseValue?) {
        // A null response leaves the list as it is, but the layout animation below still runs.
        it?.let {
            if (reloadAfterBuyPoints) {
                // Null leaders become an empty list, so the adapter never receives null.
                adapter.reloadItemsAfterBuyPoint(it.leaders ?: ArrayList())
                reloadAfterBuyPoints = false
            } else {
                adapter.updateItems(it.leaders ?: ArrayList())
            }
        }
        requireView().leader_list?.scheduleLayoutAnimation()
    }

    override fun showLoading() {

    }

    /**
     * Finishing the host activity keeps Back from returning to a profile that has no user.
     */
    override fun showWelcomeScreen() {
        activity?.startActivity(Intent(activity as Context, WelcomeV2Activity::class.java))
        activity?.finish()
    }

    override fun setHint(it: UserPointsInfo) {
    }

    override fun setProfileData(it: AppUser) {
        // Only an isPaid() of 1 shows the VIP icon; any other value also removes the avatar
        // background.
        if (it.isPaid() == 1) {
            requireView().vipIcon?.visibility = View.VISIBLE
        } else {
            requireView().profile_image?.background = null
            requireView().vipIcon?.visibility = View.GONE
        }
        requireView().name?.text = it.fullName
        if (!it.profilePic.isNullOrEmpty()) {
            // Without a picture URL the avatar is not touched. A corner radius of 360 px on every
            // corner makes any image up to 720 px across fully round.
            activity?.let { fragmentActivity ->
                GlideApp.with(fragmentActivity).load(it.profilePic).apply(GlideOptions.bitmapTransform(RoundedCornersTransformation(360, 0, RoundedCornersTransformation.CornerType.ALL))).into(requireView().profile_image)
            }
        }

        // A null email or user id is sent as an empty string; the other fields pass through as
        // they are.
        AnalyticsManager.getInstance().setIdentity(
                it.email ?: "",
                it.userId ?: "",
                it.gender,
                it.isPaid(),
                it.socialAccountId,
                it.fullName,
                it.creationDate,
                it.continent,
                it.country,
                it.osDeviceId,
                it.socialNetwork
        )

        // Every profile load starts these four follow-up requests, so the buy-points button only
        // starts working after this has run once.
        presenter.getGamificationInfo()
        presenter.getLeaderBoard()
        presenter.getAppState()
        presenter.getScreenInfo(3)
        // A user without a name sees the leaderboard covered, with a join button that asks for the
        // missing data.
        if (it.fullName.isNullOrEmpty()) {
            requireView().leader_list_cover?.visibility = View.VISIBLE
            requireView().join_champions.setOnClickListener { _ ->
                val missingFields = ArrayList<MissingDataPopupField>()
                // The captured AppUser is checked when the button is tapped; email is added only
                // when it is also empty.
                if (it.fullName.isNullOrEmpty()) {
                    missingFields.add(MissingDataPopupField(FieldTypeEnum.NAME, true))
                }
                if (it.email.isNullOrEmpty()) {
                    missingFields.add(MissingDataPopupField(FieldTypeEnum.EMAIL, false, true))
                }
                val missingDataDialog = MissingDataDialog.newInstance(missingFields)
                // Targeting this fragment routes the dialog's result to onActivityResult with code
                // 15.
                missingDataDialog.setTargetFragment(this, MISSING_DATA_DIALOG_CALL_BACK)
                missingDataDialog.show(fragmentManager!!.beginTransaction(), "MissingDataDialog")
            }
        }
    }

    override fun showRank(it: String) {
        if (requireView().rank_text != null) {
            // The first rank is written directly. After that, the rank counts from the shown
            // number to the new one, e.g. 12 to 5 over 1.5 s. Both must be integer strings for
            // toInt to succeed.
            if (requireView().rank_text?.text.isNullOrEmpty()) requireView().rank_text?.text = requireContext().getString(R.string.int_val, it.toInt())
            else animateTextView(requireView().rank_text, requireView().rank_text.text.toString().toInt(), it.toInt())
        }
    }

    override fun showPoints(value: String) {
        // Values that are not numbers are ignored; "152.7" is shown as 152.
        if (isAdded && activity != null && value.toDoubleOrNull() != null) {
            currentPoints = value.toDouble().toInt()
            requireView().points_num?.text = requireContext().getString(R.string.int_val, currentPoints)
        }
    }

    override fun setSubscriptionCancelable(it: Boolean) {
        requireView().setting_btn?.setOnClickListener(this)
        cancelable = it
    }

    override fun addScreenInfo(it: ScreenInfoRespData.ScreenInfo?) {
        adapter.addHeader(it)
    }

    override fun setProfileBadgeVisibility(it: Boolean) {
        if (it) {
            requireView().challenges_icon_badge.visibility = View.VISIBLE
        } else {
            requireView().challenges_icon_badge.visibility = View.GONE
        }
    }

    override fun setUserPoints(
            it: GetUserPointsData) {
        if (it.points != null)
            // The raw value is written without the int_val format, and currentPoints stays
            // unchanged.
            requireView().points_num?.text = "${it.points}"
    }

    private inner class PointsObserver : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            subscriptions.add(d)
        }

        override fun onNext(it: Boolean) {
            // Handler() binds to the looper of the thread calling onNext. The one-second delay
            // runs before the reload, and the check inside runs at fire time, so a view destroyed
            // meanwhile is skipped.
            val handler = Handler()
            handler.postDelayed({
                if (it && view?.points_num != null) {
                    // The flag makes the leaderboard answer that follows use the after-purchase
                    // reload.
                    reloadAfterBuyPoints = true
                    presenter.getGamificationInfo()
                    presenter.getLeaderBoard()
                }
            }, 1000)
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }

    }

    override fun setShop(it: ShopSectionItem) {
    }

    private inner class BadgeVisibilityListener : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            subscriptions.add(d)
        }

        /**
         * Same result as setProfileData's badge logic, but here it is driven by other code through
         * the subject.
         */
        override fun onNext(it: Boolean) {
            if (it) {
                requireView().challenges_icon_badge?.visibility = View.VISIBLE
            } else {
                requireView().challenges_icon_badge?.visibility = View.GONE
            }
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

    override fun setAnalyticsUserAttributes(it: GetGamificationResponsedata) {
        // Sends the same identity fields as setProfileData, but built from the gamification
        // response.
        AnalyticsManager.getInstance().setIdentity(
                it.email ?: "",
                it.userId ?: "",
                it.gender,
                it.isPaid,
                it.socialAccountId,
                it.fullName,
                it.creationDate,
                it.continent,
                it.country,
                it.osDeviceId,
                it.socialNetwork
        )
    }

    override fun setChallengesPushIntent(it: Boolean) {
        if (it) {
            // Clearing first means the intent opens challenges only once.
            presenter.clearChallengesPushIntent()
            // Runs the challenges_icon branch of onClick, which also hides and saves the badge.
            requireView().challenges_icon.performClick()
        }
    }

    private inner class UserPointsRefreshListener : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            subscriptions.add(d)
        }

        override fun onNext(it: Boolean) {
            // The emitted value is not used; every event triggers a refresh.
            presenter.refreshUserPoints()
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }

    override fun setAppState(it: GetAppState.ResponseValue) {
        appState = it
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, including the login one, only reach the superclass.
        if (requestCode == MISSING_DATA_DIALOG_CALL_BACK) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // A returned name replaces the header name at once; without the extra, only the
                // cover is removed.
                data?.getStringExtra("name")?.let {
                    requireView().name?.text = it
                }
                requireView().leader_list_cover?.visibility = View.GONE
            }
        }
    }

    fun animateTextView(textView: TextView?, initialValue: Int, finalValue: Int) {
        // Counts through every integer between the two values, for example 1 to 10, and the update
        // listener writes each one.
        val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
        valueAnimator.duration = 1500
        valueAnimator.addUpdateListener {
            // The animated value is an Int boxed as Any, so it is turned back through its string
            // form.
            textView?.text = requireContext().getString(R.string.int_val, it.animatedValue.toString().toInt())
        }
        valueAnimator.start()
    }

}
