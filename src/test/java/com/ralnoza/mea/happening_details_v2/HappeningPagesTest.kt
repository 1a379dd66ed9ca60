package com.ralnoza.mea.happening_details_v2

import android.Manifest
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment
import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ShareBanner
import com.ralnoza.mea.data.model.happening_details_v2.HappeningScreenDetailsV2Data
import com.ralnoza.mea.data.model.happening_details_v2.HappeningV2Video
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2
import com.ralnoza.mea.data.model.happeningdetails.Gamification
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.share.ShareSectionData
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.enums.RatingVideoEnum
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningNewsV2
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningScreen
import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2
import com.ralnoza.mea.happening_details_v2.info.adapter.handleTheShareBannerText
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainContract
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainPresenter
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningHeaderVideoFragmentV2
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Contract
import com.ralnoza.mea.happening_details_v2.news.HappeningNewsV2Presenter
import com.ralnoza.mea.happening_details_v2.other_media.OtherMediaFragment
import com.ralnoza.mea.happening_details_v2.related_videos.HappeningRelatedVideosV2Fragment
import com.ralnoza.mea.happening_details_v2.related_videos.RelatedHappeningV2Contract
import com.ralnoza.mea.happening_details_v2.related_videos.RelatedHappeningV2Presenter
import com.ralnoza.mea.happeningdetails.HappeningDetailsContract
import com.ralnoza.mea.happeningdetails.HappeningDetailsPresenter
import com.ralnoza.mea.happeningdetails.domain.GetHappeningDetails
import com.ralnoza.mea.happeningdetails.domain.SetRating
import com.ralnoza.mea.happeningdetails.domain.ViewChecker
import com.ralnoza.mea.happeningdetails.listeners.RateMenuListener
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.share.ShareDialogContract
import com.ralnoza.mea.share.ShareDialogPresenter
import com.ralnoza.mea.share.domain.GetShareSections
import com.ralnoza.mea.utils.UseCaseHandler
import com.ramotion.circlemenu.CircleMenuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The happening page's presenters (header, like, teleport, news and related tabs) over the app's
 * data layer and the backend stand-in (StandInDataLayer).
 */
@RunWith(RobolectricTestRunner::class)
class HappeningPagesTest {
    /**
     * Created per test instance. local and repository below come from it, so a saved user or view
     * count changes what the presenters read in that test only.
     */
    private val data = StandInDataLayer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The store where the view-count test saves its user before each check.
     */
    private val local = data.localDataSource
    private val repository = data.repository
    private val handler = UseCaseHandler()

    @After
    fun stop() = data.close()

    /** What the happening page's main view is told; the members no job here reaches do nothing. */
    private class MainView : HappeningDetailsV2MainContract.View {
        // Calls are recorded in arrival order. A load adds two loading entries, so the counts
        // passed to await include them.
        val shown = mutableListOf<Any?>()
        override fun setVideoDetailsV1(details: HappeningDetailsResponse?) {}
        override fun setHappeningScreenDetails(happeningScreenDetails: HappeningScreenDetailsV2Data) {
            // One call adds two entries: the happening's title, then the list of tab names.
            shown += happeningScreenDetails.happening?.title
            shown.add(happeningScreenDetails.tabs?.map { it.name })
        }
        override fun setRatingState(liked: Boolean, count: String?, rating: RatingVideoEnum) { shown.add(listOf(liked, count, rating)) }
        override fun showLoadingView(show: Boolean) { shown += "loading $show" }
        override fun showMessage(msg: String?) {}
        override fun setPresenterRateState(liked: Boolean) {}
        override fun apiError(error: String?) { shown += "error" }
        override fun teleportRequestResult(state: Boolean) { shown += "teleport $state" }
        override fun setAppState(getAppState: GetAppState.ResponseValue) {}
        override fun showSubscriptionDialog(subscriptions: List<SubscriptionProduct>?, shouldShowInvite: Boolean) { shown += "subscribe, invite $shouldShowInvite" }
        override fun showInvite() { shown += "invite" }
        override fun shareUsingResultLink(platform: String?, link: String?, buttonLocation: String) {}
        override fun showRateAppDialog() { shown += "rate the app" }
        override fun onAdsLoaded(middleAds: List<AdsInfoItem>) {}
        override fun onAdsFailed() {}
        override fun getParentActivity(): AppCompatActivity? = null
    }

