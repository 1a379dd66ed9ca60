/*
 * Drives the splash screen by keeping a nullable view reference, which subscribe sets and
 * unsubscribe clears, and by running use cases through UseCaseHandler with subscribers that report
 * back to that view. Subscribing asks the view for its device token. A successful device
 * registration then starts the hot video download. Loading app state records whether this is the
 * first launch and decides whether the lazily built DeeplinkHandler should keep deep links for
 * later. That handler calls back into this presenter, which maps each deep link section to
 * pendingNavigation, a default tab index in shared preferences, or stored activation data.
 */
package com.ralnoza.mea.splash

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.ralnoza.mea.billing.domain.GetPendingSubscription
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.deeplinks.Deeplink
import com.ralnoza.mea.deeplinks.DeeplinkHandler
import com.ralnoza.mea.deeplinks.DeeplinkNavigationInfo
import com.ralnoza.mea.deeplinks.DeeplinkNavigationListener
import com.ralnoza.mea.deeplinks.DeeplinkSubscriptionActivationData
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.splash.domain.RegisterDevice
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import java.util.UUID

import javax.inject.Inject

class SplashPresenter @Inject constructor(
        private val handler: UseCaseHandler,
        private val appState: GetAppState,
        private val registerDevice: RegisterDevice,
        private val downloadVideos: DownloadHotVideos,
        private val pendingSubscription: GetPendingSubscription,
        private val postStatus: PostStatus,
        private val myServiceInterceptor: HeaderInterceptor,
        private val mRepository: AppDataSource,
        private val context: Context) : SplashContract.Presenter, DeeplinkNavigationListener
{


    // Null before subscribe and after unsubscribe, so results that arrive after unsubscribe are
    // dropped by the safe calls on mView.
    private var mView: SplashContract.View? = null

    companion object {

        const val TAG = "SplashPresenter"
    }

    override fun setDeviceUUID()
    {
        // An id is generated only when none is stored, so an existing device id is kept on later
        // launches.
        if(mRepository.getDeviceId().isEmpty())
        {
            val randomUUID = UUID.randomUUID().toString()
            mRepository.setDeviceId(randomUUID)
        }
    }

    override fun getActivationToken(): String
    {
        return mRepository.getActivationToken()
    }

    override fun getSubscriptionId(): String
    {
        return mRepository.getSubscriptionId()
    }

    override fun saveActivationAndSubId(activationToken : String, subscriptionId : String)
    {
        // clearPendingNavigationData resets both of these values to empty strings.
        mRepository.saveActivationToken(activationToken)
        mRepository.saveSubscriptionId(subscriptionId)
    }


    override fun registerDevice(token: String, deviceParams: String) {

        // RegisterDeviceSubscriber starts the hot video download on a successful response; on
        // error it only prints the stack trace.
        handler.execute(registerDevice, RegisterDevice.RequestValues(token,deviceParams), RegisterDeviceSubscriber())
    }

    override fun subscribe(view: SplashContract.View)
    {
        // The view is stored before it is asked for its token, so any presenter call it makes in
        // reply already has a subscribed view.
        mView = view
        view.getDeviceToken()
    }

    override fun unsubscribe()
    {
        mView = null
    }


    private fun downloadWhatsHotVideos()
    {
        handler.execute(downloadVideos,DownloadHotVideos.RequestValues(true), object : DisposableSubscriber<DownloadHotVideos.ResponseValue>()
        {
            override fun onNext(t: DownloadHotVideos.ResponseValue?)
            {
                Log.d(TAG,"Whats hot videos download Completed")
            }

            override fun onComplete()
            {
            }

            override fun onError(t: Throwable?)
            {
                // Download failures are only logged and are not passed to the view.
                t?.printStackTrace()
                Log.e(TAG,"Unable to download videos")
            }

        })
    }

    private fun postPendingPurchases()
    {
        handler.execute(pendingSubscription,GetPendingSubscription.RequestValues(), object : DisposableSubscriber<GetPendingSubscription.ResponseValue>()
        {
            override fun onNext(t: GetPendingSubscription.ResponseValue?)
            {
                if (t?.unpostedPurchase?.hasUnpostedPurchase!!)
                {
                    mView?.postPurchase(t.unpostedPurchase.purchase!!)
                }
                else
                {
                    Log.d(TAG,"no Pending purchase to post")
                }
            }

            override fun onComplete()
            {
            }

            override fun onError(t: Throwable?)
            {
                t?.printStackTrace()
            }

        })
    }

    private inner class RegisterDeviceSubscriber: DisposableSubscriber<RegisterDevice.ResponseValue>()
    {
        override fun onNext(t: RegisterDevice.ResponseValue?)
        {
            // Being an inner class lets it call the outer download method, so the download runs
            // only after registration returns a response.
            downloadWhatsHotVideos()
        }

        override fun onComplete()
        {

        }

        override fun onError(t: Throwable?)
        {
            t?.printStackTrace()
        }

    }



    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>()
    {
        override fun onComplete() {}

        override fun onNext(t: GetAppState.ResponseValue?)
        {
            t?.let {
                // firstLaunch is set before the view is notified, so deep links handled from then
                // on see the real launch state.
                firstLaunch = it.isFirstLaunch
                // Deep links are kept for later while onboarding is not finished
                deeplinkHandler.shouldSaveDeepLink = it.isFirstLaunch || !it.isLanguageSelected
                mView?.setAppState(it)
            }
        }

        override fun onError(t: Throwable?)
        {
            t?.printStackTrace()
        }

    }

    override fun clearPendingNavigationData()
    {
        // All four values are overwritten with empty strings rather than removed.
        mRepository.saveActivationToken("")
        mRepository.saveSubscriptionId("")
        mRepository.saveDeepLinkPendingActionType("")
        mRepository.saveDeepLinkPendingActionId("")
    }

    override fun saveDeepLinkingDataToLocalStorage(type: String, contentId: String)
    {
        mRepository.saveDeepLinkPendingActionType(type)
        mRepository.saveDeepLinkPendingActionId(contentId)
    }

    override fun getAppState()
    {
        handler.execute(appState,GetAppState.RequestValues(),AppStateResponse())
    }

    override fun getLocalUser(): AppUser?
    {
        return mRepository.getLocalUser()
    }
    // Set by the deep link actions and read outside this class; the presenter itself never clears
    // it.
    var pendingNavigation : DeeplinkNavigationInfo? = null



    // Stays true until AppStateResponse sets it, so performDeeplinkAction ignores deep links that
    // arrive before app state is loaded.
    var firstLaunch = true

    // DeeplinkHandler calls this because deeplinkHandler is built with this presenter as its
    // listener.
    override fun onDeeplinkNavigationRequest(deeplink: Deeplink)
    {
        handleNavigationFromDeeplink(deeplink)
    }

    private fun handleNavigationFromDeeplink(deeplink: Deeplink)
    {
        val navigationInfo = deeplink.navigationInfo
        // Tab indices written are 0 for Home, RaffleDrawWinners and NotificationCenter, 2 for
        // Discover, and 4 for Profile and ChallengesList. The index is saved even when
        // performDeeplinkAction skips navigation on a first launch.
        when(navigationInfo.appSection)
        {
            DeepLinkNavigationType.Home,
            DeepLinkNavigationType.RaffleDrawWinners,
            DeepLinkNavigationType.NotificationCenter ->
            {
                performDeeplinkAction(deeplink)
                saveScreenIndexFromPushNotification(0)
            }

            DeepLinkNavigationType.ChallengesList ->
            {
                performDeeplinkAction(deeplink)
                // Extra flag set only for ChallengesList, which shares tab 4 with Profile.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("deep_link_challenges", true).apply()
                saveScreenIndexFromPushNotification(4)
            }

            DeepLinkNavigationType.Discover ->
            {
                performDeeplinkAction(deeplink)
                saveScreenIndexFromPushNotification(2)
            }

            DeepLinkNavigationType.Profile ->
            {
                performDeeplinkAction(deeplink)
                saveScreenIndexFromPushNotification(4)
            }

            DeepLinkNavigationType.VoiceRoom,
            DeepLinkNavigationType.AudioRoom,
            DeepLinkNavigationType.LiveRoom,
            DeepLinkNavigationType.UpcomingEvents,
            DeepLinkNavigationType.Happening,
            DeepLinkNavigationType.Shop,
            DeepLinkNavigationType.Product,
            DeepLinkNavigationType.LiveVideo,
            DeepLinkNavigationType.CelebrityVoiceChat,
            DeepLinkNavigationType.Video,
            DeepLinkNavigationType.Channel,
            DeepLinkNavigationType.ChannelOtherMedia -> performDeeplinkAction(deeplink)
            // Subscription links go through a path without the firstLaunch check, so they set
            // pendingNavigation even on a first launch.
            DeepLinkNavigationType.Subscription -> performSubscriptionDeeplinkAction(deeplink)

            DeepLinkNavigationType.ActivateDCBSubscription ->
            {
                // This case only stores the token and subscription id; it sets no
                // pendingNavigation, and data of any other type is ignored.
                navigationInfo.data?.let {
                    data ->
                    if (data is DeeplinkSubscriptionActivationData)
                    {
                        saveActivationAndSubId(
                                (navigationInfo.data as DeeplinkSubscriptionActivationData).token,
                                (navigationInfo.data as DeeplinkSubscriptionActivationData).subscriptionId
                        )
                    }
                }

            }

            else -> {}
        }
    }


    private fun saveScreenIndexFromPushNotification(index : Int)
    {
        // apply() writes asynchronously, so a read straight after this may still see the old
        // index.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("default_tab_from_pn", index).apply()
    }

    // Navigation is only remembered here once the app has been launched before
    private fun performDeeplinkAction(deeplink: Deeplink)
    {
        if(!firstLaunch)
        {
            pendingNavigation = deeplink.navigationInfo

            // When VIP journey data is present, both feed refresh streams receive true so the home
            // and discovery feeds reload.
            deeplink.vipJourneyInformation?.let {
                HomepageFragment.refreshListener.onNext(true)
                DiscoveryFeedsFragment.getRefreshListener().onNext(true)
            }
        }
    }

    private fun performSubscriptionDeeplinkAction(deeplink: Deeplink)
    {
        // Unlike performDeeplinkAction, this has no firstLaunch guard.
        pendingNavigation = deeplink.navigationInfo

        deeplink.vipJourneyInformation?.let {
            HomepageFragment.refreshListener.onNext(true)
            DiscoveryFeedsFragment.getRefreshListener().onNext(true)
        }
    }

    // Built on first access, after construction has finished, so the handler never receives a
    // partly initialised presenter as its listener.
    val deeplinkHandler by lazy { DeeplinkHandler(handler, mRepository,myServiceInterceptor, postStatus, this) }

}
