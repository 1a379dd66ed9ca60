/*
 * Shows the challenges list behind a shimmer placeholder and keeps it refreshed. The injected
 * presenter is attached in onCreateView, sends app state, status and check-in results back through
 * the view setters, and loses its view reference in onDestroyView. A companion BehaviorSubject
 * shared by every instance, and each subscription dialog, feed strings into
 * SubscriptionSuccessObserver, whose success values reload the list. Adapter callbacks send
 * check-ins to the presenter and challenge clicks to the host activity or a dialog.
 */
package com.ralnoza.mea.challenges.challenges_list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.challenges.adapters.ChallengesAdapter
import com.ralnoza.mea.challenges.adapters.CheckInButtonStatus
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInSuccessDialog
import com.ralnoza.mea.data.model.challenges.Challenge
import com.ralnoza.mea.data.model.challenges.ChallengesStatusResponse
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.enums.DailyCheckInEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.facebook.shimmer.ShimmerFrameLayout
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.json.JSONObject
import javax.inject.Inject

class ChallengesFragment : Fragment(), ChallengesContract.View {

    /**
     * Lateinit and injected in onCreateView, so any presenter call before that throws.
     */
    @Inject
    lateinit var presenter: ChallengesPresenter

    private var challengesAdapter: ChallengesAdapter? = null
    private var appState: GetAppState.ResponseValue? = null
    /**
     * Holds the Disposable of every SubscriptionSuccessObserver, from listener and from
     * subscription dialogs, so onDestroyView can end them all at once; clear leaves it usable for
     * the next view.
     */
    private val successDisposables = CompositeDisposable()

    // Container Activity must implement this interface
    var mCallback: ChallengeCommunicationInterface? = null

    interface ChallengeCommunicationInterface {
        fun challengeClicked(challenge: Challenge)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_challenges, container, false)

        (activity?.application as MyApplication?)?.appComponent?.inject(this)

        // Attach the view before requesting app state, so the result has a view to reach.
        presenter.subscribe(this)
        presenter.getAppState()
        rootView?.findViewById<ShimmerFrameLayout>(R.id.shimmer_loading)?.startShimmer()

        //region Close button click
        rootView?.let {
            it.findViewById<ImageView>(R.id.close_btn)?.setOnClickListener { requireActivity().onBackPressed() }
        }

        //endregion
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // listener is a BehaviorSubject, so it replays its last value on subscribe; if that value
        // was a success string, the fragment reloads at once, on top of the fetch below.
        listener.subscribe(SubscriptionSuccessObserver())
        presenter.getChallengesStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter drops results that arrive after this, and success events stop reaching the
        // destroyed layout.
        presenter.unsubscribe()
        successDisposables.clear()
    }

    /**
     * Only acts when the response has data: shows the success dialog, marks the adapter's button
     * as successful and forwards the new progress.
     */
    override fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long) {
        response.data?.let {
            DailyCheckInSuccessDialog().newInstance(DailyCheckInEnum.Challenges.type, it).show(childFragmentManager, "DailyCheckInSuccessDialog")
            challengesAdapter?.checkInResponseListenerSubject?.onNext(CheckInButtonStatus.Success)
            challengesAdapter?.checkInProgressListenerSubject?.onNext(it.progress)
        }
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        appState = state
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        AnalyticsManager.getInstance().track(
                ScreenEvent.EVENT_CHALLENGES_SCREEN
        )
    }


    companion object {
        val listener: Subject<String> = BehaviorSubject.create()

        @JvmStatic
        fun newInstance() =
            ChallengesFragment()
    }

    /**
     * Hides the shimmer, shows the list and builds a new adapter, so every refresh replaces the
     * previous adapter and its button state.
     */
    override fun setChallengesStatus(response: ChallengesStatusResponse) {
        requireView().findViewById<RecyclerView>(R.id.challenges_recyclerView)?.visibility = VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_loading)?.visibility = INVISIBLE

        challengesAdapter = ChallengesAdapter(requireContext(), response.data, {
            presenter.postDailyCheckIn()
            AnalyticsManager.getInstance().track(Event.EVENT_DAILY_CHECK_IN_BUTTON_CLICKED, JSONObject())
        }, { challenge ->
            handleChallengeClick(challenge)
        })
        requireView().findViewById<RecyclerView>(R.id.challenges_recyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = challengesAdapter
        }
    }

    /**
     * After the error dialog, the check-in button goes back to Normal so a failed check-in can be
     * tried again.
     */
    override fun showError(error: String) {
        DialogUtils.appDialog(
                requireActivity(),
                "",
                error,
                false,
                null,
                R.color.neon_red
        )
        challengesAdapter?.checkInResponseListenerSubject?.onNext(CheckInButtonStatus.Normal)
    }

    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {
            successDisposables.add(d)
        }

        override fun onNext(t: String) {
            // The match is case-insensitive, and any other string is ignored. The shimmer covers
            // the list until setChallengesStatus shows it again.
            if (t.equals("success", true) || t.equals("dcb_success", true)) {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_loading)?.visibility = VISIBLE
                requireView().findViewById<RecyclerView>(R.id.challenges_recyclerView)?.visibility = INVISIBLE
                presenter.getAppState()
                presenter.getChallengesStatus()
            }

        }

        override fun onError(e: Throwable) {
            Log.d("ProfileFragment", "error")
            e.printStackTrace()
        }

        override fun onComplete() {}
    }

    /**
     * Routes by challenge.navigation: Shop, Home and DiscoveryFeed go to the host activity,
     * Subscription opens the subscription dialog and logs the click, and any other value does
     * nothing.
     */
    private fun handleChallengeClick(challenge: Challenge) {
        when (challenge.navigation) {
            NavigationAppSectionEnum.Shop.screenName,
            NavigationAppSectionEnum.Home.screenName,
            NavigationAppSectionEnum.DiscoveryFeed.screenName -> {
                mCallback?.challengeClicked(challenge)
            }
            // A fresh SubscriptionSuccessObserver watches the dialog, so a success string from it
            // reloads this list just as listener does.
            NavigationAppSectionEnum.Subscription.screenName -> {
                /*Start the subscription dialog.*/
                DialogUtils.showSubscriptionDialog(
                    this@ChallengesFragment,
                    false,
                    "",
                    NavigationAppSectionEnum.ChallengesList.screenName,
                    "0",
                    "",
                    ""
                ).subscribe(SubscriptionSuccessObserver())

                AnalyticsManager.getInstance().track(
                    Event.EVENT_CHALLENGE_GO_BUTTON_CLICKED,
                    AnalyticsParamUtils.challengeListParams(NavigationAppSectionEnum.Subscription.screenName)
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ChallengeCommunicationInterface; otherwise attach fails
        // with a ClassCastException naming the activity.
        try {
            mCallback = activity as ChallengeCommunicationInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement ChallengeCommunicationInterface")
        }

    }

    override fun onDetach() {
        mCallback = null // avoid leaking the activity
        super.onDetach()
    }

}