    /**
     * Subscribes before returning, so every call made on the result reports to view.
     */
    private fun mainPresenter(view: MainView) = HappeningDetailsV2MainPresenter(
        handler, repository, GetHappeningScreen(repository), GetAppState(repository), ReportContentUseCase(repository),
        SetRating(repository), GetHappeningDetails(repository), RequestTeleporter(repository), ViewChecker(repository)
    ).apply { subscribe(view) }

    @Test
    fun happeningPageShowsTheHappeningAndItsTabs() {
        val view = MainView()
        mainPresenter(view).getHappeningScreenDetails("1252")
        // Four entries: loading on, loading off, the title and the tabs. The assertion therefore
        // also fixes that loading ends before the details are shown.
        data.await { view.shown.size == 4 }
        assertEquals(listOf<Any?>("loading true", "loading false", "City Beats", listOf("Info", "News", "Happenings", "Other media", "Voice chat")), view.shown)
    }

    @Test
    fun likingAHeaderVideoCountsTheLikeAndUnlikingTakesItBack() {
        data.signIn()
        val view = MainView()
        val presenter = mainPresenter(view)
        // Liking 1330 from neutral yields liked, count "1" and positive. Unliking from positive
        // then yields not liked, "0" and neutral.
        presenter.setRating(1330, true, RatingVideoEnum.neutral)
        // Each rating waits for its answer before the next one is sent, so the like is counted
        // before it is taken back.
        data.await { view.shown.size == 1 }
        presenter.setRating(1330, false, RatingVideoEnum.positive)
        data.await { view.shown.size == 2 }
        assertEquals(listOf<Any?>(listOf(true, "1", RatingVideoEnum.positive), listOf(false, "0", RatingVideoEnum.neutral)), view.shown)
    }

    @Test
    fun teleportRequestIsReported() {
        data.signIn()
        val view = MainView()
        // A successful teleport request for 3410 is reported once, as true.
        mainPresenter(view).requestTeleporter("3410")
        data.await { view.shown.isNotEmpty() }
        assertEquals(listOf<Any?>("teleport true"), view.shown)
    }

    /** After a video, the page asks by the view count: rate the app, subscribe or invite friends. */
    @Test
    fun theViewCountDecidesWhichDialogFollowsAVideo() {
        // Saves a user with the given paid and rated flags and sets the view count. It then asks a
        // new presenter which dialog follows and returns what its view recorded.
        fun after(views: Int, paid: Int, rated: Boolean): List<Any?> {
            local.saveUser(AppUser(isPaid = paid, hasRatedApp = rated))
            repository.setViewCount(views)
            val view = MainView()
            mainPresenter(view).checkVideoCount()
            data.await { view.shown.isNotEmpty() }
            return view.shown
        }
        // Cases as asserted. Three views, unpaid and unrated, asks for a rating. One view, unpaid,
        // offers a subscription with invite. Seven views, rated, invites. Nine views, paid and
        // unrated, asks for a rating. Two views, paid and rated, invites.
        assertEquals(listOf("rate the app"), after(3, paid = 0, rated = false))
        assertEquals(listOf("subscribe, invite true"), after(1, paid = 0, rated = false))
        assertEquals(listOf("invite"), after(7, paid = 0, rated = true))
        assertEquals(listOf("rate the app"), after(9, paid = 1, rated = false))
        assertEquals(listOf("invite"), after(2, paid = 1, rated = true))
    }

    /** A video watched signed out (no user kept) is followed as for an unpaid user who has not rated the app. */
    @Test
    fun aVideoWatchedSignedOutIsFollowedByItsDialog() {
        // No user is saved, and a view count of 1 gives the same result as the unpaid, unrated
        // one-view case above.
        repository.setViewCount(1)
        val view = MainView()
        mainPresenter(view).checkVideoCount()
        data.await { view.shown.isNotEmpty() }
        assertEquals(listOf("subscribe, invite true"), view.shown)
    }

    /** Banner text between <nobr> tags is shown smaller, without the tags. */
    @Test
    fun shareBannerShowsNobrTextSmaller() {
        val title = TextView(app)
        // The second argument is null. The tags are stripped and the text between them is wrapped
        // in one size span.
        handleTheShareBannerText(HappeningInfoV2ShareBanner("Invite <nobr>three friends</nobr> today", null), title)
        val text = title.text as Spanned
        // single() also fails if more or fewer than one size span is set.
        val span = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        assertEquals("Invite three friends today", text.toString())
        assertEquals("three friends 11", "${text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))} ${span.size}")
    }

    @Test
    fun newsTabLoadsTheHappeningsNewsPage() {
        var shownUrl: String? = null
        HappeningNewsV2Presenter(handler, GetHappeningNewsV2(repository)).apply {
            subscribe(object : HappeningNewsV2Contract.View {
                override fun setHappeningNewsV2(url: String) { shownUrl = url }
            })
        }.getHappeningNewsV2("1252")
        data.await { shownUrl != null }
        // The URL is built on the running backend's base URL, so the expectation follows wherever
        // the backend listens.
        assertEquals(data.backend.baseUrl() + "news/happening/1252", shownUrl)
    }

    /** The related tab lists the other happenings of the asked one's channel or category (998, "Desert Run": 642's and Sports'). */
    @Test
    fun relatedTabListsTheRelatedHappenings() {
        var titles: List<String?>? = null
        RelatedHappeningV2Presenter(handler, GetRelatedHappeningV2(repository)).apply {
            subscribe(object : RelatedHappeningV2Contract.View {
                override fun setRelatedHappenings(happenings: List<RelatedHappeningsV2>) { titles = happenings.map { it.title } }
                override fun apiError(error: String?) {}
            })
        }.getRelatedHappenings("998", 10, 0)
        data.await { titles != null }
        // Three titles, in the order returned. 998's own title, Desert Run, is not among them.
        assertEquals(listOf("Harbor Lights", "Open Court", "Dune Marathon"), titles)
    }

    /** From the start, a happening's info tab names the happening's own channel (973's is 642). */
    @Test
    fun theInfoTabNamesTheHappeningsOwnChannel() {
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=973")).last()
        // ifEmpty { null } makes an empty label count as not shown yet, so the wait goes on until
        // the channel name is filled in.
        assertEquals("River Session", data.shown { page.findViewById<TextView>(R.id.channel_name)?.text?.toString()?.ifEmpty { null } })
    }

    /** The other media tab's list keeps every page it loaded when the page is made again, as after a rotation (1252's channel, 720, has 11: a page of 10 and one more). */
    @Test
    fun theOtherMediaTabKeepsItsLoadedPagesThroughARotation() {
        // firstOrNull { it.isResumed } skips any OtherMediaFragment that isn't resumed. takeIf
        // returns the list only once its adapter has items.
        fun list(page: FragmentActivity) = data.shown {
            AppStart.fragments(page.supportFragmentManager).filterIsInstance<OtherMediaFragment>().firstOrNull { it.isResumed }
                ?.view?.findViewById<RecyclerView>(R.id.other_media_recycler_view)?.takeIf { it.adapter!!.itemCount > 0 }
        }
        fun otherMedia(page: FragmentActivity): RecyclerView {
            // Waits until the tab layout has tabs, then selects the one whose text is "Other
            // media".
            val tabs = data.shown { page.findViewById<TabLayout>(R.id.tabs)?.takeIf { it.tabCount > 0 } }
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Other media" }.select()
            return list(page)
        }
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=1252")).last() as FragmentActivity
        val media = otherMedia(page)
        // The first page holds 10 of the channel's 11 items.
        assertEquals(10, media.adapter!!.itemCount)
        // A finger's slow drag up the list, again while it can go further; at its end the list asks for the next page.
        data.await {
            // x stays at the horizontal centre, and now anchors the down time of every event.
            val (x, now) = media.width / 2f to SystemClock.uptimeMillis()
            // Down at 90% of the height, moves to 50% and 10%, up at 10%, each half a second
            // apart. This is one slow upward drag that scrolls the list toward its end.
            listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.1f, MotionEvent.ACTION_UP to 0.1f).forEachIndexed { i, (action, y) ->
                media.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 500L, action, x, media.height * y, 0))
            }
            // The block returns true only once the 11th item has loaded. Until then await repeats
            // the drag.
            media.adapter!!.itemCount == 11
        }
        // recreate() rebuilds the activity from its saved state, as a rotation does, and returns
        // the new instance.
        val rotated = AppStart.controllers.getValue(page).recreate().get() as FragmentActivity
        val again = otherMedia(rotated)
        // Idling lets the recreated list finish binding before its count is read.
        shadowOf(Looper.getMainLooper()).idle()
        // 11, not the first page's 10, means both loaded pages survived the recreate.
        assertEquals(11, again.adapter!!.itemCount)
    }

    /** A video's share link, opened from the start, opens a happening page that shows the video: the 360° player's, and Discover's suggested one. */
    @Test
    fun aSharedVideosLinkOpensAHappeningPageThatShowsIt() {
        // Two shared sources: the player section with video 1372, and discoverySuggestedVideo with
        // video 28.
        for ((section, video) in listOf("player" to 1372, "discoverySuggestedVideo" to 28)) {
            var link: String? = null
            ShareDialogPresenter(handler, GetShareSections(repository)).apply {
                subscribe(object : ShareDialogContract.View {
                    override fun showLoadingState(state: Boolean) {}
                    // The first share option's URL is the link opened below.
                    override fun setShareOptions(shareOptions: ShareSectionData) { link = shareOptions.options!!.first().data!!.url }
                    override fun apiError(message: String?) {}
                })
            }.getShareSections(section, video)
            data.await { link != null }
            // last() takes the final screen of what launch returns, the page the link led to.
            val page = AppStart.launch(Uri.parse(link)).last() as FragmentActivity
            // The wait ends once some header video fragment carries the shared video's id in its
            // happening_video argument.
            data.shown { AppStart.fragments(page.supportFragmentManager).filterIsInstance<HappeningHeaderVideoFragmentV2>().firstOrNull { it.arguments?.getParcelable<HappeningV2Video>("happening_video")?.id == video } }
        }
    }

    /** What the older happening page's view is told; the members no job here reaches do nothing. */
    private open class OlderPageView : HappeningDetailsContract.View {
        /**
         * Calls are recorded in arrival order, for comparison as one list.
         */
        val shown = mutableListOf<Any?>()
        override fun setDetails(premium: Int, title: String, city: String, country: String, categoryName: String, description: String, image: String) {
            // Only the image's file name is kept, so the check does not depend on the host in the
            // URL.
            shown.add(listOf(premium, title, city, country, categoryName, image.substringAfterLast('/')))
        }
        override fun setRatingState(state: Int) { shown += "rating $state" }
        override fun showAPIError(message: String?) { shown += "error" }
        override fun showLoading() {}
        override fun playIfRedeemed(userSubscribed: Int) {}
        override fun refreshHappeningDetails() {}
        override fun showDetails(response: HappeningDetailsResponse?) {}
        override fun setTicketOption(ticketUrl: String) {}
        override fun setRatingIcon(rating: Int) {}
        override fun showTimer(display: String) {}
        override fun setShopInfo(shop: ShopSectionItem?) {}
        override fun setReferalMessage(messageStr: String?) {}
        override fun showInvite() {}
        override fun setTeleporterIcon(teleporterStatus: Int, teleporterRequestStatus: Int, avatar: String) {}
        override fun setPresenterRateState(state: Int) {}
        override fun getParentActivity(): AppCompatActivity? = null
        override fun setItemType(type: Int, timeStamp: Long) {}
        override fun updateTeleportStat(item: SectionItem) {}
        override fun setTeleportStats(requestCount: Int, minRequests: Int) {}
        override fun showSubscriptionDialog(products: List<SubscriptionProduct>?, shouldShowInvite: Boolean) {}
        /**
         * The base view reports rating 0; the rate-menu test overrides this with a stored value.
         */
        override fun getRatingState(): Int = 0
        override fun setGamificationInfo(gamification: Gamification?) {}
        override fun showReportContentApiResultDialog(isSuccess: Boolean) { shown += "reported $isSuccess" }
        override fun setAppState(state: GetAppState.ResponseValue) {}
        override fun setBannerAd(adInfo: AdInfo) {}
    }

    @Test
    fun olderHappeningPageShowsTheVideoAndReportsIt() {
        val view = OlderPageView()
        HappeningDetailsPresenter(
            handler, GetHappeningDetails(repository), ViewChecker(repository), GetAppState(repository), GetPackages(repository),
            ReportContentUseCase(repository), RequestTeleporter(repository), SetRating(repository), PostStatus(repository)
        ).apply {
            subscribe(view)
            getHappeningDetail("1523", "")
            // The details and the rating state, 1540, make two entries before the report is sent.
            data.await { view.shown.size == 2 }
            reportVideo("1", "1523")
            data.await { view.shown.size == 3 }
        }
        assertEquals(listOf<Any?>(listOf(1, "Harbor Fireworks", "Byblos", "Lebanon", "Festival", "placeholder.png"), "rating 1540", "reported true"), view.shown)
    }

    /** The older page's countdown to an event whose time has passed shows zero, not the time since it. */
    @Test
    fun olderPagesCountdownToAPastEventShowsZero() {
        // Only this subclass records the timer text. The base view ignores showTimer.
        val view = object : OlderPageView() { override fun showTimer(display: String) { shown += display } }
        HappeningDetailsPresenter(
            handler, GetHappeningDetails(repository), ViewChecker(repository), GetAppState(repository), GetPackages(repository),
            ReportContentUseCase(repository), RequestTeleporter(repository), SetRating(repository), PostStatus(repository)
        ).apply {
            subscribe(view)
            // A time one hour in the past, in seconds since the epoch.
            startTimer(System.currentTimeMillis() / 1000 - 3600)
        }
        // Idling runs what the timer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // A single entry showing zero days, hours and minutes.
        assertEquals(listOf<Any?>("0D 00H 00MIN"), view.shown)
    }

    /** The older page's rate menu: like and dislike each toggle, and every new rating goes to the presenter. */
    @Test
    fun rateMenuTogglesLikeAndDislike() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = activity.layoutInflater.inflate(R.layout.frag_happening_details, null)
        val sent = mutableListOf<Int>()
        val view = object : OlderPageView() {
            // Holds the rating the listener reads through getRatingState and writes through
            // setRatingState, starting at 0.
            var rating = 0
            override fun getRatingState() = rating
            override fun setRatingState(state: Int) { rating = state }
            override fun setPresenterRateState(state: Int) { sent += state }
            override fun getParentActivity() = activity
        }
        // The listener works only through this view: it reads and sets the rating, and reports
        // each new one by setPresenterRateState.
        val listener = RateMenuListener(root, view)
        val menu = root.findViewById<CircleMenuView>(R.id.rate_circle_menu_normal)
        // Trace from 0: button 0 gives 1, then 0. Button 1 gives 2, then 0, then 2. Button 0 then
        // gives 1. That is the sequence asserted below.
        listOf(0, 0, 1, 1, 1, 0).forEach { listener.onButtonClickAnimationStart(menu, it) }
        assertEquals(listOf(1, 0, 2, 0, 2, 1), sent)
    }

    /** From the start, a happening page is opened and closed; the next one's voice-chat tab records as the first one did. */
    @Test
    fun aSecondHappeningPageRecordsAfterTheFirstIsClosed() {
        // Signs in the way the app itself does, before any page is launched.
        data.signInAsTheAppDoes()
        val first = AppStart.launch(Uri.parse("mea://happening?content_id=765")).last()
        // Waits until the first page's tabs exist, so it has fully started before it is torn down.
        data.await { (first.findViewById<TabLayout>(R.id.tabs)?.tabCount ?: 0) > 0 }
        // The first page is paused, stopped and destroyed before the second one is launched.
        AppStart.controllers[first]!!.pause().stop().destroy()
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=973")).last() as FragmentActivity
        val tabs = data.shown { page.findViewById<TabLayout>(R.id.tabs)?.takeIf { it.tabCount > 0 } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Voice chat" }.select()
        val notes = data.shown { AppStart.fragments(page.supportFragmentManager).filterIsInstance<ChannelVoiceNotesV2Fragment>().firstOrNull { it.isResumed } }
        // Granting RECORD_AUDIO makes the permission check pass without a request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The tab makes its recorder once the channel's configuration has come.
        data.await { notes.javaClass.getDeclaredField("recordHandler").apply { isAccessible = true }.get(notes) != null }
        // Robolectric's idle would run the record button's progress animation to its end.
        ValueAnimator.setDurationScale(0f)
        // The draggable view is the press-and-hold record control.
        val record = notes.requireView().findViewById<View>(R.id.draggable_view)
        // Down at time 0, then one second of idled looper time, then up at 1000 ms. idleFor
        // advances SystemClock, so ShadowDeviceMediaRecorder writes about 1000 ms of silence: 8000
        // samples, 16000 data bytes.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The wait ends when the send_public button is shown after the recording stops.
        data.shown { notes.requireView().findViewById<View>(R.id.send_public).takeIf { it.isShown } }
    }

    /**
     * A related tab's page that fails (the stand-in refuses a happening that it doesn't hold, 404) ends the tab's spinner and
     * says so, and the page stays the next one to ask for.
     */
    @Test
    fun aRelatedPageThatFailsEndsTheSpinnerAndStaysTheNextToAskFor() {
        // The theme is set before setup, so the fragment's views inflate with AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val tab = HappeningRelatedVideosV2Fragment.newInstance("4040", "Gone Away")
        // commitNow adds the tab synchronously, so its view exists by the time the wait below
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // The spinner gone marks that the failed request has been handled.
        data.await { tab.requireView().findViewById<View>(R.id.progress).visibility == View.GONE }
        // page is still 0 after the failure.
        assertEquals(0, tab.page)
        // The failure is shown as a toast carrying the app's error_occurred string.
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
    }
}
